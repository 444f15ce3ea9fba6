/*
 * Shows the filter panel and sets isGoneVisibility, but only once districtList has loaded; before
 * that, a click leaves the panel hidden.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

class MarketQuotationsFilterClickListener implements View.OnClickListener {
    final MarketQuotationsActivity activity;

    MarketQuotationsFilterClickListener(MarketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.districtList != null) {
            activity.isGoneVisibility = true;
            activity.toolbar_gone.setVisibility(View.VISIBLE);
        }
        // collect(156) runs on every click, whether or not the panel opened.
        activity.collectUtils.collect(156);
    }


}
