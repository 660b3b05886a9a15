package com.galtalin.stats;

import com.alnora.converter.IndexedTextBinder;

/**
 * Shows a rating of 0 to 5 as filled and empty stars, e.g. 3 gives "★★★☆☆".
 */
final class RatingStarProvider extends IndexedTextBinder {

    @Override
    public final String formatInt(int value) {
        int stars = Math.max(0, Math.min(5, value));
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            text.append(i < stars ? '★' : '☆');
        }
        return text.toString();
    }
}
