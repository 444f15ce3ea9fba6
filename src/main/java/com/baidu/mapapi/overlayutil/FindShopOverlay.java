/*
 * Places one marker per store item on a BaiduMap, and all markers share a single bitmap from
 * store_map_miss_select. setBeanList replaces the items. getOverlayOptions turns each item into
 * marker options that carry the item in an extra-info bundle. clearData empties the list and then
 * calls removeFromMap. Taps on markers and polylines return false here.
 */
package com.baidu.mapapi.overlayutil;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.valmevan.app.R;
import com.valmevan.app.store.StoreListBean;

import java.util.ArrayList;
import java.util.List;

public class FindShopOverlay extends OverlayManager {
    private LayoutInflater inflater;
    private int type;
    private List<StoreListBean.StoreListItem> beanList;
    /**
     * Created once in the constructor and reused as every marker's icon instead of decoding the
     * drawable once per store.
     */
    BitmapDescriptor discriptor;


    public FindShopOverlay(BaiduMap baiduMap, Context context) {
        super(baiduMap);
        inflater = LayoutInflater.from(context);
        discriptor = BitmapDescriptorFactory.fromResource(R.drawable.store_map_miss_select);
        beanList = new ArrayList<>();
    }


    public void setBeanList(List<StoreListBean.StoreListItem> data) {
        beanList.clear();
        beanList.addAll(data);
    }


    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> overlays = new ArrayList<>();

        for (int i = 0; i < beanList.size(); i++) {
            StoreListBean.StoreListItem bean = beanList.get(i);
            LatLng point = new LatLng(bean.getY(), bean.getX());
            Bundle bundle = new Bundle();
            // Stored under "info" so code that receives the Marker can read the store item back
            // from its extra info; StoreListItem must therefore be Serializable.
            bundle.putSerializable("info", bean);
            OverlayOptions options = new MarkerOptions()
                    .position(point)
                    .icon(discriptor)
                    .zIndex(9)
                    .draggable(true)
                    .extraInfo(bundle);
            overlays.add(options);
        }
        return overlays;
    }

    @Override
    public void zoomToSpan() {
        super.zoomToSpan();
    }

    @Override
    public boolean onMarkerClick(Marker overlay) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

    public void clearData() {
        if (beanList != null) {
            beanList.clear();
        }
        removeFromMap();
    }

}
