/*
 * Cancel button of the dial confirmation: closes activity.promptDialog and shows a short toast,
 * leaving the number undialled.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

import com.valmevan.app.utils.AppUtils;

class PhoneDialCancelListener implements View.OnClickListener {

    final AgentPhoneDialogCallback dialog;

    PhoneDialCancelListener(AgentPhoneDialogCallback dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.activity.promptDialog.dismiss();
        AppUtils.showToast("取消~");
    }

}
