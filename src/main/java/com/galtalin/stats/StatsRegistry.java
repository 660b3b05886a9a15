package com.galtalin.stats;

import android.content.Context;

import com.alnora.converter.BinderRegistry;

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
    }
}
