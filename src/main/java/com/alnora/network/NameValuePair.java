/*
 * A mutable value paired with a fixed name. setValue lets UrlUtils.setParam replace an existing
 * entry's value in place.
 */
package com.alnora.network;

public final class NameValuePair {

  private String name;
  private String value;

  public NameValuePair(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
