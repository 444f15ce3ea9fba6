/*
 * One-shot layout listener that resizes an ImageView after its first layout pass, once its width
 * is known.
 */
package com.valmevan.app.ui.agent;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

class AspectRatioLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    // 布局完成后将高度设为宽度的 5/6
    @Override
    public void onGlobalLayout() {
        // Removed first, because changing the height causes another layout pass that would
        // otherwise run this again.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.view.getLayoutParams();
        // Divides before multiplying, so width 1080 gives 180 * 5 = 900 and width 1085 also gives
        // 900; the parameters must be LinearLayout.LayoutParams or the cast throws.
        layoutParams.height = this.view.getWidth() / 6 * 5;
        this.view.setLayoutParams(layoutParams);
    }

    AspectRatioLayoutListener(AgentDetailTopFragment fragment, ImageView view) {
        this.fragment = fragment;
        this.view = view;
    }

    final AgentDetailTopFragment fragment;
    final ImageView view;
}
