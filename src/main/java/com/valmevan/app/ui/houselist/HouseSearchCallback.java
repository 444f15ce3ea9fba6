/*
 * Shows house search results in the activity. Data swaps the search adapter into the recycler
 * view, fills it, makes the list visible and hides the no-data layout. Each failure calls
 * showState: 0 for no data, 1 for a network error and 2 for a server error.
 */
package com.valmevan.app.ui.houselist;

import android.view.View;

import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

class HouseSearchCallback extends NetCallbacks.NetCallback {
    final HouseSearchActivity activity;

    HouseSearchCallback(HouseSearchActivity activity) {
        this.activity = activity;
    }

    public void getData(Object data, boolean fromCache) {
        // The untyped response is cast to a list of HouseSearchBean before it is displayed.
        updateResults((ArrayList) data, fromCache);
    }

    public void updateResults(ArrayList<HouseSearchBean> data, boolean fromCache) {
        // Passing true to swapAdapter makes RecyclerView remove and recycle the existing item
        // views before the items are replaced.
        this.activity.searchRecyclerView.swapAdapter(this.activity.searchAdapter, true);
        this.activity.searchAdapter.setItems(data);
        this.activity.searchRecyclerView.setVisibility(View.VISIBLE);
        this.activity.noDataLayout.setVisibility(View.GONE);
    }

    public void noData(int code) {
        super.noData(code);
        this.activity.showState(0);
    }

    public void onNetError(int code) {
        super.onNetError(code);
        this.activity.showState(1);
    }

    public void onError(int code, String msg) {
        super.onError(code, msg);
        this.activity.showState(2);
    }
}
