/*
 * Receives playback progress from the AudioPlayer and mirrors it on the play bar. The volume bar
 * is held here for SpeechResultListener.
 */
package com.galtalin.view.quiz;

import com.alnora.view.RoundProgressBar;
import com.alnora.view.ValueHolder;

final class ProgressListener implements ValueHolder {
	final QuizController controller;
	final RoundProgressBar bar, volumeBar;

	ProgressListener(QuizController controller, RoundProgressBar bar,
			RoundProgressBar volumeBar) {
		this.controller = controller;
		this.bar = bar;
		this.volumeBar = volumeBar;
	}

	@Override
	public final int getValue() {
		return this.bar.getProgress();
	}

	@Override
	public final void setValue(int progress) {
		if (progress >= 0) {
			bar.setProgress(progress);
			// At exactly 100 on a first attempt, it shows the tip image if there is one and starts
			// speech recognition. After a wrong answer (firstAttempt false) the replay's end goes
			// straight to the next question. Negative values are ignored.
			if (progress == 100) {
				if (this.controller.firstAttempt) {
					if (this.controller.session.getTipImage() != null) {
						this.controller.questionImage
								.setImageBitmap(this.controller.session
										.getTipImage());
					}
					this.controller.recognizer
							.startListening(new SpeechResultListener(this));
				} else {
					this.controller.showQuestion();
				}
			}
		}
	}

}
