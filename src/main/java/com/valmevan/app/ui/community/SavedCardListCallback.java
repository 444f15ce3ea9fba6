package com.valmevan.app.ui.community;

import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.net.NetCallback;

import java.util.ArrayList;

/**
 * 已保存卡片列表回调
 */
class SavedCardListCallback extends NetCallback {
    final CommListActivity activity;

    SavedCardListCallback(CommListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getData(Object result, boolean fromCache) {
        handleCardList((ArrayList<SecondHandSmartSelectHistory>) result, fromCache);
    }

    /** 我保存的智能选房卡片列表 */
    public void handleCardList(ArrayList<SecondHandSmartSelectHistory> result, boolean fromCache) {
        // The first card becomes the current secondHandHistory and is marked as stored on the server. An
        // empty list leaves secondHandHistory unchanged. onError leaves demandHouses unchanged.
        if (result.size() > 0) {
            activity.secondHandHistory = result.get(0);
            activity.secondHandHistory.setSaveServer(true);
            activity.demandHouses = result;
        } else {
            activity.demandHouses = new ArrayList<>();
        }
    }

    /** 处理接口错误 */
    @Override
    public void onError(int tag, String errMsg) {
        super.onError(tag, errMsg);
    }

    /** 处理空数据 */
    @Override
    public void noData(int flag) {
        super.noData(flag);
        activity.demandHouses = new ArrayList<>();
    }
}
