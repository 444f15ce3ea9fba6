/*
 * When clicked, dials the number held in the activity's phone field through AppUtils.dialPhone;
 * the field is read at click time, so the latest value is the one dialled.
 */
package com.valmevan.app.ui.findstore;

import android.view.View;

import com.valmevan.app.utils.AppUtils;

class StoreNavigateClickListener implements View.OnClickListener {
    final StoreMapActivity activity;

    StoreNavigateClickListener(StoreMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String phoneNo = activity.phone;
        AppUtils.dialPhone(activity.context, phoneNo);
    }
}
