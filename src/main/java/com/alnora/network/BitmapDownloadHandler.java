package com.alnora.network;

import android.graphics.Bitmap;

import com.alnora.util.BitmapDecoder;
import com.c.a.a.g;

import org.apache.http.Header;

final class BitmapDownloadHandler extends g {

  final BitmapLoadTask task;

  BitmapDownloadHandler(BitmapLoadTask task) {
    this.task = task;
  }

  @Override
  public void a(final int status, final Header[] headers, final byte[] response) {
    Bitmap bitmap = BitmapDecoder.decode(response);
    if (bitmap != null) {
      // Cached under the key, not the full URL, so host rotation still hits the cache. A view
      // given another URL meanwhile keeps its image.
      task.cache.put(task.key, bitmap);
      if (task.key.equals(task.view.getTag())) task.view.setImageBitmap(bitmap);
    }
  }

  @Override
  public void a(final int status, final Header[] headers, final byte[] body, final Throwable error) {
    // The placeholder is cached too, so later loads of this key show it without a new request.
    if (task.placeholder != null) {
      task.cache.put(task.key, task.placeholder);
      if (task.key.equals(task.view.getTag())) task.view.setImageBitmap(task.placeholder);
    }
  }
}
