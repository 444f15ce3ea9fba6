/*
 * Dials the phone number stored on one contract timeline step. A tap passes that TractItem's
 * usertel and the adapter's Activity to AppUtils.dialPhone, and the item is captured when the
 * child row binds.
 */
package com.valmevan.app.adapter.personal;

import android.view.View;

import com.valmevan.app.contract.ContractResult.TractItem;
import com.valmevan.app.utils.AppUtils;

class ContractCallListener implements View.OnClickListener {
    final ContractResultAdapter adapter;
    final TractItem flowBean;

    ContractCallListener(ContractResultAdapter adapter, TractItem flowBean) {
        this.adapter = adapter;
        this.flowBean = flowBean;
    }

    @Override
    public void onClick(View v) {
        AppUtils.dialPhone(adapter.activity,flowBean.getUsertel());
    }
}
