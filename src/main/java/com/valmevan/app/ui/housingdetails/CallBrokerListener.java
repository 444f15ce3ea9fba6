package com.valmevan.app.ui.housingdetails;

import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

/**
 * The broker card's phone button above the similar rent houses: dials the broker; without a list or a number, a toast.
 */
class CallBrokerListener implements View.OnClickListener {
    final SimilarityHousingSaleActivity activity;
    final RentHouseListBean result;

    CallBrokerListener(SimilarityHousingSaleActivity activity, RentHouseListBean result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        if (result != null && !TextUtils.isEmpty(activity.rentExchangeRecord.getBrokerPhone())) {
            AppUtils.dialPhone(activity.context, activity.rentExchangeRecord.getBrokerPhone());
        } else {
            AppUtils.showToast(ResourceUtils.getString(activity.context, R.string.agent_phone_number_empty));
        }
    }
}
