/*
 * A single layout id, copied from the app's R under the same name.
 */
package com.alnora;

import com.galtalin.R;

/**
 * Layouts the framework inflates, taken from the app's resources.
 */
public final class Layouts {
	public static final int curtain_view = R.layout.curtain_view;
}
