/*
 * After a successful statistics request, sets the isBaiduStatisticCall flag to true in the USER
 * preferences. The response body and the cache flag are ignored.
 */
package com.valmevan.app.ui;

import com.valmevan.app.net.NetCallbacks.NetCallback;
import com.valmevan.app.utils.PrefsStore;

/**
 * 百度统计请求回调：成功后标记已上报
 */
class StatisticCallback extends NetCallback {

    final MainActivity activity;

    StatisticCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean cache) {
        markBaiduStatisticCall((String) data, cache);
    }

    public void markBaiduStatisticCall(String body, boolean cache) {
        PrefsStore.USER.setBoolean("isBaiduStatisticCall", true);
    }
}
