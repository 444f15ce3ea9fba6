package com.valmevan.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Reads the app's resources for a context.
 */
public class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static String[] getStringArray(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }

    public static int[] getIntArray(Context context, int resId) {
        return context.getResources().getIntArray(resId);
    }

    /**
     * The name paired with an id, where names and ids are two arrays in the same order; "" when
     * the id is not there.
     */
    public static String getNameById(Context context, int namesResId, int idsResId, String id) {
        String[] names = getStringArray(context, namesResId);
        String[] ids = getStringArray(context, idsResId);
        for (int i = 0; i < ids.length && i < names.length; i++) {
            if (ids[i].equals(id)) {
                return names[i];
            }
        }
        return "";
    }
}
