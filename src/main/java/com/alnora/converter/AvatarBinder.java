/*
 * Binds a string URL to an ImageView through the shared NetworkLoader, with a default avatar
 * bitmap as placeholder; a null or blank URL leaves the view untouched.
 */
package com.alnora.converter;

import android.view.View;
import android.widget.ImageView;

import com.alnora.Placeholders;
import com.alnora.network.NetworkLoader;
import com.alnora.util.BitmapDecoder;

final class AvatarBinder extends BaseBinder {

	@Override
	public final int getType() {
		return 3;
	}
	

	@Override
	public final void bindString(final String url, final View v) {
		if (url == null || url.trim().length() <= 0) {
			return;
		}
		// Decoded once, on first use, into a static BinderRegistry field shared by every avatar
		// bind.
		if (BinderRegistry.defaultAvatar == null) {
			BinderRegistry.defaultAvatar = BitmapDecoder.decodeResource(v.getContext(), Placeholders.avatar);
		}
		final NetworkLoader loader = NetworkLoader.getInstance();
		final ImageView imageView = (ImageView) v;
		loader.displayBitmap(url, imageView, BinderRegistry.defaultAvatar);
	}

}
