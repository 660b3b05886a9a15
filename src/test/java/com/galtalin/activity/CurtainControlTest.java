/*
 * Checks that a CurtainView built in code starts closed, opens on a handle tap, stays open after a
 * short downward drag, and closes on a second tap. The closed state is read as scrollY equal to
 * the content's height and the open state as scrollY 0. Each step advances the main looper clock,
 * then calls computeScroll by hand to apply the scroller's position.
 */
package com.galtalin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alnora.view.CurtainView;
import com.galtalin.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurtainControlTest {
    /**
     * A tap is a DOWN and an UP at the same time and the same point, so no drag distance is ever
     * reported.
     */
    private static void tap(View handle) {
        long now = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void tappingTheHandleSlidesThePanelDownAndUpAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CurtainView curtain = new CurtainView(activity, null);
        activity.setContentView(curtain);
        shadowOf(Looper.getMainLooper()).idle();
        // Read only after idle has run layout; the closed panel is scrolled up by exactly this
        // height.
        int hidden = curtain.findViewById(R.id.curtain_content).getHeight();
        assertEquals(hidden, curtain.getScrollY());

        tap(curtain.findViewById(R.id.curtain_handle));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Drawing calls computeScroll each frame until the scroller is done.
        curtain.computeScroll();
        curtain.computeScroll();
        assertEquals(0, curtain.getScrollY());

        // A short drag down on the open panel leaves it open.
        View handle = curtain.findViewById(R.id.curtain_handle);
        long now = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Moving from y 0 to y 20 gives a 20-pixel downward drag, which the assertion below
        // requires to leave the panel at 0.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 20, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 20, 0));
        // 1100 ms is well past the 600 ms that was enough for the opening slide, so any settle
        // animation has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        curtain.computeScroll();
        assertEquals(0, curtain.getScrollY());

        tap(curtain.findViewById(R.id.curtain_handle));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        curtain.computeScroll();
        assertEquals(hidden, curtain.getScrollY());
    }
}
