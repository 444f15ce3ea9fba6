package com.valmevan.app.ui.personalcenter;

import android.view.View;

class PhotoMenuOutsideListener implements android.view.View.OnClickListener {

    final PersonalCenterActivity activity;

    PhotoMenuOutsideListener(PersonalCenterActivity personalcenteractivity) {
        super();

        activity = personalcenteractivity;
    }

    /**
     * Only hides the photo menu, the same as PhotoMenuCancelListener.
     */
    @Override
    public void onClick(View view) {
        activity.photoMenuView.setVisibility(View.GONE);
    }
}
