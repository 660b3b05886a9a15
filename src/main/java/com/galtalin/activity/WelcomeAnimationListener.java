/*
 * Moves on from the splash once its fade ends by calling showNext with a null view; the start and
 * repeat events are ignored.
 */
package com.galtalin.activity;

import android.view.animation.Animation;

final class WelcomeAnimationListener implements Animation.AnimationListener {
    final WelcomeActivity activity;

    WelcomeAnimationListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.showNext(null);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
