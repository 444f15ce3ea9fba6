package com.valmevan.app.ui.houselist;

import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

/**
 * 入口：SmartRentListCallback
 */
class AgentCallClickListener implements View.OnClickListener {
    final SmartRentListCallback owner;
    final RentHouseListBean agent;

    AgentCallClickListener(final SmartRentListCallback owner, final RentHouseListBean agent) {
        this.owner = owner;
        this.agent = agent;
    }

    /**
     * agent is only null-checked. The phone number comes from activity.exchangeRecord as it is at
     * click time. A missing record and an empty number show the same toast.
     */
    @Override
    public void onClick(View view) {
        if (agent != null && owner.activity.exchangeRecord != null) {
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
