/*
 * Starts navigation to the map screen's current point when tapped, passing the activity's latitude
 * and longitude.
 */
package com.valmevan.app.ui.community;

import android.view.View;

class PeripheryClickListener implements View.OnClickListener {
    PeripheryClickListener(MapPeripheryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Appending each number to an empty string turns it into text; latitude is passed first,
        // then longitude.
        activity.openBaiduNavi((new StringBuilder()).append("").append(activity.latitude).toString(), (new StringBuilder()).append("").append(activity.longitude).toString());
    }

    final MapPeripheryActivity activity;
}
