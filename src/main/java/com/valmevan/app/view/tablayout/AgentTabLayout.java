/*
 * Builds a row of custom tabs from a list of names and ties each tab to a section view inside a
 * PinterestScrollView. setupTabs must run first. It stores the scroll view, creates one tab per
 * non-empty name with the first styled as selected, posts an AgentTabMeasurer, and installs
 * select, touch and scroll listeners that each receive this layout. selectTab then scrolls the
 * chosen section into view and restyles the tabs through updateTabStyles and styleTab. Choosing
 * the first tab instead hides this layout and returns to the top.
 */
package com.valmevan.app.view.tablayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.PinterestScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class AgentTabLayout extends TabLayout {
    /**
     * Kept from the constructor so styleTab can resolve text colours through ResourceUtils.
     */
    Context context;
    /**
     * Scratch holder that is replaced for every tab built or restyled; nothing reads it between
     * calls.
     */
    private TabItemHolder currentItem;
    PinterestScrollView scrollView;

    public AgentTabLayout(Context context) {
        super(context);
        this.context = context;
    }

    public AgentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AgentTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    public void setupTabs(String[] names, PinterestScrollView scrollView, final List<View> children, final View headerView, final Toolbar toolbar, TextView barTitleView, final TextView titleView, BaseActivity.ActionButton btnLeft, BaseActivity.ActionButton btnRight) {
        this.scrollView = scrollView;
        // Empty and null names are dropped, so tab positions follow the filtered list. For
        // example, {"Info", "", "Map"} gives two tabs with "Map" at position 1, and that is the
        // index later used in children.
        List<String> strings = new ArrayList<>(Arrays.asList(names));
        for (Iterator<String> it = strings.iterator(); it.hasNext(); ) {
            if (TextUtils.isEmpty(it.next())) {
                it.remove();
            }
        }
        for (int i = 0; i < strings.size(); i++) {
            Tab newTab = this.newTab();
            newTab.setCustomView(R.layout.tab_item2);
            currentItem = new TabItemHolder(newTab.getCustomView());
            currentItem.nameView.setText(strings.get(i));
            // Only the first tab starts selected, with the same 18sp black text and visible line
            // that styleTab(true, ...) applies. The other tabs only hide their line here.
            if (i == 0) {
                currentItem.nameView.setTextSize(18);
                currentItem.nameView.setSelected(true);
                currentItem.nameView.setTextColor(ResourceUtils.getColor(context, R.color.normal_black));
                currentItem.lineView.setVisibility(VISIBLE);
            } else {
                currentItem.lineView.setVisibility(GONE);
            }
            this.addTab(newTab);
        }
        // Queued with post, so the measurer runs on a later UI-thread pass rather than inside this
        // call.
        this.post(new AgentTabMeasurer(this));
        final AgentTabLayout finalThis = this;
        // addTab and addOnTabSelectedListener accumulate, so a second setupTabs call appends more
        // tabs and another select listener.
        addOnTabSelectedListener(new AgentTabSelectListener(finalThis, children, headerView, toolbar));
        this.scrollView.setOnTouchListener(new AgentTabTouchListener(finalThis));
        this.scrollView.setOnScrollChangedListener(new AgentTabScrollListener(finalThis, headerView, toolbar, titleView, children));

    }

    /**
     * Position 0 hides this layout, scrolls to the top and clears the tab-click mark straight
     * away. Other positions leave the mark set while the smooth scroll runs.
     */
    final void selectTab(final Tab tab, final TabLayout tabs, final List<View> children, final View headerView, final Toolbar toolbar) {
        if (tab.getPosition() == 0) {
            setVisibility(GONE);
        }
        scrollView.setTabClickSelect(true);
        if (tab.getPosition() == 0) {
            scrollView.smoothScrollTo(0, 0);
            scrollView.setTabClickSelect(false);
        } else {
            updateTabStyles(tab.getPosition(), tabs);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (i == tab.getPosition()) {
                    // The scroll target is the section top less half the header-to-toolbar height
                    // difference. For example, top 1200, header 400 and toolbar 100 give 1200 -
                    // 150 = 1050. children must hold a view for each tab position.
                    scrollView.smoothScrollTo(0, children.get(i).getTop() - (headerView.getHeight() - toolbar.getHeight()) / 2);
                }
            }
        }
    }

    /**
     * Restyles every tab, but only the chosen position also moves the indicator, through
     * setScrollPosition with offset 0 and updated selected text.
     */
    void updateTabStyles(int position, TabLayout tabs) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            Tab tab = tabs.getTabAt(i);
            if (position == i) {
                tabs.setScrollPosition(position, 0, true);
                styleTab(true, tab);
            } else {
                styleTab(false, tab);
            }
        }
    }

    /**
     * Null tabs, which getTabAt returns for an index out of range, are skipped. Unselected tabs
     * get 16sp muted text and a GONE line, so the line takes no space.
     */
    void styleTab(boolean selected, Tab tab) {
        if (tab != null) {
            currentItem = new TabItemHolder(tab.getCustomView());
            if (selected) {
                currentItem.nameView.setSelected(true);
                currentItem.nameView.setTextSize(18);
                currentItem.nameView.setTextColor(ResourceUtils.getColor(context, R.color.normal_black));
                currentItem.lineView.setVisibility(VISIBLE);
            } else {
                currentItem = new TabItemHolder(tab.getCustomView());
                currentItem.nameView.setSelected(false);
                currentItem.nameView.setTextSize(16);
                currentItem.nameView.setTextColor(ResourceUtils.getColor(context, R.color.hare_houses_tv_id));
                currentItem.lineView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void addOnTabSelectedListener(@NonNull BaseOnTabSelectedListener listener) {
        super.addOnTabSelectedListener(listener);
    }

    /**
     * Looks up the name and line views in a tab's custom view. tab_item2 must contain TextViews
     * with these ids, or the cast or the later calls fail.
     */
    class TabItemHolder {

        TextView nameView;
        TextView lineView;

        public TabItemHolder(View tabView) {
            nameView = (TextView) tabView.findViewById(R.id.tv_tab_name);

            lineView = (TextView) tabView.findViewById(R.id.tv_tab_line);

        }
    }

}
