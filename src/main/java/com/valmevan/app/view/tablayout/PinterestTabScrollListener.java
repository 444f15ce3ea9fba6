/*
 * Syncs a toolbar, its title and a PinterestTabLayout to the scroll position of the layout's
 * PinterestScrollView. Each scroll change fades in the toolbar's white background, toggles the
 * title at half the header-minus-toolbar span, and, unless the tab-click flag is set, styles the
 * tab whose section view contains the scroll position. Every section, the first included, uses its
 * plain top and bottom as its range.
 */
package com.valmevan.app.view.tablayout;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.valmevan.app.view.PinterestScrollView;

import java.util.List;

class PinterestTabScrollListener implements PinterestScrollView.ScrollChangeListener {

    final PinterestTabLayout layout;
    final TextView title;
    final View header;
    final Toolbar toolbar;
    final List tabs;

    PinterestTabScrollListener(PinterestTabLayout layout, View header, Toolbar toolbar,
                               TextView title, List tabs) {
        this.layout = layout;
        this.header = header;
        this.toolbar = toolbar;
        this.title = title;
        this.tabs = tabs;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The callback arguments are unused; scrollY is read from the scroll view each time.
        int scrollY = this.layout.scrollView.getScrollY();
        org.xutils.common.util.LogUtil.d("ScrollY=" + this.layout.scrollView.getScrollY());
        org.xutils.common.util.LogUtil.d("banner=" + this.header.getHeight());

        // 标签栏可见时加上它的高度
        if (this.layout.getVisibility() == View.VISIBLE) {
            // When the bar is shown its height is added here and subtracted from each section
            // range below.
            scrollY = scrollY + this.layout.getHeight();
        }

        // 按滚动距离计算工具栏背景透明度
        int alpha = (int) ((float) scrollY / (this.header.getHeight() - this.toolbar.getHeight()) * 255f);
        // Header 500, toolbar 100, scrollY 100 gives 100 / 400 * 255 = 63, clamped to 0..255.
        if (alpha >= 255) {
            alpha = 255;
        }
        if (alpha <= 0) {
            alpha = 0;
        }

        org.xutils.common.util.LogUtil.d("color" + Integer.toHexString(alpha));

        // Alpha 5 becomes "05", keeping "#05ffffff" at the length Color.parseColor expects.
        String hex16 = Integer.toHexString(alpha);
        if (hex16.length() == 1) {
            hex16 = "0" + hex16;
        }

        // 变换背景透明度
        this.toolbar.setBackgroundColor(Color.parseColor("#" + hex16 + "ffffff"));

        // 变换标头 显示或隐藏
        if (scrollY <= ((this.header.getHeight() - this.toolbar.getHeight()) / 2)) {
            // With header 500 and toolbar 100 the title stays hidden up to 200.
            this.title.setVisibility(View.GONE);
        } else {
            this.title.setVisibility(View.VISIBLE);
        }

        // A set tab-click flag skips all tab syncing; PinterestTabTouchListener and
        // PinterestTabTouchActionListener clear it.
        if (!this.layout.scrollView.isTabClickSelect()) {
            // The loop keeps going after a match, so with overlapping ranges the last matching
            // position wins.
            for (int position = 0; position < this.tabs.size(); position++) {
                org.xutils.common.util.LogUtil.d("i:Top:" + ((View) this.tabs.get(position)).getTop() + ",i:bottom=" + ((View) this.tabs.get(position)).getBottom());
                int top;
                int bottom;
                if (this.layout.getVisibility() == View.VISIBLE) {
                    // With the bar 50 high, a section at 800..1200 matches an adjusted scrollY of
                    // 750..1150.
                    top = ((View) this.tabs.get(position)).getTop() - this.layout.getHeight();
                    bottom = ((View) this.tabs.get(position)).getBottom() - this.layout.getHeight();
                } else {
                    top = ((View) this.tabs.get(position)).getTop();
                    bottom = ((View) this.tabs.get(position)).getBottom();
                }
                // An adjusted scrollY of 0 hides the bar and selects nothing.
                if (scrollY == 0) {
                    this.layout.setVisibility(View.GONE);
                } else if (scrollY >= top && scrollY <= bottom) {
                    // 选中 Tab
                    this.layout.updateTabStyles(position, this.layout);
                    if (position == 0) {
                        this.layout.setVisibility(View.GONE);//第0个tag的时候直接隐藏
                    } else {
                        this.layout.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Forces the bar visible past the header-minus-toolbar span, overriding a
            // first-section hide from the loop.
            if (scrollY >= (this.header.getHeight() - this.toolbar.getHeight())) {
                this.layout.setVisibility(View.VISIBLE);
            }

            // At the bottom the last tab is styled selected regardless of the section ranges.
            if (this.layout.scrollView.isScrolledToBottom()) {
                this.layout.updateTabStyles(this.tabs.size() - 1, this.layout);
            }
        }
    }
}
