/*
 * No-button callback for SettingActivity's quit dialog; it only dismisses quitDialog, leaving the
 * session as it is.
 */
package com.valmevan.app.ui.personalcenter;

import com.valmevan.app.view.PhoneDialog;

class SettingDismissListener implements PhoneDialog.NoCallback {
    final SettingActivity settingActivity;

    SettingDismissListener(SettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public void onClick() {
        settingActivity.quitDialog.dismiss();
    }
}
