/*
 * Runs one handwriting quiz session on the quiz activity. The constructor binds the timer,
 * progress bar, audio player, question state, handwriting pager and result panel, and registers
 * listeners that call back through package-visible fields. nextQuestionOrFinish() loads each
 * question; after the last one it records store progress and opens the result screen.
 * showNextQuestion() plays the question audio or shows its description. submit() recognizes each
 * written page against the accepted answers, scores 10 or 0, and hands the outcome to
 * QuizResultView.
 */
package com.galtalin.view.handwriting;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.TextView;

import com.alnora.view.CircleImageView;
import com.alnora.view.RoundProgressBar;
import com.alnora.view.TimerView;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.activity.QuizActivity;
import com.galtalin.activity.QuizResultActivity;
import com.galtalin.audio.AudioPlayer;
import com.galtalin.data.StoreRepository;
import com.galtalin.main.QuizItem;
import com.galtalin.view.CoinCounterView;

public final class QuizController {

    private TxApplication app;

    private QuizActivity activity;

    private AudioPlayer audio;

    private String totalFormat;

    long startTime;

    private QuizItem quizState;

    RoundProgressBar progressBar;

    private boolean reviewMode;

    boolean cooldownActive = false;

    private CoinCounterView coinView;

    private int lessonId;

    HandwritingPager handwritingPad;

    QuizResultView resultView;

    TimerView timer;

    /**
     * The activity layout must already be inflated, because every view here is found by id.
     * lessonId and reviewMode also go into the QuizItem that holds the question sequence.
     */
    public QuizController(TxApplication app, QuizActivity activity, int lessonId, boolean reviewMode) {
        this.app = app;
        this.activity = activity;
        this.reviewMode = reviewMode;
        this.lessonId = lessonId;
        // Initialized once per controller, before any submit() can call recognize().
        HandwritingRecognizer.initEngine(activity);
        totalFormat = activity.getString(R.string.total_quiz);
        timer = activity.findViewById(R.id.timer);
        Resources res = activity.getResources();
        timer.setDigitSize(res.getDimensionPixelSize(R.dimen.dp_26));
        timer.setOnFinishListener(new QuizTimerListener(this));
        progressBar = activity.findViewById(R.id.play_progress);
        audio = new AudioPlayer(activity, new QuizProgressListener(this));
        quizState = new QuizItem(app, lessonId, reviewMode);
        handwritingPad = new HandwritingPager(activity);
        CircleImageView audioSpeaker = activity.findViewById(R.id.audio_speaker);
        // Picks the speaker image from the question's audio type. If none of the four checks
        // holds, the layout's own image stays.
        if (quizState.isAudio1()) {
            audioSpeaker.setImageDrawable(res.getDrawable(R.drawable.female));
        } else if (quizState.isAudio2()) {
            audioSpeaker.setImageDrawable(res.getDrawable(R.drawable.male));
        } else if (quizState.isAudio3()) {
            audioSpeaker.setImageDrawable(res.getDrawable(R.drawable.female_child));
        } else if (quizState.isAudio4()) {
            audioSpeaker.setImageDrawable(res.getDrawable(R.drawable.male_child));
        }
        // Only the first audio type counts as female when choosing the success and fail sounds.
        resultView = new QuizResultView(activity, audio, quizState.isAudio1(),
                new AnswerGroupClickListener(this));
        coinView = new CoinCounterView(activity);
        activity.findViewById(R.id.button_erase).setOnClickListener(new ClearDrawingListener(this));
        activity.findViewById(R.id.button_replay).setOnClickListener(new ReplayClickListener(this));
        activity.findViewById(R.id.button_submit).setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * With audio, the clip plays and the timer starts if it is idle. Without audio, the
     * description text is shown and the timer is left alone.
     */
    final void showNextQuestion(boolean isReplay) {
        audio.stop();
        String audioPath = quizState.getAudioPath();
        if (audioPath != null) {
            audio.play(audioPath);
            if (!timer.isRunning()) {
                timer.start();
            }
        } else {
            // A fresh description starts the 3000 ms tap cooldown checked in
            // AnswerGroupClickListener; a replay shows the text again without it.
            cooldownActive = !isReplay;
            if (cooldownActive) {
                startTime = System.currentTimeMillis();
            }
            resultView.showAnswerText(quizState.getDescriptionText());
        }
    }

    final void submit(boolean manual) {
        // A manual submit goes ahead only when handwritingPad.advance() returns true. A timer
        // finish always grades.
        if (!manual || handwritingPad.advance()) {
            timer.stop();
            audio.stop();
            String[][] answerChars = quizState.getAnswerChars();
            short[][] allDrawings = handwritingPad.getStrokes();
            // One row per accepted answer, each as wide as the answer length; cells past a shorter
            // row stay false and null.
            boolean[][] result = new boolean[answerChars.length][quizState.getAnswerLength()];
            String[][] recogResult = new String[answerChars.length][quizState.getAnswerLength()];
            int n = 0;
            boolean allRight = true;
            for (; n < answerChars.length; ++n) {
                String[] answerRow = answerChars[n];
                allRight = true;
                for (int m = 0; m < answerRow.length; ++m) {
                    String c = answerRow[m];
                    // Page m holds the strokes for the m-th character. An unwritten page is null
                    // and is reported as "?".
                    short[] drawing = allDrawings[m];
                    String rec = "?";
                    if (drawing != null) {
                        rec = HandwritingRecognizer.recognize(drawing, c);
                    }
                    recogResult[n][m] = rec;
                    if (!c.equals(rec)) {
                        result[n][m] = false;
                        allRight = false;
                    } else {
                        result[n][m] = true;
                    }
                }
                // The first fully matched row wins, so n indexes it and allRight stays true.
                if (allRight) {
                    break;
                }
            }
            // No accepted answer matched: report against the first one
            if (n >= answerChars.length) {
                n = 0;
            }
            // Scoring is all or nothing; for example, three of four characters right still gives
            // 0.
            int scoreTotal = allRight ? 10 : 0;
            quizState.submit(scoreTotal);
            resultView.showResult(allRight, handwritingPad, answerChars[n], recogResult[n], result[n],
                    scoreTotal);
        }
    }

    public final void nextQuestionOrFinish() {
        if (quizState.isComplete()) {
            // Progress is recorded only for a nonzero score rate and outside review mode. For
            // example, sequence 3 stores progress 300 and position 3.
            if (quizState.getScoreRate() > 0) {
                int storeStage = quizState.getSequence();
                if (!reviewMode) {
                    StoreRepository storeDb = app.getStoreDb();
                    storeDb.updateProgress(quizState.getStoreId(), storeStage * 100);
                    storeDb.updatePosition(quizState.getStoreId(), storeStage);
                }
            }
            Intent quizResultIntent = new Intent(activity, QuizResultActivity.class);
            quizResultIntent.putExtra("lessonId", lessonId);
            activity.startActivityForResult(quizResultIntent, 1002);
            activity.finishQuiz();
        } else {
            ((TextView) activity.findViewById(R.id.quiz_progress)).setText(String.valueOf(quizState
                    .getProgress() + 1));
            ((TextView) activity.findViewById(R.id.quiz_total)).setText(String.format(totalFormat,
                    quizState.getTotal()));
            // Reset for the new question, since QuizProgressListener feeds this bar from audio
            // playback.
            progressBar.setProgress(0);
            quizState.loadContent();
            // Pages are rebuilt for the new question before its audio or description is shown.
            handwritingPad.setPages(quizState.getPinyinWords(), quizState.getAnswerLength());
            // Coin total and gain are read from the question state after loadContent().
            coinView.updateCoins(quizState.getScore(), quizState.getLastScore());
            showNextQuestion(false);
        }
    }

    /**
     * Stops the timer and audio without grading or moving to the next question.
     */
    public final void pause() {
        timer.stop();
        audio.stop();
    }

    /**
     * Only audio is stopped here; the timer is left as it is.
     */
    public final void destroy() {
        if (audio != null) {
            audio.stop();
        }
    }

}
