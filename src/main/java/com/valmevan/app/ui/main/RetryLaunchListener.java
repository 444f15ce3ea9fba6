/*
 * Dialog click handler that asks the launch activity to open the app's settings, then dismisses
 * the dialog.
 */
package com.valmevan.app.ui.main;

import android.content.DialogInterface;

class RetryLaunchListener implements DialogInterface.OnClickListener {
    final LaunchActivity activity;

    RetryLaunchListener(LaunchActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openAppSettings();
        dialog.dismiss();
    }
}
