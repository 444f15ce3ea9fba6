package com.valmevan.app.easeui.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Decoded chat pictures by file path, kept within an eighth of the memory the app may use.
 */
public class ImageCache {
    private static final ImageCache instance = new ImageCache();

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    };

    public static ImageCache getInstance() {
        return instance;
    }

    public Bitmap getBitmap(String path) {
        return cache.get(path);
    }

    public Bitmap putBitmap(String path, Bitmap bitmap) {
        return cache.put(path, bitmap);
    }
}
