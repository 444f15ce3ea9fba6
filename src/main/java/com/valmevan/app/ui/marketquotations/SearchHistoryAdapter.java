/*
 * Binds saved MarketSearch entries into history rows, putting each keyword in the second title
 * view.
 */
package com.valmevan.app.ui.marketquotations;

import android.content.Context;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.broker.MarketSearch;

import java.util.List;

class SearchHistoryAdapter extends UniversalAdapter<MarketSearch> {

    final MaeketSearchHistoryActivity activity;

    SearchHistoryAdapter(MaeketSearchHistoryActivity activity, List historyData, Context context) {
        super(historyData, context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_houselist_search_history;
    }

    @Override
    public void convert(UniversalVH holder, MarketSearch data, int position) {
        holder.setText(R.id.tv_title_item_house_search2, data.getKeyword());
        // The row layout has two title views. Visibility is set on every bind, so each row,
        // including a reused one, shows only tv_title_item_house_search2.
        holder.findView(R.id.tv_title_item_house_search).setVisibility(View.GONE);
        holder.findView(R.id.tv_title_item_house_search2).setVisibility(View.VISIBLE);
    }

}
