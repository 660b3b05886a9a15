/*
 * Draws a circular progress indicator: a full ring in firstColor, plus a secondColor arc or wedge
 * whose angle follows progress against max. In stroke style it also shows the percentage in the
 * middle. Colors, sizes, max, text visibility and style come from XML attributes, with defaults.
 * setProgress may be called from any thread: it stores the value under the object lock and
 * schedules a redraw with postInvalidate, and onDraw reads the value back.
 */
package com.alnora.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.alnora.Styleables;

/**
 * 圆形进度条，可在中间显示进度百分比
 */
public class RoundProgressBar extends View {
	/**
	 * One Paint is reused for the ring, the text and the arc, so onDraw resets stroke width, color
	 * and style before each part.
	 */
	private Paint paint = new Paint();

	private int firstColor, secondColor;


	private float strokeWidth;

	private float textSize;

	private int textColor;

	private int max; // 最大进度

	private int progress; // 当前进度

	private boolean textVisible; // 是否显示中间的进度

	/**
	 * STROKE or FILL; any other value draws only the ring.
	 */
	private int style; // 进度条的样式

	private static final int STROKE = 0; // 空心圆柱

	private static final int FILL = 1; // 实心圆柱

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// 获取自定义属性
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, Styleables.RoundProgressBar);
		assert mTypedArray != null;

		firstColor = mTypedArray.getColor(
				Styleables.RoundProgressBar_firstColor, 0xFFFF0000);
		secondColor = mTypedArray.getColor(
				Styleables.RoundProgressBar_secondColor, 0xFF00FF00);

		textColor = mTypedArray.getColor(
				Styleables.RoundProgressBar_textColor, 0xFF00FF00);

		textSize = mTypedArray.getDimension(
				Styleables.RoundProgressBar_textSize, 15);

		strokeWidth = mTypedArray.getDimension(
				Styleables.RoundProgressBar_strokeWidth, 5);
		max = mTypedArray.getInteger(
				Styleables.RoundProgressBar_max, 100);
		textVisible = mTypedArray.getBoolean(
				Styleables.RoundProgressBar_textVisible, true);

		style = mTypedArray.getInt(
				Styleables.RoundProgressBar_style, STROKE);
		// Recycling returns the TypedArray after every value has been read, and it must not be
		// used afterwards.
		mTypedArray.recycle();
	}

	/**
	 * 获取进度
	 */
	public final synchronized int getProgress() {
		return progress;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
	 */

	public final synchronized void setProgress(int progress) {
		// Negative values throw; values above max are clamped, so with max 100, setProgress(150)
		// stores 100.
		if (progress < 0)
			throw new IllegalArgumentException("progress not less than 0");
		else if (progress > max)
			progress = max;
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Both centre coordinates use half the width, so the circle fits a view at least as tall
		// as it is wide.
		int centre = getWidth() / 2; // 获取圆心的x坐标
		// Insetting the radius by half the stroke keeps the ring inside the view.
		int radius = (int) (centre - strokeWidth / 2); // 圆环的半径

		paint.setColor(firstColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
		// e.g. progress 33 of 100 gives 33; no text is drawn at 0%.
		int percent = (int) (((float) progress / (float) max) * 100); // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
		float textWidth = paint.measureText(percent + "%"); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间

		if (textVisible && percent != 0 && style == STROKE) {
			// Placing the baseline at the centre plus half the text size roughly centres the
			// digits vertically.
			canvas.drawText(percent + "%", centre - textWidth / 2, centre
					+ textSize / 2, paint); // 画出进度百分比
		}

		paint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
		paint.setColor(secondColor); // 设置进度的颜色
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius,
				centre + radius); // 用于定义的圆弧的形状和大小的界限

		switch (style) {
		case STROKE: {
			paint.setStyle(Paint.Style.STROKE);
			// Integer arithmetic: progress 33 of max 100 sweeps 11880 / 100 = 118 degrees,
			// starting at three o'clock and running clockwise.
			canvas.drawArc(oval, 0, 360 * progress / max, false, paint); // 根据进度画圆弧
			break;
		}
		case FILL: {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// With useCenter true the arc becomes a filled wedge; at zero progress nothing is
			// drawn.
			if (progress != 0)
				canvas.drawArc(oval, 0, 360 * progress / max, true, paint); // 根据进度画圆弧
			break;
		}
		}
	}

}
