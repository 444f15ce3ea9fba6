/*
 * Binds each BaseSearchBean to one item_search_history row by writing its history text into
 * tv_content. Every view type uses that one layout, and the item list and Context are handed to
 * UniversalAdapter.
 */
package com.valmevan.app.ui.housemap;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.bean.BaseSearchBean;

import java.util.List;

/**
 * Adapter for search history/suggestion list.
 */
class SearchHistoryAdapter extends UniversalAdapter<BaseSearchBean> {

    private final MapSearchActivity activity;

    SearchHistoryAdapter(MapSearchActivity activity, List<BaseSearchBean> items, Context context) {
        super(items, context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.item_search_history;
    }

    @Override
    public void convert(UniversalVH holder, BaseSearchBean t, int position) {
        holder.setText(R.id.tv_content, t.getHistoryTxt());
    }
}
