/*
 * Shows a JSON number with two decimals and a percent sign without scaling it, e.g. 7.5 as
 * "7.50%"; a missing key shows "NaN%".
 */
package com.alnora.converter;

import android.view.View;
import android.widget.TextView;

public final class PercentageBinder extends BaseBinder implements ValueBinder {

	@Override
	public final int getType() {
		return 6;
	}


	@Override
	protected final void bindDouble(final double value, final View v) {
		final TextView textView = (TextView) v;
		final String formatted = String.format("%.2f", value);
		textView.setText(formatted + "%");
	}

}
