/*
 * Builds custom tabs from a list of names and links each one to a section view inside a
 * PinterestScrollView, in two setup variants. setupTabs creates one tab per non-empty name, posts
 * a PinterestTabMeasurer only while flag is true, and installs PinterestTabTouchListener.
 * setupLinearTabs always posts a PinterestTabModeMeasurer and installs
 * PinterestTabTouchActionListener instead. Both variants add the same select and scroll listener
 * types, which receive this layout and lead to selectTab, updateTabStyles and styleTab for
 * scrolling and restyling. One of the setup methods must run before selectTab, because it is what
 * sets scrollView.
 */
package com.valmevan.app.view.tablayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.PinterestScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PinterestTabLayout extends TabLayout {
    /**
     * Kept from the constructor so styleTab can resolve text colours through ResourceUtils.
     */
    Context context;
    private TabItemHolder currentItem;
    /**
     * Starts true. It must be set before setupTabs to skip that method's measurer, and
     * setupLinearTabs does not read it.
     */
    private Boolean flag = true;
    PinterestScrollView scrollView;

    public PinterestTabLayout(Context context) {
        super(context);
        this.context = context;
    }

    public PinterestTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PinterestTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public void setupTabs(String[] names, PinterestScrollView scrollView, final List<View> children, final View headerView, final Toolbar toolbar, TextView barTitleView, final TextView titleView, BaseActivity.ActionButton btnLeft, BaseActivity.ActionButton btnRight) {
        this.scrollView = scrollView;
        // Empty and null names are dropped, so tab positions follow the filtered list. For
        // example, {"A", "", "B"} gives two tabs with "B" at position 1, which is the index
        // selectTab uses in children.
        List<String> strings = new ArrayList<>(Arrays.asList(names));
        for (Iterator<String> it = strings.iterator(); it.hasNext(); ) {
            if (TextUtils.isEmpty(it.next())) {
                it.remove();
            }
        }
        for (int i = 0; i < strings.size(); i++) {
            Tab newTab = this.newTab();
            newTab.setCustomView(R.layout.tab_item);
            currentItem = new TabItemHolder(newTab.getCustomView());
            currentItem.nameView.setText(strings.get(i));
            // The first tab starts with the 15sp black text and visible line that styleTab(true,
            // ...) applies. The other tabs set their line to INVISIBLE, so it keeps its layout
            // space.
            if (i == 0) {
                currentItem.nameView.setTextSize(15);
                currentItem.nameView.setSelected(true);
                currentItem.nameView.setTextColor(ResourceUtils.getColor(context, R.color.normal_black));
                currentItem.lineView.setVisibility(VISIBLE);
            } else {
                currentItem.lineView.setVisibility(INVISIBLE);
            }
            this.addTab(newTab);
        }
        // flag decides whether the measuring step is queued at all; post defers it to a later
        // UI-thread pass.
        if (flag) {
            this.post(new PinterestTabMeasurer(this));
        }
        final PinterestTabLayout finalThis = this;
        addOnTabSelectedListener(new PinterestTabSelectListener(finalThis, children, headerView, toolbar));
        this.scrollView.setOnTouchListener(new PinterestTabTouchListener(finalThis));
        this.scrollView.setOnScrollChangedListener(new PinterestTabScrollListener(finalThis, headerView, toolbar, titleView, children));

    }

    /**
     * Builds the tabs exactly as setupTabs does and differs only in the measurer and touch
     * listener. Calling either setup method twice appends duplicate tabs and adds another select
     * listener, since both add calls accumulate.
     */
    public void setupLinearTabs(String[] names, PinterestScrollView scrollView, final List<View> children, final View headerView, final Toolbar toolbar, TextView titleView, LinearLayout llTitle) {
        this.scrollView = scrollView;
        List<String> strings = new ArrayList<>(Arrays.asList(names));
        for (Iterator<String> it = strings.iterator(); it.hasNext(); ) {
            if (TextUtils.isEmpty(it.next())) {
                it.remove();
            }
        }
        for (int i = 0; i < strings.size(); i++) {
            Tab newTab = this.newTab();
            newTab.setCustomView(R.layout.tab_item);
            currentItem = new TabItemHolder(newTab.getCustomView());
            currentItem.nameView.setText(strings.get(i));
            if (i == 0) {
                currentItem.nameView.setTextSize(15);
                currentItem.nameView.setSelected(true);
                currentItem.nameView.setTextColor(ResourceUtils.getColor(context, R.color.normal_black));
                currentItem.lineView.setVisibility(VISIBLE);
            } else {
                currentItem.lineView.setVisibility(INVISIBLE);
            }
            this.addTab(newTab);
        }
        this.post(new PinterestTabModeMeasurer(this));
        final PinterestTabLayout finalThis = this;
        addOnTabSelectedListener(new PinterestTabSelectListener(finalThis,children,headerView,toolbar));
        this.scrollView.setOnTouchListener(new PinterestTabTouchActionListener(finalThis));
        this.scrollView.setOnScrollChangedListener(new PinterestTabScrollListener(finalThis, headerView, toolbar,titleView, children));
    }

    /**
     * Unlike AgentTabLayout, position 0 is hidden and then still restyled and scrolled like any
     * other tab. The tab-click mark on the scroll view stays set after this call.
     */
    final void selectTab(Tab tab, TabLayout tabs, List<View> children, View headerView, Toolbar toolbar) {
        if (tab.getPosition() == 0) {
            setVisibility(GONE);
        }
        scrollView.setTabClickSelect(true);
        updateTabStyles(tab.getPosition(), tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (i == tab.getPosition()) {
                // The scroll target is the section top minus half of (header height - toolbar
                // height). For example, top 900, header 300 and toolbar 100 give 900 - 100 = 800.
                // children needs a view at every tab position.
                scrollView.smoothScrollTo(0, children.get(i).getTop() - (headerView.getHeight() - toolbar.getHeight()) / 2);
            }
        }
    }

    /**
     * Every tab is restyled, and only the chosen position also moves the indicator and selected
     * text via setScrollPosition with zero offset.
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
     * Selected tabs get 15sp black text with a visible line. Unselected tabs get 14sp muted text
     * with an INVISIBLE line, so tab heights do not change. A null tab, as getTabAt returns out of
     * range, is ignored.
     */
    void styleTab(boolean selected, Tab tab) {
        if (tab != null) {
            currentItem = new TabItemHolder(tab.getCustomView());
            if (selected) {
                currentItem.nameView.setSelected(true);
                currentItem.nameView.setTextSize(15);
                currentItem.nameView.setTextColor(ResourceUtils.getColor(context, R.color.normal_black));
                currentItem.lineView.setVisibility(VISIBLE);
            } else {
                currentItem = new TabItemHolder(tab.getCustomView());
                currentItem.nameView.setSelected(false);
                currentItem.nameView.setTextSize(14);
                currentItem.nameView.setTextColor(ResourceUtils.getColor(context, R.color.hare_houses_tv_id));
                currentItem.lineView.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void addOnTabSelectedListener(@NonNull BaseOnTabSelectedListener listener) {
        super.addOnTabSelectedListener(listener);
    }

    /**
     * Looks up the name and line views in a tab's custom view. tab_item must contain TextViews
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
