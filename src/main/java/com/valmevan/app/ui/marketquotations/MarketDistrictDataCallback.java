/*
 * Receives the district list for the business-district screen, stores it on the activity and gives
 * it to the selection popup. Once the popup has the list, it restores earlier choices: the items
 * matching searchBack, the three checked indices from filter, and the select state from
 * houseSearchBean, each only when that field is set.
 */
package com.valmevan.app.ui.marketquotations;

import com.valmevan.app.search.DistrictData;
import com.valmevan.app.net.NetCallbacks;

import org.xutils.common.util.LogUtil;

import java.util.ArrayList;

class MarketDistrictDataCallback extends NetCallbacks.NetCallback {
    final MarketBusinessDistrictActivity activity;

    MarketDistrictDataCallback(MarketBusinessDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // Unchecked cast of the raw list; its elements are taken as DistrictData.
        ArrayList<DistrictData> marketDistricts = ((ArrayList) data);
        loadDistrictData(marketDistricts, fromCache);
    }

    public void loadDistrictData(ArrayList<DistrictData> data, boolean fromCache) {
        LogUtil.v("结果是" + data.toString());
        activity.districtList = data;

        // The popup gets the list first; the checked indices and select state set below refer to
        // its items.
        activity.popSelectView.setListDistrictData(data);
        if (data != null) {
            if (activity.searchBack != null) {
                activity.selectDistrictItems(data);
            }
            if (activity.filter != null) {
                activity.popSelectView.setFirstItemChecked(activity.filter.getFirstIndex());
                activity.popSelectView.setSecondItemChecked(activity.filter.getSecondIndex());
                activity.popSelectView.setThirdItemChecked(activity.filter.getThirdIndex());
            }
            if (activity.houseSearchBean != null) {
                activity.popSelectView.setListViewSelectState(activity.houseSearchBean);
            }
        }
    }
}
