package com.valmevan.app.ui.marketquotations;

import android.view.View;

/**
 * Closes the panel and clears isGoneVisibility so the two stay in step.
 */
class MarketQuotationsPanelHideListener implements View.OnClickListener {
    final MarketQuotationsActivity activity;

    MarketQuotationsPanelHideListener(MarketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isGoneVisibility = false;
        activity.toolbar_gone.setVisibility(View.GONE);
    }
}
