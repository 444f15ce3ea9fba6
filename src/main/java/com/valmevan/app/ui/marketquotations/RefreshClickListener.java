package com.valmevan.app.ui.marketquotations;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final MarketAreaActivity areaActivity;

    RefreshClickListener(MarketAreaActivity marketAreaActivity) {
        this.areaActivity = marketAreaActivity;
    }

    @Override
    public void onClick(View v) {
        // Delegates entirely to the activity; this listener keeps no state.
        this.areaActivity.toggleMore();
    }
}
