/*
 * Android fragment for the buy-house home page. onAttach caches section titles from string
 * resources. onActivityCreated builds the click collector, lays out two function grids from the
 * "list" and "center" arguments, sets up the smart-choice pager and starts two requests:
 * loadHomeData, handled by MainBuyHouseSmartCallback, and loadIndexData, handled by
 * MainBuyHouseCalcCallback. refreshUi binds the inherited homeData into the market, knowledge,
 * counsel, community and recommend sections and starts the good-house request. A broadcast
 * receiver registered on the activity, together with the needReload and pendingRefresh flags, lets
 * reloads be deferred until the page becomes visible or resumes.
 */
package com.valmevan.app.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.main.CommunityEvaluationAdapter;
import com.valmevan.app.adapter.main.GoodHouseAdapter;
import com.valmevan.app.adapter.main.MainKnowledgeAdapter;
import com.valmevan.app.adapter.main.MainPagerAdapter;
import com.valmevan.app.adapter.main.MainRecommendAdapter;
import com.valmevan.app.adapter.main.SmartVPAdapter;
import com.valmevan.app.bean.HomeData;
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.houselist.HouseConditionActivity;
import com.valmevan.app.ui.houselist.HouseListActivity;
import com.valmevan.app.ui.marketquotations.MarketQuotationsActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.yfxmd.CollectUtills;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.VpTransform;
import com.valmevan.app.view.recycleview.GridLayoutManagerForScrollView;
import com.valmevan.app.view.recycleview.LinearLayoutManagerForScrollView;
import com.valmevan.app.view.recycleview.LinearSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 买房首页
 */
 @ContentView(R.layout.fragment_main_buy_house)
public class MainBuyHouseFragment extends BaseMainPageFragment {

    /**
     * The title and value views of the market block are filled in refreshUi from homeData's
     * homeprice, with the month inserted into both titles.
     */
    @ViewInject(R.id.tv_avg_price_title)
    private TextView avgPriceTitle;
    @ViewInject(R.id.tv_yesterday_sell_title)
    private TextView yesterdaySellTitle;


    @ViewInject(R.id.tv_yesterday_sell)
    private TextView yesterdaySell;

    
    /**
     * Given a fixed label in initViews and not changed anywhere else in this class.
     */
    @ViewInject(R.id.tv_my_request)
    private TextView myRequestText;
    /**
     * Package-private, so the MainBuyHouse* helpers in this package can reach it through the
     * fragment reference they are given.
     */
    GoodHouseAdapter goodHouseAdapter;
    private CommunityEvaluationAdapter communityEvaluationAdapter;
    private MainRecommendAdapter mainRecommendAdapter;

    /**
     * Created once in onActivityCreated, reused across view recreation and set back to null in
     * onDestroy.
     */
    private BroadcastReceiver refreshReceiver;
    private IntentFilter refreshFilter;
    VpTransform pageTransformer;

    /**
     * Titles are read from resources in onAttach, so they are only valid after the fragment is
     * attached; refreshUi and the click handlers use them as web-view and section titles.
     */
    String haveGoodHouseTitle;
    private String newHouseTitle;
    private String communityEvaluationTitle;
    private String buyKnowledgeTitle;
    private String wiseCounselTitle;
    private String twoHandMarkerConditionTitle;
    String calculatorTitle;
    private String recommendActivityTitle;
    private String haiwaiTitle;

    /**
     * Built in onActivityCreated before initViews, so every click listener set up there can log
     * its integer event code.
     */
    CollectUtills clickCollect;




    @ViewInject(R.id.rv_top_function)
    private RecyclerView topFunctionRecycler;
    @ViewInject(R.id.rv_sub_function)
    private RecyclerView subFunctionRecycler;
    @ViewInject(R.id.vp_smart_choice)
    ViewPager smartViewPager;
    @ViewInject(R.id.loadingview_smart)
    LoadingView smartLoadingView;
    @ViewInject(R.id.sv_home)
    ScrollView homeScrollView;
    @ViewInject(R.id.loadingview)
    LoadingView loadingView;
    @ViewInject(R.id.layout_net_error)
    RelativeLayout netErrorLayout;
    @ViewInject(R.id.rv_main_recommend)
    private RecyclerView mainRecommendRecycler;
    @ViewInject(R.id.ll_main_recommend)
    private LinearLayout mainRecommendLayout;
    /**
     * Not injected; refreshUi looks it up inside goodHouseLayout and caches it.
     */
    RecyclerView goodHouseRecycler;
    /**
     * Stays null until setupSmartViewPager runs, which is why the find-house click checks it
     * before use.
     */
    SmartVPAdapter smartVPAdapter;
    @ViewInject(R.id.ll_community_evaluation)
    private LinearLayout communityEvaluationLayout;
    @ViewInject(R.id.ll_has_good_house)
    LinearLayout goodHouseLayout;
    @ViewInject(R.id.layout_main_bottom1)
    private LinearLayout knowledgeLayout;
    @ViewInject(R.id.layout_main_bottom2)
    private LinearLayout silkbagLayout;
    @ViewInject(R.id.rl_main_condition)
    private RelativeLayout conditionLayout;
    @ViewInject(R.id.tv_avg_price)
    private TextView avgPriceText;
     /**
      * setupSmartViewPager sets this to the adapter's default house; the find-house click replaces
      * it with the house on the current pager page.
      */
     SecondHandSmartSelectHistory selectedHouse;




    /**
     * Kept as a field so refreshUi can remove this exact decoration and add it back when the
     * number of recommend items changes.
     */
    RecyclerView.ItemDecoration recommendDecoration;
    /**
     * pageIndex is the page requested by loadGoodHouse. It goes back to firstPage on onArgsReady,
     * on a deferred full reload and when the good-house module is missing.
     */
    private final int firstPage = 1;
    int pageIndex = firstPage;

    /**
     * These flags gate deferred work. onVisibilityChanged acts only while visibleFlag is false;
     * needReload asks for a full reload and pendingRefresh asks for the smart list only.
     */
    boolean visibleFlag = true;
    boolean needReload = false;
    boolean pendingRefresh = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each string is read once here instead of on every refresh.
        haveGoodHouseTitle = getResources().getString(R.string.have_good_house);
        newHouseTitle = getResources().getString(R.string.new_house);
        communityEvaluationTitle = getResources().getString(R.string.community_evaluation);

        buyKnowledgeTitle = getResources().getString(R.string.buy_knowledge);
        wiseCounselTitle = getResources().getString(R.string.wise_counsel);
        twoHandMarkerConditionTitle = getResources().getString(R.string.two_hand_marker_condition);
        calculatorTitle = getResources().getString(R.string.calculator);
        recommendActivityTitle = getResources().getString(R.string.recommend_activity);
        haiwaiTitle = getResources().getString(R.string.haiwai);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        clickCollect=new CollectUtills(getActivity());
        // initViews needs the injected views and the "list" and "center" arguments, and it starts
        // both network loads.
        initViews();

        // The receiver and filter outlive the view, so a recreated view unregisters the same
        // instance and registers it again, and it is held once. onDestroy unregisters it from the
        // activity and clears both fields.
        if (refreshReceiver == null) {
            refreshReceiver = new BuyHouseRefreshReceiver(this);
            refreshFilter = new IntentFilter(Constants.SMART_UPDATE_FILE);
            getActivity().registerReceiver(refreshReceiver, refreshFilter);
        } else {
            getActivity().unregisterReceiver(refreshReceiver);
            getActivity().registerReceiver(refreshReceiver, refreshFilter);
        }
    }


    /**
     * On becoming visible, asks the parent to reload the app config. The cast means any parent
     * other than MainPageFragment throws. Both true and false are then passed on to
     * onVisibilityChanged.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && getParentFragment() != null) {
            ((MainPageFragment) getParentFragment()).loadAppConfig();
        }
        onVisibilityChanged(isVisibleToUser);
    }

    /**
     * homeScrollView being non-null shows the views are injected. needReload wins over
     * pendingRefresh: if both are true, the full reload runs and pendingRefresh stays true, so a
     * later onResume calls loadHomeData again.
     */
    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        // Run the reloads that were deferred while the page was hidden
        if (isVisibleToUser && homeScrollView != null && !visibleFlag){
            if (needReload) {
                // The full reload restarts good-house paging at the first page before requesting
                // both data sets.
                pageIndex = firstPage;
                needReload = false;
                loadIndexData();
                loadHomeData();
            } else if (pendingRefresh) {
                pendingRefresh = false;
                loadHomeData();
            }

        }
    }

    /**
     * Consumes pendingRefresh on every resume, whether or not the page is currently visible to the
     * user.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;
            loadHomeData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
        // Clearing both fields makes the next onActivityCreated build and register a fresh
        // receiver instead of unregistering one that is no longer registered.
        refreshReceiver = null;
        refreshFilter = null;
    }

    /**
     * xUtils binds this handler to the four view IDs. One Bundle is built per click and filled
     * only by the cases that need it.
     */
    @Event(value = {R.id.tv_find_house, R.id.tv_add_requirement, R.id.layout_net_error, R.id.rl_main_condition})
    private void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_find_house:
                clickCollect.collect(19);
                if (smartVPAdapter != null) {
                    // Reads the house on the pager's current page. If the adapter does not exist
                    // yet, the last selectedHouse is used, and it may be null.
                    selectedHouse = smartVPAdapter.getHouse(smartViewPager.getCurrentItem());
                }
                // With no house, HouseListActivity is opened with an empty bundle and no preset
                // selection.
                if (selectedHouse != null) {
                    selectedHouse.setOneSelect(true);
                    bundle.putInt("houseType", 1);
                    bundle.putBoolean("needlogin", false);
                    bundle.putSerializable("SecondHandHouseHistoryBean", selectedHouse);
                    bundle.putInt("houseListInterfaceSelect", 20483);
                }
                startPageWithView(HouseListActivity.class, bundle, v);
                break;
            case R.id.tv_add_requirement:
                clickCollect.collect(20);
                bundle.putInt("houseType", 1);
                bundle.putBoolean("isResetHouseConditionSet", false);
                bundle.putBoolean("isNeedStartHouseListActivity", true);
                startPageWithView(HouseConditionActivity.class, bundle, v);
                break;
            case R.id.layout_net_error:
                // The retry area reuses onArgsReady with null arguments, which resets paging and
                // reloads both data sets.
                onArgsReady(null);
                break;
            case R.id.rl_main_condition:
                startPageWithView(MarketQuotationsActivity.class, null, v);
                clickCollect.collect(185);
                break;
            default:
                break;
        }
    }

    /**
     * Both argument lists must be present. A missing list fails at size() when the grid is built.
     */
    private void initViews() {
        myRequestText.setText("选房卡");
        viewHelper.initView();
        ArrayList<MainPagerAdapter.TabItem> topList = (ArrayList<MainPagerAdapter.TabItem>) getArguments().getSerializable("list");
        UniversalAdapter topFuncAdapter = new MainBuyHouseTopAdapter(this, topList, getActivity());
        topFuncAdapter.setOnItemClickListener((OnItemClickListener<MainPagerAdapter.TabItem>) (item, view1) -> {
            Bundle args = new Bundle();
            // Items are matched by their displayed name. Only these three names open a page; any
            // other tapped item does nothing.
            switch (item.getName()) {
                case "新房": {
                    if (checkModuleAccess(1, "新房")) {
                        clickCollect.collect(9);
                        // A "?" is added only when the base URL has none, followed by the token
                        // parameter, the session token and "&nav=1". The page opens only if
                        // checkModuleAccess allows it.
                        openWebView(1,
                                Constants.WAP_BASE_URL
                                        +((Constants.WAP_BASE_URL.contains("?")) ? "" : "?") + Constants.WEB_TOKEN_PARAM
                                        + getUserSession().getToken() + "&nav=1",
                                newHouseTitle);
                    }

                    break;
                }
                case "二手房":
                    clickCollect.collect(8);
                    args.putInt("houseType", 1);
                    startPageWithView(HouseListActivity.class, args, view1);
                    break;
                case "海外": {
                    if (checkModuleAccess(2, "海外")) {
                        clickCollect.collect(10);
                        openWebView(2,
                                Constants.OVERSEAS_BASE_URL,
                                haiwaiTitle);
                    }
                    break;
                }

            }
        });
        // The span count equals the item count, so three items give three columns and every item
        // sits in a single row.
        topFunctionRecycler.setLayoutManager(new GridLayoutManagerForScrollView(getActivity(), topList.size()));
        topFunctionRecycler.setAdapter(topFuncAdapter);

        ArrayList<MainPagerAdapter.TabItem> centerList = (ArrayList<MainPagerAdapter.TabItem>) getArguments().getSerializable("center");
        UniversalAdapter centerFuncAdapter = new MainBuyHouseSubAdapter(this, centerList, getActivity());
        centerFuncAdapter.setOnItemClickListener(new MainBuyHouseItemClickListener(this));

        subFunctionRecycler.setLayoutManager(new GridLayoutManagerForScrollView(getActivity(), centerList.size()));
        subFunctionRecycler.setAdapter(centerFuncAdapter);
        // Posting to the scroll view runs the scroll task after the current layout pass instead of
        // before the content is measured.
        homeScrollView.post(new MainBuyHouseScrollTopTask(this));

        pageTransformer = new VpTransform();
        smartViewPager.setPageTransformer(false, pageTransformer);
        smartViewPager.addOnPageChangeListener(new MainBuyHousePageListener(this));
        loadHomeData();
        loadIndexData();
    }

    /**
     * A cancelable dialog built from dialog_more. Its callback receives both the fragment and the
     * dialog.
     */
    final void showMoreDialog() {
        CustomDialog customDialog = new CustomDialog(getActivity(), R.layout.dialog_more);
        customDialog.setCancelable(true);
        customDialog.setCallback(new MainBuyHouseMenuDialog(this, customDialog));
        customDialog.show();
    }

    /**
     * A uid of -1 is sent as an empty string; any other uid is sent as its decimal text, so 42
     * becomes "42".
     */
    private void loadHomeData() {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getIndexExchangeList(Constants.API_VERSION
                        , getUserSession().getUid() == -1 ? "" : getUserSession().getUid() + ""
                        , Constants.SUCCESS_CODE)
        ).execute(new MainBuyHouseSmartCallback(this), getBaseActivity(), 1);
    }

    final void setupSmartViewPager() {
        // ViewPager treats limits below 1 as 1, so one page on each side is still kept.
        smartViewPager.setOffscreenPageLimit(0);
        // The adapter is built once per view. Later calls empty its list and reset to the first
        // page instead of replacing it.
        if (smartViewPager.getAdapter() == null) {
            smartVPAdapter = new SmartVPAdapter(new ArrayList<>(), getActivity(), 1);
            smartVPAdapter.setShowRecommend(true);
            smartViewPager.setAdapter(smartVPAdapter);
        } else {
            smartVPAdapter.setShowRecommend(true);
            smartVPAdapter.setHouseList(new ArrayList<>());
        }
        smartViewPager.setCurrentItem(0);

        // Gives the find-house click a default house even before any list is loaded into the
        // pager.
        selectedHouse = smartVPAdapter.createDefaultHouse();
    }

    private void loadIndexData() {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getIndex(Constants.SUCCESS_CODE, "1", "2")
        ).execute(new MainBuyHouseCalcCallback(this), getActivity(), 1);
    }

    /**
     * Calls showContent first so the scroll view is shown and the error page hidden, then hides
     * every data section. Any exception is printed, and sections not yet reached keep their state.
     */
    final void hideContent() {
        try {
            showContent();
            knowledgeLayout.setVisibility(View.GONE);
            silkbagLayout.setVisibility(View.GONE);
            communityEvaluationLayout.setVisibility(View.GONE);
            goodHouseLayout.setVisibility(View.GONE);
            conditionLayout.setVisibility(View.GONE);
            mainRecommendLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null checks let this and showContent be called after the views are gone without
     * throwing.
     */
    final void showNetError() {
        if (homeScrollView != null) {
            homeScrollView.setVisibility(View.GONE);
        }
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    final void showContent() {
        if (homeScrollView != null) {
            homeScrollView.setVisibility(View.VISIBLE);
        }
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the inherited homeData. homeData and its index list must be non-null, and every
     * section's list must be non-null when the section is present, or this throws.
     */
    public void refreshUi() {
        clearUnpurchasedModules();
        // Unpurchased modules are cleared even when the fragment is already removed or detached;
        // only the rebinding is skipped.
        if (!isAdded()) {
            return;
        }

        ((TextView) knowledgeLayout.findViewById(R.id.tv_title)).setText(buyKnowledgeTitle);
        ((TextView) silkbagLayout.findViewById(R.id.tv_title)).setText(wiseCounselTitle);
        ((TextView) communityEvaluationLayout.findViewById(R.id.tv_title)).setText(communityEvaluationTitle);
        ((TextView) goodHouseLayout.findViewById(R.id.tv_title)).setText(haveGoodHouseTitle);
        // Looked up once per view and cached for loadGoodHouse and its callback.
        if (goodHouseRecycler != goodHouseLayout.findViewById(R.id.rv_content)) {
            goodHouseRecycler = (RecyclerView) goodHouseLayout.findViewById(R.id.rv_content);
        }
        // Every section is shown first and then hidden below if its data is empty, so a section
        // that had data before and now has none is hidden again.
        knowledgeLayout.setVisibility(View.VISIBLE);
        silkbagLayout.setVisibility(View.VISIBLE);
        communityEvaluationLayout.setVisibility(View.VISIBLE);
        mainRecommendLayout.setVisibility(View.VISIBLE);
        goodHouseLayout.setVisibility(View.VISIBLE);
        // loadGoodHouse hides goodHouseLayout again when the module is missing; otherwise its
        // request fills the section.
        loadGoodHouse();

        // Without homeprice the whole market block is hidden instead of showing stale numbers.
        if (homeData.getHomeprice() != null) {
            conditionLayout.setVisibility(View.VISIBLE);
            avgPriceText.setText(homeData.getHomeprice().getPre_listedavg_price());
            yesterdaySell.setText(homeData.getHomeprice().getMonth_turnover());
            avgPriceTitle.setText(getString(R.string.avg_price_of_city, homeData.getHomeprice().getMonth()));
            yesterdaySellTitle.setText(getString(R.string.yesterday_sell, homeData.getHomeprice().getMonth()));
        } else {
            conditionLayout.setVisibility(View.GONE);
        }

        // The section is shown only with at least one item; a present block with an empty list
        // hides it.
        if (homeData.getIndexlist().getHouseknowledge() != null &&
                homeData.getIndexlist().getHouseknowledge().getList().size() > 0) {
            View knowledgeMoreTV = knowledgeLayout.findViewById(R.id.tv_more);
            // TextUtils.isEmpty is true for both null and "", so either hides the "more" link.
            if (TextUtils.isEmpty(homeData.getIndexlist().getHouseknowledge().getMoreUrl())) {
                knowledgeMoreTV.setVisibility(View.GONE);
            } else {
                knowledgeMoreTV.setVisibility(View.VISIBLE);
                // The listener reads homeData when it is clicked, so it opens the URL from the
                // latest refresh, not the one at bind time.
                knowledgeMoreTV.setOnClickListener(v -> {
                    openWebView(272, homeData.getIndexlist().getHouseknowledge().getMoreUrl(), buyKnowledgeTitle);
                    clickCollect.collect(182);
                });
            }

            List<HomeData.KnowledgeData> knowledgeList = homeData.getIndexlist().getHouseknowledge().getList();
            // Unlike the community and recommend lists, a new adapter and layout manager are built
            // on every refresh.
            MainKnowledgeAdapter knowledgeAdapter = new MainKnowledgeAdapter(knowledgeList, getActivity());
            RecyclerView recyclerView = (RecyclerView) knowledgeLayout.findViewById(R.id.rv_data);
            recyclerView.setLayoutManager(new LinearLayoutManagerForScrollView(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(knowledgeAdapter);
            knowledgeAdapter.setOnItemClickListener((OnItemClickListener<HomeData.KnowledgeData>) (item, view) -> {
                // The item view's tag must be an Integer: tag 0 logs event 27 and any other value
                // logs 28. A missing tag fails when it is unboxed.
                clickCollect.collect((int) view.getTag()==0?27:28);
                openWebView(272, item.getUrl(), buyKnowledgeTitle);
            });
        } else {
            knowledgeLayout.setVisibility(View.GONE);
        }

        if (homeData.getIndexlist().getSilkbag() != null &&
                homeData.getIndexlist().getSilkbag().getList().size() > 0) {
            View silkbagMoreTV = silkbagLayout.findViewById(R.id.tv_more);
            if (TextUtils.isEmpty(homeData.getIndexlist().getSilkbag().getMoreUrl())) {
                silkbagMoreTV.setVisibility(View.GONE);
            } else {
                silkbagMoreTV.setVisibility(View.VISIBLE);
                silkbagMoreTV.setOnClickListener(v -> {

                    openWebView(288, homeData.getIndexlist().getSilkbag().getMoreUrl(), wiseCounselTitle);
                    clickCollect.collect(183);
                });
            }

            List<HomeData.KnowledgeData> silkbagList = homeData.getIndexlist().getSilkbag().getList();
            MainKnowledgeAdapter silkbagAdapter = new MainKnowledgeAdapter(silkbagList, getActivity());
            RecyclerView recyclerView = (RecyclerView) silkbagLayout.findViewById(R.id.rv_data);
            recyclerView.setLayoutManager(new LinearLayoutManagerForScrollView(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(silkbagAdapter);
            silkbagAdapter.setOnItemClickListener((OnItemClickListener<HomeData.KnowledgeData>) (item, view) -> {
                // Same rule as the knowledge list: tag 0 logs 29, any other value logs 30.
                clickCollect.collect((int) view.getTag()==0?29:30);
                openWebView(288, item.getUrl(), wiseCounselTitle);
            });
        } else {
            silkbagLayout.setVisibility(View.GONE);
        }

        if (homeData.getIndexlist().getCommuitytest() != null &&
                homeData.getIndexlist().getCommuitytest().getList().size() > 0) {
            RecyclerView cmmTestRecycle = (RecyclerView) communityEvaluationLayout.findViewById(R.id.rv_content);
            // A 20dp left padding, a fixed 155dp height and a hidden change button are applied on
            // every refresh.
            cmmTestRecycle.setPadding(AppUtils.dipToPx(getActivity(), 20), 0, 0, 0);
            communityEvaluationLayout.findViewById(R.id.rl_change).setVisibility(View.GONE);
            LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) cmmTestRecycle.getLayoutParams();
            parms.height = AppUtils.dipToPx(getActivity(), 155);
            cmmTestRecycle.setLayoutParams(parms);

            TextView cmntyTestMoreTV = (TextView) communityEvaluationLayout.findViewById(R.id.tv_more);
            if (TextUtils.isEmpty(homeData.getIndexlist().getCommuitytest().getMoreUrl())) {
                cmntyTestMoreTV.setVisibility(View.GONE);
            } else {
                cmntyTestMoreTV.setVisibility(View.VISIBLE);
                cmntyTestMoreTV.setOnClickListener(v -> {
                    openWebView(32, homeData.getIndexlist().getCommuitytest().getMoreUrl(), communityEvaluationTitle);
                    clickCollect.collect(184);
                });
            }

            // Adapter, layout manager and spacing decoration are set up only on the view's first
            // bind. Later refreshes only swap the items, so the spacing decoration is never stacked.
            if (cmmTestRecycle.getAdapter() == null) {
                communityEvaluationAdapter = new CommunityEvaluationAdapter(homeData.getIndexlist().getCommuitytest().getList(), getContext());
                cmmTestRecycle.setLayoutManager(new LinearLayoutManagerForScrollView(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                cmmTestRecycle.addItemDecoration(new LinearSpaceItemDecoration(14));
                cmmTestRecycle.setAdapter(communityEvaluationAdapter);
                communityEvaluationAdapter.setOnItemClickListener((item, view) -> {
                    openWebViewWithTitle(32, item.getUrl(), communityEvaluationTitle, item.getCommunity_name());
                });
            } else {
                communityEvaluationAdapter.setItems(homeData.getIndexlist().getCommuitytest().getList());
            }
        } else {
            communityEvaluationLayout.setVisibility(View.GONE);
        }
        if (homeData.getIndexlist().getActivity() != null &&
                homeData.getIndexlist().getActivity().getList().size() > 0) {
            // Set up once per view like the community list; later refreshes only replace the
            // items.
            if (mainRecommendRecycler.getAdapter() == null) {
                mainRecommendAdapter = new MainRecommendAdapter(homeData.getIndexlist().getActivity().getList(), getContext());
                mainRecommendRecycler.setLayoutManager(new LinearLayoutManagerForScrollView(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                recommendDecoration = new LinearSpaceItemDecoration(10);
                mainRecommendRecycler.addItemDecoration(recommendDecoration);
                mainRecommendRecycler.setAdapter(mainRecommendAdapter);
                mainRecommendAdapter.setOnItemClickListener((item, view) -> {
                    String activityName = item.getName();
                    // The activity click is logged only when the name is non-empty, always with
                    // the same page label.
                    if (!TextUtils.isEmpty(activityName)) {
                        String page = "买房首页";
                        clickCollect.collectActivity(activityName, page);
                    }
                    // Names containing "新房" open section 1 with "&nav=1"; all others open 320. A
                    // null token becomes "". For example, a URL ending in "/act" becomes
                    // "/act?token=" + token + "&nav=1&city=" + the city code.
                    if (activityName != null && activityName.contains("新房")) {
                        openWebViewWithTitle(1,
                                item.getUrl() + (item.getUrl().contains("?") ? "&token=" : "?token=")
                                        + (getUserSession().getToken() == null ? "" :
                                        getUserSession().getToken()) + "&nav=1"
                                        + "&city=" + Constants.SUCCESS_CODE,
                                recommendActivityTitle, item.getName());
                    } else {
                        openWebViewWithTitle(320,
                                item.getUrl() + (item.getUrl().contains("?") ? "&token=" : "?token=")
                                        + (getUserSession().getToken() == null ? "" :
                                        getUserSession().getToken()) + "&city=" + Constants.SUCCESS_CODE,
                                recommendActivityTitle, item.getName());
                    }

                });
            } else {
                mainRecommendAdapter.setItems(homeData.getIndexlist().getActivity().getList());
            }
            // With exactly one item the list shrinks to its content and is centered. The spacing
            // decoration and the horizontal padding are removed.
            if (mainRecommendAdapter.getItemCount() == 1) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainRecommendRecycler.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                mainRecommendRecycler.addItemDecoration(new LinearSpaceItemDecoration(0));
                mainRecommendRecycler.removeItemDecoration(recommendDecoration);
                mainRecommendRecycler.setPadding(0, mainRecommendRecycler.getPaddingTop(), 0, mainRecommendRecycler.getPaddingBottom());
                mainRecommendRecycler.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainRecommendRecycler.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Removing before adding keeps the spacing decoration from being attached twice.
                // The 20dp left padding is restored and the right padding is kept.
                mainRecommendRecycler.removeItemDecoration(recommendDecoration);
                mainRecommendRecycler.addItemDecoration(recommendDecoration);
                mainRecommendRecycler.setPadding(AppUtils.dipToPx(getActivity(), 20), mainRecommendRecycler.getPaddingTop(), mainRecommendRecycler.getPaddingRight(), mainRecommendRecycler.getPaddingBottom());
                mainRecommendRecycler.setLayoutParams(layoutParams);
            }
        } else {
            // With no activities the recommend section stays hidden.
            mainRecommendLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Without module 128 the section is hidden and paging resets. Otherwise the current pageIndex
     * is requested as text, and GoodHouseCallback handles the response.
     */
    final void loadGoodHouse() {
        if (!hasModule(128)) {
            pageIndex = firstPage;
            goodHouseLayout.setVisibility(View.GONE);
        } else {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .getGoodHouse(Constants.API_VERSION, "" + pageIndex, "4", Constants.SUCCESS_CODE, "1")
            ).execute(new GoodHouseCallback(this), getActivity(), 1);
        }
    }

    @Override
    public void onArgsReady(Bundle args) {
        // The args parameter is not read, so the retry click can pass null; this resets paging and
        // reloads both data sets.
        pageIndex = firstPage;
        loadIndexData();
        loadHomeData();
    }

    /**
     * Reloads only the index data; the smart-choice list is left as it is.
     */
    @Override
    public void onRefresh() {
        loadIndexData();
    }
}
