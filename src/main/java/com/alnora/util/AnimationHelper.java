/*
 * Single helper that starts the looping spinner AwtFragmentActivity shows while loading.
 */
package com.alnora.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public final class AnimationHelper {

    /**
     * Shows the loading image and spins it about its centre, one turn a second, until the view's
     * animation is cleared.
     */
    public static void startRotation(ImageView view) {
        RotateAnimation rotation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        // Linear timing keeps the speed even, so there is no pause at the seam between repeats.
        rotation.setInterpolator(new LinearInterpolator());
        view.setVisibility(View.VISIBLE);
        view.startAnimation(rotation);
    }

}
