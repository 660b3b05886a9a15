package com.galtalin.stats;

import com.alnora.converter.LongVisibilityBinder;
import com.galtalin.util.TimeUtils;

/**
 * New published indicator - shows whether the given time counts as newly published.
 */
final class NewPublishedProvider extends LongVisibilityBinder {
    /**
     * The indicator is visible only when the value falls within the last week.
     */
    @Override
    public final boolean isVisible(long value) {
        return TimeUtils.isWithinLastWeek(value);
    }
}
