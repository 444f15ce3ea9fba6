/*
 * Binds rent keyword history entries into the same item_houselist_search_history layout used for
 * second-hand history. Each row's tv_title_item_house_search shows the entry's history text.
 */
package com.valmevan.app.ui.houselist;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.house.RentHouseKeywordBean;

import java.util.List;

class SearchHistoryItemAdapter extends UniversalAdapter<RentHouseKeywordBean> {
    final HouseSearchActivity activity;

    SearchHistoryItemAdapter(HouseSearchActivity activity, List list, Context context) {
        super(list, context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.item_houselist_search_history;
    }

    @Override
    public void convert(UniversalVH holder, RentHouseKeywordBean t, int position) {
        // Only getHistoryTxt is bound, so rent and second-hand history rows look alike.
        holder.setText(R.id.tv_title_item_house_search, t.getHistoryTxt());
    }
}
