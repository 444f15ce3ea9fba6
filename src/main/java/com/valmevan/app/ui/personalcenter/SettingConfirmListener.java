/*
 * Yes-button callback for a PhoneDialog; it starts logout by calling
 * SettingActivity.requestLogout.
 */
package com.valmevan.app.ui.personalcenter;

import com.valmevan.app.view.PhoneDialog;

class SettingConfirmListener implements PhoneDialog.YesCallback {
    final SettingActivity settingActivity;

    SettingConfirmListener(SettingActivity activity) {
        settingActivity = activity;
    }

    @Override
    public void onClick() {
        settingActivity.requestLogout();
    }
}
