/*
 * Shows community search suggestions in CommSearchActivity. Results hide the empty layout and load
 * the items into searchRecyclerView. No data and API errors show the empty layout with the
 * no-search-result hint. Network errors are not overridden here and get only NetCallback's own
 * handling.
 */
package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.net.NetCallback;

import java.util.ArrayList;

class SearchResultCallback extends NetCallback {
    final CommSearchActivity activity;

    SearchResultCallback(CommSearchActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getData(Object result, boolean fromCache) {
        // Only the raw ArrayList is checked at runtime. The element type is not checked.
        handleSearchResult((ArrayList<HouseSearchBean>) result, fromCache);
    }

    public void handleSearchResult(ArrayList<HouseSearchBean> result, boolean fromCache) {
        activity.emptyLayout.setVisibility(View.GONE);
        activity.searchRecyclerView.setVisibility(View.VISIBLE);
        activity.searchAdapter.setItems(result);
        // Swapping to the same adapter with removeAndRecycleExistingViews set to true recycles the
        // current rows, so each one is bound again from the new items.
        activity.searchRecyclerView.swapAdapter(activity.searchAdapter, true);
    }

    /** 处理空数据 */
    @Override
    public void noData(int flag) {
        super.noData(flag);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.searchRecyclerView.setVisibility(View.GONE);
        // The empty layout is made visible before the no-search-result hint is set on it.
        activity.helper.showNoSearchResult();
    }

    /** 处理接口错误 */
    @Override
    public void onError(int tag, String errMsg) {
        super.onError(tag, errMsg);
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.searchRecyclerView.setVisibility(View.GONE);
        // API errors use the same no-result view as empty data, and errMsg is not shown.
        activity.helper.showNoSearchResult();
    }
}
