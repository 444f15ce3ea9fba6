/*
 * Click handler that, on any click, shows the MarketChartHelper message dialog with the
 * business-district activity as its host; it keeps no state of its own.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

class MarketDistrictDialogOpener implements View.OnClickListener {
    final MarketBusinessDistrictActivity activity;

    MarketDistrictDialogOpener(MarketBusinessDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MarketChartHelper.showMessageDialog(activity);
    }
}
