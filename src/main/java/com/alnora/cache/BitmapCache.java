/*
 * In-memory bitmap store for the whole process, handed out by AwtApplication.getBitmapCache and
 * cleared one path at a time by onImageChanged.
 */
package com.alnora.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Decoded bitmaps in memory, keyed by file path or image key, least recently used dropped first.
 * Safe to read from a background thread.
 */
public final class BitmapCache {

    private final LruCache<String, Bitmap> bitmaps;

    /**
     * Holds up to an eighth of the heap, counted in bytes.
     */
    public BitmapCache() {
        // maxMemory is a long and LruCache takes an int budget, hence the clamp; for example, a
        // 256 MB heap gives a 32 MB budget.
        bitmaps = new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Counting bytes here matches the byte budget, so eviction starts once the
                // bitmaps' pixel data passes it.
                return value.getByteCount();
            }
        };
    }

    /**
     * Returns the Bitmap, or null on a miss.
     */
    public Object get(String key) {
        return bitmaps.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }

    public void remove(String key) {
        bitmaps.remove(key);
    }

}
