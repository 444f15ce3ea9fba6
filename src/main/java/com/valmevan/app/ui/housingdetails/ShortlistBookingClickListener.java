/*
 * Booking button of the shortlist dialog. It records event 131, closes the dialog, then opens
 * ShowingHouseBookingActivity with the activity's houseBeanJson under the key houseId.
 */
package com.valmevan.app.ui.housingdetails;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.showing.ShowingHouseBookingActivity;

class ShortlistBookingClickListener implements View.OnClickListener {
    private final ShortlistDialogHelper shortlistDialog;

    ShortlistBookingClickListener(ShortlistDialogHelper shortlistDialog) {
        this.shortlistDialog = shortlistDialog;
    }

    @Override
    public void onClick(View v) {
        shortlistDialog.activity.collectUtils.recordEvent(131);
        // The dialog is closed before navigating, so it is not left showing behind the booking
        // screen.
        shortlistDialog.dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("houseId", shortlistDialog.activity.houseBeanJson);
        shortlistDialog.activity.openActivityWithExtras(ShowingHouseBookingActivity.class, bundle);
    }
}
