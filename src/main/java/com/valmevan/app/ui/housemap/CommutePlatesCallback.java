/*
 * Passes network district results, with the current house type, to the activity's district
 * overlay, then shows that overlay alone; the fromCache flag changes nothing.
 */
package com.valmevan.app.ui.housemap;

import com.valmevan.app.search.DistrictBean;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

/**
 * 区域数据返回后刷新地图覆盖物的回调类
 */
class CommutePlatesCallback extends NetCallbacks.NetCallback {
    final CommutingActivity activity;

    CommutePlatesCallback(CommutingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        onDistrictsLoaded((ArrayList<DistrictBean>) data, fromCache);
    }

    public void onDistrictsLoaded(ArrayList<DistrictBean> data, boolean fromCache) {
        // 设置地图区域房源数据及房源类型
        activity.districtOverlay.setDistrictData(data, activity.houseType);
        // The country and house overlays are removed before the district overlay is added, so the
        // layers never show together.
        activity.countryOverlay.removeFromMap();
        activity.houseOverlay.removeFromMap();
        activity.districtOverlay.addToMap();
    }
}
