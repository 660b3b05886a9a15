/*
 * Draws a color ring with a solid preview disc in its middle and lets the user pick a color by
 * touching the ring. On touch down and move, the finger's angle around the ring centre becomes a
 * color blended between adjacent ringColors entries. That color is stored in centerPaint and the
 * view is redrawn. Lifting the finger reports the color to the listener. Drawing and touch
 * handling use the same centre, half the root view's width across and 100 pixels down, so they
 * stay aligned.
 */
package com.alnora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

public final class ColorPickerView extends View {
	private Paint ringPaint;
	private Paint centerPaint;

	@Override
	protected final void onDraw(Canvas canvas) {
		int centerWidth = getRootView().getWidth() / 2;
		// The 32-pixel stroke is centred on the path, so a radius of 100 minus 16 puts the ring's
		// outer edge 100 pixels from the centre.
		float centerRadius = 100 - ringPaint.getStrokeWidth() * 0.5f;
		// Translating to the centre also places the SweepGradient, which was built at 0,0, at the
		// ring's centre.
		canvas.translate(centerWidth, 100);
		RectF oval = new RectF(-centerRadius, -centerRadius, centerRadius,
				centerRadius);

		canvas.drawOval(oval, ringPaint);
		canvas.drawCircle(0, 0, 32, centerPaint);
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width;
		// Falls back to 250 pixels wide when the root view has not been laid out yet and reports
		// zero.
		if ((width = getRootView().getWidth()) == 0) {
			width = 250;
		}
		setMeasuredDimension(width, 200);
	}

	private static int interpolateColor(int color1, int color2, float unit) {
		// Blends one channel linearly, e.g. 255 to 0 at 0.5 gives Math.round(-127.5) = -127, plus
		// 255 = 128.
		return Math.round((color2 - color1) * unit) + color1;
	}

	/**
	 * The gradient spreads these colors evenly clockwise from the positive x axis, and the first
	 * and last entries match so the ring has no seam at angle 0.
	 */
	private final int[] ringColors = { 0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFFFFFFFF, 0xFF000000, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000, };

	private ColorChangeListener listener;

	public ColorPickerView(Context context, ColorChangeListener  listener, int centerColor) {
		super(context);
		this.listener = listener;

		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setShader(new SweepGradient(0f, 0f, ringColors, null));
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(32);

		centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerPaint.setColor(centerColor);
		centerPaint.setStrokeWidth(5);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		int centerWidth = getRootView().getWidth() / 2;
		float cx = x - centerWidth;
		float cy = y - 100;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE: {
			// 设置颜色
			float angle = (float) Math.atan2(cy, cx);
			// 需要从 0---2PI
			float unit = (float) (angle / (2 * Math.PI));
			// atan2 returns -π..π, so unit starts at -0.5..0.5; adding 1 to negatives maps the
			// angle, measured clockwise from the positive x axis because y grows downward, onto
			// 0..1 to match the gradient.
			if (unit < 0) {
				unit += 1;
			}

			int color;
			if (unit <= 0) {
				color = ringColors[0];
			} else if (unit >= 1) {
				color = ringColors[ringColors.length - 1];
			} else {
				// There are eight segments between nine colors: unit 0.3 gives p 2.4, so i is 2
				// and the color lies 40% of the way from ringColors[2] to ringColors[3].
				float p = unit * (ringColors.length - 1);
				int i = (int) p;
				p -= i;
				// 计算实际颜色
				int c0 = ringColors[i];
				int c1 = ringColors[i + 1];
				int a = interpolateColor(Color.alpha(c0), Color.alpha(c1),
						p);
				int r = interpolateColor(Color.red(c0), Color.red(c1), p);
				int g = interpolateColor(Color.green(c0), Color.green(c1),
						p);
				int b = interpolateColor(Color.blue(c0), Color.blue(c1), p);
				color = Color.argb(a, r, g, b);
			}
			centerPaint.setColor(color);
			invalidate();
			break;
		}
		case MotionEvent.ACTION_UP:
			listener.onColorChanged(centerPaint.getColor());
			break;
		}
		// Returning true keeps the move and up events coming after the down event.
		return true;
	}
}
