/*
 * Runs the spoken-answer quiz screen by wiring the views, an AudioPlayer that reports progress to
 * ProgressListener, a SpeechInput and a QuizItem session. Each question follows one cycle:
 * showQuestion plays the question audio, and ProgressListener starts listening when playback
 * reaches 100. SpeechResultListener then grades the answer, shows a popup and posts an
 * AnswerCheckRunnable on handler. That runnable either calls showQuestion again or replays the
 * description after a wrong answer. The fields are package-private because these collaborators
 * read and write them directly.
 */
package com.galtalin.view.quiz;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnora.util.BitmapDecoder;
import com.alnora.view.CircleImageView;
import com.alnora.view.RoundProgressBar;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.activity.QuizActivity;
import com.galtalin.activity.QuizResultActivity;
import com.galtalin.audio.AudioPlayer;
import com.galtalin.data.StoreRepository;
import com.galtalin.main.QuizItem;
import com.galtalin.util.AnalyticsTracker;
import com.galtalin.view.CoinCounterView;

import org.json.JSONObject;

public final class QuizController {

	QuizItem session;
	/**
	 * True until the current question is answered wrong. It decides whether the end of playback
	 * starts listening or moves on, and showQuestion resets it.
	 */
	boolean firstAttempt;
	TxApplication app;
	AudioPlayer audioPlayer;
	QuizActivity activity;
	RelativeLayout wrongPopup, rightPopup;
	ImageView answerImage, questionImage;
	TextView answerText;
	/**
	 * Set by pause and release and cleared by showQuestion; a queued AnswerCheckRunnable does
	 * nothing while it is true.
	 */
	boolean paused;
	/**
	 * Collects the recognised text for the current question. showQuestion recreates it, so it is
	 * null until the first showQuestion call.
	 */
	StringBuilder answerBuilder;
	SpeechInput recognizer;
	/**
	 * The last posted answer callback, kept so that pause can remove it from handler.
	 */
	Runnable pendingCheck;
	final Handler handler = new Handler();

	Bitmap rightBitmap, wrongBitmap;

	private CoinCounterView header;

	private RelativeLayout rolePopup;
	private boolean reviewOnly;
	int lessonId;

	public QuizController(TxApplication app, QuizActivity activity, int lessonId, boolean reviewOnly) {
		pendingCheck = null;
		firstAttempt = true;
		paused = false;
		this.app = app;
		this.activity = activity;
		this.reviewOnly = reviewOnly;
		this.lessonId = lessonId;
		rightBitmap = BitmapDecoder.decodeResource(activity, R.drawable.right);
		wrongBitmap = BitmapDecoder.decodeResource(activity, R.drawable.wrong);
		RoundProgressBar playProgress = activity.findViewById(R.id.play_progress);
		rolePopup = activity.findViewById(R.id.role_a_popup);
		wrongPopup = activity.findViewById(R.id.role_b_wrong_popup);
		rightPopup = activity.findViewById(R.id.role_b_right_popup);
		questionImage = activity.findViewById(R.id.question);
		answerText = activity.findViewById(R.id.answer);
		answerImage = activity.findViewById(R.id.answer_right);
		recognizer = new SpeechInput(activity);
		RoundProgressBar volumeProgress = activity.findViewById(R.id.volume_progress);
		audioPlayer = new AudioPlayer(activity, new ProgressListener(this, playProgress, volumeProgress));
		session = new QuizItem(app, lessonId, reviewOnly);
		CircleImageView speaker = activity.findViewById(R.id.audio_speaker);
		// Chooses the speaker avatar from the session's voice. The checks stop at the first match
		// and leave the layout's image when none match.
		if (session.isAudio1()) {
			speaker.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.female));
		} else if (session.isAudio2()) {
			speaker.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.male));
		} else if (session.isAudio3()) {
			speaker.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.female_child));
		} else if (session.isAudio4()) {
			speaker.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.male_child));
		}
		CircleImageView userImage = activity.findViewById(R.id.user);
		Bitmap userBitmap = BitmapDecoder.decode(app.getUserInfoDb().getAvatar());
		if (userBitmap != null) {
			userImage.setImageBitmap(userBitmap);
		}

		header = new CoinCounterView(activity);

	}

	public final void showQuestion() {
		paused = false;
		if (session.isComplete()) {
			// Progress is stored only for a positive score outside review mode; sequence 3 stores
			// progress 300 and position 3.
			if (session.getScoreRate() > 0) {
				int sequence = session.getSequence();
				if (!reviewOnly) {
					StoreRepository storeRepo = app.getStoreDb();
					storeRepo.updateProgress(session.getStoreId(), sequence * 100);
					storeRepo.updatePosition(session.getStoreId(), sequence);
				}
			}
			Intent intent = new Intent(activity, QuizResultActivity.class);
			intent.putExtra("lessonId", lessonId);
			// The result screen is started before finishQuiz ends this quiz screen.
			activity.startActivityForResult(intent, 1002);
			activity.finishQuiz();
		} else {
			session.loadContent();
			answerBuilder = new StringBuilder();
			header.updateCoins(
					session.getScore(),
					session.getLastScore());
			firstAttempt = true;
			audioPlayer.play(session.getAudioPath());
			questionImage.setVisibility(View.VISIBLE);
			String img = session.getPinyin();
			if(img == null) {
				JSONObject lesson = app.getLessonDb().getLesson(lessonId);
				AnalyticsTracker.trackEvent(activity, "question image is null," + lesson.optString("title") + "," + session.getProgress());
			}
			questionImage.setImageBitmap(BitmapDecoder.decode(img));
			rolePopup.setVisibility(View.VISIBLE);
			rightPopup.setVisibility(View.INVISIBLE);
			wrongPopup.setVisibility(View.INVISIBLE);
		}
	}

	public final void pause() {
		paused = true;
		if (pendingCheck != null) {
			handler.removeCallbacks(pendingCheck);
		}
		if (recognizer != null) {
			recognizer.stopIfListening();
		}
		audioPlayer.stop();
	}

	public final void release() {
		paused = true;
		if (audioPlayer != null) {
			audioPlayer.stop();
		}
		if(recognizer != null){
			recognizer.destroy();
		}
	}

}
