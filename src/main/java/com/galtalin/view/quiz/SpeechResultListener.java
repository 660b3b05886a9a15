/*
 * Handles iFlytek recognition callbacks for one question. Partial results are parsed and appended
 * to the controller's answerBuilder. The last result or an error ends the turn: the text is
 * graded, the right or wrong popup is shown, a score is submitted and an AnswerCheckRunnable is
 * queued. Only onVolumeChanged, onError and onResult do any work.
 */
package com.galtalin.view.quiz;

import android.os.Bundle;
import android.view.View;

import com.alnora.util.BitmapDecoder;
import com.alnora.util.StringUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

final class SpeechResultListener implements RecognizerListener {

	final ProgressListener listener;

	SpeechResultListener(ProgressListener listener) {
		this.listener = listener;
	}

	@Override
	public void onVolumeChanged(int volume) {
		// Doubles the reported volume for the bar; volume 30 shows as 60.
		listener.volumeBar.setProgress(volume * 2);
	}

	@Override
	public void onBeginOfSpeech() {
	}

	@Override
	public void onEndOfSpeech() {
	}

	@Override
	public void onError(SpeechError error) {
		// With no recognised text, the error description becomes the answer shown in the wrong
		// popup. Only recognised text is graded.
		boolean heard = listener.controller.answerBuilder.length() > 0;
		if (!heard) {
			listener.controller.answerBuilder.append(error.getPlainDescription(false));
		}
		listener.controller.recognizer
				.stopIfListening();
        String answer = StringUtils.normalize(
                listener.controller.session.getAnswer()).toLowerCase();
        String spoken = StringUtils.normalize(
                listener.controller.answerBuilder.toString()).toLowerCase();
        boolean isRight = false;

        // The expected answer can list alternatives separated by colons, and any one found as a
        // substring of the normalised, lower-cased speech counts. If the normalised answer is
        // "ab:cd", speech containing "ab" or "cd" is right.
        for (String ans : answer.split(":")) {
            if (heard && spoken.contains(ans)) {
                isRight = true;
                break;
            }
        }
		String img = listener.controller.session
				.getDescriptionFile();
		if (isRight) {
			listener.controller.questionImage
					.setImageBitmap(listener.controller.rightBitmap);
			listener.controller.rightPopup
					.setVisibility(View.VISIBLE);
			listener.controller.answerImage
					.setImageBitmap(BitmapDecoder
							.decode(img));
		} else {
			listener.controller.questionImage
					.setImageBitmap(listener.controller.wrongBitmap);
			listener.controller.wrongPopup
					.setVisibility(View.VISIBLE);
			listener.controller.answerText
					.setText(listener.controller.answerBuilder.toString());
		}
        // A right answer submits 10 and a wrong one submits 0, before the next step is queued.
        listener.controller.session.submit(isRight ? 10 : 0);
		// Stored on the controller so that pause can cancel it; after 3000 ms on handler it moves
		// on or replays the description.
		listener.controller.pendingCheck = new AnswerCheckRunnable(
				listener.controller, isRight, img);
		listener.controller.handler.postDelayed(
				listener.controller.pendingCheck, 3000L);
	}

	@Override
	public void onEvent(int type, int arg1, int arg2, Bundle data) {
	}

	@Override
	public void onResult(RecognizerResult recognizerResult, boolean last) {
		// Each partial result is appended, so answerBuilder holds the whole utterance by the time
		// last is true.
		String text = SpeechResultParser
				.parseWords(recognizerResult.getResultString());
		listener.controller.answerBuilder.append(text);
		if (last) {
			listener.controller.recognizer
					.stopIfListening();
            String answer = StringUtils.normalize(
                    listener.controller.session.getAnswer()).toLowerCase();
            String spoken = StringUtils.normalize(
                    listener.controller.answerBuilder.toString()).toLowerCase();
            boolean isRight = false;

            for (String ans : answer.split(":")) {
                // No heard check is needed here, because answerBuilder holds only recognised text.
                if (spoken.contains(ans)) {
                    isRight = true;
                    break;
                }
            }
			String img = listener.controller.session
					.getDescriptionFile();
			if (isRight) {
				listener.controller.questionImage
						.setImageBitmap(listener.controller.rightBitmap);
				listener.controller.rightPopup
						.setVisibility(View.VISIBLE);
				listener.controller.answerImage
						.setImageBitmap(BitmapDecoder
								.decode(img));
			} else {
				listener.controller.questionImage
						.setImageBitmap(listener.controller.wrongBitmap);
				listener.controller.wrongPopup
						.setVisibility(View.VISIBLE);
				listener.controller.answerText
						.setText(listener.controller.answerBuilder.toString());
			}
            listener.controller.session.submit(isRight ? 10 : 0);
			listener.controller.pendingCheck = new AnswerCheckRunnable(
					listener.controller, isRight, img);
			listener.controller.handler.postDelayed(
					listener.controller.pendingCheck, 3000L);
		}
	}
}
