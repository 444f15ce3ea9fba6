/*
 * Join button of the shortlist dialog. When the activity's flag shows the house is already added,
 * it only shows a toast. Otherwise it records event 132, closes the dialog and calls
 * requestBookingState on the activity.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

import com.valmevan.app.utils.AppUtils;

class ShortlistJoinClickListener implements View.OnClickListener {
    private final ShortlistDialogHelper shortlistDialog;

    ShortlistJoinClickListener(ShortlistDialogHelper shortlistDialog) {
        this.shortlistDialog = shortlistDialog;
    }

    @Override
    public void onClick(View v) {
        if (shortlistDialog.activity.flag) {
            AppUtils.showToast("已加入选房袋");

        } else {
            shortlistDialog.activity.collectUtils.recordEvent(132);
            shortlistDialog.dialog.dismiss();
            shortlistDialog.activity.requestBookingState();
        }
    }
}
