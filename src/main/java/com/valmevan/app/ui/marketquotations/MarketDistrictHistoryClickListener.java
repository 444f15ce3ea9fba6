package com.valmevan.app.ui.marketquotations;

import android.view.View;

/**
 * Hides the filter panel and clears expandedFlag before the search history opens.
 */
class MarketDistrictHistoryClickListener implements View.OnClickListener {
    final MarketBusinessDistrictActivity activity;

    MarketDistrictHistoryClickListener(MarketBusinessDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.expandedFlag = false;
        activity.toolbarGone.setVisibility(View.GONE);
        activity.openActivity(MaeketSearchHistoryActivity.class);
    }
}
