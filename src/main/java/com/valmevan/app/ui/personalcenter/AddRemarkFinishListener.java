/*
 * Click handler that closes the AddRemarkActivity it was built with, whichever view was clicked.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

class AddRemarkFinishListener implements android.view.View.OnClickListener {

    final AddRemarkActivity activity;

    AddRemarkFinishListener(AddRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
