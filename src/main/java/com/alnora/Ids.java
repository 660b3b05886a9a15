/*
 * View ids copied from the app's R under the framework's names, covering the loading layout, the
 * curtain view and dropdown rows. Fields such as item_name and item_value point at app ids with
 * other names, so a framework name need not match the layout's id.
 */
package com.alnora;

import com.galtalin.R;

/**
 * View ids the framework looks up, taken from the app's resources.
 */
public final class Ids {
	public static final int loadingLayout = R.id.loadingLayout;
	public static final int loadingProgress = R.id.loadingProgress;
	public static final int loadingText = R.id.loadingText;
	public static final int curtain_content = R.id.curtain_content;
	public static final int curtain_handle = R.id.curtain_handle;
	// Dropdown rows are filter_panel_item: the title is the name, the hidden id view the value.
	public static final int item_name = R.id.title_text;
	public static final int item_marker = R.id.item_marker;
	public static final int item_value = R.id.id;
}
