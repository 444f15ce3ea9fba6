/*
 * Shows the coupon screen as three tabbed pages: running events, claimed tickets and expired
 * tickets. initPages builds the fragments and their titles in matching order, hands both to
 * MyCouponAdapter, then links the tab bar and attaches page and tab listeners that are given this
 * activity. Only the claimed-ticket page has this activity as its load listener, and onLoaded
 * moves the pager to that page once it reports tickets. showPage shows one fragment, hides the
 * rest and passes the shown one its position.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.valmevan.app.R;
import com.valmevan.app.adapter.persioncenter.MyCouponAdapter;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面描述：我的卡券页面
 */

@ContentView(R.layout.activity_my_coupon)
public class MyCouponActivity extends BaseActivity implements MyTicketFragment.OnDataLoadedListener {
    @ViewInject(R.id.tablayout)
    TabLayout couponTabs;
    @ViewInject(R.id.viewpager)
    ViewPager couponPager;

    private List<BaseFragment> pageFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPages();
    }

    private void initPages() {
        setupToolbarWithActions((Toolbar) findViewById(R.id.header), "我的卡券");
        MyEventFragment eventFrag = new MyEventFragment();

        MyTicketFragment  claimedFrag = new MyTicketFragment();
        Bundle claimedArgs = new Bundle();
        // idType 1 marks the claimed page and 2 the expired page; only the claimed page reports
        // back through onLoaded.
        claimedArgs.putInt("idType", 1);
        claimedFrag.setArguments(claimedArgs);
        claimedFrag.setListener(this);

        MyTicketFragment expiredFrag = new MyTicketFragment();
        Bundle expiredArgs = new Bundle();
        expiredArgs.putInt("idType", 2);
        expiredFrag.setArguments(expiredArgs);

        pageFragments = new ArrayList<BaseFragment>();
        pageFragments.add(eventFrag);
        pageFragments.add(claimedFrag);
        pageFragments.add(expiredFrag);

        //初始化分tab
        List<String> pageTitles = new ArrayList<String>();
        pageTitles.add("正在进行");
        pageTitles.add("已领取");
        pageTitles.add("已失效");

        // Titles pair with pageFragments by index, so both lists must keep the same order and
        // length.
        MyCouponAdapter adapter = new MyCouponAdapter(getSupportFragmentManager(), pageFragments, pageTitles);
        couponPager.setAdapter(adapter);

        couponPager.addOnPageChangeListener(new CouponPageChangeListener(this));

        int tabIndicatorColor = getResources().getColor(R.color.main_home_top);
        couponTabs.setSelectedTabIndicatorColor(tabIndicatorColor);
        // The indicator color doubles as the selected tab's text color.
        couponTabs.setTabTextColors(getResources().getColor(R.color.main_rb_text_gray), tabIndicatorColor);

        // Passing false means the tabs are not repopulated when the adapter changes.
        couponTabs.setupWithViewPager(couponPager, false);
        couponTabs.addOnTabSelectedListener(new CouponTabSelectedListener(this));
    }

    final void requestCoupons() {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().editSpot(String.valueOf(getCurrentUser().getUid()))).execute(new CouponDataCallback(this), this);
    }

    final void showPage(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_ENTER_MASK);
        for (int i = 0; i < pageFragments.size(); i++) {
            if (i == position) {
                transaction.show(pageFragments.get(i));
                Bundle args = new Bundle();
                args.putInt("pos", position);
                // The shown page gets its position as "pos" through onArgsReady and becomes
                // user-visible; the other pages only lose the visible hint.
                pageFragments.get(i).onArgsReady(args);
                pageFragments.get(i).setUserVisibleHint(true);
            } else {
                transaction.hide(pageFragments.get(i));
                pageFragments.get(i).setUserVisibleHint(false);
            }
        }
        // commitAllowingStateLoss does not throw when called after the activity has saved its
        // state, but the show/hide change can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    //卡券加载完毕后回调
    @Override
    public void onLoaded(int cnt) {
        // cnt 0 leaves the pager where it is; cnt 3 jumps to index 1, the claimed tab.
        if (cnt > 0) {
            couponPager.setCurrentItem(1);
        }
    }
}
