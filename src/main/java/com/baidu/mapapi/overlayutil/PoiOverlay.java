/*
 * Turns a POI search result into labelled markers and opens a small window with a place's details
 * when one of them is tapped. setData stores the places and a category index, and the inherited
 * addToMap then calls getOverlayOptions to build one marker for each place that has a location.
 * Each marker carries its place's index in pois, and onMarkerClick reads that index back to find
 * the place. For those indices to match, addToMap has to run after every setData and before any
 * tap.
 */
package com.baidu.mapapi.overlayutil;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Markers for the places of a POI search, one label per place in the colour of its category
 * (mapType: 1 school, 2 bank, 3 hospital, 4 shopping, 5 subway, 6 bus, 7 food). A tap on one shows
 * its name and address above it.
 */
public class PoiOverlay extends OverlayManager {
    private static final int[] CATEGORY_COLORS = {0xFF607D8B, 0xFF3F51B5, 0xFFFF9800, 0xFFE53935,
            0xFF8E24AA, 0xFF00897B, 0xFF43A047, 0xFFF4511E};

    private final Context context;
    private List<PoiInfo> pois = new ArrayList<>();
    private int mapType;

    public PoiOverlay(BaiduMap baiduMap, Context context) {
        super(baiduMap);
        this.context = context;
    }

    /** A result without places leaves the overlay empty. */
    public void setData(PoiResult result, int mapType) {
        this.mapType = mapType;
        pois = new ArrayList<>();
        if (result != null && result.getAllPoi() != null) {
            pois.addAll(result.getAllPoi());
        }
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        // A mapType outside 0 to 7 falls back to the first colour, so mapType 9 or -1 gets the
        // same label colour as mapType 0.
        int color = CATEGORY_COLORS[mapType >= 0 && mapType < CATEGORY_COLORS.length ? mapType : 0];
        for (int i = 0; i < pois.size(); i++) {
            PoiInfo info = pois.get(i);
            // Lines have no position of their own.
            if (info.location == null) {
                continue;
            }
            TextView label = new TextView(context);
            label.setText(info.name);
            label.setTextColor(Color.WHITE);
            label.setBackgroundColor(color);
            Bundle bundle = new Bundle();
            // This is the place's position in pois, not in options, so skipped places leave gaps:
            // if place 1 has no location, the second marker still carries index 2.
            bundle.putInt("index", i);
            options.add(new MarkerOptions().position(info.location)
                    .icon(BitmapDescriptorFactory.fromView(label))
                    .title(info.name)
                    .extraInfo(bundle));
        }
        return options;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers that belong to other overlays on the same map return false, which leaves them to
        // other listeners.
        if (!mOverlayList.contains(marker) || marker.getExtraInfo() == null) {
            return false;
        }
        PoiInfo info = pois.get(marker.getExtraInfo().getInt("index"));
        TextView view = new TextView(context);
        // A null or empty address shows only the name.
        view.setText(info.address == null || info.address.isEmpty() ? info.name : info.name + "\n" + info.address);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.WHITE);
        mBaiduMap.showInfoWindow(new InfoWindow(view, info.location, -48));
        return true;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // Polyline taps are never handled here.
        return false;
    }
}
