/*
 * Reads an int from JSON, 0 when missing, and shows the Bitmap that the subclass's getBitmap maps
 * it to; a null Bitmap clears the ImageView.
 */
package com.alnora.converter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageBinder extends BaseBinder implements ValueBinder {

	@Override
	public final int getType() {
		return 1;
	}


	@Override
	public final void bindInt(final int index, final View v) {
		final Bitmap bitmap = getBitmap(index);
		final ImageView imageView = (ImageView) v;
		imageView.setImageBitmap(bitmap);
	}

	public abstract Bitmap getBitmap(final int index);

}
