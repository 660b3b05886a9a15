/*
 * Drives the answer panel of the quiz screen. showAnswerText() fills it with a question's
 * description. showResult() fills it with a graded answer and plays a success or fail sound. For a
 * wrong answer it also lays out one tile per character with the written strokes and recognized
 * text, then fades the panel in. resultShowing tells the controller and listeners whether a graded
 * result is up. answerHidden lets AnswerAnimationListener keep the panel hidden if it was
 * dismissed during the fade.
 */
package com.galtalin.view.handwriting;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnora.util.StringUtils;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.audio.AudioPlayer;

public class QuizResultView {

    /**
     * Set by hideAnswerGroup() and cleared by showResult(); read when the fade-in ends.
     */
    boolean answerHidden = false;

    private String rightResultText;

    private String rightTitle;

    RelativeLayout answerGroup;

    private boolean female;

    private AudioPlayer audioPlayer;

    /**
     * True only between showResult() and resetResult() or the next showAnswerText(). Panel taps
     * and audio completion use it to decide whether to advance.
     */
    private boolean resultShowing;

    private Animation fadeInAnimation;

    private Activity activity;

    private LinearLayout wrongWordsContainer;

    private String wrongResultText;

    private String wrongTitle;

    private View failedIcon;

    private View passedIcon;

    private TextView resultTitle;

    private TextView resultAnswer;

    /**
     * All views are looked up in the activity's layout, so it must be set first. The click
     * listener goes on the whole answer panel.
     */
    public QuizResultView(Activity activity, AudioPlayer audioPlayer, boolean female,
            View.OnClickListener clickListener) {
        this.activity = activity;
        this.audioPlayer = audioPlayer;
        this.female = female;
        wrongResultText = activity.getString(R.string.wrong_answer_result);
        wrongTitle = activity.getString(R.string.wrong_answer_title);
        rightResultText = activity.getString(R.string.right_answer_result);
        rightTitle = activity.getString(R.string.right_answer_title);
        passedIcon = activity.findViewById(R.id.passed_icon);
        failedIcon = activity.findViewById(R.id.failed_icon);
        resultAnswer = activity.findViewById(R.id.result_answer);
        resultTitle = activity.findViewById(R.id.result_title);
        wrongWordsContainer = activity.findViewById(R.id.wrong_words_container);
        answerGroup = activity.findViewById(R.id.answer_group);
        answerGroup.setOnClickListener(clickListener);
        fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.answer_fade_in);
        fadeInAnimation.setAnimationListener(new AnswerAnimationListener(this));
    }

    /**
     * Also stops any playing sound, which cuts off the success or fail sound when the panel is
     * dismissed.
     */
    public final void hideAnswerGroup() {
        answerHidden = true;
        answerGroup.setVisibility(View.INVISIBLE);
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    public final void showAnswerText(String descText) {
        passedIcon.setVisibility(View.GONE);
        failedIcon.setVisibility(View.GONE);
        // Looks for the two characters backslash and n, not a newline character. For example,
        // Title\nBody written that way splits into Title and Body.
        int n = descText.indexOf("\\n");
        if (n != -1) {
            resultTitle.setText(descText.substring(0, n));
            // n + 2 skips both characters of the separator.
            resultAnswer.setText(descText.substring(n + 2));
            resultAnswer.setVisibility(View.VISIBLE);
        } else {
            resultTitle.setText(descText);
            // INVISIBLE rather than GONE keeps the layout space of the answer line.
            resultAnswer.setVisibility(View.INVISIBLE);
        }
        // Removes the tiles left from a previous wrong answer.
        wrongWordsContainer.removeAllViews();
        answerGroup.setVisibility(View.VISIBLE);
        // A description is not a graded result, so a tap on it resumes the timer instead of
        // advancing.
        resultShowing = false;
    }

    public final void showResult(boolean allRight, HandwritingPager handwritingPad,
            String[] answerChars, String[] recogResult, boolean[] result, int scoreTotal) {
        // Set before the fade starts, so a tap during the fade already advances.
        resultShowing = true;
        answerHidden = false;
        if (allRight) {
            if (female) {
                audioPlayer.playFile("female_success.mp3");
            } else {
                audioPlayer.playFile("male_success.mp3");
            }
            passedIcon.setVisibility(View.VISIBLE);
            failedIcon.setVisibility(View.GONE);
            resultAnswer.setVisibility(View.VISIBLE);
            resultAnswer.setText(rightResultText);
            resultTitle.setText(String.format(rightTitle, scoreTotal));
            wrongWordsContainer.setVisibility(View.GONE);
        } else {
            if (female) {
                audioPlayer.playFile("female_fail.mp3");
            } else {
                audioPlayer.playFile("male_fail.mp3");
            }
            passedIcon.setVisibility(View.GONE);
            failedIcon.setVisibility(View.VISIBLE);
            resultAnswer.setVisibility(View.VISIBLE);
            resultAnswer.setText(wrongResultText);
            // The title shows the expected answer characters joined with no separator.
            resultTitle.setText(String.format(wrongTitle, StringUtils.join(answerChars, "")));
            wrongWordsContainer.setVisibility(View.VISIBLE);
            // The current width is split evenly across answer positions; for example, 600 px over
            // 4 characters gives 150 px square tiles.
            int width = wrongWordsContainer.getWidth();
            int tileSize = width / result.length;
            wrongWordsContainer.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(activity);
            for (int n = 0; n < result.length; n++) {
                // Inflated without a parent, so explicit LayoutParams set the tile size before the
                // tile is added.
                final View wrongWord = inflater.inflate(R.layout.hwr_result, null);
                assert wrongWord != null;
                wrongWord.setLayoutParams(new LinearLayout.LayoutParams(tileSize, tileSize));
                ImageView drawingView = wrongWord.findViewById(R.id.drawingView);
                // Page n of the pager is drawn at tile size, so pages line up with answer
                // positions.
                drawingView.setImageBitmap(handwritingPad.getPageBitmap(n, tileSize, tileSize));
                TextView recognized = wrongWord.findViewById(R.id.recognized);
                recognized.setText(recogResult[n]);
                // Only mismatched characters turn red; matched ones keep the layout's color.
                if (!result[n]) {
                    recognized.setTextColor(Color.RED);
                }
                wrongWordsContainer.addView(wrongWord);
            }

            TxApplication application = (TxApplication) activity.getApplication();
            // Each wrong answer is stored as the expected characters paired with what was
            // recognized.
            application.getWrongWordDb().addWrongWord(answerChars, recogResult);
        }
        // The panel turns INVISIBLE in onAnimationStart and appears when the fade ends.
        answerGroup.startAnimation(fadeInAnimation);
    }

    /**
     * Clears only the graded flag; visibility is left to hideAnswerGroup().
     */
    public final void resetResult() {
        resultShowing = false;
    }

    public final boolean isResultShowing() {
        return resultShowing;
    }

}
