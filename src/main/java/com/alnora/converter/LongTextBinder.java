/*
 * Reads a long from JSON, 0 when missing, and sets a TextView's text to the string that the
 * subclass's formatLong builds from it.
 */
package com.alnora.converter;

import android.view.View;
import android.widget.TextView;

public abstract class LongTextBinder extends BaseBinder implements ValueBinder {

	@Override
	public final int getType() {
		return 2;
	}


	@Override
	public final void bindLong(final long index, final View v) {
		final String text = formatLong(index);
		final TextView textView = (TextView) v;
		textView.setText(text);
	}

	public abstract String formatLong(final long index);
}
