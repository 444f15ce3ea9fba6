/*
 * Click handler that, on any click, shows the MarketChartHelper message dialog with the area
 * activity as its host.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

class MarketAreaDialogOpener implements View.OnClickListener {
    final MarketAreaActivity activity;

    MarketAreaDialogOpener(MarketAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MarketChartHelper.showMessageDialog(activity);
    }
}
