/*
 * Binds each search result row to item_housesearch_list, showing its name and a count followed by
 * 套.
 */
package com.valmevan.app.ui.houselist;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.house.HouseSearchBean;

import java.util.List;

class HouseSearchResultAdapter extends UniversalAdapter<HouseSearchBean> {
    final HouseSearchActivity activity;

    HouseSearchResultAdapter(HouseSearchActivity activity, List list, Context context) {
        super(list, context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.item_housesearch_list;
    }

    @Override
    public void convert(UniversalVH holder, HouseSearchBean t, int position) {
        holder.setText(R.id.tv_housesearch_item, t.getSearchName());
        // houseType is read from the activity at bind time. 2 shows the rent count and 1 the sale
        // count, so a count of 8 displays as "8套". Any other value leaves the count view untouched
        // by this call.
        if (this.activity.houseType == 2) {
            holder.setText(R.id.tv_num_houselist_search, t.getRentcount() + "套");
        } else if (this.activity.houseType == 1) {
            holder.setText(R.id.tv_num_houselist_search, t.getSalecount() + "套");
        }
    }
}
