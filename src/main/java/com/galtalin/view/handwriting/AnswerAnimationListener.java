/*
 * Hides the answer panel while its fade-in runs and shows it when the animation ends. If
 * hideAnswerGroup() was called during the fade, answerHidden keeps the panel hidden.
 */
package com.galtalin.view.handwriting;

import android.view.View;
import android.view.animation.Animation;

final class AnswerAnimationListener implements Animation.AnimationListener {

    final QuizResultView owner;

    AnswerAnimationListener(QuizResultView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        owner.answerGroup.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (!owner.answerHidden) {
            owner.answerGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
