package com.valmevan.app.view.tablayout;

import android.support.v4.view.MarginLayoutParamsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

/**
 * Edges of a tab view in layout direction, for SmartTabStrip: the start edge is the left one in
 * left-to-right layout and the right one in right-to-left layout.
 */
final class TabViewUtils {
    private TabViewUtils() {
    }

    static boolean isLayoutRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /** The start edge; withoutPadding moves it inside the start padding. */
    static int getStart(View view, boolean withoutPadding) {
        if (view == null) return 0;
        if (isLayoutRtl(view)) return withoutPadding ? view.getRight() - view.getPaddingRight() : view.getRight();
        return withoutPadding ? view.getLeft() + view.getPaddingLeft() : view.getLeft();
    }

    /** The end edge; withoutPadding moves it inside the end padding. */
    static int getEnd(View view, boolean withoutPadding) {
        if (view == null) return 0;
        if (isLayoutRtl(view)) return withoutPadding ? view.getLeft() + view.getPaddingLeft() : view.getLeft();
        return withoutPadding ? view.getRight() - view.getPaddingRight() : view.getRight();
    }

    static int getTabEnd(View view) {
        return getEnd(view, false);
    }

    static int getMarginEnd(View view) {
        ViewGroup.LayoutParams lp = view == null ? null : view.getLayoutParams();
        return lp instanceof ViewGroup.MarginLayoutParams ? MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams) lp) : 0;
    }
}
