/*
 * Click handler that opens HouseConditionActivity for the second-hand search history it holds,
 * sending house type 1, the history object and, when asked, a flag to reset the conditions.
 */
package com.valmevan.app.adapter.main;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.houselist.HouseConditionActivity;

class SecondHandHouseClickListener implements OnItemClickListener<String> {
    final MainSmartAdapter adapter;
    final SecondHandSmartSelectHistory houseBean;
    final boolean resetConditions;

    /**
     * resetConditions is fixed at construction, so one listener instance always sends the same
     * flag.
     */
    SecondHandHouseClickListener(MainSmartAdapter adapter, SecondHandSmartSelectHistory houseBean, boolean resetConditions) {
        this.adapter = adapter;
        this.houseBean = houseBean;
        this.resetConditions = resetConditions;
    }

    @Override
    public void onItemClick(String data, View view) {
        // The tapped item's data and view are ignored; only the held history decides what is sent,
        // and the adapter's context must be a BaseActivity for the cast.
        Bundle bundle = new Bundle();
        bundle.putInt("houseType", 1);
        bundle.putSerializable("SecondHandHouseHistoryBean", houseBean);
        if (resetConditions) {
            bundle.putBoolean("isResetHouseConditionSet", true);
        }
        bundle.putBoolean("isNeedStartHouseListActivity", true);
        ((BaseActivity) adapter.context).openActivityForResultWithExtras(HouseConditionActivity.class, -1, bundle);
    }
}
