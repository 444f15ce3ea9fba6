/*
 * Finishes logout once the server replies. It deletes the QueueRecord and SayHelloRecord rows and
 * clears the session through userSession.loginOut, then returns to MainActivity and announces the
 * change. getData casts the reply to UserInfo, which onLogoutResult never reads. Error and no-data
 * replies only show a toast, so local data stays when the request fails.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.event.CouponRefreshEvent;
import com.valmevan.app.model.message.QueueRecord;
import com.valmevan.app.model.message.SayHelloRecord;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.ui.MainActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

class SettingLogoutCallback extends NetCallbacks.NetCallback {
    final SettingActivity settingActivity;

    SettingLogoutCallback(SettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public void getData(Object resultObj, boolean isFromCache) {
        onLogoutResult((UserInfo) resultObj, isFromCache);
    }

    public void onLogoutResult(UserInfo resultBean, boolean isFromCache) {
        // If the activity is already destroyed, only the local cleanup runs; navigation, the
        // dialog and the broadcasts, which all use the activity, are skipped.
        if (settingActivity.destroyed) {
            DatabaseManager.INSTANCE.deleteAll(QueueRecord.class);
            DatabaseManager.INSTANCE.deleteAll(SayHelloRecord.class);
            settingActivity.userSession.loginOut();
            return;
        }
        // The current user is read before loginOut clears the session; the value is only logged.
        String uid = settingActivity.getCurrentUser().getUid() + "uid";
        Log.d("wh", "uid==" + uid);
        // MainActivity is opened before this activity finishes.
        settingActivity.openActivity(MainActivity.class);
        // 注销后清除本地数据
        DatabaseManager.INSTANCE.deleteAll(QueueRecord.class);
        DatabaseManager.INSTANCE.deleteAll(SayHelloRecord.class);
        // 清除个人登录信息
        settingActivity.userSession.loginOut();
        settingActivity.quitDialog.dismiss();
        settingActivity.finish();
        // 发送广播重新更改消息中的未读消息数量
        Intent INTENT = new Intent("CHANGE_MESSAGE_COUNT");
        settingActivity.sendBroadcast(INTENT);
        settingActivity.sendBroadcast(new Intent(Constants.SMART_UPDATE_FILE));
        // 发送EventBus事件
        CouponRefreshEvent couponRefreshEvent = new CouponRefreshEvent();
        couponRefreshEvent.setMsg(null);
        org.greenrobot.eventbus.EventBus.getDefault().post(couponRefreshEvent);
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        super.onError(errorNo, strMsg);
        AppUtils.showToast(strMsg);
    }

    @Override
    public void noData(int errorNo, String strMsg) {
        super.noData(errorNo, strMsg);
        // Empty messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(strMsg)) {
            AppUtils.showToast(strMsg);
        }
    }

}
