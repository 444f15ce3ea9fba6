/*
 * Dials the broker phone from the rent header's exchange record. When there is nothing to dial, it
 * shows the agent_phone_number_empty toast.
 */
package com.valmevan.app.ui.houselist;

import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.model.house.SecondHouseHead;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

class RentHeaderBrokerPhoneClickListener implements View.OnClickListener {
    final RentHouseListBean exchangeWrapper;
    final HouseListActivity activity;

    RentHeaderBrokerPhoneClickListener(HouseListActivity activity, RentHouseListBean rentHouseListBean) {
        this.activity = activity;
        this.exchangeWrapper = rentHouseListBean;
    }

    public void onClick(View v) {
        if (this.exchangeWrapper != null) {
            SecondHouseHead exchangerecord = this.exchangeWrapper.getExchangerecord();
            // TextUtils.isEmpty treats null and "" alike, so both lead to the toast. The returns
            // leave the final toast to the null-wrapper case alone.
            if (!TextUtils.isEmpty(exchangerecord.getBrokerPhone())) {
                AppUtils.dialPhone(this.activity.context, exchangerecord.getBrokerPhone());
                return;
            } else {
                AppUtils.showToast(ResourceUtils.getString(this.activity.context, R.string.agent_phone_number_empty));
                return;
            }
        }
        // Reached only when the wrapper is null. It shows the same message as an empty phone
        // number.
        AppUtils.showToast(ResourceUtils.getString(this.activity.context, R.string.agent_phone_number_empty));
    }
}
