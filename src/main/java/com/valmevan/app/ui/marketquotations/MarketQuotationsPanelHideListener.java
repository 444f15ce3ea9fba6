package com.valmevan.app.ui.marketquotations;

import android.view.View;

/**
 * Closes the panel and clears goneToolbarShown so the two stay in step.
 */
class MarketQuotationsPanelHideListener implements View.OnClickListener {
    final MarketQuotationsActivity activity;

    MarketQuotationsPanelHideListener(MarketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goneToolbarShown = false;
        activity.goneToolbar.setVisibility(View.GONE);
    }
}
