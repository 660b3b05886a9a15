/*
 * Supplies the small level icon bitmap for a level number, decoding the drawable resource on each
 * call with the stored context.
 */
package com.galtalin.stats;

import android.content.Context;
import android.graphics.Bitmap;

import com.alnora.converter.ImageBinder;
import com.alnora.util.BitmapDecoder;
import com.galtalin.R;

/**
 * Provides level images for level indicators.
 */
final class LevelImageProvider extends ImageBinder {
    final Context context;

    LevelImageProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Bitmap getBitmap(int value) {
        switch (value) {
            case 1:
                return BitmapDecoder.decodeResource(context, R.drawable.icon_level_1_s);
            case 2:
                return BitmapDecoder.decodeResource(context, R.drawable.icon_level_2_s);
            case 3:
                return BitmapDecoder.decodeResource(context, R.drawable.icon_level_3_s);
            // Any value other than 2 or 3, including 0 and negatives, falls back to the level 1
            // icon.
            default:
                return BitmapDecoder.decodeResource(context, R.drawable.icon_level_1_s);
        }
    }
}
