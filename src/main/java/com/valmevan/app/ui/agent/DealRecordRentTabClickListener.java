package com.valmevan.app.ui.agent;

import android.view.View;

class DealRecordRentTabClickListener implements View.OnClickListener {

    final AgentDealRecordTabsFragment fragment;

    DealRecordRentTabClickListener(AgentDealRecordTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passes false. DealRecordSellTabClickListener passes true for the other tab.
        fragment.selectTab(false);
    }

}
