/*
 * Rental home-page fragment that fills a swipeable "smart choice" card pager, two function grids
 * and several content sections from network data. onAttach caches the section titles;
 * onActivityCreated builds the grids from the "list" and "center" arguments, registers a refresh
 * receiver and sends the smart-choice and index requests. Their callbacks are handed this
 * fragment, and the package-visible fields and final methods (resetSmartAdapter, hideAllSections,
 * showNetError, showContent, loadGoodHouse) are reachable from them. refreshContent fills the
 * knowledge, counsel, community, good-house and recommend sections from the inherited homeData.
 * The needRefresh and pendingRefresh flags decide how much is reloaded when the page becomes
 * visible or resumes.
 */
package com.valmevan.app.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.valmevan.app.R;
import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.main.CommunityEvaluationAdapter;
import com.valmevan.app.adapter.main.GoodHouseAdapter;
import com.valmevan.app.adapter.main.MainKnowledgeAdapter;
import com.valmevan.app.adapter.main.MainPagerAdapter;
import com.valmevan.app.adapter.main.MainRecommendAdapter;
import com.valmevan.app.adapter.main.SmartVPRentAdapter;
import com.valmevan.app.bean.HomeData.KnowledgeData;
import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.houselist.HouseConditionActivity;
import com.valmevan.app.ui.houselist.HouseListActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.yfxmd.CollectUtills;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.VpTransform;
import com.valmevan.app.view.recycleview.LinearLayoutManagerForScrollView;
import com.valmevan.app.view.recycleview.LinearSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 首页租房房源
 */

@ContentView(R.layout.fragment_main_rent_house)
public class MainRentHouseFragment extends BaseMainPageFragment {
  
  /**
   * Created on the first refresh that finds the community list without an adapter; later refreshes
   * only give it new items.
   */
  private CommunityEvaluationAdapter communityAdapter; // 看房圈
  /**
   * Built and reused the same way as communityAdapter, and read afterwards to choose the single-
   * or multi-item layout.
   */
  MainRecommendAdapter recommendAdapter; // 推荐活动
  /**
   * Card opened by "find house"; resetSmartAdapter sets a default card and each tap replaces it
   * with the pager's current card when smartAdapter exists.
   */
  RentSearchHistory selectedBean; // 选中数据
  /**
   * Created only by resetSmartAdapter, the first time the pager has no adapter; later resets reuse
   * and empty it.
   */
  SmartVPRentAdapter smartAdapter; // 租房的智选房源
  GoodHouseAdapter goodHouseAdapter; // 好房源
  
  private BroadcastReceiver receiver;
  private IntentFilter intentFilter;
  
  VpTransform pageTransform;
  
  @ViewInject(R.id.rv_top_function)
  private RecyclerView topFunctionView; // 顶部功能区
  
  @ViewInject(R.id.rv_sub_function)
  private RecyclerView subFunctionView; // 下部功能区
  
  @ViewInject(R.id.vp_smart_choice)
  ViewPager smartViewPager; // 顶部viewPager
  
  @ViewInject(R.id.loadingview_smart)
  LoadingView smartLoadingView;
  
  @ViewInject(R.id.sv_home)
  ScrollView homeScrollView; // 首页滚动视图
  
  @ViewInject(R.id.layout_net_error)
  RelativeLayout netErrorLayout; // 错误页面
  
  @ViewInject(R.id.ll_has_good_house)
  LinearLayout goodHouseLayout; // 好房源
  
  @ViewInject(R.id.ll_community_evaluation)
  private LinearLayout communityLayout; // 看房圈
  
  @ViewInject(R.id.layout_main_bottom1)
  private LinearLayout knowledgeLayout; // 买房知识
  
  /**
   * Not injected; refreshContent looks it up inside goodHouseLayout.
   */
  RecyclerView goodHouseRecycler;
  
  @ViewInject(R.id.tv_my_request)
  private TextView myRequestText; // 选房卡
  
  @ViewInject(R.id.loadingview)
  LoadingView loadingView; // 进度条
  
  @ViewInject(R.id.layout_main_bottom2)
  private LinearLayout silkbagLayout; // 锦囊
  
  @ViewInject(R.id.rv_main_recommend)
  private RecyclerView recommendRecycler; // 推荐活动
  
  @ViewInject(R.id.ll_main_recommend)
  private LinearLayout recommendLayout;
  
  /**
   * The single 10-unit spacing decoration of the recommend list, kept so the single- and
   * multi-item layouts can remove it and add it back.
   */
  private RecyclerView.ItemDecoration itemDecoration;
  final private int defaultPageIndex = 1;
  /**
   * Page requested by loadGoodHouse; onArgsReady, a needRefresh reload and an absent module 128
   * set it back to 1.
   */
  int pageIndex = defaultPageIndex;
  /**
   * While true, onVisibilityChanged reloads nothing.
   */
  boolean firstLoad = true;
  /**
   * Asks for a full reload the next time the page becomes visible: page index reset, smart choice
   * and index data.
   */
  boolean needRefresh = false;
  /**
   * Asks for an index-data reload only, done by whichever of onResume or onVisibilityChanged runs
   * first, which then clears it.
   */
  boolean pendingRefresh = false;
  String haveGoodHouseTitle;
  private String communityEvaluationTitle;
  private String buyKnowledgeTitle;
  private String wiseCounselTitle;
  private String recommendActivityTitle;
  CollectUtills clickCollect;
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Read here so refreshContent and the web-view launches can use them as titles without
    // touching resources later.
    haveGoodHouseTitle = getResources().getString(R.string.have_good_house);
    communityEvaluationTitle = getResources().getString(R.string.community_evaluation);
    buyKnowledgeTitle = getResources().getString(R.string.buy_knowledge);
    wiseCounselTitle = getResources().getString(R.string.wise_counsel);
    recommendActivityTitle = getResources().getString(R.string.recommend_activity);
  }
  
  // fragment中的onActivityCreated方法中进行initViews操作
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Created before initHomeViews and the click handlers, which all report through it.
    clickCollect = new CollectUtills(getActivity());
    initHomeViews();
    // The receiver is built once; on a later onActivityCreated it is unregistered and registered
    // again, so it is held once. onDestroy unregisters it and clears both fields, so the next
    // creation builds a new one.
    if (receiver == null) {
      receiver = new MainRentHouseRefreshReceiver(this);
      intentFilter = new IntentFilter(Constants.SMART_UPDATE_FILE);
      getActivity().registerReceiver(receiver, intentFilter);
    } else {
      getActivity().unregisterReceiver(receiver);
      getActivity().registerReceiver(receiver, intentFilter);
    }
    
    
  }
  
  @Event({R.id.layout_net_error, R.id.tv_add_requirement, R.id.tv_find_house, R.id.tv_my_request})
  private void onViewClicked(View v) {
    // One bundle per tap; the net-error case ignores it.
    Bundle bundle = new Bundle();
    switch (v.getId()) {
      case R.id.layout_net_error:
        // Retry: resets the page index and sends the smart-choice and index requests again.
        onArgsReady(null); // 重新开始加载
        break;
      case R.id.tv_add_requirement: // 点击添加需求
        clickCollect.collect(55);
        bundle.putInt("houseType", 2); // 租房
        bundle.putBoolean("isResetHouseConditionSet", false);
        bundle.putBoolean("isNeedStartHouseListActivity", true);
        startPageWithView(HouseConditionActivity.class, bundle, v);
        break;
      case R.id.tv_find_house: // 点击找房
        clickCollect.collect(56);
        if (smartAdapter != null) {
          selectedBean = smartAdapter.getRentHouse(smartViewPager.getCurrentItem()); // 获取当前选中卡片
        }
        // With no selected card the list is opened with an empty bundle, so only a found card adds
        // the rent search extras.
        if (selectedBean != null) {
          bundle.putInt("houseType", 2); // 查看租房
          bundle.putBoolean("needlogin", false);
          bundle.putSerializable("RentHouseHistoryBean", selectedBean);
          selectedBean.setOneSelect(true); // 标记只选中后面点击的那个
          bundle.putInt("houseListInterfaceSelect", 20483); // 标记房源接口
        }
        startPageForResultWithBundle(HouseListActivity.class, -1, bundle);
        break;
    }
  }
  
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    // Becoming visible also asks the parent, which must be a MainPageFragment for this cast, to
    // load the app config; both true and false are then passed on.
    if (isVisibleToUser && null != getParentFragment()) {
      ((MainPageFragment) getParentFragment()).loadAppConfig();
    }
    onVisibilityChanged(isVisibleToUser);
  }
  
  /**
   * 页面可见性变化
   */
  @Override
  public void onVisibilityChanged(boolean visible) {
    // Requires visibility, injected views and a cleared firstLoad. needRefresh takes priority and
    // leaves pendingRefresh set, so a later onResume or visibility change still runs that index
    // reload as well.
    if (visible && homeScrollView != null && !firstLoad) {
      if (needRefresh) {
        pageIndex = defaultPageIndex;
        needRefresh = false;
        loadSmartChoice();
        loadIndexData();
      } else if (pendingRefresh) {
        pendingRefresh = false;
        loadIndexData(); // 再次刷新
      }
    }
  }
  
  @Override
  public void onResume() {
    super.onResume();
    // Runs on each resume whether or not the page is visible.
    if (pendingRefresh) {
      pendingRefresh = false;
      loadIndexData(); // 再次刷新
    }
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    // 注销广播接收器
    if (receiver != null) {
      getActivity().unregisterReceiver(receiver);
    }
    receiver = null;
    intentFilter = null;
  }
  
  private void initHomeViews() {
    myRequestText.setText("选房卡");
    viewHelper.initView();
    
    // 设置顶部功能区
    ArrayList<MainPagerAdapter.TabItem> top = (ArrayList<MainPagerAdapter.TabItem>) getArguments().getSerializable("list");
    UniversalAdapter<MainPagerAdapter.TabItem> topAdapter = new MainRentTopFunctionAdapter(this, top, getActivity());
    topAdapter.setOnItemClickListener(new MainRentFunctionClickListener(this));
    topFunctionView.setLayoutManager(new GridLayoutManager(getActivity(), top.size())); // 布局
    topFunctionView.setAdapter(topAdapter);
    
    // 设置下部功能区
    ArrayList<MainPagerAdapter.TabItem> center = (ArrayList<MainPagerAdapter.TabItem>) getArguments().getSerializable("center");
    UniversalAdapter<MainPagerAdapter.TabItem> centerAdapter = new MainRentSubFunctionAdapter(this, center, getActivity());
    centerAdapter.setOnItemClickListener(new MainRentSubFunctionClickListener(this));
    subFunctionView.setLayoutManager(new GridLayoutManager(getActivity(), center.size()));
    subFunctionView.setAdapter(centerAdapter);
    
    CarouselLayoutManager layoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, false);
    layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
    pageTransform = new VpTransform();
    smartViewPager.setPageTransformer(false, pageTransform);
    // The pager gets the VpTransform page effect and a page-change listener bound to this
    // fragment.
    smartViewPager.addOnPageChangeListener(new MainRentPageChangeListener(this));
    
    // Both requests go out once the views are set up; their callbacks fill the pager and the
    // sections.
    loadSmartChoice();
    
    // 刷新首页内容
    loadIndexData();
  }
  
  /**
   * 加载内容
   */
  private void loadIndexData() {
    // A uid of -1 is sent as an empty user id; any other uid is sent as its text.
    ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getIndexRentList(Constants.API_VERSION, getUserSession().getUid() == -1 ? "" : "" + getUserSession().getUid(), Constants.SUCCESS_CODE))
        .execute(new MainRentSmartCallback(this), getBaseActivity(), 1);
  }
  
  /**
   * 重置智选适配器
   */
  final void resetSmartAdapter() {
    smartViewPager.setOffscreenPageLimit(0);
    // The first call builds an empty adapter for the pager; later calls keep that adapter and
    // empty its list. Both paths show the recommend card, return to page 0 and set a default
    // selected card, so "find house" has a card before data arrives.
    if (smartViewPager.getAdapter() == null) {
      smartAdapter = new SmartVPRentAdapter(new ArrayList<>(), getActivity(), 2);
      smartAdapter.setShowRecommend(true);
      smartViewPager.setAdapter(smartAdapter);
    } else {
      smartAdapter.setShowRecommend(true);
      smartAdapter.setRentList(new ArrayList<>());
    }
    smartViewPager.setCurrentItem(0);
    selectedBean = smartAdapter.createDefaultRentHouse();
  }
  
  /**
   * 加载智选房源信息
   */
  private void loadSmartChoice() {
    // 2是租房
    ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getIndex(Constants.SUCCESS_CODE, "2", "4"))
        .execute(new RentHouseDataCallback(this), getActivity(), 1);
  }
  
  final void hideAllSections() {
    // Brings back the content view and hides all five sections; any exception, such as one from a
    // view not yet injected, is printed rather than thrown.
    try {
      showContent();
      knowledgeLayout.setVisibility(View.GONE); // 买房知识
      silkbagLayout.setVisibility(View.GONE); // 锦囊
      communityLayout.setVisibility(View.GONE); // 看房圈
      goodHouseLayout.setVisibility(View.GONE); // 好房源
      recommendLayout.setVisibility(View.GONE); // 推荐活动
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Null checks let this and showContent run before the views are injected.
   */
  final void showNetError() {
    if (null != homeScrollView) {
      homeScrollView.setVisibility(View.GONE);
    }
    if (null != netErrorLayout) {
      netErrorLayout.setVisibility(View.VISIBLE);
    }
  }
  
  final void showContent() {
    if (null != homeScrollView) {
      homeScrollView.setVisibility(View.VISIBLE);
    }
    if (null != netErrorLayout) {
      netErrorLayout.setVisibility(View.GONE);
    }
  }
  
  public void refreshContent() {
    clearUnpurchasedModules();
    // 买房知识
    ((TextView) knowledgeLayout.findViewById(R.id.tv_title)).setText(buyKnowledgeTitle);
    // 明智顾问
    ((TextView) silkbagLayout.findViewById(R.id.tv_title)).setText(wiseCounselTitle);
    // 看房圈
    ((TextView) communityLayout.findViewById(R.id.tv_title)).setText(communityEvaluationTitle);
    // 好房源
    ((TextView) goodHouseLayout.findViewById(R.id.tv_title)).setText(haveGoodHouseTitle);
    
    // All five sections are shown first; each is hidden again below when its data is missing or
    // empty, and loadGoodHouse decides the good-house one.
    knowledgeLayout.setVisibility(View.VISIBLE);
    silkbagLayout.setVisibility(View.VISIBLE);
    communityLayout.setVisibility(View.VISIBLE);
    goodHouseLayout.setVisibility(View.VISIBLE);
    recommendLayout.setVisibility(View.VISIBLE);
    // Looked up again only when it differs from the layout's rv_content, as on the first refresh
    // when it is still null.
    if (goodHouseRecycler != goodHouseLayout.findViewById(R.id.rv_content)) {
      goodHouseRecycler = (RecyclerView) goodHouseLayout.findViewById(R.id.rv_content);
    }
    loadGoodHouse();
    
    // A section is hidden when its block is null or its list is empty; getIndexlist itself must
    // not be null.
    if (homeData.getIndexlist().getHouseknowledge() == null || homeData.getIndexlist().getHouseknowledge().getList().size() <= 0) {
      knowledgeLayout.setVisibility(View.GONE);
    } else {
      View moreView = knowledgeLayout.findViewById(R.id.tv_more);
      if (TextUtils.isEmpty(homeData.getIndexlist().getHouseknowledge().getMoreUrl())) {
        moreView.setVisibility(View.GONE);
      } else {
        moreView.setVisibility(View.VISIBLE);
        // The listener reads moreUrl from homeData when tapped, so it opens the latest data rather
        // than the value present when it was bound.
        moreView.setOnClickListener(v -> {
          openWebView(272, homeData.getIndexlist().getHouseknowledge().getMoreUrl(), buyKnowledgeTitle);
          clickCollect.collect(187);
        });
      }
      
      List<KnowledgeData> data = homeData.getIndexlist().getHouseknowledge().getList();
      // The knowledge and counsel lists get a new adapter and layout manager on every refresh,
      // whereas the community and recommend adapters are created once per view and then only
      // given new items.
      MainKnowledgeAdapter adatper = new MainKnowledgeAdapter<KnowledgeData>(data, getActivity());
      RecyclerView rvData = (RecyclerView) knowledgeLayout.findViewById(R.id.rv_data);
      rvData.setLayoutManager(new LinearLayoutManagerForScrollView(getActivity(), LinearLayoutManager.VERTICAL, false));
      rvData.setAdapter(adatper);
      adatper.setOnItemClickListener((OnItemClickListener<KnowledgeData>) (item, v) -> {
        // The item view's tag must be an Integer: tag 0 reports 64, any other tag 65.
        clickCollect.collect(((Integer) v.getTag()) == 0 ? 64 : 65);
        openWebView(272, item.getUrl(), buyKnowledgeTitle);
      });
    }
    
    if (homeData.getIndexlist().getSilkbag() == null || homeData.getIndexlist().getSilkbag().getList().size() <= 0) {
      silkbagLayout.setVisibility(View.GONE);
    } else {
      View moreView = silkbagLayout.findViewById(R.id.tv_more);
      if (TextUtils.isEmpty(homeData.getIndexlist().getSilkbag().getMoreUrl())) {
        moreView.setVisibility(View.GONE);
      } else {
        moreView.setVisibility(View.VISIBLE);
        moreView.setOnClickListener(v -> {
          openWebView(288, homeData.getIndexlist().getSilkbag().getMoreUrl(), wiseCounselTitle);
          clickCollect.collect(188);
        });
      }
      
      List<KnowledgeData> data = homeData.getIndexlist().getSilkbag().getList();
      MainKnowledgeAdapter adatper = new MainKnowledgeAdapter<KnowledgeData>(data, getActivity());
      RecyclerView rvData = (RecyclerView) silkbagLayout.findViewById(R.id.rv_data);
      rvData.setLayoutManager(new LinearLayoutManagerForScrollView(getActivity(), LinearLayoutManager.VERTICAL, false));
      rvData.setAdapter(adatper);
      adatper.setOnItemClickListener((OnItemClickListener<KnowledgeData>) (item, v) -> {
        // Same tag rule as the knowledge list: tag 0 reports 66, any other 67.
        clickCollect.collect(((Integer) v.getTag()) == 0 ? 66 : 67);
        openWebView(288, item.getUrl(), wiseCounselTitle);
      });
    }
    
    if (homeData.getIndexlist().getCommuitytest() == null || homeData.getIndexlist().getCommuitytest().getList().size() <= 0) {
      communityLayout.setVisibility(View.GONE);
    } else {
      RecyclerView rvData = (RecyclerView) communityLayout.findViewById(R.id.rv_content);
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvData.getLayoutParams();
      // The community list is set to 155dp high with 20dp left padding on every refresh.
      params.height = AppUtils.dipToPx(getActivity(), 155);
      rvData.setLayoutParams(params);
      rvData.setPadding(AppUtils.dipToPx(getActivity(), 20), 0, 0, 0);
      // 看房圈
      View changeView = communityLayout.findViewById(R.id.rl_change);
      changeView.setVisibility(View.GONE);
      TextView moreView = (TextView) communityLayout.findViewById(R.id.tv_more);
      if (TextUtils.isEmpty(homeData.getIndexlist().getCommuitytest().getMoreUrl())) {
        moreView.setVisibility(View.GONE);
      } else {
        moreView.setVisibility(View.VISIBLE);
        moreView.setOnClickListener(v -> {
          openWebView(32, homeData.getIndexlist().getCommuitytest().getMoreUrl(), communityEvaluationTitle);
          clickCollect.collect(189);
        });
      }
      // The adapter, horizontal manager and 10-unit spacing are set up only once, so repeated
      // refreshes don't stack decorations; later refreshes just replace the items.
      if (rvData.getAdapter() == null) {
        communityAdapter = new CommunityEvaluationAdapter(homeData.getIndexlist().getCommuitytest().getList(), getContext());
        rvData.setLayoutManager(new LinearLayoutManagerForScrollView(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvData.addItemDecoration(new LinearSpaceItemDecoration(10));
        rvData.setAdapter(communityAdapter);
        // The community name from the tapped item becomes the page title.
        communityAdapter.setOnItemClickListener((link, v) -> openWebViewWithTitle(32, link.getUrl(), communityEvaluationTitle, link.getCommunity_name()));
      } else {
        communityAdapter.setItems(homeData.getIndexlist().getCommuitytest().getList());
      }
    }
    if (homeData.getIndexlist().getActivity() == null || homeData.getIndexlist().getActivity().getList().size() <= 0) {
      recommendLayout.setVisibility(View.GONE);
    } else {
      if (recommendRecycler.getAdapter() == null) {
        recommendAdapter = new MainRecommendAdapter(homeData.getIndexlist().getActivity().getList(), getContext());
        recommendRecycler.setLayoutManager(new LinearLayoutManagerForScrollView(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        itemDecoration = new LinearSpaceItemDecoration(10);
        recommendRecycler.addItemDecoration(itemDecoration);
        recommendRecycler.setAdapter(recommendAdapter);
        recommendAdapter
          .setOnItemClickListener((link, v) -> {
            // 首页按钮点击统计
            String link_name = link.getName();
            if (!TextUtils.isEmpty(link_name)) {
              clickCollect.collectClick(link_name, "\u79df\u623f\u9996\u9875");
            }
            // Names containing 新房 open with type 1, others with 320; both append token and city,
            // joining with "&" when the URL already has a "?", otherwise "?". For example, "p"
            // becomes "p?token=T&city=C", while "p?x=1" becomes "p?x=1&token=T&city=C".
            if (link_name != null && link_name.contains("新房")) {
              openWebViewWithTitle(1, link.getUrl() + (link.getUrl().contains("?") ? "&" : "?") + "token=" + getUserSession().getToken() + "&city=" + Constants.SUCCESS_CODE,
                recommendActivityTitle, link.getName());
            } else {
              // This branch writes an empty token when the session token is null.
              openWebViewWithTitle(320, link.getUrl() + (link.getUrl().contains("?") ? "&token=" : "?token=") + (getUserSession().getToken() == null ? "" : getUserSession().getToken()) + "&city=" + Constants.SUCCESS_CODE, recommendActivityTitle, link.getName());
            }
          });
      } else {
        recommendAdapter.setItems(homeData.getIndexlist().getActivity().getList());
      }
      // 单个和多个的处理不同
      if (recommendAdapter.getItemCount() == 1) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recommendRecycler.getLayoutParams();
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        recommendRecycler.addItemDecoration(new LinearSpaceItemDecoration(0));
        recommendRecycler.removeItemDecoration(itemDecoration);
        recommendRecycler.setPadding(0, recommendRecycler.getPaddingTop(), 0, recommendRecycler.getPaddingBottom());
        recommendRecycler.setLayoutParams(params);
      } else {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recommendRecycler.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Removing before adding leaves exactly one copy of the decoration however many refreshes
        // run.
        recommendRecycler.removeItemDecoration(itemDecoration);
        recommendRecycler.addItemDecoration(itemDecoration);
        recommendRecycler.setPadding(AppUtils.dipToPx(getActivity(), 20), recommendRecycler.getPaddingTop(), recommendRecycler.getPaddingRight(), recommendRecycler.getPaddingBottom());
        recommendRecycler.setLayoutParams(params);
      }
    }
  }
  
  /**
   * 加载好房源
   */
  final void loadGoodHouse() {
    // Without module 128 the section stays hidden and paging restarts at 1; otherwise the current
    // page is requested for the current city, with "2" as the house type, as in loadSmartChoice.
    if (!hasModule(128)) {
      pageIndex = defaultPageIndex;
      goodHouseLayout.setVisibility(View.GONE);
    } else {
      ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getGoodHouse(Constants.API_VERSION,
        "" + pageIndex, "4", Constants.SUCCESS_CODE, "2"))
          .execute(new RentHouseListCallback(this), getActivity(), 1);
    }
  }
  
  @Override
  public void onArgsReady(Bundle args) {
    // Resets paging and reloads both smart choice and index data, whereas onRefresh reloads only
    // smart choice.
    pageIndex = defaultPageIndex;
    loadSmartChoice();
    loadIndexData();
  }
  
  @Override
  public void onRefresh() {
    loadSmartChoice();
  }
  
}
