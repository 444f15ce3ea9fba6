/*
 * Applies the district list carried by a broadcast when it has entries. Otherwise it requests the
 * region list over the network, and DistrictCallback delivers that result to the same activity
 * method.
 */
package com.valmevan.app.ui.houselist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmevan.app.search.DistrictData;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.utils.Constants;

import java.util.List;

class DistrictReceiver extends BroadcastReceiver {
    final HouseConditionActivity activity;

    DistrictReceiver(HouseConditionActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        try {
            // A missing extra gives null, and null is treated like an empty list: both trigger the
            // network request. Any exception, including a failed cast, is caught and printed
            // instead of propagating.
            List<DistrictData> data = (List) intent.getSerializableExtra("getDistrictDataFromDb");
            if (data == null || data.size() <= 0) {
                ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRegionList(Constants.SUCCESS_CODE, Constants.API_VERSION)).execute(new DistrictCallback(this), context);
            } else {
                this.activity.applyDistrictData(data, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
