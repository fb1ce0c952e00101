/*
 * Caches decoded bitmaps for the image loader in an LRU map whose capacity and entry sizes are
 * both counted in kilobytes.
 */
package com.belvarex.api.net;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapLruCache() {
        this(defaultCacheSize());
    }

    public BitmapLruCache(int sizeInKiloBytes) {
        super(sizeInKiloBytes);
    }

    public static int defaultCacheSize() {
        // One eighth of the heap limit in KB, e.g. a 256 MB limit gives 262144 / 8 = 32768 KB.
        return (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
    }

    protected int sizeOfBitmap(String url, Bitmap bitmap) {
        // A 100x100 ARGB_8888 bitmap has 400 row bytes, so 400 * 100 / 1024 = 39 KB; anything
        // under 1 KB counts as 0.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }

    @Override
    public Bitmap getBitmap(String key) {
        return get(key);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        put(key, bitmap);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return sizeOfBitmap(key, value);
    }
}
