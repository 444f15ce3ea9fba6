/*
 * Fills the smart card fragment's rent list from a server response. Failure states go to
 * showEmptyView together with the progress flag given at construction.
 */
package com.valmevan.app.ui.houselist;

import android.view.View;

import java.util.ArrayList;

import com.valmevan.app.model.house.RentSearchHistory;
import org.xutils.common.util.LogUtil;

/**
 * 智能卡，列表更新后的回调
 */
class RentSmartCardListCallback extends FlaggedDataCallback<ArrayList<RentSearchHistory>> {
    final SmartCardHistoryListFragment fragment;

    RentSmartCardListCallback(SmartCardHistoryListFragment fragment, boolean needIndicatorStatus) {
        super(needIndicatorStatus);
        this.fragment = fragment;
    }

    protected void handleStatus(int currentState, boolean showProgress) {
        this.fragment.showEmptyView(currentState, showProgress);
    }

    public void handleData(ArrayList<RentSearchHistory> data) {
        // data.size() is read before any check, so the callback expects a non-null list.
        LogUtil.d(data.size() + "," + data.toString());
        // Runs before the size check, so the refresh indicator is stopped for empty responses too.
        this.fragment.swipeRefresh.setRefreshing(false);
        // An empty list leaves rentAdapter, the error layout and the list visibility exactly as
        // they were.
        if (data.size() > 0) {
            for (RentSearchHistory history : data) {
                // Entries from this response are flagged as saved on the server; they replace the
                // list, so a refresh does not repeat cards.
                history.setSaveServer(true);
            }
            this.fragment.rentAdapter.setItems(data);
            this.fragment.errorLayoutSmartCard.setVisibility(View.GONE);
            this.fragment.smartCardList.setVisibility(View.VISIBLE);
        }
    }
}
