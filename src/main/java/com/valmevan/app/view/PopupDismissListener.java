/*
 * Reports the owning filter popup's type to its listener through onUnlimitedSelected each time the
 * popup is dismissed; that listener must be non-null.
 */
package com.valmevan.app.view;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final FilterPopupWindow owner;

    PopupDismissListener(FilterPopupWindow popup) {
        this.owner = popup;

    }

    @Override
    public void onDismiss() {
        owner.listener.onUnlimitedSelected(owner.type);
    }
}
