/*
 * Handles a tap on the answer panel. It hides the panel, then either moves past a graded question
 * or resumes the timer after a description page.
 */
package com.galtalin.view.handwriting;

import android.view.View;

final class AnswerGroupClickListener implements View.OnClickListener {

    final QuizController controller;

    AnswerGroupClickListener(QuizController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // After a fresh description page, taps in the first 3000 ms are ignored; for example, a
        // tap 1200 ms in does nothing.
        if (controller.cooldownActive) {
            long elapsed = System.currentTimeMillis() - controller.startTime;
            if (elapsed < 3000) {
                return;
            }
        }
        controller.cooldownActive = false;
        controller.resultView.hideAnswerGroup();
        if (controller.resultView.isResultShowing()) {
            controller.nextQuestionOrFinish();
        } else {
            if (!controller.timer.isRunning()) {
                controller.timer.start();
            }
        }
        controller.resultView.resetResult();
    }

}
