package com.galtalin.stats;

import android.content.Context;

import com.alnora.converter.IndexedTextBinder;
import com.galtalin.R;

/**
 * Shows a count as is below 10000 and in units of ten thousand above, e.g. 12500 gives "1.3万".
 */
final class NumUnitProvider extends IndexedTextBinder {
    final Context context;

    NumUnitProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String formatInt(int value) {
        return value < 10000 ? String.valueOf(value) : context.getString(R.string.num_unit, value / 10000.0);
    }
}
