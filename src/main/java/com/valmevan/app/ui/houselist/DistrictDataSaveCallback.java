/*
 * Handles a successful region list response started by DistrictDataReceiver. It applies the list
 * to the receiver's activity at once, then starts SaveDistrictDataToDBService with the list and
 * Constants.SUCCESS_CODE under cityId_key.
 */
package com.valmevan.app.ui.houselist;

import com.valmevan.app.utils.Constants;

import android.content.Context;
import android.content.Intent;

import com.valmevan.app.search.DistrictData;

import java.util.ArrayList;

class DistrictDataSaveCallback extends SimpleDataCallback<ArrayList<DistrictData>> {
        final Context context;
        final DistrictDataReceiver receiver;

        DistrictDataSaveCallback(DistrictDataReceiver districtDataReceiver, Context context) {
            this.receiver = districtDataReceiver;
            this.context = context;
        }

       	@Override
       	protected void handleData(ArrayList<DistrictData> data) {
       		this.receiver.activity.applyDistrictList(data);
       		// 保存区域数据到数据库
       		Intent intent = new Intent(this.context, SaveDistrictDataToDBService.class);
       		// The list is stored under the service's simple class name, so the service has to read
       		// it back with that same key.
       		intent.putExtra(SaveDistrictDataToDBService.class.getSimpleName(), data);
       		intent.putExtra("cityId_key", Constants.SUCCESS_CODE);
       		this.receiver.activity.startService(intent);
       	}
        
	}
