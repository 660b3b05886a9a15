/*
 * Static entry points for ads: initAds starts AdInitTask's background setup, and showBannerAd
 * places a banner in the caller's container.
 */
package com.galtalin.main;

import android.content.Context;
import android.view.ViewGroup;

import com.wandoujia.ads.sdk.Ads;

public final class AdManager
{
  public static void initAds(Context context)
  {
    new AdInitTask(context).execute();
  }

  public static void showBannerAd(Context context, ViewGroup container)
  {
    // Any Throwable from creating or adding the banner is caught, and the method returns quietly.
    try
    {
      // The banner fills the container's width and wraps its height.
      container.addView(Ads.createBannerView(context, "YOUR_BANNER_AD_ID"), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return;
    }
    catch (Throwable e)
    {
    }
  }
}
