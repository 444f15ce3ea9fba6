/*
 * Network callback for an image upload started from PersonalCenterActivity. On success it takes
 * the URL of the first returned item and passes it to the activity's uploadHeadImg, so a finished
 * upload leads into that follow-up call. Loading start and finish show and hide the activity's
 * loadingLayout. Errors show the server message as a toast.
 */
package com.valmevan.app.ui.personalcenter;

import android.util.Log;
import android.view.View;

import com.valmevan.app.bean.upload.BannerItem;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;

/**
 * 响应：上传图片。
 */
class AvatarUploadCallback extends NetCallbacks.NetCallback {

    final PersonalCenterActivity activity;

    AvatarUploadCallback(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleBannerList((ArrayList) data, fromCache);
    }

    /**
     * Does nothing once the activity's destroyed2 flag is set, so a late response cannot reach a
     * torn-down screen. A null or empty list also does nothing, and only index 0 is ever used.
     */
    public void handleBannerList(ArrayList<BannerItem> images, boolean flag) {
        Log.d("dev", (new StringBuilder("json==")).append(String.valueOf(images)).toString());
        if(activity.destroyed2) {
            return;
        }
        if(images != null && images.size() > 0) {
            activity.uploadHeadImg(images.get(0).getUrl());
        }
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
