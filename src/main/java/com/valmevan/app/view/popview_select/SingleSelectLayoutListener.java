package com.valmevan.app.view.popview_select;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.valmevan.app.utils.ViewUtils;

/**
 * After the single-choice list is laid out, keeps it to at most half the screen's height, so the
 * custom range row and the shaded area below stay visible; then unregisters itself.
 */
class SingleSelectLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final PopSingleSelectView view;

    SingleSelectLayoutListener(PopSingleSelectView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        ViewUtils.removeGlobalLayoutListener(view.listView, this);
        int max = view.getResources().getDisplayMetrics().heightPixels / 2;
        if (view.listView.getHeight() > max) {
            ViewGroup.LayoutParams params = view.listView.getLayoutParams();
            params.height = max;
            view.listView.setLayoutParams(params);
        }
    }
}
