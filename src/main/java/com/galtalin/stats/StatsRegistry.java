package com.galtalin.stats;

import android.content.Context;

import com.alnora.converter.BinderRegistry;
import com.alnora.converter.TextBinder;

/**
 * Registry for all stats value providers.
 */
public final class StatsRegistry {

    /**
     * Register all stats value providers with BinderRegistry.
     */
    public static void registerProviders(Context context) {
        // Each provider is registered under its key; all but NewPublishedProvider keep the passed
        // context for use when formatting.
        BinderRegistry.register("last_play", new LastPlayProvider(context));
        BinderRegistry.register("level_text", new LevelTextProvider(context));
        BinderRegistry.register("category_text", new CategoryTextProvider(context));
        BinderRegistry.register("level_img", new LevelImageProvider(context));
        BinderRegistry.register("new_published", new NewPublishedProvider());
        // The other version's store rows carry grade and subject as their names.
        BinderRegistry.register("grade_text", new TextBinder());
        BinderRegistry.register("subject_text", new TextBinder());
        BinderRegistry.register("rating_star", new RatingStarProvider());
        BinderRegistry.register("num_unit", new NumUnitProvider(context));
    }
}
