/*
 * The map button first hides the filter panel at checkedIndex. It then opens the map-based house
 * search screen.
 */
package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.ui.housemap.FindHouseMapActivity;

class MapButtonClickListener implements View.OnClickListener {
    final CommListActivity activity;

    MapButtonClickListener(CommListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popSelectView.hidePanel(activity.checkedIndex);
        activity.openActivity(FindHouseMapActivity.class);
    }
}
