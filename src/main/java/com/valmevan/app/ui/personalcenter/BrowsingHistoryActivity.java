/*
 * Shows browsing history in three tabs, one BrowsingHistoryFragment per type. The inner adapter
 * creates the fragments once, gives each a "TYPE" argument and stores them in the activity's list.
 * instantiateItem then swaps each entry for the instance the FragmentManager actually returns. The
 * clear dialog uses that list to reach the current tab's fragment and calls onArgsReady(null),
 * which the fragment treats as a request to clear its whole list. The back button leaves through
 * exitWithTransition.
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
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.DialogUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.GeometricViewPager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 浏览记录
 */
@ContentView(R.layout.activity_myconcern)
public class BrowsingHistoryActivity extends BaseActivity {
    @ViewInject(R.id.mTextTitle)
    TextView titleText;
    @ViewInject(R.id.mIvBtnLift)//返回按钮
            ImageButton backButton;
    @ViewInject(R.id.mTablayout)
    TabLayout tabLayout;
    @ViewInject(R.id.mTxtRight)//清空
            TextView rightText;
    @ViewInject(R.id.layout_title)
    RelativeLayout titleLayout;
    @ViewInject(R.id.viewpager_content)
    GeometricViewPager viewPager;

    HistoryPagerAdapter pagerAdapter;

    /**
     * Index equals tab position; the adapter constructor fills it, so it stays empty until
     * setupViewPager has run.
     */
    private ArrayList<BrowsingHistoryFragment> fragments = new ArrayList<>();

    /**
     * These values become each fragment's "TYPE" argument and the request type string, for example
     * TYPE_SALE is sent as "2".
     */
    public static final int TYPE_SALE = 2;
    public static final int TYPE_RENT = 1;
    public static final int TYPE_HOUSE = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewPager();
    }

    /**
     * 设置界面内容
     */
    public void setupViewPager() {
        pagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new BrowsingHistoryPageListener(this));

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Tabs are created from the adapter's count, so getTabAt(0) to getTabAt(2) exist only
        // because getCount returns 3.
        tabLayout.setupWithViewPager(viewPager, false);

        // Custom views replace the default tab titles, which would otherwise be just the type
        // numbers from getPageTitle.
        tabLayout.getTabAt(0).setCustomView(R.layout.tablayout_left_care_view);
        tabLayout.getTabAt(1).setCustomView(R.layout.tablayout_center_care_view);
        tabLayout.getTabAt(2).setCustomView(R.layout.tablayout_right_care_view);

        rightText.setVisibility(View.VISIBLE);
        rightText.setText("清空");
    }

    @Event({R.id.mIvBtnLift, R.id.mTxtRight})//返回按钮、清空
    private void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mIvBtnLift:
                exitWithTransition();
                break;
            case R.id.mTxtRight:
                //清空
                DialogUtils.showCustomDialog(
                        context,
                        R.layout.layout_dialog_white,
                        R.id.dialog_prompt,
                        R.id.dialog_title,
                        R.id.dialog_ok,
                        R.id.dialog_cancel,
                        "提示", ResourceUtils.getString(context, R.string.sign_delete_browse_history),
                        "确定", "取消",
                        v -> fragments.get(viewPager.getCurrentItem()).onArgsReady(null),
                        v -> {
                        });

                break;
        }
    }

    /**
     * @类描述：Fragment适配器
     */
    class HistoryPagerAdapter extends FragmentPagerAdapter {

        /**
         * Array order sets tab order: position 0 is sale (2), 1 is rent (1), 2 is TYPE_HOUSE (3).
         */
        private int[] tabTypes = {TYPE_SALE,
                TYPE_RENT, TYPE_HOUSE};


        /**
         * Maps each position to the tag the FragmentManager uses for that page; instantiateItem
         * records it and refreshPage reads it.
         */
        private Map<Integer, String> pageTags = new HashMap<Integer, String>();
        private FragmentManager fragmentManager;

        public HistoryPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;

            for (int i = 0; i < tabTypes.length; i++) {
                BrowsingHistoryFragment fragment = new BrowsingHistoryFragment();
                Bundle args = new Bundle();
                args.putInt("TYPE", tabTypes[i]);
                fragment.setArguments(args);
                fragments.add(fragment);
            }
        }

        @Override
        public int getCount() {
            return tabTypes.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return String.valueOf(tabTypes[position]);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The tag follows FragmentPagerAdapter's "android:switcher:<containerId>:<itemId>"
            // naming, and getItemId defaults to the position, so position 1 in container 42 gives
            // "android:switcher:42:1".
            pageTags.put(position, makeFragmentTag(container.getId(), (int) getItemId(position)));
            Object item = super.instantiateItem(container, position);
            // After a restore, super returns the fragment the manager already holds rather than
            // the one built in the constructor; storing it keeps the list pointing at the attached
            // instance.
            fragments.set(position, (BrowsingHistoryFragment) item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        private String makeFragmentTag(int viewId, int index) {
            return "android:switcher:" + viewId + ":" + index;
        }

        /**
         * Does nothing when the manager has no fragment under the recorded tag. Otherwise a
         * history fragment reloads its list and the adapter is notified.
         */
        public void refreshPage(int position) {
            Fragment fragment = fragmentManager.findFragmentByTag(pageTags.get(position));
            if (fragment != null) {
                if (fragment instanceof BrowsingHistoryFragment) {
                    ((BrowsingHistoryFragment) fragment).refresh();
                }
                this.notifyDataSetChanged();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

}
