/*
 * Keeps decoded bitmaps in memory under a long key and evicts the least recently used once their
 * total passes one eighth of the heap limit.
 */
package com.torletor.troops.gallaryview;

import android.graphics.Bitmap;
import android.util.LruCache;

public class CacheManager {

    private LruCache<Long, Bitmap> lruCache;

    public CacheManager() {

        // The heap limit and the entry sizes are both in KiB so they compare in one unit. For
        // example, a 256 MiB limit gives 262144 KiB and a cache of 32768.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        int cacheSize = maxMemory / 8;

        lruCache = new LruCache<Long, Bitmap>(cacheSize) {

            @Override
            protected int sizeOf(Long key, Bitmap bitmap) {

                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public void addBitmapToMemoryCache(long key, Bitmap bitmap) {

        // An existing entry is kept rather than replaced, and the lookup also marks it as recently
        // used.
        if (getBitmapFromMemCache(key) == null) {
            lruCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(long key) {
        return lruCache.get(key);
    }
}
