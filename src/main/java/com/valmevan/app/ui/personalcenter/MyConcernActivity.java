/*
 * Hosts the followed-listings screen: a tab bar over a pager of MyConcernFragment pages, one per
 * listing type, plus an edit toggle in the title bar. onCreate reads the HOUSE_FROM_CARE extra
 * into the static houseFromCare before building tabs, because both setupTabs and
 * ConcernPagerAdapter read it to choose two pages (value 200) or three. The edit toggle sends a
 * bundle with show, isEdit and tag to the current page's onArgsReady. loadRoomTypes refills the
 * static roomTypeList and starts two option queries whose listeners are given this activity.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.view.GeometricViewPager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的关注详情（二手房、租房、小区房）
 */
@ContentView(R.layout.activity_myconcern)
public class MyConcernActivity extends BaseActivity {
    @ViewInject(R.id.mTextTitle)
    TextView titleText;

    @ViewInject(R.id.mIvBtnLift)
    ImageButton liftButton;

    @ViewInject(R.id.mTablayout)
    TabLayout tabLayout;

    @ViewInject(R.id.mTxtRight)
    TextView rightText;

    @ViewInject(R.id.layout_title)
    RelativeLayout titleLayout;

    @ViewInject(R.id.viewpager_content)
    GeometricViewPager viewPager;

    /**
     * Filled by ConcernPagerAdapter's constructor in page order, and each slot is replaced in
     * instantiateItem by the instance the FragmentManager actually attaches, so index i matches
     * pager position i.
     */
    private ArrayList<MyConcernFragment> fragments = new ArrayList<>();

    /**
     * Type codes sent as each page's TYPE argument and as the "tag" in edit bundles; pages are
     * ordered second-hand, rent, community, which is not numeric order.
     */
    public static final int TYPE_SECOND_HAND = 2;
    public static final int TYPE_RENT = 1;
    public static final int TYPE_COMMUNITY = 3;

    /**
     * Static, so shared by every instance and kept across launches of this activity; loadRoomTypes
     * clears it before refilling so entries are not doubled.
     */
    public static List<SearchFilter> roomTypeList = new ArrayList<>();
    ConcernPagerAdapter pagerAdapter;
    public static List<SearchFilter> exchangeList = new ArrayList<>();
    public static List<SearchFilter> communityList = new ArrayList<>();
    /**
     * -1 when the extra is absent; 200 selects the two-page layout with the edit button hidden. It
     * must be set in onCreate before setupTabs builds the adapter.
     */
    public static int houseFromCare = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // The key is checked first because getInt returns 0 for a missing key, which would not
        // reset the static value to -1.
        if (bundle != null && bundle.get("HOUSE_FROM_CARE") != null) {
            houseFromCare = bundle.getInt("HOUSE_FROM_CARE");
        } else {
            houseFromCare = -1;
        }
        loadRoomTypes();
        setupTabs();
    }

    @Event({R.id.mIvBtnLift, R.id.mTxtRight})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvBtnLift:
                exitWithTransition();
                break;
            case R.id.mTxtRight:
                // The page is picked by pager position while its type below is picked by tab
                // position; setupWithViewPager keeps the two in step.
                final MyConcernFragment frag = fragments.get(viewPager.getCurrentItem());
                String cur = rightText.getText().toString();
                Bundle args = new Bundle();
                // The label text is the edit state: "编辑" means entering edit mode, anything else
                // leaves it, and each branch flips the label for the next tap.
                if (cur.equals("编辑")) {
                    titleText.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.GONE);
                    args.putBoolean("show", true);
                    args.putBoolean("isEdit", true);
                    rightText.setText("完成");
                } else {
                    titleText.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.VISIBLE);
                    args.putBoolean("show", false);
                    args.putBoolean("isEdit", false);
                    rightText.setText("编辑");
                }
                // Maps tab position to type in defaultTypes order, e.g. position 1 gives TYPE_RENT
                // (1); with no selected tab (position -1) the tag stays -1.
                int t = -1;
                switch (tabLayout.getSelectedTabPosition()) {
                    case 0:
                        t = TYPE_SECOND_HAND;
                        break;
                    case 1:
                        t = TYPE_RENT;
                        break;
                    case 2:
                        t = TYPE_COMMUNITY;
                        break;
                }
                args.putInt("tag", t);
                frag.onArgsReady(args);
                break;
        }
    }

    public void setupTabs() {
        pagerAdapter = new ConcernPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new MyConcernPageChangeListener(MyConcernActivity.this));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Passing false means the tabs are not repopulated when the adapter changes, so the custom
        // views set below survive notifyDataSetChanged.
        tabLayout.setupWithViewPager(viewPager, false);


        // In the 200 layout only tabs 0 and 1 exist, matching the two-entry houseFromCareTypes, so
        // tab 2 is not touched.
        if (houseFromCare == 200) {
            tabLayout.getTabAt(0).setCustomView(R.layout.tablayout_left_care_view);
            tabLayout.getTabAt(1).setCustomView(R.layout.tablayout_center_fillet_view);
            rightText.setVisibility(View.GONE);
        } else {
            tabLayout.getTabAt(0).setCustomView(R.layout.tablayout_left_care_view);
            tabLayout.getTabAt(1).setCustomView(R.layout.tablayout_center_care_view);
            tabLayout.getTabAt(2).setCustomView(R.layout.tablayout_right_care_view);
            rightText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds every page eagerly in its constructor, which appends to the activity's fragments
     * list, so it must be constructed once per activity instance.
     */
    class ConcernPagerAdapter extends FragmentPagerAdapter {
        private int[] defaultTypes = {TYPE_SECOND_HAND, TYPE_RENT, TYPE_COMMUNITY};
        private int[] houseFromCareTypes = {TYPE_SECOND_HAND, TYPE_RENT};
        private Map<Integer, String> fragmentTags = new HashMap<>();

        private FragmentManager fragmentManager;

        public ConcernPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
            // Same count rule as getCount: 2 pages when houseFromCare is 200, otherwise 3.
            int typeSize = houseFromCare == 200 ? houseFromCareTypes.length : defaultTypes.length;
            for (int i = 0; i < typeSize; i++) {
                MyConcernFragment fragment = new MyConcernFragment();
                Bundle bundle = new Bundle();
                if (houseFromCare == 200) {
                    bundle.putInt("TYPE", houseFromCareTypes[i]);
                } else {
                    bundle.putInt("TYPE", defaultTypes[i]);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        @Override
        public int getCount() {
            return houseFromCare == 200 ? houseFromCareTypes.length : defaultTypes.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are the numeric type codes as strings, e.g. "2" for position 0 in the default
            // layout.
            return houseFromCare == 200 ? String.valueOf(houseFromCareTypes[position]) : String.valueOf(defaultTypes[position]);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The tag follows FragmentPagerAdapter's own naming of attached fragments, and
            // getItemId defaults to the position, so container id X and position 1 give
            // "android:switcher:X:1".
            fragmentTags.put(position, makeFragmentTag(container.getId(), (int) getItemId(position)));
            Object item = super.instantiateItem(container, position);
            // super returns an already attached fragment with that tag when one exists, such as
            // after a restore, so the list slot is replaced by that live instance instead of the
            // one built in the constructor.
            fragments.set(position, (MyConcernFragment) item);
            return item;
        }

        private String makeFragmentTag(int viewId, int id) {
            return "android:switcher:" + viewId + ":" + id;
        }

        /**
         * Only instantiated positions have a tag; when no fragment is found, nothing is refreshed
         * and the adapter is not notified.
         */
        public void refreshFragment(int position) {
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentTags.get(position));
            if (fragment != null) {
                if (fragment instanceof MyConcernFragment) {
                    ((MyConcernFragment) fragment).refreshData();
                }
                notifyDataSetChanged();
            }
        }
    }

    //加载房型筛选条件
    public void loadRoomTypes() {
        roomTypeList.clear();
        // The two arrays are paired by index: index[i] becomes the filter param and room[i] its
        // name, so room must have at least as many entries as index.
        int[] index = getResources().getIntArray(R.array.house_list_more_room_index);
        String[] room = getResources().getStringArray(R.array.house_list_more_room);
        for (int i = 0; i < index.length; i++) {
            SearchFilter item = new SearchFilter();
            item.setParam(String.valueOf(index[i]));
            item.setName(room[i]);
            roomTypeList.add(item);
        }
        // Both queries pass an empty second argument and hand their results to listeners that hold
        // this activity.
        CityDataLoader.queryOptions(CityDataLoader.OptionType.SALE_LABEL, "", new ConcernHouseListListener(this));
        CityDataLoader.queryOptions(CityDataLoader.OptionType.RENT_LABEL, "", new ConcernCommunityListListener(this));
    }
}
