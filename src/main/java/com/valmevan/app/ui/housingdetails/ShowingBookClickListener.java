package com.valmevan.app.ui.housingdetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.ui.showing.ShowingHouseBookingActivity;

/**
 * 看房预约点击
 */

class ShowingBookClickListener implements View.OnClickListener{
    /**
     * The ids and phone are read from the activity at click time, not when the listener is
     * created.
     */
    final BookRoomDialogInitializer owner;

    ShowingBookClickListener(BookRoomDialogInitializer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Event 228 with the broker id is recorded only when there is both a phone and a nonzero
        // id; otherwise event 131 is recorded.
        if (!TextUtils.isEmpty(owner.activity.brokerPhone) && owner.activity.brokerId != 0) {
            owner.activity.collectUtils.record(228, String.valueOf(owner.activity.brokerId));
        } else {
            owner.activity.collectUtils.record(131);
        }

        // The dialog closes before the booking screen opens, which receives only the house id
        // under "houseId".
        owner.dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("houseId", owner.activity.houseId);
        owner.activity.openActivityWithExtras(ShowingHouseBookingActivity.class, bundle);
    }
}
