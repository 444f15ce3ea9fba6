/*
 * Click handler for SmartVPRentAdapter pages that records event 57 and opens
 * HouseConditionActivity for one rent search history, always asking for the conditions to be
 * reset.
 */
package com.valmevan.app.adapter.main;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.houselist.HouseConditionActivity;

class RentItemClickListener implements OnItemClickListener<String> {
    final SmartVPRentAdapter adapter;
    final RentSearchHistory houseBean;

    RentItemClickListener(SmartVPRentAdapter adapter, RentSearchHistory houseBean) {
        this.adapter = adapter;
        this.houseBean = houseBean;
    }

    @Override
    public void onItemClick(String data, View view) {
        // The event is logged before the Bundle is built, so it is recorded even if opening the
        // screen afterwards fails.
        adapter.collectUtils.collect(57);
        Bundle bundle = new Bundle();
        bundle.putInt("houseType", 2);
        bundle.putSerializable("RentHouseHistoryBean", houseBean);
        // Unlike RentHouseClickListener, the reset flag is set unconditionally.
        bundle.putBoolean("isResetHouseConditionSet", true);
        // The context comes through the adapter's WeakReference and is cast to BaseActivity, so
        // the adapter must be created with a BaseActivity.
        bundle.putBoolean("isNeedStartHouseListActivity", true);
        ((BaseActivity) adapter.contextRef.get()).openActivityForResultWithExtras(HouseConditionActivity.class, -1, bundle);
    }
}
