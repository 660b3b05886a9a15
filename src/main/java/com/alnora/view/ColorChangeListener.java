/*
 * Callback that receives the color picked on a ColorPickerView when the finger lifts.
 */
package com.alnora.view;

public interface ColorChangeListener {
	/**
	 * 当颜色改变时调用
	 */
	void onColorChanged(int color);
}
