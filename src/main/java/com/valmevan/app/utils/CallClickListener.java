/*
 * Click handler for a broker row's phone icon; clicking it only shows a toast.
 */
package com.valmevan.app.utils;

import android.view.View;

class CallClickListener implements View.OnClickListener {
    final BrokerItemBinder parent;
    CallClickListener(BrokerItemBinder parent) { this.parent = parent; }
    @Override public void onClick(View v) {
        AppUtils.showToast("打电话");
    }
}
