/*
 * Animation resource ids copied from the app's R, under fixed names the framework code uses.
 */
package com.alnora;

import com.galtalin.R;

/**
 * Animations the framework loads, taken from the app's resources.
 */
public final class Anims {
	public static final int slide_up = R.anim.slide_up;
	public static final int slide_down = R.anim.slide_down;
}
