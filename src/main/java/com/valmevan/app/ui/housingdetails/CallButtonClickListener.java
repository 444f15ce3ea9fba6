/*
 * Click handler for the call icon in the call dialog: it closes the dialog through its owner first
 * and then dials the fixed hotline number with the activity as context.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

import com.valmevan.app.utils.AppUtils;

//拨打电话
class CallButtonClickListener implements View.OnClickListener {
    final CallDialogInitializer owner;

    CallButtonClickListener(CallDialogInitializer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        AppUtils.dialPhone(owner.activity.context, "400-0000-000");
    }
}
