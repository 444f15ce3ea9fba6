/*
 * Reacts to a pick in MarketAreaActivity's region popup and chooses one of three outcomes by which
 * fields are filled. A non-empty districtName opens MarketBusinessDistrictActivity with the name,
 * the area id and a FilterBean of the three indices, then finishes this screen. Otherwise a
 * non-empty bussId reloads this screen for regionId. Otherwise only the first item named 城区 opens
 * MarketQuotationsActivity.
 */
package com.valmevan.app.ui.marketquotations;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valmevan.app.model.quotation.FilterBean;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.popview_select.OnSimpleItemSelectedListener;

/**
 * 区域选择监听
 */
class MarketAreaSelectListener implements OnSimpleItemSelectedListener {
    final MarketAreaActivity activity;

    MarketAreaSelectListener(MarketAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemSelected(AdapterView<?> parent, int position, String itemName, String regionId, String bussId, String areaId, String districtName, Integer firstIndex, String secondIndex, int postId, int bussIndex, int areaIndex) {
        // Reset before any branch, so expandedFlag and toolbarGone are cleared even when no branch
        // acts.
        activity.expandedFlag = false;
        activity.toolbarGone.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        if (!AppUtils.isEmptyOrNull(districtName)) {
            bundle.putString("sqName", districtName);
            bundle.putSerializable("filter", new FilterBean(postId, bussIndex, areaIndex));
            //传入areaID
            bundle.putString("area_id",areaId);
            activity.openActivityForResultWithExtras(MarketBusinessDistrictActivity.class, -1, bundle);
            // Finishing right after the start call removes this screen, so going back from the
            // district page does not return here.
            activity.finish();
        } else {
            if (!AppUtils.isEmptyOrNull(bussId)) {
                // bussId is shown as the address text, while regionId becomes the area that
                // loadData reads.
                activity.addressText.setText(bussId);
                activity.areaId = regionId;
                activity.loadData();
            } else {
                if ("城区".equals(itemName)&&position == 0) {
                    activity.openActivityForResultWithExtras(MarketQuotationsActivity.class, -1, null);
                }
            }
        }
    }
}
