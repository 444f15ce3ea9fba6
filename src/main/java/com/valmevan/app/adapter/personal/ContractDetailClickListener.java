/*
 * Handles a tap on one contract row: it puts the row's contract number under "card_name" and its
 * certificate number under "card_num" in a Bundle, then opens ContractResultHzDetailActivity with
 * that Bundle. The adapter's context must be a BaseActivity, or the cast throws
 * ClassCastException.
 */
package com.valmevan.app.adapter.personal;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.contract.ContractRow;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.personalcenter.ContractResultHzDetailActivity;

class ContractDetailClickListener implements View.OnClickListener {
    final ContractFlowNewAdapter outer;
    final ContractRow contract;

    ContractDetailClickListener(ContractFlowNewAdapter outer, ContractRow contract) {
        this.outer = outer;
        this.contract = contract;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("card_name", this.contract.getContractNo());
        bundle.putString("card_num", this.contract.getCertificateNo());
        ((BaseActivity) outer.context).openActivityWithExtras(ContractResultHzDetailActivity.class, bundle);

    }
}
