package com.valmevan.app.ui.marketquotations;

import android.view.View;

/**
 * Hides the panel but leaves expandedFlag as it is, then opens search history.
 */
class MarketDistrictHideHistoryClickListener implements View.OnClickListener {
    final MarketBusinessDistrictActivity activity;

    MarketDistrictHideHistoryClickListener(MarketBusinessDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toolbarGone.setVisibility(View.GONE); //不显示
        activity.openActivity(MaeketSearchHistoryActivity.class);
    }
}
