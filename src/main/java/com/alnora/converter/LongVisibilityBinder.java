/*
 * Reads a long from JSON, 0 when missing, and makes the view VISIBLE or INVISIBLE according to the
 * subclass's isVisible.
 */
package com.alnora.converter;

import android.view.View;

public abstract class LongVisibilityBinder extends BaseBinder implements ValueBinder {

	@Override
	public final int getType() {
		return 2;
	}


	@Override
	public final void bindLong(final long index, final View v) {
		if(this.isVisible(index) ){
			v.setVisibility(View.VISIBLE);
		}else{
			v.setVisibility(View.INVISIBLE);
		}
	}

	public abstract boolean isVisible(final long index);
}
