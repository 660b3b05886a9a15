/*
 * Binds a JSON value that is already a Bitmap object to an ImageView; any other value, null or a
 * missing key included, throws IllegalArgumentException.
 */
package com.alnora.converter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class BitmapBinder extends BaseBinder {

	@Override
	public final int getType() {
		return 4;
	}
	

	@Override
	public final void bindObject(final Object value, final View v) {
		if (value instanceof Bitmap == false) {
			throw new IllegalArgumentException("Can't convert the type:" + value);
		}
		final Bitmap bitmap = (Bitmap) value;
		final ImageView imageView = (ImageView) v;
		imageView.setImageBitmap(bitmap);
	}
}
