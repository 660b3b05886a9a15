/*
 * Handles a download shown with a loading overlay. One override turns a progress and total into a
 * percentage on the bar. The success override hides the overlay, writes the bytes to the file and
 * runs the finish callback. The failure override hides the overlay and runs the failure callback.
 */
package com.alnora.network;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alnora.Callback;
import com.alnora.exception.WrappedRuntimeException;
import com.alnora.util.FileUtils;
import com.alnora.view.dialog.InfoDialog;
import com.c.a.a.g;

import java.io.File;

import org.apache.http.Header;

final class FileDownloadHandler extends g {

  final NetworkLoader loader;
  final RelativeLayout layout;
  final File file;
  final Activity activity;
  final Callback callback;
  final ProgressBar progressBar;
  final Callback failureCallback;

  FileDownloadHandler(NetworkLoader loader, RelativeLayout layout, File file, Activity activity, Callback callback, ProgressBar progressBar, Callback failureCallback) {
    this.loader = loader;
    this.layout = layout;
    this.file = file;
    this.activity = activity;
    this.callback = callback;
    this.progressBar = progressBar;
    this.failureCallback = failureCallback;
  }

  @Override
  public void a(int progress, int total) {
    // A total of zero or less is skipped, so the division never divides by zero.
    if (progressBar != null && total > 0) {
      // Multiplying before dividing keeps integer division from truncating to 0. For example, 30
      // of 120 gives 25. The product is a long, so large files don't overflow.
      progressBar.setProgress((int) (progress * 100L / total));
    }
  }

  @Override
  public void a(int status, Header[] headers, byte[] data) {
    // The overlay is hidden before writing, so it is gone even if saving fails.
    if (layout != null) layout.setVisibility(View.INVISIBLE);

    try {
      FileUtils.write(file, data);
    } catch (WrappedRuntimeException e) {
      // On a write error a save-error dialog appears and the finish callback is not run.
      InfoDialog.showSaveError(activity);
      return;
    }

    if (callback != null) callback.onDone();
  }

  @Override
  public void a(int status, Header[] headers, byte[] body, Throwable error) {
    if (layout != null)
      layout.setVisibility(View.INVISIBLE);

    if (failureCallback != null) failureCallback.onDone();
  }
}
