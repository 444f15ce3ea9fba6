package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.utils.ShareHelper;

class HouseInfoRefreshCallback implements ShareHelper.OnValueChangedListener {
    final HouseDetail2Activity activity;

    HouseInfoRefreshCallback(HouseDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(String houseId) {
        // Reloads the detail by the activity's own house id, not the value passed in.
        activity.requestHouseDetail();
    }
}
