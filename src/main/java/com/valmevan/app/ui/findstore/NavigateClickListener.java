/*
 * Starts navigation when the navigate button is tapped. It passes the city "beijing", the current
 * location fix as the start point and the shop position as the end point.
 */
package com.valmevan.app.ui.findstore;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {
    final StoreMapActivity activity;

    NavigateClickListener(StoreMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startNavigation("beijing", activity.currentPosition,
                activity.destination);
    }
}
