/*
 * Receives the region list from a network request and hands it to MarketAreaActivity. The list is
 * stored on the activity and loaded into the selector popup. Any selection carried by searchBean,
 * filterBean or houseSearchBean is then reapplied. The three checks are independent, so several
 * can apply, and the last one run decides what the popup ends up showing.
 */
package com.valmevan.app.ui.marketquotations;

import com.valmevan.app.search.DistrictData;
import com.valmevan.app.net.NetCallbacks;

import org.xutils.common.util.LogUtil;

import java.util.ArrayList;

/**
 * 区县数据回调
 */
class DistrictDataCallback extends NetCallbacks.NetCallback {
    final MarketAreaActivity activity;

    DistrictDataCallback(MarketAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object object, boolean fromCache) {
        // The raw cast relies on the response being an ArrayList of DistrictData.
        showDistricts((ArrayList) object, fromCache);
    }

    public void showDistricts(ArrayList<DistrictData> list, boolean fromCache) {
        LogUtil.d("结果是" + list.toString());
        activity.districtList = list;
        activity.popSelectView.setListDistrictData(list);
        if (activity.searchBean != null) {
            // Runs after setListDistrictData, so the popup already holds the new list when
            // selectDistrict is given the same list.
            activity.selectDistrict(list);
        }
        if (activity.filterBean != null) {
            activity.popSelectView.setFirstItemChecked(activity.filterBean.getFirstIndex());
            activity.popSelectView.setSecondItemChecked(activity.filterBean.getSecondIndex());
            activity.popSelectView.setThirdItemChecked(activity.filterBean.getThirdIndex());
        }
        if (activity.houseSearchBean != null) {
            activity.popSelectView.setListViewSelectState(activity.houseSearchBean);
        }
    }
}
