/*
 * Builds a two-tab house chooser in which each tab hosts a ChatSmartChooseFragment whose type
 * equals the tab index. onCreate sets up the toolbar and then the tabs. setupTabs attaches the
 * pager to the TabLayout, gives each tab a custom view, and picks the starting tab from the first
 * stored BrainFlagEntity row. The header's left text closes the screen. The smart-house button
 * opens HouseConditionActivity with a houseType derived from whichever tab is showing.
 */
package com.valmevan.app.ui.chat;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.db.BrainFlagEntity;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.houselist.HouseConditionActivity;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 选房界面
 */
@ContentView(R.layout.activity_chatsmartchooseshouse)
public class ChatSmartChooseHouseActivity extends BaseActivity{

    @ViewInject(R.id.tv_header_left)
    TextView headerLeftText;
    @ViewInject(R.id.tablayout_title)
    TabLayout tabLayout;
    @ViewInject(R.id.viewpager_content)
    ViewPager viewPager;
    @ViewInject(R.id.header)
    Toolbar toolbar;
    @ViewInject(R.id.mBtnSmartHouse)
    Button smartHouseButton;
    @ViewInject(R.id.one)
    LinearLayout firstLayout;

    private ChatSmartChooseHouseActivity.TabPagerAdapter pagerAdapter;
    public static final int TAB_LEFT = 0;
    public static final int TAB_RIGHT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarWithActions(toolbar,"选房卡");
        setupTabs();
    }

    public void setupTabs() {

        pagerAdapter = new ChatSmartChooseHouseActivity.TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Fixed mode is the one in effect, because it is set after scrollable.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The custom views below must be set after this call, because linking the pager creates
        // the tabs from the adapter. The indices 0 and 1 rely on getCount returning exactly two.
        tabLayout.setupWithViewPager(viewPager, false);
        tabLayout.getTabAt(0).setCustomView(R.layout.tablayout_left_view);
        tabLayout.getTabAt(1).setCustomView(R.layout.tablayout_right_view);

        tabLayout.addOnTabSelectedListener(new HouseTabListener(this));
        try {
            // Only the first stored row is read. A null or empty result, or a DbException, leaves
            // the pager on its default first page.
            List<BrainFlagEntity> list = DatabaseManager.INSTANCE.selectSome(BrainFlagEntity.class).findAll();
            if (list != null && list.size() > 0) {
                BrainFlagEntity info = list.get(0);
                if (info != null) {
                    // Example: a brainflag of 2 selects page 1, the right tab. Any other value,
                    // such as 0 or 1, selects page 0, the left tab.
                    if (info.getBrainflag() == 2) {
                        viewPager.setCurrentItem(ChatSmartChooseHouseActivity.TAB_RIGHT);
                    } else {
                        viewPager.setCurrentItem(ChatSmartChooseHouseActivity.TAB_LEFT);
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Event(value = {R.id.tv_header_left, R.id.mBtnSmartHouse})
    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_header_left:
                finish();
                break;
            case R.id.mBtnSmartHouse:
                Bundle smartBundle = new Bundle();
                // Right tab (1) sends houseType 2 and left tab (0) sends 1. Both boolean extras
                // are sent the same way whichever tab is showing.
                if (viewPager.getCurrentItem() == TAB_RIGHT) {
                    smartBundle.putInt("houseType", 2);
                } else if (viewPager.getCurrentItem() == TAB_LEFT) {
                    smartBundle.putInt("houseType", 1);
                }
                smartBundle.putBoolean("isResetHouseConditionSet", false);
                smartBundle.putBoolean("isNeedStartHouseListActivity", true);
                openActivityWithExtras(HouseConditionActivity.class, smartBundle);
                break;
        }
    }

    /**
     * 导航列表数据源
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The array order fixes the tab order, and each entry becomes both the page's TYPE
         * argument and its title.
         */
        private int[] pageTypes = {ChatSmartChooseHouseActivity.TAB_LEFT, ChatSmartChooseHouseActivity.TAB_RIGHT};

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageTypes.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is just the constant turned into text, so the pages are titled "0" and
            // "1".
            return String.valueOf(pageTypes[position]);
        }

        @Override
        public Fragment getItem(int position) {

            // A new fragment is built on each call. FragmentStatePagerAdapter calls this only when
            // it holds no instance for the position.
            Fragment fragment = new ChatSmartChooseFragment();
            Bundle args = new Bundle();
            args.putInt("TYPE", pageTypes[position]);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Because super is not called, the adapter neither removes the page's fragment from the
         * FragmentManager nor saves its state when the pager lets it go.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object){
            // Pages are intentionally not destroyed.
        }
    }
}
