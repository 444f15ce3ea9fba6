/*
 * Draws a subway line on the subway map from a POI search result. It picks a subway-line POI from
 * the results, runs a bus line search for it in the default city by its uid, and when that
 * answers, joins the waypoints of every step into a single red polyline overlay. Detail and indoor
 * results are ignored.
 */
package com.valmevan.app.ui.housemap;

import android.graphics.Color;

import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.valmevan.app.utils.Constants;

import java.util.ArrayList;
import java.util.List;

class SubwayPoiSearchListener implements OnGetPoiSearchResultListener {
    final SubwayMapActivity activity;

    SubwayPoiSearchListener(SubwayMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A result with no POI list draws nothing.
        if (poiResult.getAllPoi() != null) {
            // only the first subway line found is drawn
            for (PoiInfo info : poiResult.getAllPoi()) {
                if (info.type == PoiInfo.POITYPE.SUBWAY_LINE) {
                    // A new search object per line, declared final so the listener below can
                    // destroy it once its result arrives.
                    final BusLineSearch busLineSearch = BusLineSearch.newInstance();
                    busLineSearch.setOnGetBusLineSearchResultListener(new OnGetBusLineSearchResultListener() {
                        @Override
                        public void onGetBusLineResult(BusLineResult busLineResult) {
                            // Steps are joined in order, so for two steps with 3 and 4 waypoints
                            // the line has 7 points; a result without steps adds no overlay.
                            if (busLineResult.getSteps() != null) {
                                List<LatLng> latLngs = new ArrayList<LatLng>();
                                for (int i = 0; i < busLineResult.getSteps().size(); i++) {
                                    latLngs.addAll(busLineResult.getSteps().get(i).getWayPoints());
                                }
                                PolylineOptions polylineOption = new PolylineOptions().color(Color.RED).points(latLngs).width(10);
                                activity.baiduMap.addOverlay(polylineOption);
                            }
                            // Destroyed whether or not a line was drawn, after its single result
                            // is handled.
                            busLineSearch.destroy();
                        }
                    });
                    // The result arrives later in the listener above; the loop stops at this line
                    // without waiting for it.
                    busLineSearch.searchBusLine((new BusLineSearchOption().city(Constants.DEFAULT_CITY_NAME).uid(info.uid)));
                    break;
                }
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }
}
