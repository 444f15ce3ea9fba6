/*
 * Opens the district filter panel by setting expandedFlag and showing toolbarGone, but only once
 * districtList has been loaded.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

class MarketDistrictFilterClickListener implements View.OnClickListener {
    final MarketBusinessDistrictActivity activity;

    MarketDistrictFilterClickListener(MarketBusinessDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.districtList != null) {
            activity.expandedFlag = true;
            activity.toolbarGone.setVisibility(View.VISIBLE);
        }
        // collect(156) runs on every click, whether or not the panel opened.
        activity.collectUtils.collect(156);
    }
}
