/*
 * Records event 143 through the activity's collectUtils, then dismisses the CustomDialog this
 * listener was built with.
 */
package com.valmevan.app.ui.showing;

import android.view.View;

import com.valmevan.app.view.CustomDialog;

/** Confirm dialog click handler */
class DialogConfirmClickListener implements View.OnClickListener {
    final ShowingHouseBookingDetailActivity activity;
    final CustomDialog dialog;

    DialogConfirmClickListener(ShowingHouseBookingDetailActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.collectUtils.record(143);
        dialog.dismiss();
    }
}
