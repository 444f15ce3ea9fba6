/*
 * Loads the district list for the quotations screen and hands it to applyDistrictData. When the
 * server returns no data, or the network fails, it falls back to the list from
 * HouseConditionActivity.loadDistricts, so the filter panel gets districts in all three cases.
 */
package com.valmevan.app.ui.marketquotations;

import com.valmevan.app.search.DistrictData;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.ui.houselist.HouseConditionActivity;

import org.xutils.common.util.LogUtil;

import java.util.ArrayList;

class MarketQuotationsFilterCallback extends NetCallbacks.NetCallback {
    final MarketQuotationsActivity activity;

    MarketQuotationsFilterCallback(MarketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // Unchecked cast; the elements are taken as DistrictData.
        ArrayList<DistrictData> districtList = ((ArrayList<DistrictData>) data);
        loadFilterData(districtList, fromCache);
    }

    public void loadFilterData(ArrayList<DistrictData> data, boolean fromCache) {
        LogUtil.v("结果是" + data.toString());
        // districtList is stored before it is applied, and the filter click listener opens the
        // panel only once this field is set.
        activity.districtList = data;
        activity.applyDistrictData(data);
    }

    @Override
    public void noData(int requestId){
        // fall back to local district data
        super.noData(requestId);
        // The fallback is stored in the same field, so the filter panel can open after a no-data
        // reply too.
        activity.districtList = HouseConditionActivity.loadDistricts();
        activity.applyDistrictData(activity.districtList);
    }

    @Override
    public void onNetError(int returnCode){
        // data to show if no network
        super.onNetError(returnCode);
        activity.districtList = HouseConditionActivity.loadDistricts();
        activity.applyDistrictData(activity.districtList);
    }
}
