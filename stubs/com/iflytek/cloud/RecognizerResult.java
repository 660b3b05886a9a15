// Stand-in for a result of an outside speech recogniser: JSON text {"ws":[{"cw":[{"w":"..."}]}, ...]}.
package com.iflytek.cloud;

public final class RecognizerResult {

  private final String json;

  RecognizerResult(String json) {
    this.json = json;
  }

  public String getResultString() {
    return json;
  }
}
