/*
 * Binds each InfoItem's name and content into the two text views of one cell layout. That layout
 * is the same for every position, so the adapter has one view kind. The activity argument is not
 * stored; only the items and the context reach UniversalAdapter.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.broker.InfoItem;

import java.util.List;

/**
 * A sold house's name/text cells: the community facts, two a row.
 */
class SharedHousesAdapter extends UniversalAdapter<InfoItem> {

    SharedHousesAdapter(SoldHousingDetailActivity activity, List<InfoItem> items, Context context) {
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
