/*
 * Network callback for the head-image update on PersonalCenterActivity. On success it saves the
 * returned head image URL on the current user, refreshes the activity's user display, shows a
 * success toast and posts a HeadImageEvent carrying the same URL on the default EventBus. Loading
 * start and finish toggle the activity's loadingLayout, and errors show the message as a toast.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.event.HeadImageEvent;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 响应：头像上传成功后保存并广播新的头像地址。
 */
class HeadImageUploadCallback extends NetCallbacks.NetCallback {

    final PersonalCenterActivity activity;

    HeadImageUploadCallback(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleHeadUpload((UserInfo) data, fromCache);
    }

    /**
     * Nothing happens once destroyed2 is set, so a response that arrives after teardown neither
     * saves nor broadcasts the URL.
     */
    public void handleHeadUpload(UserInfo userInfo, boolean flag) {
        if(activity.destroyed2) {
            return;
        }
        activity.currentUser.saveImgUrl(userInfo.getHeadimg());
        activity.refreshUserInfo();
        AppUtils.showToast("上传头像成功");
        HeadImageEvent headImageEvent = new HeadImageEvent();
        headImageEvent.setImgUrl(userInfo.getHeadimg());
        EventBus.getDefault().post(headImageEvent);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        AppUtils.showToast(msg);
    }

    @Override
    public void onLoading() {
        super.onLoading();
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
