/*
 * Binds each facility item of the tenancy detail screen into the shared facility row layout,
 * showing the item's image resource next to its name.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;

import java.util.List;

class ActivityFacilityAdapter extends UniversalAdapter<TenancyDetail2Activity.FacilityItem> {
    ActivityFacilityAdapter(TenancyDetail2Activity activity, List list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_item_tenancy_facility;
    }

    @Override
    public void convert(UniversalVH holder, TenancyDetail2Activity.FacilityItem data, int position) {
        // Both views come from the single layout returned above, since every view type maps to the
        // same row.
        holder.setImageResource(R.id.facility_img, data.getImg());
        holder.setText(R.id.facility_tv_name, data.getName());
    }
}
