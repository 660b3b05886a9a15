// Stand-in for the set-up call of an outside speech recogniser (a device: see SpeechRecognizer).
package com.iflytek.cloud;

import android.content.Context;

public final class SpeechUtility {

  private SpeechUtility() {
  }

  /** Takes the app's id ("appid=..."); the stand-in needs no set-up. */
  public static void createUtility(Context context, String params) {
  }
}
