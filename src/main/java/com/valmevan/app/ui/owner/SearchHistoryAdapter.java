/*
 * The adapter first set on the history list in onCreate, over the still empty historyList. Its
 * bind methods leave rows as inflated from item_search_history. refreshHistory swaps it out once
 * history rows exist.
 */
package com.valmevan.app.ui.owner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;

import java.util.List;

/**
 * 搜索历史适配器，用于加载搜索历史数据
 */
class SearchHistoryAdapter extends UniversalAdapter<String> {

    final SearchCommActivity activity;

    SearchHistoryAdapter(SearchCommActivity searchCommActivity, List<String> data, Context context) {
        super(data, context);
        this.activity = searchCommActivity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_search_history;
    }

    @Override
    public void convert(UniversalVH holder, String model, int position) {
    }

    /**
     * This override does not call super, so UniversalAdapter's own binding does not run for these
     * rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

}
