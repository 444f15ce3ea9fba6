/*
 * Supplies the home screen's three pages, buy, rent and owner, to a state-saving fragment pager.
 * The constructor first builds serializable tab-item lists from paired icon and title arrays, then
 * creates each fragment once, hands it its lists through a Bundle and keeps it in a list in page
 * order. getItem and getCount read only that list, so the pager always gets the same three
 * instances, with positions 0, 1 and 2 mapping to buy, rent and owner.
 */
package com.valmevan.app.adapter.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valmevan.app.R;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.ui.main.MainBuyHouseFragment;
import com.valmevan.app.ui.main.MainOwnerFragment;
import com.valmevan.app.ui.main.MainRentHouseFragment;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<TabItem> buyItems; //买房
    private ArrayList<TabItem> rentItems; //租房
    private ArrayList<TabItem> ownerItems; //卖房

    /**
     * The center lists feed the quick-navigation buttons; only the buy and rent pages receive one,
     * under the key center.
     */
    private ArrayList<TabItem> centerBuyItems; //买房导航按钮
    private ArrayList<TabItem> centerRentItems; //租房导航按钮

    private List<BaseFragment> fragments; //Fragment 容器

    /**
     * Each icon array pairs by index with a title array in initData; the loops run over the icon
     * array, so its title array must be at least as long.
     */
    private int[] buyIcons = {R.mipmap.v1_buy_two_house, R.mipmap.v1_new_house_top,
            R.mipmap.v1_foreign_top};

    private int[] rentIcons = {R.mipmap.v1_rent_normal, R.mipmap.v1_meet};

    private int[] sellIcons = {R.mipmap.v1_sell_house_top, R.mipmap.v1_rent_out_top};

    private int[] centerBuyIcons = {R.mipmap.v1_map_find, R.mipmap.v1_find_neighbourhood,
            R.mipmap.v1_find_price, R.mipmap.v1_find_agency, R.mipmap.v1_main_more};

    private int[] centerRentIcons = {R.mipmap.v1_map_find, R.mipmap.v1_find_shop,
            R.mipmap.v1_find_agency};

    public static final String[] secondHandTitles = new String[]
            {"二手房", "新房", "海外"};
    public static final String[] rentTitles =
            new String[]{"普租", "公寓"};
    public static final String[] sellTitles = new String[]{"卖房", "出租"};
    public static final String[] centerTitles = new String[]{"地图", "小区", "房价", "经纪人", "更多"};
    public static final String[] storeTitles = new String[]{"地图", "门店", "经纪人"};

    private boolean initialized = true;

    private WeakReference<Context> contextRef;

    public MainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        // The context is held only weakly, so this adapter does not keep it from being
        // garbage-collected.
        contextRef = new WeakReference<Context>(context);
        // Has to run before the bundles are filled, otherwise null lists would be stored under
        // list and center.
        initData();
        fragments = new ArrayList<>();
        MainBuyHouseFragment buyHouseFragment = new MainBuyHouseFragment();
        Bundle bundle = new Bundle();
        // putSerializable accepts these because both ArrayList and TabItem are Serializable.
        bundle.putSerializable("list", buyItems);
        bundle.putSerializable("center", centerBuyItems);
        buyHouseFragment.setArguments(bundle);


        MainRentHouseFragment rentHouseFragment = new MainRentHouseFragment();
        Bundle rentBundle = new Bundle();
        rentBundle.putSerializable("list", rentItems);
        rentBundle.putSerializable("center", centerRentItems);
        rentHouseFragment.setArguments(rentBundle);


        MainOwnerFragment mainOwnerFragment = new MainOwnerFragment();
        Bundle ownerBundle = new Bundle();
        ownerBundle.putSerializable("list", ownerItems);
        // The owner page gets only a list entry and no center navigation list.
        mainOwnerFragment.setArguments(ownerBundle);

        // Insertion order fixes the page positions: 0 buy, 1 rent, 2 owner.
        fragments.add(buyHouseFragment);
        fragments.add(rentHouseFragment);
        fragments.add(mainOwnerFragment);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance instead of creating a fragment; an index outside 0 to 2
        // throws from the list.
        return fragments.get(position);
    }

    /**
     * Returns the live list rather than a copy, so callers reach the page fragments directly.
     */
    public List<BaseFragment> getFragments() {
        return fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    private void initData() {
        buyItems = new ArrayList<>();
        rentItems = new ArrayList<>();
        ownerItems = new ArrayList<>();
        centerBuyItems = new ArrayList<>();
        centerRentItems = new ArrayList<>();
        for (int i = 0; i < buyIcons.length; i++) {
            TabItem tabItem = new TabItem();
            tabItem.setRes(buyIcons[i]);
            tabItem.setName(secondHandTitles[i]);
            buyItems.add(tabItem);
        }
        for (int i = 0; i < rentIcons.length; i++) {
            TabItem tabItem = new TabItem();
            tabItem.setRes(rentIcons[i]);
            tabItem.setName(rentTitles[i]);
            rentItems.add(tabItem);
        }
        for (int i = 0; i < sellIcons.length; i++) {
            TabItem tabItem = new TabItem();
            tabItem.setRes(sellIcons[i]);
            tabItem.setName(sellTitles[i]);
            ownerItems.add(tabItem);
        }

        for (int i = 0; i < centerBuyIcons.length; i++) {
            TabItem tabItem = new TabItem();
            tabItem.setRes(centerBuyIcons[i]);
            tabItem.setName(centerTitles[i]);
            centerBuyItems.add(tabItem);
        }

        for (int i = 0; i < centerRentIcons.length; i++) {
            TabItem tabItem = new TabItem();
            tabItem.setRes(centerRentIcons[i]);
            tabItem.setName(storeTitles[i]);
            centerRentItems.add(tabItem);
        }
    }

    /**
     * A tab entry of one icon resource id and one label, Serializable so that lists of it can
     * travel in a Bundle.
     */
    public static class TabItem implements Serializable {
        int res;
        String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRes() {
            return res;
        }

        public void setRes(int res) {
            this.res = res;
        }


    }

}
