/*
 * Builds a Baidu map marker whose icon is a rendered layout. The layout is inflated, handed to the
 * caller's MarkerViewCallback to fill in, then turned into a bitmap and added to the map.
 */
package com.valmevan.app.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

public class MarkerUtils {

    public static Marker addMarker(Context context, BaiduMap baiduMap, LatLng latLng, int layId, String title, MarkerViewCallback callback) {
        View infoWindow = LayoutInflater.from(context).inflate(layId, null);
        callback.customize(infoWindow);

        // The icon captures the view as it is now; edits made to infoWindow afterwards do not
        // change the marker.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(infoWindow);
        MarkerOptions marker = new MarkerOptions()
                .title(title)
                .icon(bitmap)
                .position(latLng);
        //在地图上添加Marker，并显示
        return (Marker) baiduMap.addOverlay(marker);
    }

    public interface MarkerViewCallback {

        public void customize(View view);
    }
}
