package com.valmevan.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolling to a listener (the tab layouts move their tabs with it)
 * and remembers whether the current scroll was started by a tab tap.
 */
public class PinterestScrollView extends ScrollView {
    public interface ScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private ScrollChangeListener listener;
    private boolean tabClickSelect;

    public PinterestScrollView(Context context) {
        super(context);
    }

    public PinterestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(ScrollChangeListener listener) {
        this.listener = listener;
    }

    public boolean isTabClickSelect() {
        return tabClickSelect;
    }

    public void setTabClickSelect(boolean tabClickSelect) {
        this.tabClickSelect = tabClickSelect;
    }

    /** True when the content's bottom is in view. */
    public boolean isScrolledToBottom() {
        return getChildCount() == 0 || getScrollY() + getHeight() >= getChildAt(0).getMeasuredHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
