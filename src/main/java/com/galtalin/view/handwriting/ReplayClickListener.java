/*
 * Replays the current question's audio, or shows its description again without starting the tap
 * cooldown.
 */
package com.galtalin.view.handwriting;

import android.view.View;

final class ReplayClickListener implements View.OnClickListener {

    final QuizController controller;

    ReplayClickListener(QuizController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.showNextQuestion(true);
    }

}
