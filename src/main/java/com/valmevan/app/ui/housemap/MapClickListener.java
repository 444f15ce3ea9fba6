/*
 * Clears map popups when the user taps empty map: it hides the activity's house dialog and the
 * map's info window. POI taps are left unhandled by returning false.
 */
package com.valmevan.app.ui.housemap;

/**
 * Map touch dispatcher that hides the info window on click.
 */
class MapClickListener implements com.baidu.mapapi.map.BaiduMap.OnMapClickListener {
    private final FindHouseMapActivity activity;

    MapClickListener(FindHouseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(com.baidu.mapapi.model.LatLng latLng) {
        activity.hideHouseDialog();
        activity.baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(com.baidu.mapapi.map.MapPoi mapPoi) {
        return false;
    }
}
