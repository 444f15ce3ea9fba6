/*
 * Adapter for the search history list: every row uses item_search_history and shows only the
 * entry's keyword in tv_content. Because the layout does not depend on position, there is a single
 * view type.
 */
package com.valmevan.app.ui.findstore;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.store.StoreSearch;

import java.util.List;

class SearchHistoryAdapter extends UniversalAdapter<StoreSearch> {
    final StoreSearchActivity activity;

    SearchHistoryAdapter(StoreSearchActivity storeSearchActivity, List list, Context context) {
        super(list, context);
        this.activity = storeSearchActivity;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_search_history;
    }

    @Override
    public void convert(UniversalVH holder, StoreSearch storeSearch, int position) {
        holder.setText(R.id.tv_content, storeSearch.getKeyword());
    }
}
