/*
 * Adds two shared filters to OverlayManager for the house-search overlays: a drawn polygon of
 * LatLng points and a commuting circle overlay. Both are held only by WeakReference, so subclasses
 * check them for null before use. It also declares an abstract clearOrgData that each subclass
 * uses to drop its source data.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class FindHouseOverlayManager extends OverlayManager {
    public FindHouseOverlayManager(BaiduMap baiduMap) {
        super(baiduMap);
    }

    protected WeakReference<List<LatLng>> polyPts;
    protected WeakReference<Overlay> circleOptions;

    /**
     * Clears mOverlayList and keeps only a weak reference to pts, so the caller must keep holding
     * the list for the polygon filter to stay in effect.
     */
    public void drawCircle(List<LatLng> pts) {
        mOverlayList.clear();
        this.polyPts = new WeakReference<List<LatLng>>(pts);
    }

    public void clearCirlclePyon() {
        mOverlayList.clear();
        if (polyPts != null)
            polyPts.clear();
    }

    public List<LatLng> getCirclePyon() {
        return polyPts.get();
    }

    public void setCommutingCircle(Overlay circleOptions) {
        this.circleOptions = new WeakReference<Overlay>(circleOptions);
    }

    public Circle getCommutingCircle() {
        return circleOptions != null && circleOptions.get() != null ? (Circle) circleOptions.get() : null;
    }

    public abstract void clearOrgData();

}
