/*
 * When the question timer runs out, grades the current answer as a non-manual submit, which skips
 * the pager's advance check.
 */
package com.galtalin.view.handwriting;

import com.alnora.view.FinishListener;

final class QuizTimerListener implements FinishListener {

    final QuizController controller;

    QuizTimerListener(QuizController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFinish() {
        controller.submit(false);
    }

}
