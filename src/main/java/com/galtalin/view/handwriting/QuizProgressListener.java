/*
 * Lets the audio player read and set the quiz progress bar. Negative values are ignored. Reaching
 * 100 while a graded result is showing hides the panel and advances, the same as tapping the
 * panel.
 */
package com.galtalin.view.handwriting;

import com.alnora.view.ValueHolder;

final class QuizProgressListener implements ValueHolder {

    final QuizController controller;

    QuizProgressListener(QuizController controller) {
        this.controller = controller;
    }

    @Override
    public final int getValue() {
        return controller.progressBar.getProgress();
    }

    @Override
    public final void setValue(int progress) {
        if (progress >= 0) {
            controller.progressBar.setProgress(progress);
        }
        if (progress == 100 && controller.resultView.isResultShowing()) {
            controller.resultView.hideAnswerGroup();
            controller.resultView.resetResult();
            controller.nextQuestionOrFinish();
        }
    }

}
