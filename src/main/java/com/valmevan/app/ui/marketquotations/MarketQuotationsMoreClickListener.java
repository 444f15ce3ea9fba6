/*
 * Click listener that holds the quotations activity and forwards each click to it, keeping no
 * state of its own.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

/**
 * Every click is handed straight to expandMoreClick.
 */
class MarketQuotationsMoreClickListener implements View.OnClickListener {
    final MarketQuotationsActivity activity;

    MarketQuotationsMoreClickListener(MarketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.expandMoreClick();
    }
}
