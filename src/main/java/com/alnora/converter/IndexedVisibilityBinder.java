/*
 * Reads an int from JSON and shows the view when isVisible is true; otherwise it is made
 * INVISIBLE, keeping its layout space.
 */
package com.alnora.converter;

import android.view.View;

public abstract class IndexedVisibilityBinder extends BaseBinder implements ValueBinder {

	@Override
	public int getType() {
		return 1;
	}


	@Override
	public final void bindInt(final int index, final View v) {
		if(this.isVisible(index) ){
			v.setVisibility(View.VISIBLE);
		}else{
			v.setVisibility(View.INVISIBLE);
		}
	}

	public abstract boolean isVisible(final int index);

}
