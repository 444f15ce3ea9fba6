/*
 * Click handler that collapses the market area panel: it clears the activity's expandedFlag and
 * hides toolbarGone, and does nothing else.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {
    final MarketAreaActivity areaActivity;

    HidePanelClickListener(MarketAreaActivity marketAreaActivity) {
        this.areaActivity = marketAreaActivity;
    }

    @Override
    public void onClick(View v) {
        this.areaActivity.expandedFlag = false;
        this.areaActivity.toolbarGone.setVisibility(View.GONE);
    }
}
