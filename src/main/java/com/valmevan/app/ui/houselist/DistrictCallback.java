/*
 * Sends district lists fetched over the network to the activity's applyDistrictData with false.
 * DistrictReceiver passes true for lists that arrive in the broadcast intent.
 */
package com.valmevan.app.ui.houselist;

import com.valmevan.app.search.DistrictData;

import java.util.ArrayList;

/**
 * 行政区域加载的回调
 */
class DistrictCallback extends SimpleDataCallback<ArrayList<DistrictData>> {
    final DistrictReceiver receiver;

    DistrictCallback(DistrictReceiver receiver) {
        this.receiver = receiver;
    }

    protected void handleData(ArrayList<DistrictData> districts) {
        this.receiver.activity.applyDistrictData(districts, false);
    }
}
