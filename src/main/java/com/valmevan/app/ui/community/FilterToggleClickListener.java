package com.valmevan.app.ui.community;

import android.view.View;

class FilterToggleClickListener implements View.OnClickListener {
    final CommListActivity activity;

    FilterToggleClickListener(CommListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // resetCondition decides whether to reset or open the filter. CardEditCallback clears it
        // after a successful edit.
        if (activity.resetCondition) {
            activity.searchBySavedHouse();
        } else {
            activity.searchBySmartParam();
        }
    }
}
