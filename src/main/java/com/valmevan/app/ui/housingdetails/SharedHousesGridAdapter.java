/*
 * Every position uses the same cell layout, so the adapter has one view kind. Each cell shows the
 * item's name and its getMcontent text. Only the items and the context go on to UniversalAdapter;
 * the activity argument is not stored.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.broker.InfoItem;

import java.util.List;

/**
 * A sold house's name/text cells: the deal facts, one a row.
 */
class SharedHousesGridAdapter extends UniversalAdapter<InfoItem> {

    SharedHousesGridAdapter(SoldHousingDetailActivity activity, List<InfoItem> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_share_houses_gridview;
    }

    @Override
    public void convert(UniversalVH holder, InfoItem item, int position) {
        holder.setText(R.id.item_share_houses_tv_name, item.getName());
        holder.setText(R.id.item_share_houses_tv_content, item.getMcontent());
    }
}
