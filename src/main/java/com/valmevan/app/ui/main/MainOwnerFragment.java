/*
 * Runs the owner tab of the home screen. It builds a one-row grid of top functions from the tab
 * items passed in the arguments, then requests the owner home data for the current city.
 * bindHomeData fills the city market block, the buy-knowledge, wise-counsel and
 * community-evaluation lists, and the activity list, and hides any block whose data is missing or
 * empty. Data reloads on first set-up, retry, refresh and onArgsReady, and again when the page is
 * shown with needsRefresh set. Clicks are reported through CollectUtills, and some of them open
 * web pages or other activities.
 */
package com.valmevan.app.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.main.CommunityEvaluationAdapter;
import com.valmevan.app.adapter.main.MainKnowledgeAdapter;
import com.valmevan.app.adapter.main.MainPagerAdapter;
import com.valmevan.app.adapter.main.MainRecommendAdapter;
import com.valmevan.app.bean.HomeData;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.marketquotations.MarketQuotationsActivity;
import com.valmevan.app.ui.owner.OwnerSellingActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.yfxmd.CollectUtills;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.recycleview.GridLayoutManagerForScrollView;
import com.valmevan.app.view.recycleview.LinearLayoutManagerForScrollView;
import com.valmevan.app.view.recycleview.LinearSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_main_owner)
public class MainOwnerFragment extends BaseMainPageFragment {
    @ViewInject(R.id.rv_top_function)
    private RecyclerView topFunctionRecyclerView;//顶部功能列表

    @ViewInject(R.id.rv_main_recommend)
    private RecyclerView mainRecommendRecyclerView;//活动专区

    @ViewInject(R.id.ll_main_recommend)
    private LinearLayout mainRecommendLayout;

    @ViewInject(R.id.ll_community_evaluation)
    private LinearLayout communityEvaluationLayout;//小区评测

    @ViewInject(R.id.layout_main_bottom1)
    private LinearLayout buyKnowledgeLayout;//买房知识

    @ViewInject(R.id.rl_main_condition)
    private RelativeLayout mainConditionLayout;//城市房市

    @ViewInject(R.id.tv_avg_price_title)
    private TextView avgPriceTitle;

    @ViewInject(R.id.tv_yesterday_sell_title)
    private TextView yesterdaySellTitle;

    @ViewInject(R.id.layout_main_bottom2)
    private LinearLayout wiseCounselLayout;//智囊锦囊

    @ViewInject(R.id.tv_avg_price)
    private TextView avgPriceText;

    @ViewInject(R.id.tv_yesterday_sell)
    private TextView yesterdaySellText;

    @ViewInject(R.id.sv_home)
    ScrollView scrollView;

    /**
     * Section titles are resolved once in onAttach and reused both as block headers and as titles
     * for the web pages opened from those blocks.
     */
    private String communityEvaluationTitle;
    private String buyKnowledgeTitle;
    private String wiseCounselTitle;
    private String recommendActivityTitle;

    CollectUtills collectUtills;

    @ViewInject(R.id.loadingview)
    LoadingView loadingView;

    @ViewInject(R.id.layout_net_error)
    RelativeLayout netErrorLayout;

    /**
     * The activity list's spacing decoration is kept so bindHomeData can remove and re-add this
     * exact instance when the list switches between single-item and multi-item layouts.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * While true, visibility changes never trigger a reload.
     */
    boolean firstLoad = true;

    /**
     * When true, the next visible call of onVisibilityChanged reloads the data once and clears the
     * flag.
     */
    boolean needsRefresh = false;

    /**
     * The community and activity adapters are kept across loads, so later binds can replace their
     * items without rebuilding the lists.
     */
    private CommunityEvaluationAdapter communityEvaluationAdapter;

    private MainRecommendAdapter mainRecommendAdapter;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Resolving the titles at attach time means they exist before the first bind, which can
        // only happen after onActivityCreated.
        communityEvaluationTitle = getResources().getString(R.string.community_evaluation);
        buyKnowledgeTitle = getResources().getString(R.string.buy_knowledge);
        wiseCounselTitle = getResources().getString(R.string.wise_counsel);
        recommendActivityTitle = getResources().getString(R.string.recommend_activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Click handlers and the listeners set in bindHomeData all use collectUtills, so none of
        // them may run before this point.
        collectUtills = new CollectUtills(getActivity());
        initTopFunctions();
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        // Being shown inside a parent makes that parent reload the app config; the parent must be
        // a MainPageFragment for the cast to succeed.
        if (isUserVisible && getParentFragment() != null) {
            ((MainPageFragment) getParentFragment()).loadAppConfig();
        }
        onVisibilityChanged(isUserVisible);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // All four conditions must hold, and scrollView != null means the views are injected. The
        // flag is cleared before loading, so repeated visibility events cause only one reload per
        // request.
        if (!firstLoad && isVisible && scrollView != null && needsRefresh) {
            needsRefresh = false;
            loadHomeData();
        }
    }

    @Event({R.id.layout_net_error, R.id.rl_main_condition, R.id.iv_map})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_net_error:
                // The error layout acts as a retry button: onArgsReady ignores its argument and
                // simply reloads.
                onArgsReady(null);
                break;
            case R.id.rl_main_condition:
                // The clicked view is passed along to the start call, and the click is recorded
                // after the page is started.
                startPageWithView(MarketQuotationsActivity.class, null, view);
                collectUtills.collectClick(192);
                break;
            default:
                break;
        }
    }

    private void initTopFunctions() {
        viewHelper.initView();
        Bundle bundle = getArguments();
        // The arguments must hold a Serializable "list" of tab items; a missing bundle or key
        // fails here or at list.size() below.
        @SuppressWarnings("unchecked") ArrayList<MainPagerAdapter.TabItem> list = (ArrayList<MainPagerAdapter.TabItem>) bundle.getSerializable("list");
        UniversalAdapter<MainPagerAdapter.TabItem> universalAdapter = new MainOwnerTopAdapter(this, list, getActivity());
        universalAdapter.setOnItemClickListener(new MainOwnerItemClickListener(this));
        // The span count equals the item count, so every item sits in one row. For example, four
        // items give four columns. An empty list would give a span of zero, which
        // GridLayoutManager does not accept.
        topFunctionRecyclerView.setLayoutManager(new GridLayoutManagerForScrollView(getActivity(), list.size()));
        topFunctionRecyclerView.setAdapter(universalAdapter);
        // This is the first data load; it runs after the grid is set up, once views and
        // collectUtills exist.
        loadHomeData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results count. Each request code reopens OwnerSellingActivity if the
        // user is now logged in, and nothing happens if they are not.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 2301 opens the selling page with Flag 2 and reports click code 88.
                case 2301:
                    if (isLoggedIn()) {
                        collectUtills.collectClick(88);
                        Bundle bundle = new Bundle();
                        bundle.putInt("Flag", 2);
                        startPageForResultWithBundle(OwnerSellingActivity.class, -1, bundle);
                    }
                    break;
                // Request 2401 opens the same page with Flag 1 and reports click code 93.
                case 2401:
                    if (isLoggedIn()) {
                        collectUtills.collectClick(93);
                        Bundle bundle = new Bundle();
                        bundle.putInt("Flag", 1);
                        startPageForResultWithBundle(OwnerSellingActivity.class, -1, bundle);
                    }
                    break;
            }
        }
    }

    /**
     * 业主首页数据-活动模块，买房知识，智囊锦囊，小区评测
     */
    private void loadHomeData() {
        // The current city id held in Constants.SUCCESS_CODE is sent with two fixed arguments. The
        // callback receives this fragment, so it can reach the display methods below.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getIndex(
                Constants.SUCCESS_CODE,//当前城市ID
                "1",
                "3"))
                .execute(new MainOwnerDataCallback(this), getActivity(), 1);
    }

    /**
     * The scroll area becomes visible while all five blocks are hidden, giving an empty page
     * instead of the network-error layout.
     */
    final void hideSections() {
        showContent();
        buyKnowledgeLayout.setVisibility(View.GONE);
        wiseCounselLayout.setVisibility(View.GONE);
        communityEvaluationLayout.setVisibility(View.GONE);
        mainConditionLayout.setVisibility(View.GONE);
        mainRecommendLayout.setVisibility(View.GONE);
    }

    /**
     * Unlike showContent, this does not check the views for null, so it must only be called after
     * injection.
     */
    final void showNetError() {
        scrollView.setVisibility(View.GONE);
        netErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The null checks let this run even before the views are injected.
     */
    final void showContent() {
        if (scrollView != null) {
            scrollView.setVisibility(View.VISIBLE);
        }
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * This reads homeData, which must be filled first, and its index list must not be null. The
     * method first shows every block, then hides each block whose data is null or empty, so a
     * reload with new data can bring back a block hidden by an earlier load.
     */
    public void bindHomeData() {
        clearUnpurchasedModules();
        TextView titleText = (TextView) buyKnowledgeLayout.findViewById(R.id.tv_title);
        titleText.setText(buyKnowledgeTitle);
        titleText = (TextView) wiseCounselLayout.findViewById(R.id.tv_title);
        titleText.setText(wiseCounselTitle);
        titleText = (TextView) communityEvaluationLayout.findViewById(R.id.tv_title);
        titleText.setText(communityEvaluationTitle);
        buyKnowledgeLayout.setVisibility(View.VISIBLE);
        wiseCounselLayout.setVisibility(View.VISIBLE);
        communityEvaluationLayout.setVisibility(View.VISIBLE);
        mainConditionLayout.setVisibility(View.VISIBLE);
        mainRecommendLayout.setVisibility(View.VISIBLE);
        // Both titles are formatted from the same month value. For example, if getMonth() returns
        // "5", both strings receive "5" as their argument.
        if (homeData.getHomeprice() != null) {
            mainConditionLayout.setVisibility(View.VISIBLE);
            avgPriceText.setText(homeData.getHomeprice().getPre_listedavg_price());
            yesterdaySellText.setText(homeData.getHomeprice().getMonth_turnover());
            avgPriceTitle.setText(getString(R.string.avg_price_of_city, homeData.getHomeprice().getMonth()));
            yesterdaySellTitle.setText(getString(R.string.yesterday_sell, homeData.getHomeprice().getMonth()));
        } else {
            mainConditionLayout.setVisibility(View.GONE);
        }
        // The list itself must not be null, because only the block's own object is null-checked
        // before size() is called.
        if (homeData.getIndexlist().getHouseknowledge() != null && homeData.getIndexlist().getHouseknowledge().getList().size() > 0) {
            View more = buyKnowledgeLayout.findViewById(R.id.tv_more);
            // The "more" link appears only for a non-empty URL, and only that case gets a click
            // listener.
            if (TextUtils.isEmpty(homeData.getIndexlist().getHouseknowledge().getMoreUrl())) {
                more.setVisibility(View.GONE);
            } else {
                more.setVisibility(View.VISIBLE);
                more.setOnClickListener(view -> {
                            openWebView(272, homeData.getIndexlist().getHouseknowledge().getMoreUrl(), buyKnowledgeTitle);
                            collectUtills.collectClick(190);
                        }
                );
            }
            // Unlike the community and activity lists, this list gets a new adapter and layout
            // manager on every bind.
            List<HomeData.KnowledgeData> knowledgeDatas = homeData.getIndexlist().getHouseknowledge().getList();
            MainKnowledgeAdapter adapter = new MainKnowledgeAdapter(knowledgeDatas, getActivity());
            RecyclerView recyclerView = (RecyclerView) buyKnowledgeLayout.findViewById(R.id.rv_data);
            recyclerView.setLayoutManager(new LinearLayoutManagerForScrollView(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((OnItemClickListener<HomeData.KnowledgeData>) (knowledge, view) -> {
                // The clicked item view's tag must be an Integer. A tag of 0 reports code 94 and
                // any other tag reports 95; the page then opens with the knowledge title.
                collectUtills.collectClick(((Integer) view.getTag()).intValue() == 0 ? 94 : 95);
                openWebView(272, knowledge.getUrl(), buyKnowledgeTitle);
            });
        } else {
            buyKnowledgeLayout.setVisibility(View.GONE);
        }

        // Wise counsel mirrors the buy-knowledge block but uses web page id 288 and codes 96/97,
        // and its "more" link records no click.
        if (homeData.getIndexlist().getSilkbag() != null && homeData.getIndexlist().getSilkbag().getList().size() > 0) {
            View more = wiseCounselLayout.findViewById(R.id.tv_more);
            if (TextUtils.isEmpty(homeData.getIndexlist().getSilkbag().getMoreUrl())) {
                more.setVisibility(View.GONE);
            } else {
                more.setVisibility(View.VISIBLE);
                more.setOnClickListener(view -> openWebView(288, homeData.getIndexlist().getSilkbag().getMoreUrl(),
                        wiseCounselTitle));
            }
            List<HomeData.KnowledgeData> list = homeData.getIndexlist().getSilkbag().getList();
            MainKnowledgeAdapter adapter = new MainKnowledgeAdapter(list, getActivity());
            RecyclerView recyclerView = (RecyclerView) wiseCounselLayout.findViewById(R.id.rv_data);
            recyclerView.setLayoutManager(new LinearLayoutManagerForScrollView(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((OnItemClickListener<HomeData.KnowledgeData>) (knowledge, view) -> {
                collectUtills.collectClick(((Integer) view.getTag()).intValue() == 0 ? 96 : 97);
                openWebView(288, knowledge.getUrl(), wiseCounselTitle);
            });
        } else {
            wiseCounselLayout.setVisibility(View.GONE);
        }

        if (homeData.getIndexlist().getCommuitytest() != null && homeData.getIndexlist().getCommuitytest().getList().size() > 0) {
            // The fixed 155dp height and 20dp left padding are applied on every bind, and the
            // rl_change control is always hidden in this block.
            RecyclerView mRecyclerView = (RecyclerView) communityEvaluationLayout.findViewById(R.id.rv_content);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
            params.height = AppUtils.dipToPx(getActivity(), 155);
            mRecyclerView.setLayoutParams(params);
            mRecyclerView.setPadding(AppUtils.dipToPx(getActivity(), 20), 0, 0, 0);
            communityEvaluationLayout.findViewById(R.id.rl_change).setVisibility(View.GONE);
            TextView communityEvaluationText = (TextView) communityEvaluationLayout.findViewById(R.id.tv_more);
            if (TextUtils.isEmpty(homeData.getIndexlist().getCommuitytest().getMoreUrl())) {
                communityEvaluationText.setVisibility(View.GONE);
            } else {
                communityEvaluationText.setVisibility(View.VISIBLE);
                communityEvaluationText.setOnClickListener(view -> {
                            openWebView(32, homeData.getIndexlist().getCommuitytest().getMoreUrl(), communityEvaluationTitle);
                            collectUtills.collectClick(191);
                        }
                );
            }
            // Adapter, layout manager, decoration and click listener are set up once per view;
            // later loads only swap items so none of these are attached again.
            if (mRecyclerView.getAdapter() == null) {
                // This branch runs only the first time, when the RecyclerView has no adapter. It
                // also stores the adapter in the field that the else branch depends on.
                communityEvaluationAdapter = new CommunityEvaluationAdapter(homeData.getIndexlist().getCommuitytest().getList(), getContext());
                mRecyclerView.setLayoutManager(new LinearLayoutManagerForScrollView(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                mRecyclerView.addItemDecoration(new LinearSpaceItemDecoration(10));
                mRecyclerView.setAdapter(communityEvaluationAdapter);
                communityEvaluationAdapter.setOnItemClickListener((item, view) -> {
                    // Community items open with the section title plus the community name as a
                    // second title.
                    openWebViewWithTitle(32, item.getUrl(), communityEvaluationTitle, item.getCommunity_name());
                });
            } else {
                // This reuses the adapter created on the first bind, so the layout manager and
                // decoration are not stacked again.
                communityEvaluationAdapter.setItems(homeData.getIndexlist().getCommuitytest().getList());
            }
        } else {
            communityEvaluationLayout.setVisibility(View.GONE);
        }

        // The activity block follows the same build-once, then setItems pattern as the community
        // list.
        if (homeData.getIndexlist().getActivity() != null && homeData.getIndexlist().getActivity().getList().size() > 0) {
            if (mainRecommendRecyclerView.getAdapter() == null) {
                mainRecommendAdapter = new MainRecommendAdapter(homeData.getIndexlist().getActivity().getList(), getContext());
                mainRecommendRecyclerView.setLayoutManager(new LinearLayoutManagerForScrollView(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                itemDecoration = new LinearSpaceItemDecoration(10);
                mainRecommendRecyclerView.addItemDecoration(itemDecoration);
                mainRecommendRecyclerView.setAdapter(mainRecommendAdapter);
                mainRecommendAdapter.setOnItemClickListener((item, view) -> {

                    String name = item.getName();
                    // Activity clicks are recorded by name, and only when the name is non-empty.
                    if (!TextUtils.isEmpty(name)) {
                        collectUtills.collectActivityClick(name, "业主首页");
                    }

                    // Items whose name contains "新房" get the nav=1 parameter and web page id 1;
                    // all others use id 320.
                    if (name != null && name.contains("新房")) {
                        // The token joins with & if the URL already has a query and with ?
                        // otherwise. For example, "a?b=1" becomes "a?b=1&token=T&nav=1&city=C",
                        // and "a" becomes "a?token=T&nav=1&city=C". A null token becomes an empty
                        // string here.
                        openWebViewWithTitle(1, item.getUrl() + (item.getUrl().contains("?") ? "&token=" : "?token=") + (getUserSession().getToken() == null ? "" : getUserSession().getToken()) + "&nav=1" + "&city=" + Constants.SUCCESS_CODE, recommendActivityTitle, item.getName());
                    } else {
                        openWebViewWithTitle(320, item.getUrl() + (item.getUrl().contains("?") ? "&token=" : "?token=") + getUserSession().getToken() + "&city=" + Constants.SUCCESS_CODE, recommendActivityTitle, item.getName());
                    }
                });
            } else {
                mainRecommendAdapter.setItems(homeData.getIndexlist().getActivity().getList());
            }
            // A single item is centred at its own width, loses the 10dp spacing decoration and
            // side padding, and gets a zero-width decoration instead.
            if (mainRecommendAdapter.getItemCount() == 1) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mainRecommendRecyclerView.getLayoutParams();
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER_HORIZONTAL;
                mainRecommendRecyclerView.addItemDecoration(new LinearSpaceItemDecoration(0));
                mainRecommendRecyclerView.removeItemDecoration(itemDecoration);
                mainRecommendRecyclerView.setPadding(0, mainRecommendRecyclerView.getPaddingTop(), 0, mainRecommendRecyclerView.getPaddingBottom());
                mainRecommendRecyclerView.setLayoutParams(params);
            } else {
                // With two or more items, the list spans the full width with a 20dp left padding.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mainRecommendRecyclerView.getLayoutParams();
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                // Removing before adding keeps exactly one copy of the shared decoration attached,
                // whether or not an earlier bind removed it.
                mainRecommendRecyclerView.removeItemDecoration(itemDecoration);
                mainRecommendRecyclerView.addItemDecoration(itemDecoration);
                mainRecommendRecyclerView.setPadding(AppUtils.dipToPx(getActivity(), 20),
                        mainRecommendRecyclerView.getPaddingTop(),
                        mainRecommendRecyclerView.getPaddingRight(),
                        mainRecommendRecyclerView.getPaddingBottom());
                mainRecommendRecyclerView.setLayoutParams(params);
            }
        } else {
            // An empty or missing activity list hides the whole activity block.
            mainRecommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onArgsReady(Bundle arguments) {
        // The argument is ignored; the page reloads the data for whatever city id is current,
        // which the parent uses after a city change.
        loadHomeData();
    }

    @Override
    public void onRefresh() {
        // A refresh also reloads the same endpoint, with no other state reset.
        loadHomeData();
    }
}
