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

    /**
     * Called once as the store list opens. The listener keeps no state of its own, so there is
     * nothing to prepare.
     */
    static void init() {
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (this.activity.districts == null || this.activity.districts.size() <= 0) {
            this.activity.fetchDistricts(true);
        } else if (isChecked) {
            this.activity.showDistrictPopup(this.activity.districts);
        } else {
            this.activity.districtPopup.dismiss();
        }
    }
}
