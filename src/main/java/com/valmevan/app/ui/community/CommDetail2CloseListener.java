/*
 * Closes CommDetail2Activity when tapped. Result code 18688 is set for the caller before the exit
 * transition runs.
 */
package com.valmevan.app.ui.community;

import android.view.View;

class CommDetail2CloseListener implements View.OnClickListener {
    CommDetail2CloseListener(CommDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(18688);
        activity.exitWithTransition();
    }

    final CommDetail2Activity activity;
}
