/*
 * Dialog click handler that runs the launch activity's exit routine, then ends the whole process
 * with System.exit(0).
 */
package com.valmevan.app.ui.main;

import android.content.DialogInterface;

class ExitAppListener implements DialogInterface.OnClickListener {
    final LaunchActivity activity;

    ExitAppListener(LaunchActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onAppExit();
        System.exit(0);
    }
}
