/*
 * Takes district data read from the local database out of the broadcast intent and applies it to
 * HouseListActivity. When that list is absent or empty, it requests the region list over the
 * network, and DistrictDataSaveCallback applies and stores the result.
 */
package com.valmevan.app.ui.houselist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmevan.app.search.DistrictData;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.utils.Constants;

import java.util.List;

class DistrictDataReceiver extends BroadcastReceiver {
        final HouseListActivity activity;

        DistrictDataReceiver(HouseListActivity houselistActivity) {
            this.activity = houselistActivity;
        }

       	@Override
       	public void onReceive(Context context, Intent intent) {
       		try {
				// An exception from reading the extra or from starting the request is printed and
				// then dropped, which leaves the activity's district list untouched.
				List<DistrictData> myList = (List<DistrictData>) intent.getSerializableExtra("getDistrictDataFromDb");
				if (myList != null && myList.size() > 0) {
					this.activity.applyDistrictList(myList);
				} else {
					// 数据库中没有数据，则从网络获取
					ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRegionList(Constants.SUCCESS_CODE, Constants.API_VERSION)).execute(new DistrictDataSaveCallback(this, context), context);
				}
       		} catch (Exception e) {e.printStackTrace();}
       	}
	}
