// Stand-in for an error of an outside speech recogniser.
package com.iflytek.cloud;

public final class SpeechError {

  private final int code;
  private final String description;

  SpeechError(int code, String description) {
    this.code = code;
    this.description = description;
  }

  public String getPlainDescription(boolean withCode) {
    return withCode ? description + " (" + code + ")" : description;
  }
}
