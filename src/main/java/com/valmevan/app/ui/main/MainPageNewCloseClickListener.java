/*
 * Dismisses the new main page's activity dialog when its close view is tapped, through the
 * listener that set up the dialog.
 */
package com.valmevan.app.ui.main;

import android.view.View;

class MainPageNewCloseClickListener implements View.OnClickListener {
    final MainPageNewActivityDialogListener parent;

    MainPageNewCloseClickListener(MainPageNewActivityDialogListener activityDialogListener) {
        this.parent = activityDialogListener;
    }

    @Override
    public void onClick(View view) {
        parent.dialog.dismiss();
    }
}
