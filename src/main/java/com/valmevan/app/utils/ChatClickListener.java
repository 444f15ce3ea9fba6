/*
 * Click handler for a broker row's information icon; clicking it only shows a toast.
 */
package com.valmevan.app.utils;

import android.view.View;

class ChatClickListener implements View.OnClickListener {
    final BrokerItemBinder parent;
    ChatClickListener(BrokerItemBinder parent) { this.parent = parent; }
    @Override public void onClick(View v) {
        AppUtils.showToast("爱聊");
    }
}
