// Stand-in for an outside view-flipper animation helper (obfuscated name): an animated flip to
// the next or previous page.
package com.e.a.a.a;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

public final class a_2 {

  private a_2() {
  }

  /** Flips from page index to index + 1 (forward) or index - 1, sliding in the given direction. */
  public static void a(ViewFlipper flipper, c direction, int index, boolean forward) {
    float from = forward ? 1f : -1f;
    flipper.setInAnimation(slide(from, 0f));
    flipper.setOutAnimation(slide(0f, -from));
    flipper.setDisplayedChild(forward ? index + 1 : index - 1);
  }

  private static Animation slide(float fromX, float toX) {
    Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
        Animation.RELATIVE_TO_PARENT, toX, Animation.RELATIVE_TO_PARENT, 0f,
        Animation.RELATIVE_TO_PARENT, 0f);
    animation.setDuration(300);
    return animation;
  }
}
