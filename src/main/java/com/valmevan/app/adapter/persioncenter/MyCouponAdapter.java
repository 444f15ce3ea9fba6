/*
 * Supplies a list of fragments and their tab titles to a view pager, matched by position. A null
 * or empty fragment list reports zero pages and returns no fragment. Without titles, each page
 * falls back to the default page title.
 */
package com.valmevan.app.adapter.persioncenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valmevan.app.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private List<String> titles;

    public MyCouponAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.titles = new ArrayList<>();
        this.fragments = fragments;
        this.titles = titles;

    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null && !fragments.isEmpty() ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments != null && !fragments.isEmpty() ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && !titles.isEmpty() ? titles.get(position) : super.getPageTitle(position);
    }
}
