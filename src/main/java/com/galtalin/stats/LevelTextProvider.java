/*
 * Turns an integer level into its display name through StoreSelectorData.getLevelName, using the
 * context given at construction.
 */
package com.galtalin.stats;

import android.content.Context;

import com.alnora.converter.IndexedTextBinder;
import com.galtalin.main.StoreSelectorData;

/**
 * Provides level text for level indicators.
 */
final class LevelTextProvider extends IndexedTextBinder {
    final Context context;

    LevelTextProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String formatInt(int value) {
        return StoreSelectorData.getLevelName(context, value);
    }
}
