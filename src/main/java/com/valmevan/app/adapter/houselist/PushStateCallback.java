/*
 * Handles the server's reply to a push-setting update. Only a true result writes the requested
 * state into the card of the owning SwitchChangeListener, as pushmsg 1 for on or 0 for off.
 */
package com.valmevan.app.adapter.houselist;

import com.valmevan.app.net.NetCallbacks;

import org.xutils.common.util.LogUtil;

class PushStateCallback extends NetCallbacks.NetCallback<Boolean> {
    final SwitchChangeListener switchListener;
    final boolean checked;

    PushStateCallback(SwitchChangeListener switchListener, boolean checked) {
        this.switchListener = switchListener;
        this.checked = checked;
    }

    @Override
    public void getData(Boolean data, boolean fromCache) {
        onPushResult(data, fromCache);
    }

    /**
     * The data must be non-null, because both toString() and the Boolean unboxing dereference it.
     * A false result leaves the card's pushmsg as it was.
     */
    public void onPushResult(Boolean data, boolean fromCache) {
        LogUtil.d("结果是" + data.toString());
        if (data) {
            if (checked) {
                switchListener.cardBean.setPushmsg(1);
            } else {
                switchListener.cardBean.setPushmsg(0);
            }
        }
    }

    @Override
    public void noData(int code) {
        super.noData(code);
    }
}
