/*
 * Runnable that CacheManager starts on its own thread, so Glide's disk cache is cleared off the
 * main thread as Glide requires.
 */
package com.valmevan.app.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

class GlideClearTask implements Runnable {
    final CacheManager cacheManager;
    final Context context;

    GlideClearTask(CacheManager cacheManager, Context context) {
        this.cacheManager = cacheManager;
        this.context = context;
    }

    @Override
    public void run() {
        Glide.get(context).clearDiskCache();
    }
}
