/*
 * Serves a list of fragments to a ViewPager, one page per entry. A null or empty list gives a
 * count of zero, which is the same case in which getItem returns null.
 */
package com.valmevan.app.adapter.personal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ContractInputPagerAdapter extends FragmentPagerAdapter{
    private List<Fragment> fragments;

    public ContractInputPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return (fragments != null && fragments.size() > 0)?fragments.get(position):null;
    }

    @Override
    public int getCount() {
        return (fragments!= null && fragments.size() > 0)?fragments.size():0;
    }
}
