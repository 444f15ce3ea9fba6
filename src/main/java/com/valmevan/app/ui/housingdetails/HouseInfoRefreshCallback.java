package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.utils.ShareHelper;

class HouseInfoRefreshCallback implements ShareHelper.OnValueChangedListener {
    final HouseDetail2Activity activity;

    HouseInfoRefreshCallback(HouseDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(String houseId) {
        // Refreshes by the activity's own houseId, not the id passed in.
        activity.eventHelper.refreshHouse(activity.houseId);
    }
}
