/*
 * Runs a quiz for one lesson, choosing a handwriting controller or a spoken-quiz controller by the
 * category of the lesson's store. onCreate reads the lesson id and the replay flag. It either
 * starts the quiz at once or first shows the store's rules in a dialog whose listener receives
 * what it needs to start it. Back and state saving pause whichever controller exists and show the
 * operate group. From there continueExam resumes the quiz, while exit and finishQuiz pause and
 * free the controller and close the screen.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alnora.AwtFragmentActivity;
import com.alnora.view.dialog.InfoDialog;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.data.StoreRepository;

import org.json.JSONObject;

public class QuizActivity extends AwtFragmentActivity {

    /**
     * Each startQuiz call sets at most one of these two controllers, so every method null-checks
     * both.
     */
    private com.galtalin.view.handwriting.QuizController handwritingQuiz;
    private com.galtalin.view.quiz.QuizController spokenQuiz;

    /**
     * Category one uses the handwriting layout. Categories two and three need the network and use
     * the spoken layout; without it, a no-network dialog is shown and no controller is created.
     * Any other category throws.
     */
    final void startQuiz(int lessonId, boolean replay, TxApplication application, int category) {
        if (StoreRepository.isCategoryOne(category)) {
            this.setContentView(R.layout.quiz_hwr);
            this.handwritingQuiz = new com.galtalin.view.handwriting.QuizController(application, this, lessonId, replay);
            this.handwritingQuiz.nextQuestionOrFinish();
        } else if (StoreRepository.isCategoryTwo(category) || StoreRepository.isCategoryThree(category)) {
            if (application.getNetworkMonitor().isAvailable()) {
                this.setContentView(R.layout.quiz_mmr);
                this.spokenQuiz = new com.galtalin.view.quiz.QuizController(application, this, lessonId, replay);
                this.spokenQuiz.showQuestion();
            } else {
                InfoDialog.show("no_internet_mmr", this.getFragmentManager(), this.getString(R.string.no_network),
                        this.getString(R.string.no_network_content), new QuizConfirmListener(this));
            }
        } else {
            throw new IllegalArgumentException("Not support category:" + category);
        }
    }

    public void continueExam(View view) {
        // Hides the operate group that onBackAction showed before resuming.
        this.findViewById(R.id.operate_group).setVisibility(View.GONE);
        if (this.handwritingQuiz != null) {
            this.handwritingQuiz.nextQuestionOrFinish();
        }
        if (this.spokenQuiz != null) {
            this.spokenQuiz.showQuestion();
        }
    }

    /**
     * The handwriting answer area is hidden while paused. findViewById returns null while no quiz
     * layout is set, as when the rules or no-network dialog is open, hence the null check.
     */
    @Override
    public final void onBackAction() {
        if (this.handwritingQuiz != null) {
            this.handwritingQuiz.pause();
            this.findViewById(R.id.answer_group).setVisibility(View.INVISIBLE);
        }
        if (this.spokenQuiz != null) {
            this.spokenQuiz.pause();
        }

        View view = this.findViewById(R.id.operate_group);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void exit(View view) {
        // Reports RESULT_OK to the caller before closing.
        this.setResult(RESULT_OK, new Intent());
        this.finishQuiz();
    }

    /**
     * Each controller is paused before it is freed, then the activity finishes.
     */
    public final void finishQuiz() {
        if (this.handwritingQuiz != null) {
            this.handwritingQuiz.pause();
            this.handwritingQuiz.destroy();
        }
        if (this.spokenQuiz != null) {
            this.spokenQuiz.pause();
            this.spokenQuiz.release();
        }

        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing lessonId extra yields -1, which is rejected.
        int lessonId = this.getIntent().getIntExtra("lessonId", -1);
        if (lessonId == -1) {
            throw new IllegalArgumentException("Illegal lesson id " + lessonId);
        }
        TxApplication application = (TxApplication) this.getApplication();

        boolean replay = this.getIntent().getBooleanExtra("replay", false);

        JSONObject store = application.getLessonDb().getStoreOfLesson(lessonId);
        int seq = application.getLessonDb().getLesson(lessonId).optInt("seq");
        int category = store.optInt("category");
        String desc = store.optString("desc");
        // The rule title is both the dialog title and the text looked for in desc. Example: with
        // replay false, seq 1, category 2 and a desc containing the title, the rules are shown;
        // changing any one of these starts the quiz directly.
        String rule = this.getString(R.string.rule_title);

        // The rules are shown first only when all of these hold:
        // seq:
        //    1: the first lesson of a store
        // replay:
        //    false: not a replay
        // desc:
        //    contains the rule title
        // category:
        //    not 1

        if (category == 1 || replay || seq != 1 || !desc.contains(rule)) {
            this.startQuiz(lessonId, replay, application, category);
        } else {
            InfoDialog.show("show_rules", this.getFragmentManager(), rule, desc,
                    new QuizRetryConfirmListener(this, lessonId, application, category));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pauses the quiz as back does before the state is saved, so a quiz left in the background
        // comes back paused with the operate group showing.
        this.onBackAction();
        super.onSaveInstanceState(outState);
    }
}
