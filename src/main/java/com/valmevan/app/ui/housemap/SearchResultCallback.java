/*
 * Receives house search results from the network layer and shows them in the map search activity's
 * list, reusing one adapter across searches. Picking a row saves it as a keyword history entry for
 * the current house type, then hands the picked bean and house type back through the activity
 * result and closes the screen. Empty and error responses hide the loading indicator and switch to
 * the no-data view or a toast.
 */
package com.valmevan.app.ui.housemap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;

import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.search.RentHouseKeyword;
import com.valmevan.app.search.SecondHouseKeywordBean;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

import java.util.ArrayList;

/**
 * 搜索回调
 */
class SearchResultCallback extends NetCallbacks.NetCallback {
    final MapSearchActivity activity;

    SearchResultCallback(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        // The result object is cast unchecked; it must be a list of HouseSearchBean.
        showResult((ArrayList<HouseSearchBean>) result, fromCache);
    }

    public void showResult(ArrayList<HouseSearchBean> data, boolean fromCache) {
        activity.noDataLayout.setVisibility(View.GONE);
        activity.searchList.setVisibility(View.VISIBLE);

        // The adapter and its click listener are built on the first result only; later results
        // just replace its items, and the adapter is reattached to the list each time.
        if (activity.historyAdapter == null) {
            activity.historyAdapter = new SearchResultAdapter(this, data, activity);
            activity.historyAdapter.setOnItemClickListener(new OnItemClickListener<HouseSearchBean>() {
                @Override
                public void onItemClick(HouseSearchBean bean, View view) {
                    // History entries get the current time and Constants.SUCCESS_CODE as cityId,
                    // which ClearHistoryListener deletes by; a houseType other than 1 or 2 saves
                    // nothing but still returns the result.
                    if (activity.houseType == 1) {
                        SecondHouseKeywordBean historyItem = new SecondHouseKeywordBean();
                        historyItem.setKeyword(bean.getSearchName());
                        historyItem.setTime(System.currentTimeMillis());
                        historyItem.setSearchId(bean.getSearchId());
                        historyItem.setSearchType(bean.getSearchType());
                        historyItem.setX(bean.getX());
                        historyItem.setY(bean.getY());
                        historyItem.setCityId(Constants.SUCCESS_CODE);
                        activity.saveHistory(activity.houseType, historyItem);
                    } else if (activity.houseType == 2) {
                        RentHouseKeyword historyItem = new RentHouseKeyword();
                        historyItem.setKeyword(bean.getSearchName());
                        historyItem.setTime(System.currentTimeMillis());
                        historyItem.setSearchId(bean.getSearchId());
                        historyItem.setSearchType(bean.getSearchType());
                        historyItem.setX(bean.getX());
                        historyItem.setY(bean.getY());
                        historyItem.setCityId(Constants.SUCCESS_CODE);
                        activity.saveHistory(activity.houseType, historyItem);
                    }
                    // The picked bean goes back under the key "HouseSearchBean" and the type under
                    // "houseType", set as the result before exitWithTransition closes the
                    // activity.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("HouseSearchBean", bean);
                    bundle.putInt("houseType", activity.houseType);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.exitWithTransition();
                }
            });
        } else {
            activity.historyAdapter.setItems(data);
        }
        activity.searchList.setAdapter(activity.historyAdapter);
    }

    @Override
    public void noData(int code) {
        activity.hideLoading();
        // No results show the no-data layout in place of the list.
        activity.noDataLayout.setVisibility(View.VISIBLE);
        activity.searchList.setVisibility(View.GONE);
    }

    @Override
    public void onError(int code, String message) {
        activity.hideLoading();
        AppUtils.showToast(message);
    }

    @Override
    public void onNetError(int code) {
        AppUtils.showToast("sss");
    }
}
