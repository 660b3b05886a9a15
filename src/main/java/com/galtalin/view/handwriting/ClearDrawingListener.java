/*
 * Wires the erase button to the handwriting pad, clearing only the page now being written.
 */
package com.galtalin.view.handwriting;

import android.view.View;

final class ClearDrawingListener implements View.OnClickListener {

    final QuizController controller;

    ClearDrawingListener(QuizController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.handwritingPad.clearCurrentPage();
    }

}
