/*
 * Handles a pick in the district popup on the quotations screen. It closes the filter panel, then
 * opens the business-district screen for a sub-area or the area screen for a district. In both
 * cases it passes the name, the three chosen indices as a FilterBean, and the area id.
 */
package com.valmevan.app.ui.marketquotations;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.valmevan.app.model.quotation.FilterBean;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.popview_select.OnSimpleItemSelectedListener;

class MarketQuotationsSelectListener implements OnSimpleItemSelectedListener {
    final MarketQuotationsActivity activity;

    MarketQuotationsSelectListener(MarketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemSelected(AdapterView<?> parent, int position, String mAreaName, String disId, String disName, String sqId, String sqName, Integer newId, String newName, int firstIndex, int secondIndex, int thirdIndex) {
        // Debug logging of the chosen indices and ids; it has no effect on where the user goes.
        Log.d("TTT", "firstIndex=" + firstIndex + "secondIndex=" + secondIndex + "thirdIndex=" + thirdIndex);
        Log.d("TTT", "districtid=" + disId + "sqid=" + sqId);

        activity.isGoneVisibility = false;
        activity.toolbar_gone.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        // sqName is checked before disName, so a pick carrying both opens the business-district
        // screen; with neither set, the panel just closes.
        if (!AppUtils.isEmptyOrNull(sqName)) {
            bundle.putString("sqName", sqName);
            bundle.putSerializable("filter", new FilterBean(firstIndex, secondIndex, thirdIndex));
            bundle.putString("area_id", sqId);
            // No finish() follows, so this screen stays on the back stack behind the new one.
            activity.openActivityForResultWithExtras(MarketBusinessDistrictActivity.class, -1, bundle);

        } else if (!AppUtils.isEmptyOrNull(disName)) {
            bundle.putString("districtName", disName);
            // The same FilterBean indices let the area screen restore the popup's checked items.
            bundle.putSerializable("filter", new FilterBean(firstIndex, secondIndex, thirdIndex));
            bundle.putString("area_id", disId);
            activity.openActivityForResultWithExtras(MarketAreaActivity.class, -1, bundle);
        }

    }
}
