/*
 * Runs after the answer feedback delay. A correct answer moves on to the next question. A wrong
 * one clears firstAttempt, shows the description image and plays the file named by the image path
 * with .png replaced by .mp3, so a/b.png becomes a/b.mp3. A missing image is only reported to
 * analytics.
 */
package com.galtalin.view.quiz;

import com.alnora.util.BitmapDecoder;
import com.galtalin.util.AnalyticsTracker;

import org.json.JSONObject;

final class AnswerCheckRunnable implements Runnable {
	final QuizController controller;
	final boolean correct;
	final String imagePath;

	AnswerCheckRunnable(QuizController controller, boolean correct, String imagePath) {
		this.controller = controller;
		this.correct = correct;
		this.imagePath = imagePath;
	}

	@Override
	public final void run() {
		// Does nothing while the controller is paused; pause also removes this callback if it is
		// still queued.
		if (!this.controller.paused) {
			if (correct) {
				this.controller.showQuestion();
			} else {
				this.controller.firstAttempt = false;
				if (imagePath != null) {
					this.controller.questionImage
							.setImageBitmap(BitmapDecoder
									.decode(imagePath));
					this.controller.audioPlayer
							.play(imagePath.replaceAll("\\.png", ".mp3"));
				} else {
					JSONObject lesson = this.controller.app.getLessonDb().getLesson(this.controller.lessonId);
					AnalyticsTracker.trackEvent(this.controller.activity, "img is null," + lesson.optString("title") + "," + this.controller.session.getProgress());
				}

			}
		}
	}
}
