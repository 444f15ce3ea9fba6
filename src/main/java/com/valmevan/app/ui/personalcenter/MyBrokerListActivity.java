/*
 * Shows brokers the user follows, using a two-page pager whose pages are MyBrokerListFragment
 * instances. Each page is tagged with a TYPE code taken from a table in the adapter.
 * setupViewPager attaches the adapter and ties the tabs to the pager. It then hides the tabs and
 * opens page 1, so the followed-brokers list is what appears.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.view.GeometricViewPager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Desc:我关注的经纪人
 */

@ContentView(R.layout.activity_myagentlist)
public class MyBrokerListActivity extends BaseActivity {
    @ViewInject(R.id.header_agent)
    Toolbar toolbar;

    @ViewInject(R.id.tv_header_left)
    TextView headerLeftText;

    @ViewInject(R.id.header_agentmessage)
    ImageButton agentMessageButton;

    @ViewInject(R.id.tablayout_title)
    TabLayout tabLayout;

    @ViewInject(R.id.viewpager_content)
    GeometricViewPager viewPager;

    private BrokerPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarWithActions(toolbar, "我关注的经纪人");
        setupViewPager();
    }

    @Event({R.id.tv_header_left, R.id.header_agentmessage})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_header_left:
                finish();
                break;

            case R.id.header_agentmessage:
                break;
        }
    }

    /**
     * 设置ViewPager适配器
     */
    public void setupViewPager() {
        pagerAdapter = new BrokerPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Only the last tab mode set, MODE_FIXED, takes effect.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With autoRefresh set to false, the tabs are built from the adapter's titles at this
        // point and are not rebuilt if the adapter later changes.
        tabLayout.setupWithViewPager(viewPager, false);
        tabLayout.setVisibility(View.GONE);
        viewPager.setNoScroll(true);
        // Index 1 maps to type 200, the "只看我关注的" page, which the fragment treats as its
        // followed-brokers case.
        viewPager.setCurrentItem(1);
    }

    class BrokerPagerAdapter extends FragmentStatePagerAdapter {
        private String[] titles = {"全部经纪人", "只看我关注的"};

        /**
         * This table runs parallel to titles, so page i gets TYPE types[i]: 0 gets 100 and 1 gets
         * 200.
         */
        private int[] types = new int[]{100, 200};

        public BrokerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is created on every call, and the page's type reaches it only through
            // the "TYPE" argument in its Bundle.
            MyBrokerListFragment myBrokerListFragment = new MyBrokerListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", types[position]);
            myBrokerListFragment.setArguments(bundle);
            return myBrokerListFragment;
        }

        /**
         * Leaving this empty skips the base class's removal of the page's fragment and the saving
         * of its state, so once added, fragments stay in the FragmentManager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

}
