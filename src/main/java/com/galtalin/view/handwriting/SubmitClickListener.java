/*
 * Submits the current page manually; grading happens only when the pager's advance() returns true.
 */
package com.galtalin.view.handwriting;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

    final QuizController controller;

    SubmitClickListener(QuizController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.submit(true);
    }

}
