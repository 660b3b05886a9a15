/*
 * Reads an int from JSON, 0 when missing, and sets a TextView's text to the string that the
 * subclass's formatInt builds from it.
 */
package com.alnora.converter;

import android.view.View;
import android.widget.TextView;

public abstract class IndexedTextBinder extends BaseBinder implements ValueBinder {

	@Override
	public final int getType() {
		return 1;
	}


	@Override
	public final void bindInt(final int index, final View v) {
		final String text = formatInt(index);
		final TextView textView = (TextView) v;
		textView.setText(text);
	}

	public abstract String formatInt(final int index);

}
