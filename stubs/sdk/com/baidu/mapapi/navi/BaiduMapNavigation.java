// Stand-in for the map SDK (com.baidu.mapapi.navi). There is no map app on this device, so app
// navigation always fails with BaiduMapAppNotSupportNaviException; the web route is handed to
// whatever views URLs (a browser), as an ACTION_VIEW intent.
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {

    public static boolean openBaiduMapNavi(NaviParaOption option, Context context) {
        throw new BaiduMapAppNotSupportNaviException("BaiduMap app is not installed");
    }

    /** Opens the driving route from start to end as a web page. */
    public static void openWebBaiduMapNavi(NaviParaOption option, Context context) {
        if (option == null || context == null || option.startPoint == null || option.endPoint == null) {
            throw new IllegalArgumentException("start and end point can not be null");
        }
        String url = "http://api.map.baidu.com/direction?origin=latlng:"
                + option.startPoint.latitude + "," + option.startPoint.longitude
                + "|name:" + (option.startName == null ? "" : option.startName)
                + "&destination=latlng:" + option.endPoint.latitude + "," + option.endPoint.longitude
                + "|name:" + (option.endName == null ? "" : option.endName)
                + "&mode=driving&output=html";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
