/*
 * Dials the broker of the activity's current exchange record when the no-result call button is
 * tapped, or shows the empty-phone toast.
 */
package com.valmevan.app.ui.houselist;

import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.house.SecondHandHouseList;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

/**
 * 入口：SmartSecondListCallback
 */
class ResultAgentCallClickListener implements View.OnClickListener {

    final SmartSecondListCallback owner;
    final SecondHandHouseList result;

    ResultAgentCallClickListener(final SmartSecondListCallback owner, final SecondHandHouseList result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        // The captured result is only null-checked; the number is read from
        // activity.exchangeRecord at click time, and a null result and an empty number give the
        // same toast.
        if (result != null) {
            if (!TextUtils.isEmpty(owner.activity.exchangeRecord.getBrokerPhone())) {
                AppUtils.dialPhone(owner.activity.context, owner.activity.exchangeRecord.getBrokerPhone());
            } else {
                AppUtils.showToast(ResourceUtils.getString(owner.activity.context, R.string.agent_phone_number_empty));
            }
        } else {
            AppUtils.showToast(ResourceUtils.getString(owner.activity.context, R.string.agent_phone_number_empty));
        }
    }
}
