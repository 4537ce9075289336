package com.dradaria.Utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Process-wide bitmap memory cache; initCache must run before the cache holds anything.
 */
public class BitmapCache
{
    private static BitmapCache instance = null;
    private LruCache<String, Bitmap> cache;


    /**
     * Lazy creation is not synchronized, so two threads could each create an instance.
     */
    public static BitmapCache getInstance()
    {
        if (instance == null)
            instance = new BitmapCache();

        return instance;
    }

    public void initCache() {

        // Get max available VM memory, exceeding this amount will throw an
        // OutOfMemory exception. Stored in kilobytes as LruCache takes an
        // int in its constructor.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;
        // Example: with 256 MB max heap, maxMemory is 262144 KB and the cache holds 32768 KB.
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    public void addBitmapToCache(String key, Bitmap bitmap) {
        // Existing entries are never replaced; calls before initCache are ignored.
        if(cache != null && (cache.get(key) == null))
        {
            cache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromCache(String key) {

        if(key != null) {

            // Throws NullPointerException if initCache has not run.
            return cache.get(key);

        }else{

            return null;
        }

    }

}
