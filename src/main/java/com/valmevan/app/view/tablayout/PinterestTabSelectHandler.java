package com.valmevan.app.view.tablayout;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.List;

class PinterestTabSelectHandler implements TabLayout.OnTabSelectedListener {

    final View header;
    final List tabs;
    final PinterestTabLayout layout;
    final Toolbar toolbar;

    PinterestTabSelectHandler(PinterestTabLayout layout, List tabs, View header, Toolbar toolbar) {
        this.layout = layout;
        this.tabs = tabs;
        this.header = header;
        this.toolbar = toolbar;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Reselecting a tab runs the same path as selecting it.
        this.layout.selectTab(tab, this.layout, this.tabs, this.header, this.toolbar);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Restyles the tab that lost selection as unselected.
        this.layout.styleTab(false, tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        this.layout.selectTab(tab, this.layout, this.tabs, this.header, this.toolbar);
    }
}
