/*
 * Acts on the server's answer to a typed search. The result's search type picks the area (1),
 * business district (2) or community ranking (3) screen. That screen gets the name and a
 * SearchBackBean, and live instances of the other two screens are finished. Only after one of
 * these three branches is the search saved, the keyboard hidden and the search activity closed. No
 * data only hides the keyboard, and errors are logged after the base handling.
 */
package com.valmevan.app.ui.marketquotations;

import android.os.Bundle;
import android.util.Log;

import com.valmevan.app.model.quotation.SearchBackBean;
import com.valmevan.app.model.quotation.SearchSuggestResult;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class SearchResultCallback extends NetCallbacks.NetCallback {

    final MaeketSearchHistoryActivity activity;

    SearchResultCallback(MaeketSearchHistoryActivity activity) {

        this.activity = activity;
    }


    @Override
    public void getData(Object data, boolean fromCache) {
        handleSearchResult((SearchSuggestResult) data, fromCache);
    }

    public void handleSearchResult(SearchSuggestResult data, boolean fromCache) {

        Log.d("bhc", "getData: 搜索");
        // Records whether a branch opened a screen, so history is saved only for results that led
        // somewhere. For example, a type of 4 saves nothing and leaves the search screen open.
        boolean isCommited = false;
        if (data.getSearchType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("districtName",
                    data.getSearchName());
            // parentId is passed in directly here, and no HouseKeyWordBean extra is added, unlike
            // the result-list click.
            bundle.putSerializable("searchBarck", new SearchBackBean(data.getParentName(), data.getParentId(),
                    data.getSearchName(), data.getSearchId()));// 搜索ID
            activity.openActivityWithExtras(MarketAreaActivity.class, bundle);
            if (MarketBusinessDistrictActivity.instance != null) {
                MarketBusinessDistrictActivity.instance.finish();
            }
            if (CellTransactionRankingActivity.instance != null) {
                CellTransactionRankingActivity.instance.finish();
            }
            isCommited = true;
        } else if (data.getSearchType() == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("sqName",
                    data.getSearchName());
            bundle.putSerializable("searchBarck", new SearchBackBean(data.getParentName(), data.getParentId(),
                    data.getSearchName(), data.getSearchId()));// 搜索ID
            activity.openActivityWithExtras(MarketBusinessDistrictActivity.class, bundle);
            if (MarketAreaActivity.instance != null) {
                MarketAreaActivity.instance.finish();
            }
            if (CellTransactionRankingActivity.instance != null) {
                CellTransactionRankingActivity.instance.finish();
            }
            isCommited = true;
        } else if (data.getSearchType() == 3) {
            Bundle bundle = new Bundle();
            bundle.putString("xqname",
                    data.getSearchName());
            bundle.putSerializable("searchBarck", new SearchBackBean(data.getParentName(), data.getParentId(),
                    data.getSearchName(), data.getSearchId()));
            activity.openActivityWithExtras(CellTransactionRankingActivity.class, bundle);
            if (MarketAreaActivity.instance != null) {
                MarketAreaActivity.instance.finish();
            }
            if (MarketBusinessDistrictActivity.instance != null) {
                MarketBusinessDistrictActivity.instance.finish();
            }
            isCommited = true;
        }

        if (isCommited) {
            // searchId becomes a string by concatenation, the same text form the history entries
            // hold.
            activity.saveHistory(data.getSearchName(), data.getSearchId() + "", data.getSearchType(),
                    data.getParentId(), data.getParentName());
            AppUtils.hideSoftInput(activity);
            activity.finish();
        }


    }


    @Override
    public void noData(int errorType) {
        super.noData(errorType);
        AppUtils.hideSoftInput(activity);
    }


    @Override
    public void onError(int errorType, String msg) {
        super.onError(errorType, msg);
        // msg.toString() throws NullPointerException when the error message is null.
        Log.d("bhc", "onError: " + msg.toString());
    }


}
