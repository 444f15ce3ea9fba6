/*
 * Click listener bound to PersonalCenterActivity. It closes the photo menu by setting
 * photoMenuView to GONE and starts no camera or gallery action.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

class PhotoMenuOutsideListener implements android.view.View.OnClickListener {

    final PersonalCenterActivity activity;

    PhotoMenuOutsideListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Only hides the photo menu, the same as PhotoMenuCancelListener.
     */
    @Override
    public void onClick(View view) {
        activity.photoMenuView.setVisibility(View.GONE);
    }
}
