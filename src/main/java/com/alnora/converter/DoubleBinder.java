/*
 * Shows a JSON number in a TextView with two decimals in the default locale, e.g. 3.14159 as
 * "3.14"; a missing key shows "NaN".
 */
package com.alnora.converter;

import android.view.View;
import android.widget.TextView;

public final class DoubleBinder extends BaseBinder implements ValueBinder {

	@Override
	public final int getType() {
		return 6;
	}


	@Override
	protected final void bindDouble(final double value, final View v) {
		final TextView textView = (TextView) v;
		final String formatted = String.format("%.2f", value);
		textView.setText(formatted);
	}

}
