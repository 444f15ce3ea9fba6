/*
 * Adapter for search results: each row uses item_search_list and shows the store item's name, an
 * empty subtitle and a right-hand text built from getCount(). The subtitle is set to an empty
 * string on every bind, so a recycled row never keeps old text, and the right text view is made
 * visible each time.
 */
package com.valmevan.app.ui.findstore;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.store.StoreItem;

import java.util.List;

class SearchResultAdapter extends UniversalAdapter<StoreItem> {
    final StoreSearchActivity activity;

    SearchResultAdapter(StoreSearchActivity storeSearchActivity, List list, Context context) {
        super(list, context);
        this.activity = storeSearchActivity;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_search_list;
    }

    @Override
    public void convert(UniversalVH holder, StoreItem storeItem, int position) {
        holder.setText(R.id.tv_content, storeItem.getName());
        holder.setText(R.id.tv_sub_content, "");
        holder.setVisible(R.id.tv_right_content);
        holder.setText(R.id.tv_right_content, "周围" + storeItem.getCount() + "家店");
    }
}
