// Stand-in for the listener of an outside speech recogniser.
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {

  void onVolumeChanged(int volume);

  void onBeginOfSpeech();

  void onEndOfSpeech();

  void onError(SpeechError error);

  void onEvent(int type, int arg1, int arg2, Bundle data);

  /** isLast is true on the session's final result. */
  void onResult(RecognizerResult result, boolean isLast);
}
