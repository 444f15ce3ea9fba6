/*
 * Click handler that opens the market area panel only once the activity's districtList is loaded,
 * setting expandedFlag and showing toolbarGone; collectUtils.collect(156) runs on every click,
 * whether the panel opened or not.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
    final MarketAreaActivity areaActivity;

    ShowPanelClickListener(MarketAreaActivity marketAreaActivity) {
        this.areaActivity = marketAreaActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.areaActivity.districtList != null) {
            this.areaActivity.expandedFlag = true;
            this.areaActivity.toolbarGone.setVisibility(View.VISIBLE);
        }
        this.areaActivity.collectUtils.collect(156);
    }
}
