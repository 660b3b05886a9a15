package com.galtalin.main;

import android.content.Context;
import android.os.AsyncTask;

import com.wandoujia.ads.sdk.Ads;

/**
 * Initializes the ad SDK on a background thread, then preloads the ad formats on the main thread.
 */
final class AdInitTask extends AsyncTask
{
  final Context context;

  AdInitTask(Context paramContext)
  {
    this.context = paramContext;
  }

  /**
   * Returns false instead of throwing when init fails, so onPostExecute skips preloading.
   */
  private Boolean initSdk()
  {
    try
    {
      Ads.init(this.context, "YOUR_APP_ID", "YOUR_SECRET_KEY");
      Boolean localBoolean = Boolean.valueOf(true);
      return localBoolean;
    }
    catch (Throwable localThrowable)
    {
    }
    return Boolean.valueOf(false);
  }

  @Override
  protected final Object doInBackground(Object[] paramObjects)
  {
    return initSdk();
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    // Preload the ad formats only when the SDK was initialized
    if (((Boolean)paramObject).booleanValue())
    {
      try
      {
        Ads.preLoad("YOUR_BANNER_AD_ID", Ads.AdFormat.banner);
        Ads.preLoad("YOUR_INTERSTITIAL_AD_ID", Ads.AdFormat.interstitial);
        Ads.preLoad("YOUR_APPWALL_AD_ID", Ads.AdFormat.appwall);
        return;
      }
      catch (Throwable localThrowable)
      {
      }
    }
  }
}
