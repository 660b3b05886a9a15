package com.galtalin.main;

import android.content.Context;
import android.view.ViewGroup;

import com.wandoujia.ads.sdk.Ads;

public final class AdManager
{
  public static void initAds(Context paramContext)
  {
    new AdInitTask(paramContext).execute(new Void[0]);
  }

  public static void showBannerAd(Context paramContext, ViewGroup paramViewGroup)
  {
    try
    {
      // The banner fills the container's width (-1 is MATCH_PARENT) and wraps its height (-2 is
      // WRAP_CONTENT).
      paramViewGroup.addView(Ads.createBannerView(paramContext, "YOUR_BANNER_AD_ID"), new ViewGroup.LayoutParams(-1, -2));
      return;
    }
    catch (Throwable localThrowable)
    {
    }
  }
}
