/*
 * Binds second-hand search history entries into item_houselist_search_history rows. Each row's
 * tv_title_item_house_search shows the entry's history text.
 */
package com.valmevan.app.ui.houselist;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.house.SecondHouseSearchHistory;

import java.util.List;

class SearchHistoryAdapter extends UniversalAdapter<SecondHouseSearchHistory> {
    final HouseSearchActivity activity;

    SearchHistoryAdapter(HouseSearchActivity activity, List list, Context context) {
        super(list, context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.item_houselist_search_history;
    }

    @Override
    public void convert(UniversalVH holder, SecondHouseSearchHistory t, int position) {
        // Only the item's history text is bound; position plays no part.
        holder.setText(R.id.tv_title_item_house_search, t.getHistoryTxt());
    }
}
