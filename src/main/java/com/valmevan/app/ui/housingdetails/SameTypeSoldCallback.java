/*
 * Each request gets its own instance, because isRefresh is fixed at construction and decides
 * between replacing and appending rows. Any reply shows the list view, and the parsed total then
 * drives updateLoadMoreState. All three failure paths end the refresh and pass a code to
 * showLoadError: 0 for no data, 1 for a network error and 2 for any other error.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

import com.valmevan.app.broker.HouseListResult;
import com.valmevan.app.net.NetCallbacks;

/**
 * A page of sold houses of the same layout in the community: a refresh replaces the rows, a further page is appended; pulling for more
 * stays on while the total exceeds the rows held.
 */
class SameTypeSoldCallback extends NetCallbacks.NetCallback {
    final SimilarityHousingSoldActivity activity;
    final boolean isRefresh;

    SameTypeSoldCallback(SimilarityHousingSoldActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        HouseListResult result = (HouseListResult) data;
        activity.emptyLayout.setVisibility(View.GONE);
        activity.similarityListView.setVisibility(View.VISIBLE);
        if (isRefresh) {
            activity.sameTypeAdapter.setItems(result.getList());
            activity.similarityListView.stopRefresh();
        } else {
            activity.sameTypeAdapter.appendItems(result.getList());
            activity.similarityListView.stopLoadMore();
        }
        // If the count is unparsable or null, the total falls back to the rows held, which turns
        // loading more off. With 20 rows and a count of "n/a", the call is updateLoadMoreState(20,
        // 20). With a count of "35" after a first page of 10, the call is (10, 35).
        try {
            activity.totalCount = Integer.parseInt(result.getCount());
        } catch (NumberFormatException e) {
            activity.totalCount = activity.sameTypeAdapter.getCount();
        }
        activity.updateLoadMoreState(activity.sameTypeAdapter.getCount(), activity.totalCount);
    }

    @Override
    public void noData(int flag) {
        activity.similarityListView.stopRefresh();
        activity.showLoadError(0);
    }

    @Override
    public void onNetError(int flag) {
        activity.similarityListView.stopRefresh();
        activity.showLoadError(1);
    }

    @Override
    public void onError(int code, String msg) {
        activity.similarityListView.stopRefresh();
        activity.showLoadError(2);
    }
}
