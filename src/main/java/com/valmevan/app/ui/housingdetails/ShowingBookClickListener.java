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
     * The ids are read from the activity at click time, not when the listener is
     * created.
     */
    final BookRoomDialogInitializer owner;

    ShowingBookClickListener(BookRoomDialogInitializer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Event 228 with the shop id is recorded only in the shop view (a broker id and a nonzero
        // id; otherwise event 131 is recorded.
        if (!TextUtils.isEmpty(owner.activity.brokerId) && owner.activity.whouseId != 0) {
            owner.activity.collectUtils.record(228, String.valueOf(owner.activity.whouseId));
        } else {
            owner.activity.collectUtils.record(131);
        }

        // The dialog closes before the booking screen opens, which receives only the house id
        // under "houseId".
        owner.dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("houseId", owner.activity.houseBean);
        owner.activity.openActivityWithExtras(ShowingHouseBookingActivity.class, bundle);
    }
}
