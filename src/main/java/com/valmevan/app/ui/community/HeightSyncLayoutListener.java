/*
 * Makes the tabs bar exactly as tall as the toolbar, once, after a layout pass has given the
 * toolbar its height.
 */
package com.valmevan.app.ui.community;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class HeightSyncLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    HeightSyncLayoutListener(CommDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first means later layouts do not resize the tabs again.
        activity.toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // The cast requires tabsLayout to sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)activity.tabsLayout.getLayoutParams();
        layoutParams.height = activity.toolbar.getHeight();
        activity.tabsLayout.setLayoutParams(layoutParams);
    }

    final CommDetailActivity activity;
}
