/*
 * Passes the dismissal of an AreaPopupWindow to its AreaPopupListener as onReset, so the owner's
 * listener must be set before any dismiss.
 */
package com.valmevan.app.view;

import android.widget.PopupWindow;

class AreaPopupDismissListener implements PopupWindow.OnDismissListener {
   final AreaPopupWindow owner;


   AreaPopupDismissListener(AreaPopupWindow owner){
        this.owner=owner;

    }
    @Override
    public void onDismiss() {
        owner.listener.onReset();
    }
}
