/*
 * A lazily created singleton that holds the client and two host lists and builds every request URL
 * from them. init must run before any URL is built, because pickHost throws until it has. API URLs
 * are a rotated API host followed by UrlUtils.buildQuery of the params and path, and image URLs
 * are a rotated image host followed by the key. displayBitmap and the download methods hand work
 * to BitmapLoadTask and the handler classes; BitmapLoadTask reaches back into the client field.
 */
package com.alnora.network;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnora.AwtApplication;
import com.alnora.Callback;
import com.alnora.Ids;
import com.alnora.util.TaskRunner;
import com.c.a.a.a_2;
import com.c.a.a.g;
import com.c.a.a.v;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public final class NetworkLoader {

  private static NetworkLoader instance;

  private List<String> apiHosts;
  private List<String> imageHosts;
  private boolean initialized = false;
  /**
   * Shared by both host lists, so API and image requests advance the same rotation.
   */
  private int hostIndex = 0;
  a_2 client = new a_2();

  private NetworkLoader() {
  }

  private String buildUrl(String url, List<NameValuePair> params) {
    String queryUrl = UrlUtils.buildQuery(params, url);
    return String.format("%s%s", pickHost(apiHosts), queryUrl);
  }

  // Rotates through the hosts when more than one is configured
  private String pickHost(List<String> hosts) {
    if (!initialized)
      throw new IllegalArgumentException("Please init the server before using!");
    // An empty list leaves the host null.
    String host = null;
    if (hosts.size() != 0) {
      int index = 0;
      if (hosts.size() > 1) {
        // With two hosts, successive calls get index 0, 1, 0, 1. Once the counter passes 100 it
        // wraps to 0, which restarts the cycle at the first host.
        index = hostIndex++ % hosts.size();
        if (hostIndex > 100) hostIndex = 0;
      }
      host = hosts.get(index);
    }
    return host;
  }

  public static NetworkLoader getInstance() {
    if (instance == null) {
      instance = new NetworkLoader();
    }
    return instance;
  }

  public String buildImageUrl(String url) {
    return String.format("%s%s", pickHost(imageHosts), url);
  }

  public void displayBitmap(String imgUrl, ImageView imgView, Bitmap defaultBitmap) {
    // A view already tagged with this URL is left alone. Otherwise it shows the default bitmap and
    // is tagged before the task starts, so the task and its handler can tell whether the view
    // still wants this URL.
    if (!imgUrl.equals(imgView.getTag())) {
      imgView.setImageBitmap(defaultBitmap);
      imgView.setTag(imgUrl);
      TaskRunner.execute(new BitmapLoadTask(this, AwtApplication.getBitmapCache(), imgUrl, imgView, defaultBitmap));
    }
  }

  public void downloadFileWithProgress(String url, File file,
    Activity activity, String loadingText,
    final Callback finishCb, final Callback failureCb) {
    // With an activity, the loading overlay is reset to 0 and shown, and progress goes to
    // FileDownloadHandler. Without one, CoverDownloadHandler writes the file with no UI and
    // failureCb is not used.
    if (activity != null) {
      final RelativeLayout loadingLayout = activity.findViewById(Ids.loadingLayout);
      final ProgressBar progressBar = activity.findViewById(Ids.loadingProgress);
      if (progressBar != null && loadingLayout != null) {
        progressBar.setProgress(0);
        loadingLayout.setVisibility(View.VISIBLE);
      }

      if (loadingText != null) {
        TextView loadingTitle = activity.findViewById(Ids.loadingText);
        loadingTitle.setText(loadingText);
      }

      client.a(url, null,
          new FileDownloadHandler(this, loadingLayout, file, activity, finishCb, progressBar, failureCb)
      );
    } else {
      client.a(url, null, new CoverDownloadHandler(this, file, finishCb, url));
    }
  }

  public void downloadFile(String key, File target, Callback finishCb) {
    downloadFileWithProgress(buildImageUrl(key), target, null, null, finishCb, null);
  }

  public void get(String url, List<NameValuePair> params, v requestParams, g handler) {
    client.a(buildUrl(url, params), requestParams, handler);
  }

  public void init(List<String> apiHosts, List<String> imageHosts) {
    this.apiHosts = apiHosts;
    this.imageHosts = imageHosts;
    initialized = true;
  }

  public void uploadFile(String url, File file, Callback finishCb) throws FileNotFoundException {
    v params = new v();
    params.a("file", file);
    client.c(buildUrl(url, null), params, new FailureFinishHandler(this, finishCb));
  }

  public void post(String url, List<NameValuePair> params, v requestParams, g handler) {
    client.c(buildUrl(url, params), requestParams, handler);
  }
}
