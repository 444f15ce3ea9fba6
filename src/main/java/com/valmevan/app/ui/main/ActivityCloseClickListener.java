/*
 * Dismisses the activity dialog when its close view is tapped, reaching the dialog through the
 * dialog listener that wired this click.
 */
package com.valmevan.app.ui.main;

import android.view.View;

class ActivityCloseClickListener implements View.OnClickListener {
    final MainPageActivityDialogListener parent;

    ActivityCloseClickListener(MainPageActivityDialogListener activityDialogListener) {
        this.parent = activityDialogListener;
    }

    @Override
    public void onClick(View view) {
        parent.dialog.dismiss();
    }
}
