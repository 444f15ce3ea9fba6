/*
 * Click handler for the photo menu's camera choice: it first hides PersonalCenterActivity's
 * photoMenuView, then calls takePhoto.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

class PhotoMenuCameraListener implements android.view.View.OnClickListener {

    final PersonalCenterActivity activity;

    PhotoMenuCameraListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.photoMenuView.setVisibility(View.GONE);
        activity.takePhoto();
    }
}
