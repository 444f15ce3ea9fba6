/*
 * Dials the phone number of the broker in the similarity screen's saleExchangeRecord. When there
 * is no reply data or no number, it shows the empty-number toast instead.
 */
package com.valmevan.app.ui.housingdetails;

import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.house.SecondHandHouseList;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

class BrokerPhoneClickListener implements View.OnClickListener {
    private final SimilarityHousingCallback parent;
    private final SecondHandHouseList info;

    BrokerPhoneClickListener(SimilarityHousingCallback parent, SecondHandHouseList info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // info is the reply this listener was built with, but the number is read from the activity
        // at click time. If a later reply has replaced the record, the later record's number is
        // dialed.
        if (info != null) {
            if (!TextUtils.isEmpty(parent.activity.saleExchangeRecord.getBrokerPhone())) {
                AppUtils.dialPhone(parent.activity.context, parent.activity.saleExchangeRecord.getBrokerPhone());

            } else {
                AppUtils.showToast(ResourceUtils.getString(parent.activity.context, R.string.agent_phone_number_empty));
            }
        } else {
            AppUtils.showToast(ResourceUtils.getString(parent.activity.context, R.string.agent_phone_number_empty));
        }
    }
}
