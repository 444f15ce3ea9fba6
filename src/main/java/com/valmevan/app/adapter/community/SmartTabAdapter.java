/*
 * Keeps ViewPager pages in two parallel lists, fragments and titles, on a
 * FragmentStatePagerAdapter. addPage and clear change both lists together, getItem returns the
 * stored fragment, and getPageTitle returns the title at the same position.
 */
package com.valmevan.app.adapter.community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SmartTabAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public SmartTabAdapter(FragmentManager fm) {
        super(fm);
    }

    public List<String> getTitles() {
        return this.titles;
    }

    /**
     * Appending to both lists at once keeps titles.get(i) matched with fragments.get(i). There is
     * no notify call here.
     */
    public void addPage(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    /**
     * Rewrites one title in place, only when pos is below the title count, and then asks the pager
     * to refresh.
     */
    public void setTitle(int pos, String title) {
        if (this.titles.size() > pos) {
            this.titles.remove(pos);
            this.titles.add(pos, title);
            notifyDataSetChanged();
        }
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    /**
     * Returns the same list object as getTitles.
     */
    public List<String> getTitleList() {
        return titles;
    }

    /**
     * Clears both lists and notifies, leaving a count of zero.
     */
    public void clear() {
        fragments.clear();
        titles.clear();
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
