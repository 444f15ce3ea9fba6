/*
 * Second step of sending feedback, run when the image upload replies. It serialises the uploaded
 * image list to JSON with Gson and passes it to UserfeedbackActivity.submitFeedback, along with
 * the form values captured at construction. An upload error only shows the message, so in that
 * case no feedback is sent.
 */
package com.valmevan.app.ui.personalcenter;

import android.util.Log;

import com.valmevan.app.bean.upload.BannerItem;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Isolated anonymous callback for image upload.
 */
class FeedbackSubmitCallback extends NetCallbacks.NetCallback {
    final UserfeedbackActivity activity;
    /**
     * The form values are fixed when the callback is built, so edits made while the upload runs
     * are not part of the submission.
     */
    final String userId;
    final String userName;
    final String phone;
    final String address;
    final String area;
    final String cityCode;
    final String content;

    FeedbackSubmitCallback(UserfeedbackActivity activity, String userId, String userName,
                           String phone, String address, String area, String cityCode, String content) {
        this.activity = activity;
        this.userId = userId;
        this.userName = userName;
        this.phone = phone;
        this.address = address;
        this.area = area;
        this.cityCode = cityCode;
        this.content = content;
    }

    public void submitWithImages(ArrayList<BannerItem> list, boolean success) {
        Gson gson = new Gson();
        // An empty list serialises to "[]" and a null list to "null"; either string is sent as
        // imgInfo.
        String imgInfo = gson.toJson(list);
        Log.d("wh", "imginfo==" + imgInfo);
        activity.submitFeedback(userId, userName, phone, address, area, cityCode, content, imgInfo);
    }

    @Override
    public void onError(int flag, String msg) {
        super.onError(flag, msg);
        AppUtils.showToast(msg);
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        submitWithImages((ArrayList<BannerItem>) data, fromCache);
    }
}
