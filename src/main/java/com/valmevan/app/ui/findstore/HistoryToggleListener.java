package com.valmevan.app.ui.findstore;

import android.widget.CompoundButton;

/**
 * Opens or closes the district popup; with no districts loaded it fetches them instead, whatever
 * the checked state.
 */
class HistoryToggleListener implements CompoundButton.OnCheckedChangeListener {
    final FindShopActivity activity;

    HistoryToggleListener(FindShopActivity findShopActivity) {
        this.activity = findShopActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (this.activity.districts == null || this.activity.districts.size() <= 0) {
            this.activity.fetchShops(true);
        } else if (z) {
            this.activity.showDistrictPopup(this.activity.districts);
        } else {
            this.activity.districtPopup.dismiss();
        }
    }
}
