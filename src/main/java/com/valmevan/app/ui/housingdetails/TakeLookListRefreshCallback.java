package com.valmevan.app.ui.housingdetails;

import android.view.View;

import com.valmevan.app.broker.LookHouseBroker;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

/**
 * The further viewing records of a rent house (the "more" footer): appended to the list, and the
 * footer hidden.
 */
class TakeLookListRefreshCallback extends NetCallbacks.NetCallback {
    final TakeLookRecordActivity activity;

    TakeLookListRefreshCallback(TakeLookRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        activity.adapter.appendItems((ArrayList<LookHouseBroker>) data);
        activity.footerView.setVisibility(View.GONE);
    }

    @Override
    public void noData(int flag) {
        activity.footerView.setVisibility(View.GONE);
    }
}
