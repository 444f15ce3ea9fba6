/*
 * Passes touches on a primary menu view to the menu's listener and returns its result; with no
 * listener set, it returns false and leaves the touch unconsumed.
 */
package com.valmevan.app.easeui.widget;

import android.view.MotionEvent;
import android.view.View;

class PrimaryMenuTouchListener implements View.OnTouchListener {
    final EaseChatPrimaryMenu primaryMenu;

    PrimaryMenuTouchListener(EaseChatPrimaryMenu easeChatPrimaryMenu) {
        this.primaryMenu = easeChatPrimaryMenu;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (primaryMenu.menuListener != null) return primaryMenu.menuListener.onMenuTouch(v, event);
        return false;
    }
}
