/*
 * Renders search suggestions with the item_housesearch_list layout. Each row shows the name and a
 * count built from the rent and sale totals with a "套" suffix.
 */
package com.valmevan.app.ui.community;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.house.HouseSearchBean;

import java.util.List;

class SearchKeywordAdapter extends UniversalAdapter<HouseSearchBean> {
    final CommSearchActivity activity;

    SearchKeywordAdapter(CommSearchActivity activity, List<HouseSearchBean> data, Context context) {
        super(data, context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_housesearch_list;
    }

    @Override
    public void convert(UniversalVH holder, HouseSearchBean item, int position) {
        holder.setText(R.id.tv_housesearch_item, item.getSearchName());
        // Java evaluates left to right. If both counts are numeric, they are added before the
        // suffix is appended, so 3 and 5 give "8套".
        holder.setText(R.id.tv_num_houselist_search, item.getRentcount() + item.getSalecount() + "套");
    }
}
