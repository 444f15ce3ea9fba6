package com.valmevan.app.ui.marketquotations;

import android.view.View;

/**
 * Uses the same static dialog as the area screen, with this activity as the host.
 */
class MarketDistrictShareClickListener implements View.OnClickListener {
    final MarketBusinessDistrictActivity activity;

    MarketDistrictShareClickListener(MarketBusinessDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MarketChartHelper.showMessageDialog(activity);
    }
}
