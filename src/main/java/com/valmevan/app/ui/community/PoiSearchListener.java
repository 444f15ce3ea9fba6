/*
 * Draws the results of a Baidu point-of-interest search on the periphery map. Earlier markers are
 * replaced by the centre marker plus one overlay of results. Detail and indoor results are
 * ignored.
 */
package com.valmevan.app.ui.community;

import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

import com.valmevan.app.utils.AppUtils;

class PoiSearchListener implements OnGetPoiSearchResultListener {
    PoiSearchListener(MapPeripheryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        org.xutils.common.util.LogUtil.w((new StringBuilder()).append("poi结果：").append(result).toString());
        // A null result or RESULT_NOT_FOUND shows the not-found toast. Any other error code falls
        // through without a toast and leaves the map as it was.
        if (result != null && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // The map is cleared first and the centre marker added back, so only it and the
                // new overlay remain. The overlay then handles marker clicks and zooms the camera
                // to fit all results.
                activity.baiduMap2.clear();
                activity.addCenterMarker(activity.location);
                PoiOverlay overlay = new PoiOverlay(activity.baiduMap2, activity.context);
                activity.baiduMap2.setOnMarkerClickListener(overlay);
                overlay.setData(result, activity.mapType);
                overlay.addToMap();
                overlay.zoomToSpan();
            }
        } else  {
            AppUtils.showToast("没找到~");
        }
    }

    final MapPeripheryActivity activity;
}
