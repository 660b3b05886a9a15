/*
 * Sets a TextView's text to the JSON string at the key; a missing key shows an empty string.
 */
package com.alnora.converter;

import android.view.View;
import android.widget.TextView;

public final class TextBinder extends BaseBinder implements ValueBinder {

	@Override
	public final int getType() {
		return 3;
	}


	@Override
	protected final void bindString(final String value, final View v) {
		final TextView textView = (TextView) v;
		textView.setText(value);
	}

}
