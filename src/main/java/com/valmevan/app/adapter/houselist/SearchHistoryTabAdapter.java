/*
 * Serves a list of fragments as the pages of a state-saving pager, reporting zero pages when the
 * list is null or empty.
 */
package com.valmevan.app.adapter.houselist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class SearchHistoryTabAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public SearchHistoryTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null for a null or empty list; otherwise position must lie within the list.
        return fragments != null && fragments.size() > 0 ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments != null && fragments.size() > 0 ? fragments.size() : 0;
    }

}
