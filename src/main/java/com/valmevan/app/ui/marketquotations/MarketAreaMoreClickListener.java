/*
 * Click handler that forwards every click to the market area activity's toggleMore method and
 * passes no view data along.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

class MarketAreaMoreClickListener implements View.OnClickListener {
    final MarketAreaActivity areaActivity;

    MarketAreaMoreClickListener(MarketAreaActivity marketAreaActivity) {
        this.areaActivity = marketAreaActivity;
    }

    @Override
    public void onClick(View v) {
        this.areaActivity.toggleMore();
    }
}
