/*
 * Receives ShareSDK results for a share started by ShareHelper. Success notifies the helper's
 * callback, when one is set, with the tag "WinXin". An error is logged and shown as a toast, and a
 * cancel shows its own toast.
 */
package com.valmevan.app.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * 第三方分享回调
 */
class ShareListener implements PlatformActionListener {

    final ShareHelper shareHelper;

    ShareListener(ShareHelper shareHelper){
        this.shareHelper = shareHelper;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (shareHelper.callback != null) shareHelper.callback.onValueChanged("WinXin");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        org.xutils.common.util.LogUtil.d("分享失败" + throwable.toString());
        AppUtils.showToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        AppUtils.showToast("分享被取消");
    }
}
