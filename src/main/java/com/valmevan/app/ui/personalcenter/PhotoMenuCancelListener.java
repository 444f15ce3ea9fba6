/*
 * Click handler for the photo menu's cancel choice: it only hides PersonalCenterActivity's
 * photoMenuView and starts no capture or pick.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

class PhotoMenuCancelListener implements android.view.View.OnClickListener {

    final PersonalCenterActivity activity;

    PhotoMenuCancelListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.photoMenuView.setVisibility(View.GONE);
    }
}
