/*
 * Handles a pick in the district popup on the business-district screen. It first closes the filter
 * panel and then branches on the names given. A sub-area name reloads the ranking in place. A
 * district name opens the area screen with the three indices and finishes this one. The 城区 entry
 * at position 0 opens the quotations screen.
 */
package com.valmevan.app.ui.marketquotations;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valmevan.app.model.quotation.FilterBean;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.popview_select.OnSimpleItemSelectedListener;

class MarketDistrictSelectListener implements OnSimpleItemSelectedListener {
    final MarketBusinessDistrictActivity activity;

    MarketDistrictSelectListener(MarketBusinessDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemSelected(AdapterView<?> parent, int position, String mAreaName, String disId, String disName, String sqId, String sqName, Integer newId, String newName, int firstIndex, int secondIndex, int thirdIndex) {
        activity.expandedFlag = false;
        activity.toolbarGone.setVisibility(View.GONE);
        // The bundle is filled only in the district branch.
        Bundle bundle = new Bundle();
        // sqName is checked before disName, so a pick that carries both stays on this screen.
        if (!AppUtils.isEmptyOrNull(sqName)) {
            activity.addressText.setText(sqName);
            // areaId is switched to the new sub-area before the ranking reload is called.
            activity.areaId = sqId;
            activity.loadRankData();
        } else if (!AppUtils.isEmptyOrNull(disName)) {
            bundle.putString("districtName", disName);
            bundle.putSerializable("filter", new FilterBean(firstIndex, secondIndex, thirdIndex));
            bundle.putString("area_id", disId);
            activity.openActivityForResultWithExtras(MarketAreaActivity.class, -1, bundle);
            // finish() removes this screen, so going back from the area screen skips it.
            activity.finish();
        } else if ("城区".equals(mAreaName) && position == 0) {
            activity.openActivityForResultWithExtras(MarketQuotationsActivity.class, -1, null);
        }
    }
}
