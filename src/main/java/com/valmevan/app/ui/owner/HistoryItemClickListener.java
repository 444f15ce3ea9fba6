/*
 * Picks a community again from the search history. The clicked row's time is set to now and saved,
 * so the time-ordered history query puts it first. Its stored details are then returned to the
 * caller through setResultAndFinish.
 */
package com.valmevan.app.ui.owner;

import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.search.SearchHistory;

/**
 * 点击历史项的点击事件
 */
class HistoryItemClickListener implements OnItemClickListener<SearchHistory> {

    final SearchCommActivity activity;

    HistoryItemClickListener(SearchCommActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SearchHistory model, View view) {
        model.setTime(System.currentTimeMillis());
        DatabaseManager.INSTANCE.insertOrUpdate(model);
        activity.searchEdit.setText(model.getKeyword());
        // The row's own stored cityId is passed on as city_id.
        activity.setResultAndFinish(model.getKeyword(), model.getCommunityId(), model.getSalecount(), model.getPrice(), model.getCityId());
    }
}
