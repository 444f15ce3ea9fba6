package com.valmevan.app.ui.tenancy;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;

import java.util.List;

/**
 * The house's features on the rent detail page: one row a title (房源亮点, 交通出行, …) and its text.
 */
class FeatureAdapter extends UniversalAdapter<TenancyDetail2Activity.InfoItem> {

    FeatureAdapter(TenancyDetail2Activity owner, List<TenancyDetail2Activity.InfoItem> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_fragment_characteristics_list;
    }

    @Override
    public void convert(UniversalVH holder, TenancyDetail2Activity.InfoItem item, int position) {
        holder.setText(R.id.item_fragment_characteristics_list_tv, item.getName());
        holder.setText(R.id.item_list_tv_ts, item.getNeirong());
    }
}
