package com.valmevan.app.ui.housingdetails;

import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.utils.AppUtils;

//选房袋
class JoinCartClickListener implements View.OnClickListener {
    final BookRoomDialogInitializer owner;

    JoinCartClickListener(BookRoomDialogInitializer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // When already in the bag, it only shows a toast: no event is sent and the dialog stays
        // open.
        if (owner.activity.inCart) {
            AppUtils.showToast("已加入选房袋");
        } else {
            // The wHouseId event is sent only when wHouseText is non-empty and wHouseId is
            // non-zero; otherwise the houseId event is sent.
            if (!TextUtils.isEmpty(owner.activity.brokerId) && owner.activity.whouseId != 0) {
                owner.activity.collectUtils.trackEvent(229, String.valueOf(owner.activity.whouseId));
            } else {
                owner.activity.collectUtils.trackEvent(132, owner.activity.houseBean);
            }

            // The dialog is closed before requestBookingState runs.
            owner.dialog.dismiss();
            owner.activity.requestBookingState();
        }
    }
}
