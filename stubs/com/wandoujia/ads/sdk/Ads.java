// Stand-in for an outside ad service: no ads are fetched; the banner is a plain labelled view.
package com.wandoujia.ads.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class Ads {

  public enum AdFormat {
    banner, interstitial, appwall
  }

  private Ads() {
  }

  public static void init(Context context, String appId, String secretKey) {
  }

  public static void preLoad(String adId, AdFormat format) {
  }

  public static View createBannerView(Context context, String adId) {
    TextView banner = new TextView(context);
    banner.setText("Ad");
    banner.setGravity(Gravity.CENTER);
    banner.setTextColor(Color.DKGRAY);
    banner.setBackgroundColor(Color.LTGRAY);
    banner.setPadding(0, 24, 0, 24);
    return banner;
  }
}
