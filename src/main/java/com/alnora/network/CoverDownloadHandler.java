/*
 * Writes received bytes to a file without any UI, for downloads started with no activity. The
 * other override only prints the URL that failed.
 */
package com.alnora.network;

import com.alnora.Callback;
import com.alnora.exception.WrappedRuntimeException;
import com.alnora.util.FileUtils;
import com.c.a.a.g;

import java.io.File;

import org.apache.http.Header;

final class CoverDownloadHandler extends g {

  final NetworkLoader loader;
  final File file;
  final Callback callback;
  final String url;

  CoverDownloadHandler(NetworkLoader loader, File file, Callback callback, String url) {
    this.loader = loader;
    this.file = file;
    this.callback = callback;
    this.url = url;
  }

  @Override
  public void a(int status, Header[] headers, byte[] data) {
    try {
      FileUtils.write(file, data);
    } catch (WrappedRuntimeException e) {
    }
    // The callback runs after the write attempt, including when the write threw a
    // WrappedRuntimeException.
    if (callback != null) callback.onDone();
  }

  @Override
  public void a(int status, Header[] headers, byte[] body, Throwable error) {
    System.out.println("error occurs during downloading cover for url:" + url);
  }
}
