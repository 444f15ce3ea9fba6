/*
 * Wires the two buttons of the clear-cache dialog once CustomDialog has built its window. Both
 * listeners keep this callback and reach SettingActivity through it, where they dismiss
 * clearCacheDialog, so that field must hold the dialog being shown.
 */
package com.valmevan.app.ui.personalcenter;

import android.app.AlertDialog;
import android.view.Window;

import com.valmevan.app.R;
import com.valmevan.app.view.CustomDialog;

class SettingClearCacheDialogCallback implements CustomDialog.DialogCreatedCallback {
    final SettingActivity settingActivity;

    SettingClearCacheDialogCallback(SettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog dialog) {
        //取消
        window.findViewById(R.id.dialog_clearcach_button_canle).setOnClickListener(new ClearCacheCancelListener(this));
        //清除缓存
        window.findViewById(R.id.dialog_clearcach_button_confirm).setOnClickListener(new ClearCacheConfirmListener(this));
    }
}
