/*
 * Handles the mask config response of the new main page. It saves the mask url on the fragment and
 * starts the user active page at most once, unless the request was a forced refresh. Two user
 * preference flags record that the page was reached. A forced refresh ignores both flags and also
 * toasts errors that are otherwise silent.
 */
package com.valmevan.app.ui.main;

import com.valmevan.app.bean.MaskData;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.PrefsStore;

class MainPageNewConfigCallback extends NetCallbacks.NetCallback<MaskData> {
    final MainPageFragmentNew fragment;
    final boolean forceRefresh;

    MainPageNewConfigCallback(MainPageFragmentNew mainPageFragment, boolean forceRefresh) {
        this.fragment = mainPageFragment;
        this.forceRefresh = forceRefresh;
    }

    public void getData(MaskData maskData, boolean isCache) {
        handleConfigResult(maskData, isCache);
    }

    public void handleConfigResult(MaskData maskData, boolean isCache) {
        // The url is updated on every response, before the flag checks can return.
        this.fragment.maskUrl = maskData.getUrl();
        // On the first response both flags are false, both get set and the page starts; later
        // non-forced responses return here.
        if (PrefsStore.USER.getBoolean("isHasAct", false) && !this.forceRefresh) {
            return;
        }
        PrefsStore.USER.setBoolean("isHasAct", true);
        if (PrefsStore.USER.getBoolean("isFirstShow", false) && !this.forceRefresh) {
            return;
        }
        PrefsStore.USER.setBoolean("isFirstShow", true);
        this.fragment.startUserActiveActivity();
    }

    @Override
    public void onNetError(int errorCode) {
        if (this.forceRefresh) {
            AppUtils.showToast("网络缓慢，请稍后再试");
        }
    }

    public void onError(int errorCode, String errorMsg) {
        if (this.forceRefresh) {
            AppUtils.showToast("网络缓慢，请稍后再试");
        }
    }

    public void noData(int errorCode, String errorMsg) {
        super.noData(errorCode);
        if (this.forceRefresh) {
            AppUtils.showToast(errorMsg);
        }
    }
}
