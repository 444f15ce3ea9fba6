/*
 * Handles the cancel button of the clear-cache dialog: it reaches the dialog through the
 * callback's SettingActivity and only dismisses it, leaving the cache untouched.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

class ClearCacheCancelListener implements View.OnClickListener {
    final SettingClearCacheDialogCallback dialogCallback;

    ClearCacheCancelListener(SettingClearCacheDialogCallback callback) {
        this.dialogCallback = callback;
    }

    @Override
    public void onClick(View v) {
        dialogCallback.settingActivity.clearCacheDialog.dismiss();
    }
}
