package com.valmevan.app.ui.housingdetails;

import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.house.SecondHandHouseList;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

/**
 * The broker card's phone button above the similar sale houses: dials the broker; without a list or a number, a toast.
 */
class CallExchangeRecordBrokerListener implements View.OnClickListener {
    final SimilarityHousingSaleActivity activity;
    final SecondHandHouseList result;

    CallExchangeRecordBrokerListener(SimilarityHousingSaleActivity activity, SecondHandHouseList result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        if (result != null && !TextUtils.isEmpty(activity.saleExchangeRecord.getBrokerPhone())) {
            AppUtils.dialPhone(activity.context, activity.saleExchangeRecord.getBrokerPhone());
        } else {
            AppUtils.showToast(ResourceUtils.getString(activity.context, R.string.agent_phone_number_empty));
        }
    }
}
