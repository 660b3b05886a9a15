/*
 * Initializes the Ads SDK on a background thread and, only if that succeeds, preloads banner,
 * interstitial and appwall ads back on the UI thread.
 */
package com.galtalin.main;

import android.content.Context;
import android.os.AsyncTask;

import com.wandoujia.ads.sdk.Ads;

final class AdInitTask extends AsyncTask
{
  final Context context;

  AdInitTask(Context context)
  {
    this.context = context;
  }

  /**
   * Any Throwable from Ads.init is caught and reported as false, so the task itself never throws,
   * and this Boolean becomes the result that onPostExecute reads.
   */
  private Boolean initSdk()
  {
    try
    {
      Ads.init(this.context, "YOUR_APP_ID", "YOUR_SECRET_KEY");
      return true;
    }
    catch (Throwable e)
    {
    }
    return false;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return initSdk();
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    // Preload the ad formats only when the SDK was initialized
    if ((Boolean) result)
    {
      try
      {
        Ads.preLoad("YOUR_BANNER_AD_ID", Ads.AdFormat.banner);
        Ads.preLoad("YOUR_INTERSTITIAL_AD_ID", Ads.AdFormat.interstitial);
        Ads.preLoad("YOUR_APPWALL_AD_ID", Ads.AdFormat.appwall);
        return;
      }
      catch (Throwable e)
      {
      }
    }
  }
}
