package com.valmevan.app.ui.marketquotations;

import android.view.View;

/**
 * Hides the panel without clearing isGoneVisibility, then opens search history.
 */
class MarketQuotationsHideHistoryClickListener implements View.OnClickListener {
    final MarketQuotationsActivity activity;

    MarketQuotationsHideHistoryClickListener(MarketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toolbar_gone.setVisibility(View.GONE); //不显示
        activity.openActivity(MaeketSearchHistoryActivity.class);
    }
}
