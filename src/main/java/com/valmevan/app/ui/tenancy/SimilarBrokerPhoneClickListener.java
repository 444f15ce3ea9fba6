/*
 * Handles a click on the phone icon of SimilarityTeancySaleActivity's broker header. It dials the
 * broker's phone number, or shows an "agent phone number empty" toast.
 */
package com.valmevan.app.ui.tenancy;

import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

class SimilarBrokerPhoneClickListener implements View.OnClickListener {

    final SimilarityTeancySaleActivity activity;
    final RentHouseListBean result;

    SimilarBrokerPhoneClickListener(SimilarityTeancySaleActivity activity, RentHouseListBean result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // A null result bean and an empty or null phone number both end in the same toast. Only a
        // non-null bean with a non-empty number dials.
        if (result != null) {
            if (!TextUtils.isEmpty(activity.brokerInfo.getBrokerPhone())) {
                AppUtils.dialPhone(activity.context, activity.brokerInfo.getBrokerPhone());
            } else {
                AppUtils.showToast(ResourceUtils.getString(activity.context, R.string.agent_phone_number_empty));
            }
        } else {
            AppUtils.showToast(ResourceUtils.getString(activity.context, R.string.agent_phone_number_empty));
        }
    }
}
