/*
 * Drawable resource ids copied from the app's R: a default avatar, and the digit images with their
 * background and colon.
 */
package com.alnora;

import com.galtalin.R;

/**
 * Drawables the framework shows by default, taken from the app's resources.
 */
public final class Placeholders {
	public static final int avatar = R.drawable.avatar;
	public static final int digit_background = R.drawable.digit_background;
	public static final int digit_colon = R.drawable.digit_colon;
	/**
	 * digit_0 to digit_9 are separate fields rather than an array, so mapping a digit to its
	 * drawable is left to the caller.
	 */
	public static final int digit_0 = R.drawable.digit_0;
	public static final int digit_1 = R.drawable.digit_1;
	public static final int digit_2 = R.drawable.digit_2;
	public static final int digit_3 = R.drawable.digit_3;
	public static final int digit_4 = R.drawable.digit_4;
	public static final int digit_5 = R.drawable.digit_5;
	public static final int digit_6 = R.drawable.digit_6;
	public static final int digit_7 = R.drawable.digit_7;
	public static final int digit_8 = R.drawable.digit_8;
	public static final int digit_9 = R.drawable.digit_9;
	/**
	 * The digit_final_ fields are a second full run from 0 to 9, kept apart from the plain digit_
	 * set.
	 */
	public static final int digit_final_0 = R.drawable.digit_final_0;
	public static final int digit_final_1 = R.drawable.digit_final_1;
	public static final int digit_final_2 = R.drawable.digit_final_2;
	public static final int digit_final_3 = R.drawable.digit_final_3;
	public static final int digit_final_4 = R.drawable.digit_final_4;
	public static final int digit_final_5 = R.drawable.digit_final_5;
	public static final int digit_final_6 = R.drawable.digit_final_6;
	public static final int digit_final_7 = R.drawable.digit_final_7;
	public static final int digit_final_8 = R.drawable.digit_final_8;
	public static final int digit_final_9 = R.drawable.digit_final_9;
}
