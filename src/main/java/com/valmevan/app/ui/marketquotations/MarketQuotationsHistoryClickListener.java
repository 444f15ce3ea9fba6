/*
 * Closes the filter panel and clears isGoneVisibility so the flag and the view agree, then opens
 * the search history screen.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

class MarketQuotationsHistoryClickListener implements View.OnClickListener {
    final MarketQuotationsActivity activity;

    MarketQuotationsHistoryClickListener(MarketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isGoneVisibility = false;
        activity.toolbar_gone.setVisibility(View.GONE); //不显示
        activity.openActivity(MaeketSearchHistoryActivity.class);
    }
}
