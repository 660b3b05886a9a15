/*
 * Maps numeric level, category and ordering ids to localized names and icons for store selection.
 * The two build methods return JSONArrays of rows in id order, each row a JSONObject with id,
 * icon_image and title_text.
 */
package com.galtalin.main;

import android.content.Context;
import android.graphics.Bitmap;

import com.alnora.util.BitmapDecoder;
import com.galtalin.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StoreSelectorData
{
  /**
   * Levels outside 1 to 3, such as 0 or 7, fall back to the level 1 name.
   */
  public static String getLevelName(Context context, int level)
  {
    switch (level)
    {
    default:
      return context.getString(R.string.store_selector_level_1);
    case 1:
      return context.getString(R.string.store_selector_level_1);
    case 2:
      return context.getString(R.string.store_selector_level_2);
    case 3:
      return context.getString(R.string.store_selector_level_3);
    }
  }

  /**
   * Returns six rows with ids 0 to 5. Id 0 uses the icon_all icon and the category 0 name.
   */
  public static JSONArray buildCategoryItems(Context context)
    throws JSONException
  {
    JSONArray items = new JSONArray();
    for (int i = 0; i <= 5; i++)
    {
      JSONObject item = new JSONObject();
      item.put("id", i);
      Bitmap icon;
      switch (i)
      {
      case 0:
        icon = BitmapDecoder.decodeResource(context, R.drawable.icon_all);
        break;
      case 1:
        icon = BitmapDecoder.decodeResource(context, R.drawable.icon_cate_1);
        break;
      case 2:
        icon = BitmapDecoder.decodeResource(context, R.drawable.icon_cate_2);
        break;
      case 3:
        icon = BitmapDecoder.decodeResource(context, R.drawable.icon_cate_3);
        break;
      case 4:
        icon = BitmapDecoder.decodeResource(context, R.drawable.icon_cate_4);
        break;
      case 5:
        icon = BitmapDecoder.decodeResource(context, R.drawable.icon_cate_5);
        break;
      default:
        icon = BitmapDecoder.decodeResource(context, R.drawable.icon_all);
        break;
      }
      // The decoded Bitmap object itself is the value, not an encoded form of it.
      item.put("icon_image", icon);
      item.put("title_text", getCategoryName(context, i));
      items.put(item);
    }
    return items;
  }

  /**
   * Two-digit codes map to the category of their first digit, so 21 and 22 both give the category
   * 2 name, while values such as 6 or 23 get the category 0 name.
   */
  public static String getCategoryName(Context context, int category)
  {
    switch (category)
    {
    default:
      return context.getString(R.string.store_selector_category_0);
    case 0:
      return context.getString(R.string.store_selector_category_0);
    case 1:
      return context.getString(R.string.store_selector_category_1);
    case 2:
    case 21:
    case 22:
      return context.getString(R.string.store_selector_category_2);
    case 3:
    case 31:
    case 32:
      return context.getString(R.string.store_selector_category_3);
    case 4:
    case 41:
    case 42:
      return context.getString(R.string.store_selector_category_4);
    case 5:
    case 51:
    case 52:
      return context.getString(R.string.store_selector_category_5);
    }
  }

  /**
   * Three rows with ids 1 to 3. Each row pairs the icon and the order title of the same number,
   * and id 3 takes both default branches.
   */
  public static JSONArray buildOrderItems(Context context)
    throws JSONException
  {
    JSONArray items = new JSONArray();
    for (int i = 1; i <= 3; i++)
    {
      JSONObject item = new JSONObject();
      item.put("id", i);
      Bitmap icon;
      switch (i)
      {
      case 1:
        icon = BitmapDecoder.decodeResource(context, R.drawable.icon_by_time);
        break;
      case 2:
        icon = BitmapDecoder.decodeResource(context, R.drawable.icon_by_pay);
        break;
      default:
        icon = BitmapDecoder.decodeResource(context, R.drawable.icon_by_free);
        break;
      }
      item.put("icon_image", icon);
      String title;
      switch (i)
      {
      case 1:
        title = context.getString(R.string.store_selector_order_1);
        break;
      case 2:
        title = context.getString(R.string.store_selector_order_2);
        break;
      default:
        title = context.getString(R.string.store_selector_order_3);
        break;
      }
      item.put("title_text", title);
      items.put(item);
    }
    return items;
  }
}
