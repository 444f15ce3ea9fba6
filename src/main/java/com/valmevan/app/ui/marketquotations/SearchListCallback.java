/*
 * Shows the remote list of search matches. A result hides the empty layout and puts the new items
 * in resultAdapter. No data or an error shows the empty layout, hides the list and refreshes the
 * search history.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

import java.util.ArrayList;

import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.net.NetCallbacks;

class SearchListCallback extends NetCallbacks.NetCallback {

    final MaeketSearchHistoryActivity activity;

    SearchListCallback(MaeketSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleList((ArrayList<HouseSearchBean>) data, fromCache);
    }

    public void handleList(ArrayList<HouseSearchBean> data, boolean fromCache) {
        activity.emptyLayout.setVisibility(View.GONE);
        activity.marketList.setVisibility(View.VISIBLE);
        activity.resultAdapter.setItems(data);
        // Passing true makes RecyclerView remove and recycle the existing views, so rows from the
        // adapter it held before are not reused for the result rows.
        activity.marketList.swapAdapter(activity.resultAdapter, true);
    }

    @Override
    public void noData(int errorType) {
        super.noData(errorType);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.marketList.setVisibility(View.GONE);
        activity.refreshHistory();
    }

    @Override
    public void onError(int errorType, String msg) {
        super.onError(errorType, msg);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.marketList.setVisibility(View.GONE);
        activity.refreshHistory();
    }
}
