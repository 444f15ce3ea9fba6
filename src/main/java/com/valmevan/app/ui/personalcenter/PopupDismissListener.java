package com.valmevan.app.ui.personalcenter;

import android.view.View;

class PopupDismissListener implements android.view.View.OnClickListener {

    final PersonalCenterActivity activity;

    PopupDismissListener(PersonalCenterActivity personalcenteractivity) {
        super();

        activity = personalcenteractivity;
    }

    /**
     * Only hides the photo menu, the same as PopupCloseListener.
     */
    @Override
    public void onClick(View view) {
        activity.photoMenuView.setVisibility(View.GONE);
    }
}
