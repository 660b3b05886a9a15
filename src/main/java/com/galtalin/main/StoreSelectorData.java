package com.galtalin.main;

import android.content.Context;
import android.graphics.Bitmap;

import com.alnora.util.BitmapDecoder;
import com.galtalin.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the names and icon lists used by the store filter selectors.
 */
public final class StoreSelectorData
{
  public static String getLevelName(Context paramContext, int paramInt)
  {
    switch (paramInt)
    {
    // Unknown levels fall back to the level 1 name.
    default:
      return paramContext.getString(R.string.store_selector_level_1);
    case 1:
      return paramContext.getString(R.string.store_selector_level_1);
    case 2:
      return paramContext.getString(R.string.store_selector_level_2);
    case 3:
      return paramContext.getString(R.string.store_selector_level_3);
    }
  }

  public static JSONArray buildCategoryItems(Context paramContext)
    throws JSONException
  {
    JSONArray localJSONArray = new JSONArray();
    // Ids 0 to 5 line up with getCategoryName; id 0 pairs the all icon with the category 0 name.
    for (int i = 0; i <= 5; i++)
    {
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("id", i);
      Bitmap localBitmap;
      switch (i)
      {
      case 0:
        localBitmap = BitmapDecoder.decodeResource(paramContext, R.drawable.icon_all);
        break;
      case 1:
        localBitmap = BitmapDecoder.decodeResource(paramContext, R.drawable.icon_cate_1);
        break;
      case 2:
        localBitmap = BitmapDecoder.decodeResource(paramContext, R.drawable.icon_cate_2);
        break;
      case 3:
        localBitmap = BitmapDecoder.decodeResource(paramContext, R.drawable.icon_cate_3);
        break;
      case 4:
        localBitmap = BitmapDecoder.decodeResource(paramContext, R.drawable.icon_cate_4);
        break;
      case 5:
        localBitmap = BitmapDecoder.decodeResource(paramContext, R.drawable.icon_cate_5);
        break;
      default:
        localBitmap = BitmapDecoder.decodeResource(paramContext, R.drawable.icon_all);
        break;
      }
      // The item holds the decoded Bitmap itself under icon_image, not a resource id.
      localJSONObject.put("icon_image", localBitmap);
      localJSONObject.put("title_text", getCategoryName(paramContext, i));
      localJSONArray.put(localJSONObject);
    }
    return localJSONArray;
  }

  public static String getCategoryName(Context paramContext, int paramInt)
  {
    switch (paramInt)
    {
    // Unknown ids fall back to the category 0 name.
    default:
      return paramContext.getString(R.string.store_selector_category_0);
    case 0:
      return paramContext.getString(R.string.store_selector_category_0);
    case 1:
      return paramContext.getString(R.string.store_selector_category_1);
    // Two-digit codes share the name of the category given by their first digit, e.g. 21 and 22
    // map to 2.
    case 2:
    case 21:
    case 22:
      return paramContext.getString(R.string.store_selector_category_2);
    case 3:
    case 31:
    case 32:
      return paramContext.getString(R.string.store_selector_category_3);
    case 4:
    case 41:
    case 42:
      return paramContext.getString(R.string.store_selector_category_4);
    case 5:
    case 51:
    case 52:
      return paramContext.getString(R.string.store_selector_category_5);
    }
  }

  public static JSONArray buildOrderItems(Context paramContext)
    throws JSONException
  {
    JSONArray localJSONArray = new JSONArray();
    // Ids run from 1 to 3; id 3 takes the default branch for both its icon and its title.
    for (int i = 1; i <= 3; i++)
    {
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("id", i);
      Bitmap localBitmap;
      switch (i)
      {
      case 1:
        localBitmap = BitmapDecoder.decodeResource(paramContext, R.drawable.icon_by_time);
        break;
      case 2:
        localBitmap = BitmapDecoder.decodeResource(paramContext, R.drawable.icon_by_pay);
        break;
      default:
        localBitmap = BitmapDecoder.decodeResource(paramContext, R.drawable.icon_by_free);
        break;
      }
      localJSONObject.put("icon_image", localBitmap);
      String localString;
      switch (i)
      {
      case 1:
        localString = paramContext.getString(R.string.store_selector_order_1);
        break;
      case 2:
        localString = paramContext.getString(R.string.store_selector_order_2);
        break;
      default:
        localString = paramContext.getString(R.string.store_selector_order_3);
        break;
      }
      localJSONObject.put("title_text", localString);
      localJSONArray.put(localJSONObject);
    }
    return localJSONArray;
  }
}
