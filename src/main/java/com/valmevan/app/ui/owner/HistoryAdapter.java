/*
 * Shows the saved search history in SearchCommActivity's list, one keyword per row. refreshHistory
 * wraps this adapter with a clear-history footer and gives it rows already cut down to at most
 * five.
 */
package com.valmevan.app.ui.owner;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.search.SearchHistory;

import java.util.List;

/**
 * 搜索框没有搜索词时的适配器，用于加载历史数据
 */
class HistoryAdapter extends UniversalAdapter<SearchHistory> {

    final SearchCommActivity activity;

    HistoryAdapter(SearchCommActivity searchCommActivity, List<SearchHistory> data, Context context) {
        super(data, context);
        this.activity = searchCommActivity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_houselist_search_history;
    }

    @Override
    public void convert(UniversalVH holder, SearchHistory model, int position) {
        // Only the keyword is shown. The stored community id, price and sale count are used when
        // the row is clicked, not here.
        holder.setText(R.id.tv_title_item_house_search, model.getKeyword());
    }
}
