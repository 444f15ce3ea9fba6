/*
 * Applies a push-setting reply to the card bean. On true it stores pushmsg 1 or 0 to match the
 * switch, so the next bind shows that state; on false the bean keeps its old value.
 */
package com.valmevan.app.adapter.houselist;

import com.valmevan.app.net.NetCallbacks;

class PushUpdateCallback extends NetCallbacks.NetCallback<Boolean> {
    final PushSwitchListener switchListener;
    final boolean isChecked;

    PushUpdateCallback(PushSwitchListener switchListener, boolean isChecked) {
        this.switchListener = switchListener;
        this.isChecked = isChecked;
    }

    @Override
    public void getData(Boolean isSigned, boolean fromCache) {
        handleResult(isSigned, fromCache);
    }

    public void handleResult(Boolean isSigned, boolean fromCache) {
        // isSigned must not be null: it is dereferenced here and unboxed below.
        org.xutils.common.util.LogUtil.v("结果是" + isSigned.toString());
        if (isSigned) {
            if (isChecked) {
                switchListener.bean.setPushmsg(1);
            }
            else {
                switchListener.bean.setPushmsg(0);
            }
        }
    }

    @Override
    public void noData(int state) {
        super.noData(state);
    }
}
