/*
 * Back button handler that hands a fixed result code to the calling screen and then leaves with
 * the activity's exit transition; setResult has to come before the exit so the code is delivered.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final HouseDetail2Activity activity;

    BackClickListener(HouseDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(18176);
        activity.exitWithTransition();
    }
}
