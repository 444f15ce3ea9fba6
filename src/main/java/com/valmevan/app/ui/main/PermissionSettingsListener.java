/*
 * Dialog click handler that passes the tap to the permission manager activity's
 * onPermissionDialogConfirm, whichever button was pressed.
 */
package com.valmevan.app.ui.main;

import android.content.DialogInterface;

class PermissionSettingsListener implements DialogInterface.OnClickListener {
    final PermissionManagerActivity activity;

    PermissionSettingsListener(PermissionManagerActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onPermissionDialogConfirm();
    }
}
