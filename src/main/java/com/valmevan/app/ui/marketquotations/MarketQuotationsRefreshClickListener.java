package com.valmevan.app.ui.marketquotations;

import android.view.View;

/**
 * Every click is handed straight to expandMoreClick.
 */
class MarketQuotationsRefreshClickListener implements View.OnClickListener {
    final MarketQuotationsActivity activity;

    MarketQuotationsRefreshClickListener(MarketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.expandMoreClick();
    }
}
