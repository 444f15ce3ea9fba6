/*
 * Click handler that, whatever item was tapped, opens HouseConditionActivity for the rent search
 * history it was built with, packing that history, a rent house type and start flags into a
 * Bundle.
 */
package com.valmevan.app.adapter.main;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.houselist.HouseConditionActivity;

class RentHouseClickListener implements OnItemClickListener<String> {
    final MainSmartRentAadpter adapter;
    final RentSearchHistory houseBean;
    final boolean resetConditions;

    RentHouseClickListener(MainSmartRentAadpter adapter, RentSearchHistory houseBean, boolean resetConditions) {
        this.adapter = adapter;
        this.houseBean = houseBean;
        this.resetConditions = resetConditions;
    }

    @Override
    public void onItemClick(String data, View view) {
        Bundle bundle = new Bundle();
        // 2 marks rent here, while SecondHandHouseClickListener sends 1 for second-hand.
        bundle.putInt("houseType", 2);
        bundle.putSerializable("RentHouseHistoryBean", houseBean);
        // When resetConditions is false the key is left out of the Bundle entirely rather than set
        // to false.
        if (resetConditions) {
            bundle.putBoolean("isResetHouseConditionSet", true);
        }
        bundle.putBoolean("isNeedStartHouseListActivity", true);
        ((BaseActivity) adapter.context).openActivityForResultWithExtras(HouseConditionActivity.class, -1, bundle);
    }
}
