/*
 * Follows the same cache-then-decode path as FileImageBinder, but a null or blank name clears the
 * ImageView, so a reused row never keeps an earlier item's image.
 */
package com.alnora.converter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.alnora.AwtApplication;
import com.alnora.cache.BitmapCache;
import com.alnora.util.BitmapDecoder;

final class FileImageClearBinder extends BaseBinder {

	@Override
	public final int getType() {
		return 3;
	}
	

	@Override
	public final void bindString(final String fileName, final View v) {
		final ImageView imageView = (ImageView) v;
		if (fileName == null || fileName.trim().length() == 0) {
			imageView.setImageBitmap(null);
			return;
		}
		final BitmapCache cache = AwtApplication.getBitmapCache();
		final Bitmap bitmap = (Bitmap) cache.get(fileName);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		final Bitmap decoded = BitmapDecoder.decode(fileName);
		// A failed decode clears the image too.
		if (decoded == null) {
			imageView.setImageBitmap(null);
			return;
		}
		// Only successful decodes are cached, so a file that fails to decode is read again on
		// every bind.
		cache.put(fileName, decoded);
		imageView.setImageBitmap(decoded);
	}
}
