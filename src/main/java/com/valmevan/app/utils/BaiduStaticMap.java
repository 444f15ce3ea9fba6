/*
 * Builds a static map image URL for one latitude/longitude and shows it in an ImageView through
 * ImagePreset.MAP. The constructor only stores the view, coordinates and context. show() reads the
 * API key from the application's manifest meta-data and the package name from the PackageManager.
 * It then appends them, with the certFingerprint field, the center, a fixed size and a zoom level,
 * as query parameters to baseUrl.
 */
package com.valmevan.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.valmevan.app.utils.image.ImagePreset;

/**
 *  显示百度静态地图
 */
public class BaiduStaticMap {
    private String baseUrl = "http://api.map.baidu.com/staticimage/v2?";
    private String certFingerprint = "YOUR_BAIDU_MCODE_SHA1";
    private double latitude;
    private double longitude;
    private ImageView imageView;
    private Context context;

    public BaiduStaticMap(final ImageView iv, double latitude, double longitude, Context context) {
        this.imageView = iv;
        this.latitude = latitude;
        this.longitude = longitude;
        this.context = context;
    }

    public void show() {
        final StringBuilder builder = new StringBuilder(baseUrl);
        // mcode is certFingerprint and the package name joined by a semicolon. center puts
        // latitude first, e.g. center=39.9,116.4. Width 610, height 258 and zoom 15 are fixed for
        // every map.
        builder.append("ak=").append(
                getApiKey()).append(
                "&mcode=").append(

                certFingerprint).append(
                ";").append(
                getAppPackageName(context)).append(
                "&center=").append(
                latitude).append(
                ",").append(
                longitude).append(
                "&width=610&height=258&zoom=15");
        ImagePreset.MAP.displayImage(imageView, builder.toString());
    }

    /**
     * Looks up this application's own ApplicationInfo with GET_META_DATA so that metaData is
     * filled in, then returns the manifest entry named com.baidu.lbsapi.API_KEY.
     */
    private String getApiKey() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appInfo.metaData.getString("com.baidu.lbsapi.API_KEY");
    }

    /**
     * Returns the package name that PackageInfo reports for this context's package, or null when
     * the lookup throws NameNotFoundException.
     */
    private static String getAppPackageName(Context context) {
        String keyHash = null;
        PackageInfo packageInfo = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            keyHash = packageInfo.packageName;
        }
        return keyHash;
    }
}
