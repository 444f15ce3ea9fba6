/*
 * Turns a list of DistrictData entries into text-label markers on a BaiduMap. It keeps only
 * entries inside the current view and inside any polygon or commuting circle held by
 * FindHouseOverlayManager. setDistrictData replaces the list, and getOverlayOptions rebuilds
 * marker options from it against the live map status. clearOrgData empties the list and then calls
 * removeFromMap, and tapping a marker animates the map onto it at zoom 15.
 */
package com.baidu.mapapi.overlayutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.valmevan.app.R;
import com.valmevan.app.search.DistrictData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CountryOverlay extends FindHouseOverlayManager {
    private LayoutInflater inflater;
    private WeakReference<Context> contextRef;
    /**
     * Copy-on-write list, so the for-each loop in getOverlayOptions walks a snapshot even if
     * setDistrictData swaps the contents meanwhile.
     */
    private CopyOnWriteArrayList<DistrictData> data;

    public CountryOverlay(BaiduMap baiduMap, Context context) {
        super(baiduMap);
        contextRef = new WeakReference<>(context);
        inflater = LayoutInflater.from(contextRef.get());
        data = new CopyOnWriteArrayList<>();
    }

    /**
     * Copies the entries rather than keeping the caller's list; a null argument makes addAll throw
     * NullPointerException after the old entries are already cleared.
     */
    public void setDistrictData(List<DistrictData> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    @Override
    public void clearOrgData() {
        data.clear();
        removeFromMap();
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> overlays = new ArrayList<>();
        if (data != null) {
            LatLng centerPoint = mBaiduMap.getMapStatus().bound.getCenter();
            // The centre-to-northeast distance is half the view diagonal, so a circle of that
            // radius reaches every corner of the visible rectangle; e.g. 1500.8 m becomes 1500
            // after the int cast, and a point 1600 m from the centre is skipped.
            double distance = DistanceUtil.getDistance(mBaiduMap.getMapStatus().bound.northeast, centerPoint);
            for (DistrictData bean :
                    data) {
                // LatLng takes latitude first, so Y is latitude and X is longitude.
                LatLng point = new LatLng(bean.getY(), bean.getX());
                // Only points in the visible area, inside the drawn polygon and inside the commuting circle
                if (SpatialRelationUtil.isCircleContainsPoint(point, (int) distance, centerPoint)
                        && (polyPts == null || polyPts.get() == null || SpatialRelationUtil.isPolygonContainsPoint(polyPts.get(), point))) {
                    // A point that passes the view and polygon tests is still dropped when it is
                    // farther from the commuting circle's centre than its radius, e.g. 3200 m
                    // against a 3000 m radius.
                    if (circleOptions != null && circleOptions.get() != null &&
                            DistanceUtil.getDistance(((Circle) circleOptions.get()).getCenter(), point) > ((Circle) circleOptions.get()).getRadius()) {
                        continue;
                    }
                    // Each marker gets its own inflated view holding name and count, which
                    // fromView renders into the marker bitmap.
                    View view = inflater.inflate(R.layout.marker_middle, null);
                    ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getName());
                    ((TextView) view.findViewById(R.id.tv_content)).setText(bean.getCount() + "");
                    BitmapDescriptor bitmapDes = BitmapDescriptorFactory.fromView(view);
                    OverlayOptions options = new MarkerOptions().position(point)
                            .icon(bitmapDes)
                            .anchor(0.5f, 0.5f)
                            .animateType(MarkerOptions.MarkerAnimateType.none)
                            .title("middle");
                    overlays.add(options);
                }
            }

        }
        return overlays;
    }

    @Override
    public boolean onMarkerClick(Marker overlay) {
        MapStatus mapStatus = new MapStatus.Builder().target(overlay.getPosition()).zoom(15f).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        // Returning true reports the tap as handled.
        return true;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
