/*
 * After the first layout pass, copies the toolbar's measured height onto the detail tab strip so
 * the two bars line up.
 */
package com.valmevan.app.ui.tenancy;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TenancyDetailActivity activity;

    HeaderLayoutListener(TenancyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this run once; otherwise it would repeat on every layout, and
        // setLayoutParams below starts another pass.
        activity.toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        //tab栏高度与标题栏一致
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity.detailTabsLayout.getLayoutParams();
        lp.height = activity.toolbar.getHeight();
        activity.detailTabsLayout.setLayoutParams(lp);
    }
}
