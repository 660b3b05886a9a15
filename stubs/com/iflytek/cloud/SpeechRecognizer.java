// Stand-in for an outside speech recogniser (a device). It "hears" the text of the system property
// stub.speech.text and answers onResult(result, true), one "ws" entry per character; with no text
// set it answers onError. Callbacks come on the main looper; stopping drops pending ones.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class SpeechRecognizer {

  private final Handler main = new Handler(Looper.getMainLooper());
  private final Map<String, String> parameters = new HashMap<>();
  private boolean listening;

  private SpeechRecognizer() {
  }

  /** initListener: not used by the stand-in, which is ready at once. */
  public static SpeechRecognizer createRecognizer(Context context, Object initListener) {
    return new SpeechRecognizer();
  }

  public void setParameter(String key, String value) {
    parameters.put(key, value);
  }

  public boolean isListening() {
    return listening;
  }

  public void startListening(RecognizerListener listener) {
    stopListening();
    listening = true;
    String text = System.getProperty("stub.speech.text");
    main.post(listener::onBeginOfSpeech);
    main.post(() -> {
      listening = false;
      listener.onEndOfSpeech();
      if (text == null || text.isEmpty()) {
        listener.onError(new SpeechError(1, "No speech was heard."));
      } else {
        listener.onResult(new RecognizerResult(words(text)), true);
      }
    });
  }

  public void stopListening() {
    listening = false;
    main.removeCallbacksAndMessages(null);
  }

  public void destroy() {
    stopListening();
  }

  private static String words(String text) {
    try {
      JSONArray ws = new JSONArray();
      for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
        String w = new String(Character.toChars(text.codePointAt(i)));
        ws.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", w))));
      }
      return new JSONObject().put("ws", ws).toString();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }
}
