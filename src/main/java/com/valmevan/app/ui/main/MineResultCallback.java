/*
 * Handles MineFragment's online-service availability check: a flag of "1" opens the content
 * dialog, and anything else shows the prompt with the server's message or a default message. Error
 * and empty responses let the parent class handle them first and then toast the server text. A
 * network failure toasts a fixed network-error message.
 */
package com.valmevan.app.ui.main;

import android.text.TextUtils;

import com.valmevan.app.bean.CalloutData;
import com.valmevan.app.ui.houselist.ToastDataCallback;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

class MineResultCallback extends ToastDataCallback<CalloutData> {
    final MineFragment fragment;

    MineResultCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void handleData(CalloutData result) {
        // Any flag other than "1", including null, shows the prompt instead of the content. The
        // message is wrapped in 【】 and falls back to Constants.ONLINE_SERVICE_MESSAGE when empty.
        if (result.getFlag() == null || !result.getFlag().equals("1")) {
            if (!TextUtils.isEmpty(result.getMessage())) {
                fragment.showOnlineServicePrompt("【" + result.getMessage() + "】");
            } else {
                fragment.showOnlineServicePrompt("【" + Constants.ONLINE_SERVICE_MESSAGE + "】");
            }
            return;
        }
        fragment.showOnlineServiceContent();
    }

    @Override
    public void onError(int result, String isEmpty) {
        super.onError(result, isEmpty);
        AppUtils.showToast(isEmpty);
    }

    @Override
    public void onNetError(int result) {
        super.onNetError(result);
        AppUtils.showToast("网络异常");
    }

    @Override
    public void noData(int result, String isEmpty) {
        // Only the code is passed to the base class here; the message goes to the toast.
        super.noData(result);
        AppUtils.showToast(isEmpty);
    }
}
