/*
 * Network callback for submitting the entrustment. It holds the fragment's submitting flag true
 * while the request runs. On success it calls collectUtils.clearPending, tracks a rent or sell
 * success event and shows the success dialog. In noData and onError, after the base handling, the
 * message received is shown as a toast.
 */
package com.valmevan.app.ui.owner;

import com.valmevan.app.net.NetCallbacks.NetCallback;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.yfxmd.TrackingEvents;

/**
 * 委托提交回调
 */
class EntrustSubmitCallback extends NetCallback {
    final EntrustSellFragment fragment;

    EntrustSubmitCallback(EntrustSellFragment entrustSellFragment) {
        this.fragment = entrustSellFragment;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The response data is expected to be a String.
        onSubmitSuccess((String) data, fromCache);
    }

    public void onSubmitSuccess(String data, boolean fromCache) {
        fragment.collectUtils.clearPending();
        // pageIndex 1 tracks the rent event. Every other value, 0 included, tracks the sell event.
        if (fragment.pageIndex == 1) {
            fragment.collectUtils.track(fragment.getActivity(), TrackingEvents.rentEntrustSucEvent);
        } else {
            fragment.collectUtils.track(fragment.getActivity(), TrackingEvents.sellEntrustSucEvent);
        }
        fragment.showWhiteYellowDialog();
    }

    @Override
    public void noData(int stringRes, String hintMsg) {
        super.noData(stringRes, hintMsg);
        AppUtils.showToast(hintMsg);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        AppUtils.showToast(msg);
    }

    @Override
    public void onStart() {
        super.onStart();
        // submitting stays true from onStart until onLoadFinish sets it back to false.
        fragment.submitting = true;
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        fragment.submitting = false;
    }
}
