/*
 * Fills its SmartTabStrip with one equally weighted TextView per adapter page and keeps them in
 * step with the ViewPager. Page scrolls pass position and offset to the strip. A page selection
 * also restyles the titles and scrolls the row to centre that title. Title size and selected state
 * come from the pager's current item and are set again whenever either text size changes.
 */
package com.valmevan.app.view.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tab titles over a ViewPager, one per page, with SmartTabStrip drawing the indicator
 * under the selected one. A tap on a title shows its page; the selected title is drawn in the
 * select text size, the others in the default size.
 */
public class SmartTabLayout extends HorizontalScrollView {
    /** The indicator and divider colour of each tab position. */
    public interface TabColorProvider {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    private final SmartTabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Both are 14 sp until set, so the selected title looks like the others.
     */
    private float defaultTextSize = 14;
    private float selectTextSize = 14;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Makes the strip at least as wide as this view, so the weight-1 titles share the width
        // when they fit.
        setFillViewport(true);
        tabStrip = new SmartTabStrip(context, attrs);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Text size (sp) of the titles that are not selected. */
    public void setDefaultTextSize(float size) {
        defaultTextSize = size;
        updateTitles();
    }

    /** Text size (sp) of the selected title. */
    public void setSelectTextSize(float size) {
        selectTextSize = size;
        updateTitles();
    }

    public void setViewPager(ViewPager pager) {
        // Old titles go first; a null pager, or one without an adapter, leaves the row empty.
        tabStrip.removeAllViews();
        viewPager = pager;
        if (pager == null || pager.getAdapter() == null) return;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabStrip.setScrollOffset(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                tabStrip.setScrollOffset(position, 0f);
                updateTitles();
                View tab = tabStrip.getChildAt(position);
                // Centres the tab: with view width 400 and a tab at left 500 that is 100 wide, it
                // scrolls to 350; the scroll view keeps the amount inside its range.
                if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, 0, pad, 0);
            // Copied into a final variable, so each click listener keeps its own page index.
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // Puts the indicator and title sizes on the pager's current page before any scroll event
        // arrives.
        tabStrip.setScrollOffset(pager.getCurrentItem(), 0f);
        updateTitles();
    }

    private void updateTitles() {
        // With no pager, -1 matches no tab, so every title gets the default size.
        int selected = viewPager == null ? -1 : viewPager.getCurrentItem();
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextSize(TypedValue.COMPLEX_UNIT_SP, i == selected ? selectTextSize : defaultTextSize);
                tab.setSelected(i == selected);
            }
        }
    }
}
