/*
 * Fills the smart card fragment's second-hand list from a server response. Failure states go to
 * showEmptyView with the progress flag fixed at construction.
 */
package com.valmevan.app.ui.houselist;

import android.view.View;

import java.util.ArrayList;

import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import org.xutils.common.util.LogUtil;

/**
 * 智能卡，列表更新后的回调
 */
class SecondSmartCardListCallback extends FlaggedDataCallback<ArrayList<SecondHandSmartSelectHistory>> {
    final SmartCardHistoryListFragment fragment;

    SecondSmartCardListCallback(SmartCardHistoryListFragment fragment, boolean needIndicatorStatus) {
        super(needIndicatorStatus);
        this.fragment = fragment;
    }

    public void handleData(ArrayList<SecondHandSmartSelectHistory> data) {
        // data.size() is read before any check, so the callback expects a non-null list.
        LogUtil.d(data.size() + "," + data.toString());
        // Runs before the size check, so the refresh indicator stops even when the response is
        // empty.
        this.fragment.swipeRefresh.setRefreshing(false);
        // An empty list leaves secondHandAdapter, the error layout and the list visibility
        // unchanged.
        if (data.size() > 0) {
            for (SecondHandSmartSelectHistory history : data) {
                // Entries are flagged as saved on the server and then replace secondHandAdapter's items,
                // so a refresh does not repeat cards.
                history.setSaveServer(true);
            }
            this.fragment.secondHandAdapter.setItems(data);
            this.fragment.errorLayoutSmartCard.setVisibility(View.GONE);
            this.fragment.smartCardList.setVisibility(View.VISIBLE);
        }
    }

    protected void handleStatus(int currentState, boolean showProgress) {
        this.fragment.showEmptyView(currentState, showProgress);
    }
}
