/*
 * Handles a click on the phone icon in the empty-result broker card. It dials the broker's phone
 * number through AppUtils.dialPhone, or shows an "agent phone number empty" toast when no number
 * is available.
 */
package com.valmevan.app.ui.tenancy;

import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

class BrokerPhoneClickListener implements View.OnClickListener {

    final SimilarResultCallback callback;
    final RentHouseListBean result;

    BrokerPhoneClickListener(SimilarResultCallback callback, RentHouseListBean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // A null result bean and a missing phone number both lead to the same toast, so the user
        // cannot tell the two cases apart.
        if (this.result != null) {
            // TextUtils.isEmpty treats both null and "" as empty, so either value skips dialing.
            if (!TextUtils.isEmpty(this.callback.activity.brokerInfo.getBrokerPhone())) {
                AppUtils.dialPhone(this.callback.activity.context, this.callback.activity.brokerInfo.getBrokerPhone());
            } else {
                AppUtils.showToast(ResourceUtils.getString(this.callback.activity.context, R.string.agent_phone_number_empty));
            }
        } else {
            AppUtils.showToast(ResourceUtils.getString(this.callback.activity.context, R.string.agent_phone_number_empty));
        }
    }
}
