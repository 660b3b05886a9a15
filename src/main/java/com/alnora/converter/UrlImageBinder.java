/*
 * Passes the JSON string URL and the ImageView to the shared NetworkLoader with no placeholder;
 * unlike AvatarBinder, blank URLs are passed on too.
 */
package com.alnora.converter;

import android.view.View;
import android.widget.ImageView;

import com.alnora.network.NetworkLoader;

final class UrlImageBinder extends BaseBinder {

	@Override
	public final int getType() {
		return 3;
	}
	

	@Override
	public final void bindString(final String url, final View v) {
		final NetworkLoader loader = NetworkLoader.getInstance();
		final ImageView imageView = (ImageView) v;
		loader.displayBitmap(url, imageView, null);
	}

}
