/*
 * Click handler for the photo menu's local-image choice: it first hides PersonalCenterActivity's
 * photoMenuView, then calls pickPhoto.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

class PhotoMenuLocalListener implements android.view.View.OnClickListener {

    final PersonalCenterActivity activity;

    PhotoMenuLocalListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.photoMenuView.setVisibility(View.GONE);
        activity.pickPhoto();
    }
}
