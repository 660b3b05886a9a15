/*
 * Shows an image file named by a JSON string in an ImageView, taking it from the application's
 * BitmapCache or else decoding the file and caching the result. A blank name or a failed decode
 * leaves the view's current image in place.
 */
package com.alnora.converter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.alnora.AwtApplication;
import com.alnora.cache.BitmapCache;
import com.alnora.util.BitmapDecoder;

final class FileImageBinder extends BaseBinder {

	@Override
	public final int getType() {
		return 3;
	}
	

	@Override
	public final void bindString(final String fileName, final View v) {
		final ImageView imageView = (ImageView) v;
		if (fileName == null || fileName.trim().length() <= 0) {
			return;
		}
		final BitmapCache cache = AwtApplication.getBitmapCache();
		final Bitmap bitmap = (Bitmap) cache.get(fileName);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		final Bitmap decoded = BitmapDecoder.decode(fileName);
		if (decoded == null) {
			return;
		}
		cache.put(fileName, decoded);
		imageView.setImageBitmap(decoded);
	}
}
