/*
 * Network callback that casts the response to a String and writes it to the xUtils debug log. The
 * cache flag and the activity are not used.
 */
package com.valmevan.app.ui;

import com.valmevan.app.net.NetCallbacks.NetCallback;

/** 请求回调：成功时把返回内容交给 xUtils 处理 */
class LogCallback extends NetCallback {

    final MainActivity activity;

    LogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean cache) {
        logResponse((String) data, cache);
    }

    public void logResponse(String body, boolean cache) {
        org.xutils.common.util.LogUtil.d(body);
    }
}
