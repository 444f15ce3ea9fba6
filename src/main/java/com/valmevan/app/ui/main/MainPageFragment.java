/*
 * Hosts the home screen's buy, sell and owner tabs in a ViewPager driven by three radio buttons,
 * along with a city picker, a search entry and a refresh icon. The selected tab is stored in
 * preferences as "indentity" (position + 1) and restored on the next setupTabs, where checking the
 * saved radio button moves the pager. Choosing a city updates Constants.SUCCESS_CODE, reloads the
 * app config, calls onArgsReady on every child page and reloads the main data. Page start and end
 * events are recorded per tab on resume, pause and each tab change, using selectedTab and
 * previousTab.
 */
package com.valmevan.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valmevan.app.App;
import com.valmevan.app.R;
import com.valmevan.app.adapter.main.MainPagerAdapter;
import com.valmevan.app.bean.MainPagerItem;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.LocationHelper;
import com.valmevan.app.utils.PrefsStore;
import com.valmevan.app.utils.yfxmd.CollectUtills;
import com.valmevan.app.view.CustomDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_main_page)
public class MainPageFragment extends BaseFragment {
    @ViewInject(R.id.header_main)
    private Toolbar toolbar;

    @ViewInject(R.id.rb_buy)
    RadioButton buyRadio;

    @ViewInject(R.id.rb_sell)
    RadioButton sellRadio;

    @ViewInject(R.id.rb_owner)
    RadioButton ownerRadio;

    @ViewInject(R.id.tv_city)
    TextView cityText;

    @ViewInject(R.id.vp_container)
    private ViewPager viewPager;

    @ViewInject(R.id.iv_kz)
    ImageView kzIcon;

    MainPagerAdapter pagerAdapter;

    CollectUtills pageCollect;

    CollectUtills clickCollect;

    /**
     * This stays true until the first check event, and while it is true setupTabs restores the
     * city and the saved tab.
     */
    boolean initialCheck = true;

    // Current tab selection
    private int selectedTab = 0;
    /**
     * A value of 3 means no tab has been left yet; valid tab positions are 0 to 2.
     */
    private int previousTab = 3;

    /**
     * If something clears this flag, the next check event is swallowed and the flag is set again,
     * so exactly one event is skipped.
     */
    boolean suppressCheck = true;

    /**
     * This is passed to UserActiveActivity in openUserActive; it starts as an empty string.
     */
    String maskUrl = "";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pager and its first loads are set up before clickCollect exists, so loads started
        // here must not rely on it. loadPageData(false) does not use it.
        setupViewPager();
        clickCollect = new CollectUtills(getActivity());
    }

    @Event(value = {R.id.iv_search, R.id.tv_city, R.id.iv_kz}, type = View.OnClickListener.class)
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                Bundle bundle = null;
                // Without a pager the search page opens with a null bundle. Page 1 sends type 2,
                // and every other page sends type 1 with its own click code.
                if (viewPager != null) {
                    bundle = new Bundle();
                    if (viewPager.getCurrentItem() == 0) {
                        bundle.putInt("type", 1);
                        clickCollect.collectClick(7);
                    } else if (viewPager.getCurrentItem() == 1) {
                        bundle.putInt("type", 2);
                        clickCollect.collectClick(49);
                    } else {
                        bundle.putInt("type", 1);
                        clickCollect.collectClick(87);
                    }
                }
                startPageWithView(MainSearchActivity.class, bundle, view);
                break;
            case R.id.tv_city:
                // Each page reports its own click code, then the city picker opens with request
                // code 212, which onActivityResult handles.
                if (viewPager.getCurrentItem() == 0) {
                    clickCollect.collectClick(6);
                } else if (viewPager.getCurrentItem() == 1) {
                    clickCollect.collectClick(48);
                } else {
                    clickCollect.collectClick(86);
                }
                startPageForResultWithView(CityChoiceActivity.class, null, view, 212);
                break;
            case R.id.iv_kz:
                // The refresh icon reloads with statistic true, which the callback receives.
                loadMainData(true);
                break;
            default:
                break;
        }
    }

    /**
     * The mask request sends the API version, device id and current city id. Click 152 is recorded
     * only for user-triggered loads.
     */
    private void loadPageData(boolean statistic) {
        String deviceId = AppUtils.getDeviceId(getActivity());
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getMask(
                Constants.API_VERSION,
                deviceId,
                Constants.SUCCESS_CODE))//当前城市ID
                .execute(new MainPageDataCallback(this, statistic), getActivity());
        if (statistic) {
            clickCollect.collectClick(152);
        }
    }

    /**
     * 打开用户活动页面
     */
    final void openUserActive() {
        // The intent carries the current maskUrl, and an empty Bundle is passed as the start
        // options before the slide transition is applied.
        Intent intent = new Intent(getActivity(), UserActiveActivity.class);
        intent.putExtra("maskUrl", maskUrl);
        Bundle bundle = new Bundle();
        getActivity().startActivity(intent, bundle);
        getActivity().overridePendingTransition(R.anim.slide_rightcorner_in, R.anim.slide_rightcorner_out);
    }

    /**
     * 获取当前页面索引
     */
    public int getCurrentPage() {
        // This returns 0 before the pager is injected.
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    public void initCity() {
        // With the "db" flag set and no cached city, the text shows the default "北京" and a
        // location lookup starts. With a cached city, that city is applied to the App and shown.
        // Without the flag, the cached city is shown, falling back to "北京" when empty.
        String cacheCity = PrefsStore.USER.getString("city", "");
        boolean cacheFlag = PrefsStore.USER.getBoolean("db", false);
        if (cacheFlag) {
            if (cacheCity.equals("")) {
                cityText.setText("北京");
                LocationHelper.INSTANCE.setCurrentListener(new MainPageLocationListener(this));
                LocationHelper.INSTANCE.startLocation();
            } else {
                App.getInstance().updateCity(cacheCity);
                cityText.setText(cacheCity);
            }
        } else {
            cityText.setText(cacheCity);
            if (TextUtils.isEmpty(cacheCity)) {
                cityText.setText("北京");
            }
        }
    }

    private void setupTabs() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setVisibility(View.VISIBLE);

        // Setup RadioButton listeners
        CompoundButton.OnCheckedChangeListener checkListener = (buttonView, isChecked) -> {
            // See suppressCheck: a cleared flag makes this event return early after re-arming it.
            if (!suppressCheck) {
                suppressCheck = true;
                return;
            }
            suppressCheck = true;
            // A broadcast is sent on each handled check event while the "db" flag is false.
            boolean cacheFlag = PrefsStore.USER.getBoolean("db", false);
            if (!cacheFlag) {
                getActivity().sendBroadcast(new Intent(Constants.DB_DATA_FAIL_FILE));
            }
            int position = 0;
            // For example, checking sell while buy is selected sets previousTab 0 and selectedTab
            // 1, stores indentity 2, moves the pager to page 1, ends the buy page and starts the
            // rent page.
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_buy:
                        position = 0;
                        previousTab = selectedTab;
                        break;
                    case R.id.rb_sell:
                        position = 1;
                        previousTab = selectedTab;
                        break;
                    case R.id.rb_owner:
                        position = 2;
                        previousTab = selectedTab;
                        break;
                }
                selectedTab = position;
                if (pagerAdapter != null) {
                    // The stored value is position + 1 (1, 2 or 3), matching the switch in the
                    // restore step below.
                    PrefsStore.USER.setInt("indentity", position + 1);
                    viewPager.setCurrentItem(position, true);
                }
                if (previousTab != 3) {
                    trackPageEnd(previousTab);
                } else {
                    trackPageEnd(0);
                }
                trackCurrentPage();
            }
            // The first event clears initialCheck, so later calls to setupTabs skip the city and
            // tab restore.
            if (initialCheck) {
                initialCheck = false;
            }
        };
        buyRadio.setOnCheckedChangeListener(checkListener);
        sellRadio.setOnCheckedChangeListener(checkListener);
        ownerRadio.setOnCheckedChangeListener(checkListener);

        // Checking the saved button fires the listener above, which moves the pager and starts
        // page tracking. Any unknown stored value leaves every button unchecked.
        if (initialCheck) {
            initCity();
            int index = PrefsStore.USER.getInt("indentity", 1);
            switch (index) {
                case 1:
                    buyRadio.setChecked(true);
                    break;
                case 2:
                    sellRadio.setChecked(true);
                    break;
                case 3:
                    ownerRadio.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // 212 matches the city picker request. The city id is replaced only when non-empty,
            // then the city's modules and every child page reload with it.
            if (requestCode == 212) {
                Bundle extra = data.getExtras();
                if (extra != null) {
                    String cityCode = data.getStringExtra("cityCode");
                    if (!TextUtils.isEmpty(cityCode))
                        Constants.SUCCESS_CODE = cityCode;
                    // The displayed name is whatever App.updateCity returns for the picked name.
                    cityText.setText(App.getInstance().updateCity(data.getStringExtra("cityName")));
                    loadAppConfig();
                    // Every child page reloads through onArgsReady, using the city id set above.
                    for (BaseFragment fragment : pagerAdapter.getFragments()) {
                        fragment.onArgsReady(null);
                    }
                    pageCollect.collectCity(Constants.SUCCESS_CODE);
                    loadMainData(false);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility is forwarded only when shown, and only to the current page, which must be a
        // BaseMainPageFragment.
        if (isVisibleToUser && viewPager != null && pagerAdapter != null) {
            ((BaseMainPageFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).onVisibilityChanged(isVisibleToUser);
        }
    }

    @Override
    public void onArgsReady(Bundle arguments) {
        // setupTabs runs again on each onArgsReady, but the city and tab restore happens only
        // while initialCheck is true.
        setupTabs();
        loadAppConfig();
    }

    public void loadAppConfig() {
        App.getInstance().loadConfig(true, new MainPageConfigCallback(this));
    }

    private void setupViewPager() {
        // The "isHasAct" flag is reset to false each time the pager is built.
        PrefsStore.USER.setBoolean("isHasAct", false);
        // With a limit of three pages on each side, the child pages stay alive while the user
        // switches tabs, so their loaded data survives.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new MainPagePageChangeListener(this));
        loadMainData(false);
        loadPageData(false);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageCollect is created here, before onActivityCreated, so onResume tracking and city
        // reporting can use it.
        pageCollect = new CollectUtills(getActivity());
    }

    private void loadMainData(boolean statistic) {
        String userId;
        // A logged-out user is sent as an empty user id.
        if (isLoggedIn()) {
            userId = String.valueOf(getUserSession().getUid());
        } else {
            userId = "";
        }
        // Two requests for "petrolActivity" are started together, and each has its own callback;
        // only the first receives the statistic flag.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentEventHome(
                Constants.SUCCESS_CODE,//当前城市ID
                "petrolActivity",
                userId))
                .execute(new MainPageHomeCallback(this, statistic), getActivity());
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getEventHomeSummary("petrolActivity", userId))
                .execute(new MainPageCityCallback(this), getActivity());
    }

    void showActivityDialog(MainPagerItem advert) {
        CustomDialog dialog = new CustomDialog(getActivity(), R.layout.dialog_activity);
        // The dialog can be dismissed by the user, and its listener receives both the advert and
        // the dialog itself.
        dialog.setCancelable(true);
        dialog.setCallback(new MainPageActivityDialogListener(this, advert, dialog));
        dialog.show();
    }

    @Override
    public void onResume() {
        // Each onResume starts tracking for the selected tab, and onPause ends that same tab.
        trackCurrentPage();
        super.onResume();
    }

    @Override
    public void onPause() {
        trackPageEnd(selectedTab);
        super.onPause();
    }

    private void trackCurrentPage() {
        switch (selectedTab) {
            case 0:
                // The buy page start depends on canTrackPage, while the rent and owner starts are
                // always recorded.
                if (pageCollect.canTrackPage())
                    pageCollect.onPageStart("买房首页");
                break;
            case 1:
                pageCollect.onPageStart("租房首页");
                break;
            case 2:
                pageCollect.onPageStart("业主首页");
                break;
        }
    }

    private void trackPageEnd(int selectedIndex) {
        switch (selectedIndex) {
            case 0:
                pageCollect.onPageEnd("买房首页");
                break;
            case 1:
                pageCollect.onPageEnd("租房首页");
                break;
            case 2:
                pageCollect.onPageEnd("业主首页");
                break;
        }
    }
}
