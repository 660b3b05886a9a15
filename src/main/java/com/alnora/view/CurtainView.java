/*
 * Slides a panel down over its parent and back up, driven by a handle image. The inflated content
 * is hidden by scrolling this layout by the content's height, so scrollY equals hiddenHeight when
 * closed and 0 when open. Touches on the handle either follow the finger directly or, on release,
 * start a Scroller animation that computeScroll plays frame by frame. isOpen records the state the
 * last gesture settled on, and touches are ignored while isAnimating is set.
 */
package com.alnora.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.alnora.Ids;
import com.alnora.Layouts;

public class CurtainView extends RelativeLayout implements View.OnTouchListener {

	private int touchStartY = 0;

	private int deltaY = 0;

	RelativeLayout contentView;

	int hiddenHeight = 0;

	private boolean isOpen = false;

	private boolean isAnimating = false;

	private int animDuration = 1000;

	private Scroller scroller;

	public CurtainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public CurtainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		// BounceInterpolator makes each settling animation bounce at its end.
		scroller = new Scroller(context, new BounceInterpolator());
		setBackgroundColor(Color.argb(0, 0, 0, 0));

		View view = LayoutInflater.from(context).inflate(Layouts.curtain_view, null);
		assert view != null;
		contentView = view.findViewById(Ids.curtain_content);
		final ImageView grabber = view.findViewById(Ids.curtain_handle);
		this.addView(view);

		// Posted so the content's height is read after layout; before layout getHeight() would be
		// 0 and nothing would be hidden.
		contentView.post(new Runnable() {
			@Override
			public void run() {
				hiddenHeight = contentView.getHeight();
				scrollTo(0, hiddenHeight);
			}
		});

		grabber.setOnTouchListener(this);

	}

	@Override
	public void computeScroll() {
		// Each frame moves to the scroller's next position and requests another frame until the
		// animation ends, which clears isAnimating and lets touches through again.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
			isAnimating = true;
		} else
			isAnimating = false;
		super.computeScroll();
	}

	private void startScrollAnimation(int startY, int dy, int duration) {
		isAnimating = true;
		scroller.startScroll(0, startY, 0, dy, duration);
		invalidate();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!isAnimating) {
			int currentY;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Raw screen coordinates are used because the handle itself moves while the layout
				// scrolls.
				currentY = (int) event.getRawY();
				touchStartY = currentY;
				// Returning true from the down event is what makes the handle receive the
				// following move and up events.
				return true;
			case MotionEvent.ACTION_UP:
				currentY = (int) event.getRawY();
				// A movement under 10 pixels counts as a tap and toggles the curtain; opening
				// takes 500 ms, closing takes animDuration.
				if (Math.abs(currentY - touchStartY) < 10) {
					if (isOpen) {
						startScrollAnimation(0, hiddenHeight, this.animDuration);
					} else {
						startScrollAnimation(hiddenHeight, -hiddenHeight, 500);
					}
					isOpen = !isOpen;
				} else {
					if (touchStartY > currentY) {
						if (isOpen) {
							// An upward drag on an open curtain closes it when it passes half the
							// hidden height; shorter drags spring back to scrollY 0.
							if (Math.abs(deltaY) > hiddenHeight / 2) {
								startScrollAnimation(getScrollY(),
										hiddenHeight - getScrollY(),
										this.animDuration);
								isOpen = false;
							} else {
								startScrollAnimation(getScrollY(),
										-getScrollY(), this.animDuration);
								isOpen = true;
							}
						}
					} else if (!isOpen) {
						// A downward drag of more than half the hidden height opens the curtain:
						// with hiddenHeight 400, a 250-pixel drag leaves scrollY 150 and animates
						// the remaining -150 to 0. Shorter drags slide back closed.
						if (deltaY > hiddenHeight / 2) {
							startScrollAnimation(getScrollY(), -getScrollY(),
									this.animDuration);
							isOpen = true;
						} else {
							startScrollAnimation(getScrollY(), hiddenHeight
									- getScrollY(), this.animDuration);
							isOpen = false;
						}
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				currentY = (int) event.getRawY();
				deltaY = currentY - touchStartY;
				if (deltaY < 0) {
					// While open, an upward drag scrolls the content up by the drag distance, and
					// stops updating once the drag exceeds the content's bottom edge.
					if (isOpen) {
						if (Math.abs(deltaY) > contentView.getBottom())
							break;
						else
							scrollTo(0, -deltaY);
					}
				} else {
					// While closed, a downward drag reveals as much content as the finger moved,
					// e.g. 100 pixels of a 400-pixel panel gives scrollY 300; drags beyond
					// hiddenHeight stop updating.
					if (!isOpen) {
						if (deltaY > hiddenHeight)
							break;
						else
							scrollTo(0, hiddenHeight - deltaY);
					}
				}
				break;
			}

		}
		return false;
	}

}
