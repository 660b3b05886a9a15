/*
 * Drives a set of handwriting canvases in a ViewFlipper, keeping a row of dot views and the
 * prev/next controls in step with the current page. setPages rebuilds the pages and dots and must
 * run before any navigation, because the dot and page lookups index children it creates. Forward
 * moves go through showNext, reached from the next click, a left swipe or advance. Backward moves
 * are made by the prev click and right-swipe listeners, which change this object's package-private
 * fields directly. getStrokes and getPageBitmap read back what was drawn.
 */
package com.galtalin.view.handwriting;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alnora.gesture.GestureHelper;
import com.alnora.paint.DrawingView;
import com.alnora.util.BitmapDecoder;
import com.e.a.a.a.a_2;
import com.e.a.a.a.c;
import com.galtalin.R;

public class HandwritingPager {

	int currentIndex = 0;

	/**
	 * Furthest page reached since the last setPages; it only grows, so stepping back does not
	 * lower it and advance keeps counting visited pages.
	 */
	private int maxIndex = 0;
	private int pageCount = 0;

	boolean useLibAnimation;

	Activity activity;
	ViewFlipper flipper;
	View prevContainer, nextContainer;
	private LinearLayout dotContainer;

	public HandwritingPager(Activity activity) {
		this.activity = activity;
		useLibAnimation = false;
		flipper = activity.findViewById(R.id.view_flipper);
		dotContainer = activity.findViewById(R.id.dot_container);
		prevContainer = activity.findViewById(R.id.prev_container);
		nextContainer = activity.findViewById(R.id.next_container);
		GestureHelper gestureHelper = new GestureHelper(activity, new PagerGestureListener(this));
		dotContainer.setOnTouchListener(new PagerTouchListener(this, gestureHelper.createDetector()));
	}

	final void selectDot(int position) {
		View dot = dotContainer.getChildAt(position);
		assert dot != null;
		dot.setSelected(true);
	}

	final void deselectDot(int position) {
		View dot = dotContainer.getChildAt(position);
		assert dot != null;
		dot.setSelected(false);
	}

	/**
	 * Moves forward only when a later page exists; with pageCount 3 and currentIndex 2 nothing
	 * happens. After a move the next control hides on the last page, and the prev control is
	 * always shown.
	 */
	final void showNext() {
		if (currentIndex < pageCount - 1) {
			if (useLibAnimation) {
				a_2.a(flipper, c.RIGHT_LEFT, currentIndex, true);
			} else {
				flipper.setInAnimation(activity, R.anim.in_from_right);
				flipper.setOutAnimation(activity, R.anim.out_from_left);
				flipper.showNext();
			}
			deselectDot(currentIndex++);
			selectDot(currentIndex);
			if (currentIndex == pageCount - 1) {
				nextContainer.setVisibility(View.INVISIBLE);
			}
			prevContainer.setVisibility(View.VISIBLE);
			if (maxIndex < currentIndex) {
				maxIndex = currentIndex;
			}
		}
	}

	/**
	 * Returns null while the page has not been laid out yet (zero width or height); otherwise it
	 * captures the view and scales the capture to the requested size.
	 */
	public final Bitmap getPageBitmap(int index, int width, int height) {
		View v = flipper.getChildAt(index);
		assert v != null;
		if (v.getWidth() > 0 && v.getHeight() > 0) {
			return Bitmap.createScaledBitmap(BitmapDecoder.fromView(v), width, height, true);
		} else {
			return null;
		}
	}

	public final void clearCurrentPage() {
		View page = flipper.getCurrentView();
		assert page != null;
		((DrawingView) page.findViewById(R.id.drawingView)).clear();
	}

	public final void setPages(String[] pinyins, int count) {
		currentIndex = 0;
		maxIndex = 0;
		pageCount = count;
		dotContainer.removeAllViews();
		flipper.removeAllViews();
		flipper.setDisplayedChild(0);
		LayoutInflater inflater = LayoutInflater.from(activity);
		for (int i = 0; i < pageCount; i++) {
			inflater.inflate(R.layout.dot, dotContainer, true);
			inflater.inflate(R.layout.hwr_canvas, flipper, true);
		}
		if (pinyins != null) {
			for (int i = 0; i < pageCount; i++) {
				View page = flipper.getChildAt(i);
				assert page != null;
				TextView pin = page.findViewById(R.id.pin_yin);
				pin.setText(pinyins[i]);
			}
		}
		selectDot(currentIndex);
		prevContainer.setVisibility(View.INVISIBLE);
		nextContainer.setVisibility(View.VISIBLE);
		prevContainer.setOnClickListener(new PrevClickListener(this));
		nextContainer.setOnClickListener(new NextClickListener(this));
	}

	public final short[][] getStrokes() {
		short[][] strokes = new short[flipper.getChildCount()][];
		for (int i = 0; i < flipper.getChildCount(); i++) {
			View page = flipper.getChildAt(i);
			assert page != null;
			DrawingView dv = page.findViewById(R.id.drawingView);
			strokes[i] = dv.getStrokes();
		}
		return strokes;
	}

	/**
	 * Returns true once maxIndex has reached the last page, meaning every page was visited;
	 * otherwise it moves forward one page and returns false. With pageCount 0 it returns true at
	 * once.
	 */
	public final boolean advance() {
		if (maxIndex < pageCount - 1) {
			showNext();
			return false;
		}
		return true;
	}
}
