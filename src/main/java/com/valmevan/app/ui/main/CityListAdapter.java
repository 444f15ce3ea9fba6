/*
 * Adapter for the city choice list that picks one of three row types for each position and binds
 * each row's city name. Position 1 is the refresh row, items with code -1 become title rows, and
 * the rest are plain city rows. The refresh row gets a RefreshClickListener, which restarts
 * location through the parent callback.
 */
package com.valmevan.app.ui.main;

import android.content.Context;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.bean.CityItem;

import java.util.List;

class CityListAdapter extends UniversalAdapter<CityItem> {
    final CityLocationCallback parent;
    final int typeAll;
    final int typeCity;
    final int typeRefresh;

    CityListAdapter(CityLocationCallback cityLocationCallback, List list, Context context) {
        super(list, context);
        parent = cityLocationCallback;
        typeAll = 1;
        typeCity = 2;
        typeRefresh = 3;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Types 2 and 3 share the city row layout, type 1 uses the title layout, and any other
        // type gets 0.
        int layoutId = R.layout.item_city_list;
        if (viewType == 1) {
            layoutId = R.layout.item_city_title;
        } else if (!(viewType == 2 || viewType == 3)) {
            layoutId = 0;
        }
        return layoutId;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 1 is the refresh row whatever its item's code is.
        if (position == 1) {
            return 3;
        }
        return ((CityItem) getItems().get(position)).getCode() == -1 ? 1 : 2;
    }

    @Override
    public void convert(UniversalVH holder, CityItem item, int position) {
        // Only the refresh row shows the icon and hides its divider; plain city rows hide the icon
        // so a recycled refresh row doesn't keep it.
        if (getItemViewType(position) == 3) {
            holder.findView(R.id.iv_refrush).setVisibility(View.VISIBLE);
            holder.findView(R.id.iv_refrush).setOnClickListener(new RefreshClickListener(this));
            holder.findView(R.id.v_line).setVisibility(View.GONE);
        } else if (getItemViewType(position) == 2) {
            holder.findView(R.id.iv_refrush).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_content, item.getCityName());
    }
}
