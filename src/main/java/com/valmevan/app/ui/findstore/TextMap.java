/*
 * Displays a standalone Baidu map with the heat map layer turned on. It initialises the map SDK
 * itself and forwards lifecycle calls to the MapView.
 */
package com.valmevan.app.ui.findstore;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.valmevan.app.R;

public class TextMap extends AppCompatActivity {
    private MapView mapView;
    private BaiduMap baiduMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised with the application context before setContentView inflates the
        // MapView from the layout.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_text_map);
        mapView= (MapView) findViewById(R.id.text_map );
        baiduMap = mapView.getMap();
        // The map uses the normal base type, and the heat map is drawn on top of it.
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启热力图
        baiduMap.setBaiduHeatMapEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
}
