/*
 * Casts each network result to a list of DistrictData and passes it straight to the owning
 * CommutingActivity's applyDistrictData; whether the data came from cache makes no difference.
 */
package com.valmevan.app.ui.housemap;

import com.valmevan.app.search.DistrictData;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

/**
 * 网络数据返回后交给 CommutingActivity 处理的回调类
 */
class CommuteAreasCallback extends NetCallbacks.NetCallback {
    final CommutingActivity activity;

    CommuteAreasCallback(CommutingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        onAreasLoaded((ArrayList<DistrictData>) data, fromCache);
    }

    public void onAreasLoaded(ArrayList<DistrictData> data, boolean fromCache) {
        activity.applyDistrictData(data);
    }
}
