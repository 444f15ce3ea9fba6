/*
 * Binds each facility item of the characteristic fragment into the facility row layout, setting
 * the item's image resource and name.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;

import java.util.List;

class TenancyFacilityAdapter extends UniversalAdapter<TenancyCharacteristicFragment.FacilityItem> {

    TenancyFacilityAdapter(TenancyCharacteristicFragment fragment, List list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_tenancy_facility;
    }

    @Override
    public void convert(UniversalVH holder, TenancyCharacteristicFragment.FacilityItem data, int position) {
        // Uses the same layout and view ids as the activity's facility adapter, so both lists
        // render facilities alike.
        holder.setImageResource(R.id.facility_img, data.getImg());
        holder.setText(R.id.facility_tv_name, data.getName());
    }
}
