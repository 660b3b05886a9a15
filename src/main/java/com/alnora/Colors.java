/*
 * Colour resource ids copied from the app's R, under the names the dropdown code reads for normal
 * and selected text.
 */
package com.alnora;

import com.galtalin.R;

/**
 * Colours the framework reads, taken from the app's resources.
 */
public final class Colors {
	public static final int dropdown_text_normal = R.color.dropdown_text_normal;
	public static final int dropdown_text_selected = R.color.dropdown_text_selected;
}
