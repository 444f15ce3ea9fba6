/*
 * Binds CommSearchHistory records to item_houselist_search_history rows. Each row shows only the
 * stored keyword in its title view.
 */
package com.valmevan.app.ui.community;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.detail.CommSearchHistory;

import java.util.List;

class SearchHistoryAdapter extends UniversalAdapter<CommSearchHistory> {
    final CommSearchActivity activity;

    SearchHistoryAdapter(CommSearchActivity activity, List<CommSearchHistory> data, Context context) {
        super(data, context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_houselist_search_history;
    }

    @Override
    public void convert(UniversalVH holder, CommSearchHistory item, int position) {
        // Only the keyword is shown. Search type and id are not displayed.
        holder.setText(R.id.tv_title_item_house_search, item.getKeyword());
    }
}
