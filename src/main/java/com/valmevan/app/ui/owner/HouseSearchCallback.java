/*
 * Applies a community search result to SearchCommActivity's shared list. A response puts the
 * suggestions in houseAdapter and swaps that adapter into historyRecycler in place of the history
 * adapter. No data or an error empties the list and shows the empty layout in its no-data state.
 * The search hint is hidden in all three cases.
 */
package com.valmevan.app.ui.owner;

import android.view.View;

import java.util.ArrayList;

import com.valmevan.app.model.weather.CommunitySuggestResult;
import com.valmevan.app.net.NetCallbacks.NetCallback;

/**
 * 小区搜索接口回调
 */
class HouseSearchCallback extends NetCallback {
    final SearchCommActivity activity;

    HouseSearchCallback(SearchCommActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object dataO, boolean fromCache) {
        // This is an unchecked cast. The response is expected to be an ArrayList of
        // CommunitySuggestResult.
        ArrayList<CommunitySuggestResult> data = (ArrayList<CommunitySuggestResult>) dataO;
        showHouses(data, fromCache);
    }

    public void showHouses(ArrayList<CommunitySuggestResult> data, boolean fromCache) {
        activity.searchHintText.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.GONE);
        // The list is made visible again because refreshHistory hides it when the history is
        // empty.
        activity.historyRecycler.setVisibility(View.VISIBLE);
        // The fromCache flag is ignored: every response replaces the list. houseAdapter is non-null
        // because searchHouses creates it before sending the request.
        activity.houseAdapter.setItems(data);
        // swapAdapter with true removes and recycles the existing views, so history rows are not
        // reused to show suggestions.
        activity.historyRecycler.swapAdapter(activity.houseAdapter, true);
    }

    @Override
    public void noData(int stringRes) {
        super.noData(stringRes);
        // A new empty list replaces the last results, so earlier suggestions do not stay under the
        // empty layout.
        ArrayList<CommunitySuggestResult> list = new ArrayList<>();
        activity.houseAdapter.setItems(list);
        activity.historyRecycler.swapAdapter(activity.houseAdapter, true);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.searchHintText.setVisibility(View.GONE);
        activity.helper.showNoData();
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        // This is the same reset as in noData, so an error and an empty result look the same on
        // screen.
        ArrayList<CommunitySuggestResult> list = new ArrayList<>();
        activity.houseAdapter.setItems(list);
        activity.historyRecycler.swapAdapter(activity.houseAdapter, true);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.searchHintText.setVisibility(View.GONE);
        activity.helper.showNoData();
    }
}
