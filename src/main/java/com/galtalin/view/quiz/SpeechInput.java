/*
 * Wraps the iFlytek SpeechRecognizer. The constructor registers the SDK utility and configures
 * Mandarin dictation with asr_ptt off and the two timeouts. The other methods forward to the
 * recognizer.
 */
package com.galtalin.view.quiz;

import android.content.Context;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

public final class SpeechInput {

	private SpeechRecognizer recognizer;

    public SpeechInput(Context context) {
        SpeechUtility.createUtility(context, "appid=YOUR_IFLYTEK_APPID");
        recognizer = SpeechRecognizer.createRecognizer(context, null);
        recognizer.setParameter("domain", "iat");
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin");
        recognizer.setParameter("asr_ptt", "false");
        recognizer.setParameter("timeout", "5000");
        recognizer.setParameter("speech_timeout", "6000");
    }

	/**
	 * The listening check lets pause and the result listener call this at any time, even when no
	 * session is active.
	 */
	public final void stopIfListening() {
        if(recognizer.isListening()) {
            recognizer.stopListening();
        }
	}

	public final void startListening(
			RecognizerListener listener) {
        recognizer.startListening(listener);
	}

    public final void destroy() {
        recognizer.destroy();
    }
}
