// Stand-in for the map SDK (com.baidu.mapapi): there is no native engine or key check to start,
// so initialising only remembers the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context appContext) {
        if (appContext == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        context = appContext.getApplicationContext();
    }
}
