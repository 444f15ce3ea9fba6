/*
 * Shrinks each child added to the watched group to 0.9 vertical scale and 0.9 alpha, the same
 * resting state ViewPagerTransform gives off-screen pages; removal does nothing.
 */
package com.valmevan.app.view.details;

import android.view.View;
import android.view.ViewGroup;

class ChildHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    final ViewPagerTransform pager;

    ChildHierarchyListener(ViewPagerTransform pager) {
        this.pager = pager;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        child.setScaleY(0.9F);
        child.setAlpha(0.9F);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {

    }

}
