/*
 * Attribute resource ids copied from the app's R for the RoundProgressBar custom view.
 */
package com.alnora;

import com.galtalin.R;

/**
 * Styleable attributes the framework's views read, taken from the app's resources.
 */
public final class Styleables {
	/**
	 * This is the array to pass to obtainStyledAttributes. Each RoundProgressBar_ field after it
	 * is an index into the TypedArray that call returns, read with getColor, getDimension and the
	 * like.
	 */
	public static final int[] RoundProgressBar = R.styleable.RoundProgressBar;
	public static final int RoundProgressBar_firstColor = R.styleable.RoundProgressBar_firstColor;
	public static final int RoundProgressBar_secondColor = R.styleable.RoundProgressBar_secondColor;
	public static final int RoundProgressBar_textColor = R.styleable.RoundProgressBar_textColor;
	public static final int RoundProgressBar_textSize = R.styleable.RoundProgressBar_textSize;
	public static final int RoundProgressBar_strokeWidth = R.styleable.RoundProgressBar_strokeWidth;
	public static final int RoundProgressBar_max = R.styleable.RoundProgressBar_max;
	public static final int RoundProgressBar_textVisible = R.styleable.RoundProgressBar_textVisible;
	public static final int RoundProgressBar_style = R.styleable.RoundProgressBar_style;
}
