/*
 * Builds small text-label markers for DistrictBean entries on a BaiduMap, keeping only entries
 * inside the visible area, any drawn polygon and any commuting circle from
 * FindHouseOverlayManager. setDistrictData stores the entries together with a houseType that
 * decides whether labels show sale or rent counts. getOverlayOptions turns the stored entries into
 * marker options, and clearOrgData empties them before calling removeFromMap. Tapping a marker
 * animates the map onto it at zoom 17.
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
import com.valmevan.app.search.DistrictBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DistrictOverlay extends FindHouseOverlayManager {
    private LayoutInflater inflater;
    private WeakReference<Context> contextRef;
    /**
     * Copy-on-write list: each clear or addAll swaps in a new backing array, so a reader never
     * sees a single update half applied.
     */
    private CopyOnWriteArrayList<DistrictBean> sdata;
    /**
     * 1 selects sale counts and 2 rent counts for the labels; any other value leaves tv_content as
     * the layout defines it.
     */
    private int houseType;

    public DistrictOverlay(BaiduMap baiduMap, Context context) {
        super(baiduMap);
        contextRef = new WeakReference<>(context);
        inflater = LayoutInflater.from(contextRef.get());
        sdata = new CopyOnWriteArrayList<>();
    }

    /**
     * houseType is stored with the data so that the next getOverlayOptions call uses it; old
     * entries are cleared first, and a null list makes addAll throw.
     */
    public void setDistrictData(List<DistrictBean> data, int houseType) {
        sdata.clear();
        sdata.addAll(data);
        this.houseType = houseType;
    }

    @Override
    public void clearOrgData() {
        sdata.clear();
        removeFromMap();
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> overlays = new ArrayList<>();
        if (sdata != null) {
            LatLng centerPoint = mBaiduMap.getMapStatus().bound.getCenter();
            // The radius is the centre-to-northeast distance, which reaches every corner of the
            // visible rectangle; at 2000.9 m the int cast gives 2000, so a district 2100 m from
            // the centre gets no marker.
            double distance = DistanceUtil.getDistance(mBaiduMap.getMapStatus().bound.northeast, centerPoint);
            for (int i = 0; i < sdata.size(); i++) {
                DistrictBean bean = sdata.get(i);
                // LatLng takes latitude first, so Y is latitude and X is longitude.
                LatLng point = new LatLng(bean.getY(), bean.getX());
                // Only points in the visible area, inside the drawn polygon and inside the commuting circle
                if (SpatialRelationUtil.isCircleContainsPoint(point, (int) distance, centerPoint)
                        && (polyPts == null || polyPts.get() == null || SpatialRelationUtil.isPolygonContainsPoint(polyPts.get(), point))) {
                    // Even inside the view and polygon, a district is skipped when its distance to
                    // the commuting circle's centre exceeds the radius, e.g. 3200 m against 3000
                    // m.
                    if (circleOptions != null && circleOptions.get() != null &&
                            DistanceUtil.getDistance(((Circle) circleOptions.get()).getCenter(), point) > ((Circle) circleOptions.get()).getRadius()) {
                        continue;
                    }
                    View view = inflater.inflate(R.layout.marker_small, null);
                    ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getSearchName());
                    // With houseType 1, a district whose salecount is 42 shows "42"; with
                    // houseType 2, its rentcount is shown instead.
                    if (houseType == 1) {
                        ((TextView) view.findViewById(R.id.tv_content)).setText(bean.getSalecount() + "");
                    } else if (houseType == 2) {
                        ((TextView) view.findViewById(R.id.tv_content)).setText(bean.getRentcount() + "");
                    }
                    BitmapDescriptor bitmapDes = BitmapDescriptorFactory.fromView(view);
                    OverlayOptions options = new MarkerOptions().position(point)
                            .icon(bitmapDes)
                            .anchor(0.5f, 0.5f)
                            .animateType(MarkerOptions.MarkerAnimateType.none)
                            .title("small");
                    overlays.add(options);
                }
            }
        }
        return overlays;
    }

    @Override
    public boolean onMarkerClick(Marker overlay) {
        // Zoom 17 is closer than the zoom 15 used for CountryOverlay markers; returning true marks
        // the tap as handled.
        MapStatus mapStatus = new MapStatus.Builder().target(overlay.getPosition()).zoom(17f).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        return true;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }


}
