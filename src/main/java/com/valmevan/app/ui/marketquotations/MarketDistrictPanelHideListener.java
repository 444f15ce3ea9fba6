package com.valmevan.app.ui.marketquotations;

import android.view.View;

/**
 * Closes the filter panel and clears expandedFlag so both stay in step.
 */
class MarketDistrictPanelHideListener implements View.OnClickListener {
    final MarketBusinessDistrictActivity activity;

    MarketDistrictPanelHideListener(MarketBusinessDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.expandedFlag = false;
        activity.toolbarGone.setVisibility(View.GONE);
    }
}
