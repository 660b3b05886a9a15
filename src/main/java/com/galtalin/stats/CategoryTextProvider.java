/*
 * Turns an integer category code into its display name through StoreSelectorData.getCategoryName,
 * using the context given at construction.
 */
package com.galtalin.stats;

import android.content.Context;

import com.alnora.converter.IndexedTextBinder;
import com.galtalin.main.StoreSelectorData;

/**
 * Provides category text for category indicators.
 */
final class CategoryTextProvider extends IndexedTextBinder {
    final Context context;

    CategoryTextProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String formatInt(int value) {
        return StoreSelectorData.getCategoryName(context, value);
    }
}
