/*
 * Records the list header's height once layout has given it a real size, since getHeight returns 0
 * before the first layout.
 */
package com.valmevan.app.view;

import android.os.Build;
import android.view.ViewTreeObserver;

class XListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final XListView list;
    XListLayoutListener(XListView list){
        this.list=list;
    }

    @Override
    public void onGlobalLayout() {
        list.headerHeight = list.headerView.getHeight();
        // From API 16 the listener removes itself after one run; on older versions it stays
        // attached and re-reads the height on every layout pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
