/*
 * Binds HouseSearchBean search results into item_housesearch_list rows, showing each result's name
 * and its sale count followed by the unit 套.
 */
package com.valmevan.app.ui.marketquotations;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.house.HouseSearchBean;

import java.util.List;

class HouseSearchAdapter extends UniversalAdapter<HouseSearchBean> {

    final MaeketSearchHistoryActivity activity;

    HouseSearchAdapter(MaeketSearchHistoryActivity activity, List data, Context context) {
        super(data, context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_housesearch_list;
    }

    @Override
    public void convert(UniversalVH holder, HouseSearchBean data, int position) {
        holder.setText(R.id.tv_housesearch_item, data.getSearchName());
        // String concatenation turns the count into text; for example, a sale count of 12 shows as
        // "12套".
        holder.setText(R.id.tv_num_houselist_search, data.getSalecount() + "套");
    }
}
