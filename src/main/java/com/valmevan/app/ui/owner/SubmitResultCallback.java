/*
 * Handles the reply to submitting a listing. A non-empty wthid in the reply opens the activity's
 * confirm dialog with that value, otherwise a success toast is shown; in both cases a collect call
 * follows, chosen by the activity's flag. Errors and empty replies show the server message, and
 * network failures show a fixed toast.
 */
package com.valmevan.app.ui.owner;

import com.valmevan.app.model.weather.WeatherId;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

/**
 * 提交回调
 */
class SubmitResultCallback extends NetCallbacks.NetCallback {

    final OwnerSellingActivity activity;

    SubmitResultCallback(OwnerSellingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleSubmitResult((WeatherId) data, fromCache);
    }

    public void handleSubmitResult(WeatherId weatherId, boolean fromCache) {
        org.xutils.common.util.LogUtil.w("获取成功:" + weatherId.getWthid());
        if (!AppUtils.isEmptyOrNull(weatherId.getWthid())) {
            activity.showConfirmDialog(weatherId.getWthid());
        } else {
            AppUtils.showToast("提交成功");
        }

        // Flag 2 records through collectFlagTwoSubmit; any other flag uses the default call.
        if (activity.flag == 2) {
            activity.collectUtils.collectFlagTwoSubmit();
        } else {
            activity.collectUtils.collectDefaultSubmit();
        }
    }

    @Override
    public void onError(int rcode, String msg) {
        super.onError(rcode, msg);
        AppUtils.showToast(msg);
    }

    @Override
    public void noData(int rcode, String msg) {
        super.noData(rcode, msg);
        AppUtils.showToast(msg);
    }

    @Override
    public void onNetError(int rcode) {
        super.onNetError(rcode);
        AppUtils.showToast("网络连接失败~");
    }
}
