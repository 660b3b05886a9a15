/*
 * Looks up a cached bitmap for a key off the main thread. Back on the main thread, it shows a hit
 * or starts a download of the image URL built from the key.
 */
package com.alnora.network;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.alnora.cache.BitmapCache;

final class BitmapLoadTask extends AsyncTask<Object, Void, Object> {

  final NetworkLoader loader;
  final BitmapCache cache;
  final String key;
  final ImageView view;
  final Bitmap placeholder;

  BitmapLoadTask(NetworkLoader loader, BitmapCache cache, String key, ImageView view, Bitmap placeholder) {
    this.loader = loader;
    this.cache = cache;
    this.key = key;
    this.view = view;
    this.placeholder = placeholder;
  }

  @Override
  protected Object doInBackground(Object... params) {
    return cache.get(key);
  }

  @Override
  protected void onPostExecute(Object result) {
    // The view's tag holds the key it last asked for. If the view was rebound to another key
    // meanwhile, this result is dropped.
    if (!key.equals(view.getTag())) return;

    if (result instanceof Bitmap)
      view.setImageBitmap((Bitmap) result);
    else {
      loader.client.b(loader.buildImageUrl(key), null, new BitmapDownloadHandler(this));
    }
  }
}
