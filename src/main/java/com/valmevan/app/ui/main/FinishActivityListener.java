package com.valmevan.app.ui.main;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
    final PermissionManagerActivity activity;

    FinishActivityListener(PermissionManagerActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set before finish so the caller receives it when the activity closes.
        activity.setResult(PermissionManagerActivity.RESULT_REFUSED);
        activity.finish();
    }
}
