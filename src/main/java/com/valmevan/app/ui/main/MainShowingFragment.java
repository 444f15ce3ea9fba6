package com.valmevan.app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.event2.EventBus;
import com.valmevan.app.event2.EventMessage;
import com.valmevan.app.event2.EventSubscriber;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.showing.ShowingHouseCartListFragment;
import com.valmevan.app.ui.showing.ShowingHouseListActivity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.yfxmd.CollectUtills;

import java.util.ArrayList;
import java.util.List;

/**
 * 带看列表
 */

public class MainShowingFragment extends BaseFragment implements View.OnClickListener, EventSubscriber {

    public static final String TAG = "MainShowingFragment";
    private TabLayout tabLayout;

    private ViewPager viewPager;
    private BaseFragment[] fragments;

    private ImageView cartIcon;
    private TextView unreadMsgText;
    private CollectUtills clickCollect;
    private View unloginView;
    private View loggedInView;
    private UserInfo userBean;

    boolean isHidden;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickCollect = new CollectUtills(getActivity());
        // Registers on the event bus here. onDestroy unregisters through unsubscribe, so the two
        // must stay paired.
        subscribe();
        initFragments();
    }

    private void initFragments() {
        // The session is read at creation; refreshData reads it again before each unread count.
        userBean = getUserSession();
        // Three instances of the same list fragment. Index 0, 1 and 2 match the tab order added in
        // onCreateView.
        fragments = new BaseFragment[]{new ShowingHouseCartListFragment(),
                new ShowingHouseCartListFragment(),
                new ShowingHouseCartListFragment()};
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_showing, null);
        viewPager = (ViewPager) view.findViewById(R.id.vp_showing_container);
        TabLayout layout = (TabLayout) view.findViewById(R.id.tabs);
        TabAdapter pagerAdapter = new TabAdapter(getChildFragmentManager());
        pagerAdapter.addPage(fragments[0], "待完成");
        pagerAdapter.addPage(fragments[1], "已完成");
        pagerAdapter.addPage(fragments[2], "全部");
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every page alive when the user swipes.
        viewPager.setOffscreenPageLimit(3);
        layout.setupWithViewPager(viewPager);
        layout.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_home_top));
        layout.setTabTextColors(getResources().getColor(R.color.main_rb_text_gray), getResources().getColor(R.color.main_home_top));
        unreadMsgText = (TextView) view.findViewById(R.id.tv_unread_msg_number);
        viewPager.setOnPageChangeListener(new ShowingPageChangeListener(this));
        unloginView = view.findViewById(R.id.rl_main_show_unlogin);
        loggedInView = view.findViewById(R.id.ll_main_show_viewpager);
        cartIcon = (ImageView) view.findViewById(R.id.iv_main_show_actionbar_cart);
        // Hidden by default. updateLoginState shows it again only for a logged-in user.
        cartIcon.setVisibility(View.GONE);
        cartIcon.setOnClickListener(this);
        // Must run after all four views it toggles have been found above.
        updateLoginState();
        ((Button) view.findViewById(R.id.bt_main_showing_login)).setOnClickListener(this);
        return view;
    }

    private void updateLoginState() {
        if (isLoggedIn()) {
            loggedInView.setVisibility(View.VISIBLE);
            unloginView.setVisibility(View.GONE);
            unreadMsgText.setVisibility(View.VISIBLE);
            cartIcon.setVisibility(View.VISIBLE);
        } else {
            loggedInView.setVisibility(View.GONE);
            unloginView.setVisibility(View.VISIBLE);
            cartIcon.setVisibility(View.GONE);
            unreadMsgText.setVisibility(View.GONE);
        }
        // The cart's word sits under it in one wrapper, which goes with the cart.
        ((View) cartIcon.getParent()).setVisibility(cartIcon.getVisibility());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onArgsReady(Bundle bundle) {
    }

    private void gotoLogin() {
        startPage(LoginActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_main_show_actionbar_cart:
                // The collect call happens before the login check, so it is recorded for
                // logged-out taps too.
                clickCollect.collect(140);
                if (isLoggedIn()) {
                    ((BaseActivity) getContext()).openActivity(ShowingHouseListActivity.class);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.bt_main_showing_login:
                gotoLogin();
                break;
        }
    }

    private void refreshData() {
        updateLoginState();
        // The unread count belongs to a user, so guests get none.
        if (isLoggedIn()) {
            userBean = getUserSession();
            fetchUnreadCount();
        }
    }

    private void fetchUnreadCount() {
        //获取未查看带看列表数量
        ApiClient.INSTANCES
                .generateInterface(ApiClient.INSTANCES.generateRequest().countHouseCart(Constants.SUCCESS_CODE, userBean.getUid()))
                .execute(new ShowingCountCallback(this), getActivity());

    }

    void showUnreadCount(int count) {
        // A count below 1 hides the badge, but the text is still set below.
        if (count < 1) {
            unreadMsgText.setVisibility(View.GONE);
        } else {
            unreadMsgText.setVisibility(View.VISIBLE);
        }
        // Up to 98 the number is shown, e.g. 98 shows "98", while 99 or more shows "...".
        if (count < 99) {
            unreadMsgText.setText(count + "");
        } else {
            unreadMsgText.setText("...");
        }
    }

    final void showPage(int page) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setTransition(4096);
        // Only the chosen page is shown, receives a "pos" bundle and gets a visible hint. All
        // other pages are hidden and lose the hint.
        for (int i = 0; i < fragments.length; i++) {
            if (i == page) {
                transaction.show(fragments[i]);
                Bundle bundle = new Bundle();
                bundle.putInt("pos", page);
                fragments[i].onArgsReady(bundle);
                fragments[i].setUserVisibleHint(true);
            } else {
                transaction.hide(fragments[i]);
                fragments[i].setUserVisibleHint(false);
            }
        }
        // The commit is allowed even after state is saved, so this change may not survive a
        // restore.
        transaction.commitAllowingStateLoss();
    }

    class TabAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragmentList = new ArrayList<Fragment>();
        private final List<String> titleList = new ArrayList<String>();

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Pages are only appended. clearPages is the only path that notifies the pager of a
         * change.
         */
        public void addPage(Fragment fragment, String title) {
            fragmentList.add(fragment);
            titleList.add(title);
        }

        public void clearPages() {
            fragmentList.clear();
            titleList.clear();
            notifyDataSetChanged();
        }


        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("wh","onHiddenChanged--"+hidden);
        // Recorded so onResume skips the refresh while the fragment is hidden.
        isHidden = hidden;
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("wh","onResume--"+isHidden);
        if(!isHidden){
            refreshData();
        }
    }

    @Override
    public void onMessage(EventMessage message) {
        // Re-shows whichever page currently has the visible hint. When none has it, it falls back
        // to the "全部" page.
        if (fragments[0].getUserVisibleHint()) {
            showPage(0);
        } else if (fragments[1].getUserVisibleHint()) {
            showPage(1);
        } else {
            showPage(2);
        }
    }

    @Override
    public void subscribe() {
        EventBus.getInstance().register(this);

    }

    @Override
    public void unsubscribe() {
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribe();
    }
}
