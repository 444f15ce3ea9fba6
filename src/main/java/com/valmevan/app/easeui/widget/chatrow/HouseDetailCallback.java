package com.valmevan.app.easeui.widget.chatrow;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

/**
 * The house card's current state from the server ("" on the market, "已成交", "已下架") decides
 * which screen opens.
 */
class HouseDetailCallback extends NetCallbacks.NetCallback<String> {
    final EaseChatRowHouse row;
    final String houseType;

    HouseDetailCallback(EaseChatRowHouse row, String houseType) {
        this.row = row;
        this.houseType = houseType;
    }

    @Override
    public void getData(String state, boolean isCache) {
        row.openHouseDetail(houseType, state);
    }

    @Override
    public void noData(int code) {
        row.openHouseDetail(houseType, "");
    }

    @Override
    public void onError(int code, String message) {
        AppUtils.showToast(message);
    }
}
