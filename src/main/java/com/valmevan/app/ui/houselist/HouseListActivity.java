/*
 * Shows a paged house list for one of two house types, chosen by the houseType extra (1
 * second-hand, 2 rent), served either by the filtered list endpoints (interfaceType 20482) or by
 * the smart-selection endpoints (20483). Search results, filter-panel choices, sort choices and
 * activity results all write into per-type parameter objects and keyword beans, then call
 * loadHouseList, which sets pageIndex and dispatches to requestRentList, requestSecondHandList or
 * requestByType; applyResult and showListError then fill the adapter, list header and empty or
 * error views. Shared fields such as pageIndex, interfaceType, brokerId and headerView tie these
 * paths together. initSearchHeader must run before initData, because initData can write to the
 * search box through applySearchBundle.
 */
package com.valmevan.app.ui.houselist;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.houselist.HouseListAdapter;
import com.valmevan.app.adapter.houselist.SecondHandHouseListAdapter;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.model.house.SecondHandHouseList;
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.model.house.SecondHouseHead;
import com.valmevan.app.model.house.SecondHouseSearchHistory;
import com.valmevan.app.model.param.RentHouseListParams;
import com.valmevan.app.model.param.RentHouseSearchParams;
import com.valmevan.app.model.param.SavedSearchCard;
import com.valmevan.app.model.param.SecondHandHouseListParams;
import com.valmevan.app.search.DistrictData;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.bean.SubWayLineBean;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.community.CommDetail2Activity;
import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.ui.marketquotations.MarketAreaActivity;
import com.valmevan.app.ui.marketquotations.MarketBusinessDistrictActivity;
import com.valmevan.app.ui.tenancy.TenancyDetail2Activity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.LocationHelper;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.ViewUtils;
import com.valmevan.app.utils.yfxmd.CollectUtills;
import com.valmevan.app.utils.yfxmd.TrackingEvents;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.SortPopupWindow;
import com.valmevan.app.view.XListView;
import com.valmevan.app.view.popview_select.OnConditionSelectListener;
import com.valmevan.app.view.popview_select.OnItemSelectedListener;
import com.valmevan.app.view.popview_select.PopDistrictSelectView;
import com.valmevan.app.view.popview_select.PopSelectMoreView;
import com.valmevan.app.view.popview_select.PopSelectView;
import com.valmevan.app.view.popview_select.PopSingleSelectView;
import com.valmevan.app.view.popview_select.SmartSelectHouseView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <pre>
 * 功能:房源列表页(二手房和租房通用)
 *
 *  argument 参数 :houseType(int类型,1代表二手房，2代表租房):默认是1；houseListInterfaceSelect:列表接口选择
 *  {20482:通用接口 HouseSearchBean / HouseKeyWordBean:Serializable类型对象}
 * {20483:智能选房接口 RentHouseHistoryBean:智能选房租房条件 SecondHandHouseHistoryBean:智能选房二手房条件}
 *
 * <pre>
 */
@ContentView(R.layout.activity_house_resource_list)
public class HouseListActivity extends BaseActivity implements View.OnTouchListener, XListView.OnXListViewListener, PopSelectMoreView.OnConfirmListener, OnItemSelectedListener, OnConditionSelectListener, SortPopupWindow.SortItemSelectedListener {

    /**
     * Anchor view passed to sortPopupWindow.toggle, so the sort popup is positioned relative to
     * the whole page.
     */
    @ViewInject(R.id.activity_house_resource_list)
    private LinearLayout rootLayout;
    /**
     * Pull-to-refresh list whose refresh and load-more gestures come back to onRefresh and
     * onLoadMore; bindSecondHandHeader and bindRentHeader add and remove a header view on it.
     */
    @ViewInject(R.id.xlv_house_list)
    XListView listView;
    // 智能选房View
    @ViewInject(R.id.smart_condition_select)
    SmartSelectHouseView smartSelectView;
    /**
     * Filter bar with three panels: the first is a district panel, the second a single-select
     * price panel, and the third a "more" panel. onKeyDown closes an open panel before leaving the
     * page.
     */
    @ViewInject(R.id.pop_select_view)
    private PopSelectView popSelectView;
    //错误提示界面
    @ViewInject(R.id.error_layout_houselist)
    RelativeLayout errorLayout;
    /**
     * Made visible at the start of every loadHouseList call and hidden again by applyResult or by
     * a first-page showListError.
     */
    @ViewInject(R.id.loadingView)
    LoadingView loadingView;
    @ViewInject(R.id.no_data_view_houselist)
    View noDataView;
    @ViewInject(R.id.ll_nodata_agent)
    LinearLayout noDataAgentLayout;
    @ViewInject(R.id.iv_nodata_agent_head)
    ImageView noDataAgentHead;
    @ViewInject(R.id.tv_nodata_agent_name)
    TextView noDataAgentName;
    @ViewInject(R.id.iv_nodata_agent_tell)
    ImageView noDataAgentTell;
    @ViewInject(R.id.iv_nodata_agent_info)
    ImageView noDataAgentInfo;
    // 顶部搜索头布局
    @ViewInject(R.id.houselist_search_header)
    RelativeLayout searchHeader;
    /**
     * bindSecondHandHeader and bindRentHeader fill views with these same ids, but they look them
     * up inside the freshly inflated headerView rather than using these fields.
     */
    @ViewInject(R.id.tv_title_housesearch_header)
    TextView titleText;
    @ViewInject(R.id.iv_right_housesearch_header)
    private ImageView rightIcon;
    @ViewInject(R.id.tv_onsale_num_housesearch_header)
    TextView onSaleNumText;
    @ViewInject(R.id.tv_onsale_num_pic)
    TextView onSaleNumPicText;
    @ViewInject(R.id.tv_looknum_houselistsearch_header)
    TextView lookNumText;
    @ViewInject(R.id.tv_average_price_housesearch_header)
    TextView averagePriceText;

    /**
     * 接口类型：用于选择列表展示的接口,默认通用
     */
    int interfaceType = 20482;
    // 页码、每页数量和房源总数
    int pageIndex = 1;
    /**
     * Items requested per page. For example, with 15 per page and a server count of 40, pages 1, 2
     * and 3 bring the adapter to 15, 30 and 40 items, and updatePullLoad turns load-more off after
     * page 3.
     */
    private int pageSize = 15;
    /**
     * Parsed from the count string of the latest list response (empty or null counts as 0) and
     * compared with the adapter size in updatePullLoad.
     */
    private int totalCount = 0;
    // 房源界面中房源类型：二手房[1]/租房[2]:houseType
    int houseType = 1;
    // 是否显示保存智能选房的筛选条件
    boolean isShowSaveSmartSelect = false;
    // 是否需要登录
    private boolean needLogin = true;
    // 条件清空标记
    boolean isResetHouseConditionSet = false;
    // 智能选房租房
    RentSearchHistory rentHistory;
    // 智能选房二手房
    SecondHandSmartSelectHistory secondHandHistory;
    // 智能选房二手房卡片列表
    ArrayList<SecondHandSmartSelectHistory> secondCardList;
    // 智能选房租房卡片列表
    ArrayList<RentSearchHistory> rentCardList;

    /**
     * Header record of the latest rent response that had one; the rent header's click handler
     * reads this field when tapped, not the record captured at bind time.
     */
    SecondHouseHead rentHead;
    /**
     * Header record of the latest second-hand response that had one; the header click handler
     * switches on its search type at tap time to pick the district, business-area or community
     * page.
     */
    SecondHouseHead secondHead;
    // 最近一次列表响应的头部记录（无结果面板与经纪人按钮读取）
    SecondHouseHead exchangeRecord;
    SecondHouseHead secondExchangeRecord;
    /**
     * The one header currently attached to listView. Each bind call removes it before inflating a
     * replacement, so the list never shows two headers.
     */
    private View headerView;

    // 搜索栏EditText
    private EditText headerSearchEdit;
    // 是否来自WebActivity
    private boolean fromWeb = false;

    // 搜索页传入的搜索对象
    private HouseSearchBean searchBean;

    // 保存查询的关键字
    SecondHouseSearchHistory secondKeyword = new SecondHouseSearchHistory();
    /**
     * Rent-side record of the current search state. The district, price and "more" listeners
     * update it, saveHistory sends it off after each change, and applySearchBundle replaces it
     * wholesale.
     */
    RentHouseKeywordBean rentKeyword = new RentHouseKeywordBean();

    // 智能选房二手房参数数据
    RentHouseSearchParams secondSmartParams = new RentHouseSearchParams();
    // 智能选房租房参数数据
    SavedSearchCard rentSmartParams = new SavedSearchCard();
    /**
     * Request parameters for the filtered rent list. Panel listeners change fields in place,
     * resetConditions clears them, and applySearchBundle rebuilds the object from rentKeyword.
     */
    RentHouseListParams rentListParams = new RentHouseListParams();
    /**
     * Request parameters for the filtered second-hand list, maintained the same way as
     * rentListParams but from secondKeyword.
     */
    SecondHandHouseListParams secondListParams = new SecondHandHouseListParams();
    /**
     * Read by the district listener: when it is false and the chosen item is level 2 with a
     * non-zero tagId, a "定位失败" toast is shown and the list is not reloaded.
     */
    boolean locationOk = false;

    // DistrictReceiver是在houselist注册的广播接收器对象
    private BroadcastReceiver districtReceiver;
    /**
     * Receiver returned by SubwayDataReceiver.register; it is unregistered and cleared in
     * onDestroy together with districtReceiver.
     */
    private BroadcastReceiver receiver;
    /**
     * Created lazily on the first tap of the sort button, so it is null until then; onKeyDown and
     * resetSortSelection check for null before using it.
     */
    private SortPopupWindow sortPopupWindow;
    //执行器
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    // 房源列表二手房适配器
    private SecondHandHouseListAdapter secondHandAdapter;
    // 房源列表租房适配器
    private HouseListAdapter rentAdapter;

    // 清空搜索框时临时置为false
    boolean textWatcherEnabled = true;
    /**
     * Broker id taken from the latest header record and passed into every filtered-list request,
     * so refresh and load-more stay limited to that broker. A new search bundle, or a response
     * without a header record, resets it to "".
     */
    String brokerId = "";
    /**
     * Page-tracking helper; onResume and onPause use matching page names per house type so each
     * start has a matching end.
     */
    private final CollectUtills collectUtils = new CollectUtills(this);


    /**
     * The search header is set up before initData because initData may call applySearchBundle,
     * which writes into headerSearchEdit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSearchHeader();
        initData();

    }

    /**
     * Back is consumed by the filter bar first when popSelectView.isAnyPanelVisible() is true, then by an open
     * sort popup. Only when neither applies does the default back handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popSelectView.isAnyPanelVisible()) {
                popSelectView.hideCurrentPanel();
                return true;
            }
            // The sort popup exists only after the sort button has been tapped once, hence the
            // null check.
            if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
                sortPopupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page names depend on houseType; any value other than 1 or 2 is not tracked.
        if (houseType == 2) {
            collectUtils.onPageStart("租房普租列表页");
        } else if (houseType == 1) {
            collectUtils.onPageStart("买房二手房列表页");
        }
    }


    /**
     * When a user is logged in, the unread badge is shown only if the stored token is non-empty.
     * When no one is logged in, the badge visibility is left as it was. Any exception while
     * reading the user hides the badge.
     */
    private void updateUnreadVisibility(ActionButton actionButton) {
        try {
            if (UserManager.getInstance().isLogin()) {
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    actionButton.getUnreadView().setVisibility(View.GONE);
                } else {
                    actionButton.getUnreadView().setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            actionButton.getUnreadView().setVisibility(View.GONE);
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same names as onResume so the tracker receives a start and end for the same
        // page.
        if (houseType == 2) {
            collectUtils.onPageEnd("租房普租列表页");
        } else if (houseType == 1) {
            collectUtils.onPageEnd("买房二手房列表页");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with startDistrictLocation in initData.
        LocationHelper.INSTANCE.stopLocation();
        // Each receiver is unregistered only if it was registered, then nulled so a second pass
        // cannot unregister it twice.
        if (districtReceiver != null) {
            unregisterReceiver(districtReceiver);
        }
        districtReceiver = null;

        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = null;
        // The adapters were built with this executor; shutdown lets queued tasks finish but
        // accepts no new ones.
        executor.shutdown();
    }




    /**
     * 无标题view对搜索栏的复用
     */

    private void initSearchHeader() {
        // The toolbar search field is made non-focusable, so tapping it does not open a keyboard.
        // Instead it opens HouseSearchActivity with request code 4097, and onActivityResult
        // handles result code 4098 from that page.
        Toolbar toolbar = (Toolbar) findViewById(R.id.header_search);
        headerSearchEdit = setupSearchToolbar(toolbar, true);
        Drawable navIcon = getResources().getDrawable(R.mipmap.v1_arrow_back2, getApplication().getTheme());
        // Puts the back-arrow drawable on the left of the inherited leftButton.
        leftButton.setCompoundDrawablesWithIntrinsicBounds(navIcon, null, null, null);
        headerSearchEdit.setHint("请输入小区或片区名称");
        headerSearchEdit.setFocusable(false);
        // clearSearchText sets textWatcherEnabled to false only while it clears the text, so the
        // watcher built here can tell a programmatic clear from typing.
        headerSearchEdit.addTextChangedListener(new HouseListSearchTextWatcher(this));
        headerSearchEdit.setOnClickListener((v) -> {
            // Any open filter panel is closed before the search page opens.
            popSelectView.hideCurrentPanel();//收起选择栏
            Bundle bundle = new Bundle();
            bundle.putInt("houseType", houseType);
            // The current box text is passed on so the search page opens with the same keyword.
            bundle.putString("keywordForSsearch", headerSearchEdit.getText().toString());
            openActivityForResultWithExtras(HouseSearchActivity.class, 4097, bundle);
        });

    }


    /**
     * 房源列表价格查询相关
     *
     * @param options
     */
    private void applyPriceItems(List<SearchFilter> options) {
        // A null or empty option list leaves the price panel's existing items unchanged.
        if (options != null && options.size() > 0) {
            ((PopSingleSelectView) popSelectView.getSecondView()).setItems(options, true);
        }
    }

    /**
     * Reads launch extras, configures the filter bar and adapter per house type, runs the first
     * load for whichever interface is selected, then wires listeners, registers data receivers,
     * starts location and loads smart cards when logged in.
     */
    private void initData() {
        ImageView noDataPicView = (ImageView) findViewById(R.id.iv_no_data);
        noDataPicView.setImageResource(R.mipmap.v1_new_robit);
        popSelectView.setSmartView(smartSelectView);
        // Without extras, houseType stays 1 and only the default filtered-list load near the end
        // of this method runs.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            houseType = extras.getInt("houseType", 1);
            fromWeb = extras.getBoolean("isFromWebActivity", false);
            // Both values are cast to String; a non-String value under "cityid" or "code" would
            // throw ClassCastException.
            String linkCityId = (String) extras.get("cityid");
            String id = (String) extras.get("code");
            // When both a code and a city id arrive, the matching detail page opens on top of this
            // list with the ids copied under the keys the detail page reads; the list still
            // initializes underneath.
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(linkCityId)) {
                extras.putString("houseBean", id);
                extras.putString("cityId_key", linkCityId);
                if (houseType == 2) {
                    openActivityWithExtras(TenancyDetail2Activity.class, extras);
                } else if (houseType == 1) {
                    openActivityWithExtras(HouseDetail2Activity.class, extras);
                }
                // Slide-in animation for the detail page opened just above.
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
            }
        }

        // Rent uses "more" layout A, HouseListAdapter, the "租金" label and the unit 元. Price
        // options for the default city are loaded asynchronously into the price panel.
        if (houseType == 2) {
            popSelectView.setupViews(PopSelectView.FIRST_DISTRICT
                    , PopSelectView.SECOND_SINGLE_SELECT
                    , PopSelectView.THIRD_MORE_LAYOUT_A);
            rentAdapter = new HouseListAdapter(HouseListActivity.this, new ArrayList<>(), executor);
            listView.setAdapter(rentAdapter);
            smartSelectView.setCheckBoxText("租金", 1);
            ((PopSingleSelectView) popSelectView.getSecondView()).setUnitTxt("元");
            CityDataLoader.queryOptions(CityDataLoader.OptionType.RENT_PRICE, Constants.DEFAULT_CITY_NAME, options -> applyPriceItems(options));
        } else if (houseType == 1) {
            // Second-hand uses "more" layout D, SecondHandHouseListAdapter, the "价格" label and the
            // unit 万, with sale-price options loaded the same way.
            popSelectView.setupViews(PopSelectView.FIRST_DISTRICT
                    , PopSelectView.SECOND_SINGLE_SELECT
                    , PopSelectView.THIRD_MORE_LAYOUT_D);

            secondHandAdapter = new SecondHandHouseListAdapter(HouseListActivity.this, new ArrayList<>(), executor);
            listView.setAdapter(secondHandAdapter);
            smartSelectView.setCheckBoxText("价格", 1);
            ((PopSingleSelectView) popSelectView.getSecondView()).setUnitTxt("万");
            CityDataLoader.queryOptions(CityDataLoader.OptionType.SALE_PRICE, Constants.DEFAULT_CITY_NAME, options -> applyPriceItems(options));

        }

        // Extras decide the list interface, the save-button flag, the login flag and the reset
        // flag before the first request is made.
        if (extras != null) {
            // ①判断应该显示的列表类型 默认是房源接口数据
            interfaceType = extras.getInt("houseListInterfaceSelect", 20482);
            //②是否需要展示智能选房的保存按钮
            isShowSaveSmartSelect = extras.getBoolean("isShowSaveSmartSelect", false);
            //③是否需要查询登录操作
            needLogin = extras.getBoolean("needlogin", true);
            //④是否清空标记
            isResetHouseConditionSet = extras.getBoolean("isResetHouseConditionSet", false);
            // Smart-selection mode: the saved history from the bundle drives the filter-bar labels
            // and the smart request parameters. If the bean is missing, this branch makes no
            // request.
            if (interfaceType == 20483) {
                if (houseType == 2) {
                    rentHistory = (RentSearchHistory) AppUtils.cast(extras.getSerializable("RentHouseHistoryBean"));
                    if (rentHistory != null) {
                        rentHistory.setNameEmpty();
                        rentSmartParams = rentHistory.getSmartRentHouseListParam();
                        smartSelectView.showSelectedCondition(rentHistory, houseType);
                        smartSelectView.setContentSelectAt(true, -1);
                        loadHouseList(true, true, brokerId);
                    }
                } else if (houseType == 1) {
                    secondHandHistory = (SecondHandSmartSelectHistory) AppUtils.cast(extras.getSerializable("SecondHandHouseHistoryBean"));
                    // A communityId of 0 (the default when absent) means no community filter;
                    // otherwise it is written into the history before the parameters are derived
                    // from it.
                    long id = extras.getLong("communityId", 0L);
                    if (secondHandHistory != null) {
                        secondHandHistory.setNameEmpty();
                        if (id != 0L) {
                            secondHandHistory.setCommunityId("" + id);
                        }
                        secondSmartParams = secondHandHistory.getSmartSecondHouseListParam();
                        smartSelectView.showSelectedCondition(secondHandHistory, houseType);
                        smartSelectView.setContentSelectAt(true, -1);
                        loadHouseList(true, true, brokerId);
                    }
                }
            } else if (interfaceType == 20482) {
                applySearchBundle(extras);
                Object communityId = extras.get("communityId");
                // Only a Number value is accepted here; a String communityId or a zero is ignored.
                if (communityId instanceof Number && ((Number) communityId).longValue() != 0L) {
                    secondListParams.setCommunityid(((Number) communityId).longValue());
                }
            }
        } else if (interfaceType == 20482) {
            loadHouseList(true, true,brokerId);
        }

        // 列表初始化
        listView.setPullEnabled(true);
        // This activity handles list refresh and load-more. The filter-bar panels are also wired
        // to it: district picks go to the long onItemSelected, price picks to onConditionSelected,
        // and the "more" panel to onConfirm.
        listView.setXListViewListener(this);

        // ⑤根据数据类型： 启动区域选择栏
        ((PopDistrictSelectView) popSelectView.getFirstView()).setOnItemClickChangeListener(this);
        // ⑥价格选择栏 single
        ((PopSingleSelectView) popSelectView.getSecondView()).setOnItemSingleClickChangeListener(this);
        // ⑦更多选择栏相关listener
        ((PopSelectMoreView) popSelectView.getThirdView()).setOnConfirmBtnClickListener(this);

        // 根据网络状态加载不同的视图
        if (!AppUtils.isNetworkConnected(this)) {
            // With no network, the filter bar is hidden and the error layout shown; tapping its
            // picture or text calls loadHouseList again.
            smartSelectView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
        // ⑧加载区域数据
        registerDistrictReceiver();
        // ⑨开启定位,获取定位的数据
        startDistrictLocation();
        // ⑩加载智能选房数据
        if (isLoggedIn()) loadSmartCards();
    }

    /**
     * 加载智能选房的卡片
     */
    final void loadSmartCards() {
        // Fetches the current user's saved smart-selection cards for the current house type.
        // getCurrentUser().getUid() is read directly, and every call in this file is guarded by
        // isLoggedIn().
        if (houseType == 2) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .findRentCards(Constants.API_VERSION, "" + getCurrentUser().getUid(), Constants.SUCCESS_CODE))
                    .execute(new SmartRentDataCallback(this), this);
        } else if (houseType == 1) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .findExchangeCards(Constants.API_VERSION, "" + getCurrentUser().getUid(), Constants.SUCCESS_CODE))
                    .execute(new SmartSecondDataCallback(this), this);
        }
    }

    /**
     * Replaces the list header with one built from a second-hand response. The caller must pass
     * data whose exchangerecord is non-null, because that record is dereferenced without a check.
     * The header is added only when data is non-null.
     */
    private void bindSecondHandHeader(SecondHandHouseList data) {
        ViewUtils.removeHeaderView(headerView, listView);
        headerView = LayoutInflater.from(this).inflate(R.layout.item_houselist_header, null);
        // The click reads the secondHead field at tap time; applyResult assigns it right after
        // binding. District and business-area targets need permission bit 256, while the community
        // target opens without a check.
        headerView.findViewById(R.id.item_houselist_search_header).setOnClickListener((v) -> {
            if (secondHead != null) {
                Bundle bundle = new Bundle();
                if (secondHead.getSearchType() == SecondHouseHead.TYPE_DISTRICT) {
                    //区域
                    if (this.hasPermission(256)) {
                        bundle.putSerializable("HouseSearchBean", secondHead);
                        openActivityWithExtras(MarketAreaActivity.class, bundle);
                    }
                } else if (secondHead.getSearchType() == SecondHouseHead.TYPE_SQ) {
                    //商圈
                    if (this.hasPermission(256)) {
                        bundle.putSerializable("HouseSearchBean", secondHead);
                        openActivityWithExtras(MarketBusinessDistrictActivity.class, bundle);
                    }
                } else if (secondHead.getSearchType() == SecondHouseHead.TYPE_COMMUNITY) {
                    //小区
                    Intent intent = new Intent(context, CommDetail2Activity.class);
                    intent.putExtra("communityId",secondHead.getCommunityid());
                    startActivity(intent);
                }
            }


        });
        // Agent row, phone and chat listeners; the phone and chat listeners receive the response
        // so they can read its broker details.
        headerView.findViewById(R.id.ll_houselist_agentdetail).setOnClickListener(new SecondHeaderAgentDetailClickListener(this));
        headerView.findViewById(R.id.iv_houstlist_tell).setOnClickListener(new SecondHeaderBrokerPhoneClickListener(this, data));
        headerView.findViewById(R.id.iv_houstlist_info).setOnClickListener(new SecondHeaderBrokerChatClickListener(this, data));
        // ②列表头部：图片 标题 在售及均价
        TextView headerTitle = (TextView) headerView.findViewById(R.id.tv_title_housesearch_header);
        TextView headerOnSale = (TextView) headerView.findViewById(R.id.tv_onsale_num_housesearch_header);
        TextView headerOnSalePic = (TextView) headerView.findViewById(R.id.tv_onsale_num_pic);
        TextView headerLookNum = (TextView) headerView.findViewById(R.id.tv_looknum_houselistsearch_header);
        TextView headerAveragePrice = (TextView) headerView.findViewById(R.id.tv_average_price_housesearch_header);
        ImageView headerRightIcon = (ImageView) headerView.findViewById(R.id.iv_right_housesearch_header);
        View headerDivider = headerView.findViewById(R.id.view_houselist);
        LinearLayout headerAgentLayout = (LinearLayout) headerView.findViewById(R.id.ll_houselist_agentdetail);
        ImageView headerHeadImage = (ImageView) headerView.findViewById(R.id.iv_houselist_head);
        ImageView headerTellImage = (ImageView) headerView.findViewById(R.id.iv_houstlist_tell);
        ImageView headerInfoImage = (ImageView) headerView.findViewById(R.id.iv_houstlist_info);
        TextView headerAgentName = (TextView) headerView.findViewById(R.id.tv_houselist_name);
        TextView headerDetail = (TextView) headerView.findViewById(R.id.tv_houselist_detail);
        if (data != null) {
            SecondHouseHead exchange = data.getExchangerecord();
            // Only an exact empty-string broker id hides the agent row and divider; otherwise the
            // row shows the broker picture (or a default) and name.
            if (!"".equals(exchange.getBrokerId())) {
                headerAgentLayout.setVisibility(View.VISIBLE);
                headerDivider.setVisibility(View.VISIBLE);
                if (!AppUtils.isEmptyOrNull(exchange.getBrokerImgUrl())) {
                    ImagePreset.AGENT.displayImageCircle(headerHeadImage, exchange.getBrokerImgUrl(), new int[0]);
                } else {
                    headerHeadImage.setImageResource(R.mipmap.v1_no_agenthead_pic);
                }
                if (!AppUtils.isEmptyOrNull(exchange.getBrokerName())) {
                    headerAgentName.setText(exchange.getBrokerName());
                } else {
                    headerAgentName.setText("");
                }
                // Remembered so later refresh and load-more requests carry the same broker id.
                brokerId = exchange.getBrokerId();
            } else {
                headerAgentLayout.setVisibility(View.GONE);
                headerDivider.setVisibility(View.GONE);
            }
            // Title choice when there is no community name: the business-area name wins (search
            // type 15), otherwise the district name (search type 6), otherwise a blank title. A
            // community name takes the else branch with search type 25. This branch only fills
            // anything for houseType 1.
            if (TextUtils.isEmpty(exchange.getCommunityname())) {
                if (houseType == 1) {
                    if (TextUtils.isEmpty(exchange.getSqname())) {
                        //区
                        if (!TextUtils.isEmpty(exchange.getQyname())) {
                            headerTitle.setText(exchange.getQyname());
                            exchange.setSearchType(6);
                        } else {
                            headerTitle.setText("");
                        }
                    } else {
                        //商圈
                        headerTitle.setText(exchange.getSqname());
                        exchange.setSearchType(15);
                    }
                    // When the constant equals "2", the on-sale count and its icon are hidden
                    // instead of filled.
                    if ("2".equals(Constants.SUCCESS_CODE)) {
                        headerOnSale.setVisibility(View.GONE);
                        headerOnSalePic.setVisibility(View.GONE);
                    } else {
                        // The count falls back from the record's exchangecount to the response
                        // count. For example, an empty exchangecount with count "38" shows
                        // "在售38套"; both empty shows "无在售房源".
                        if (!TextUtils.isEmpty(exchange.getExchangecount())) {
                            headerOnSale.setText("在售" + exchange.getExchangecount() + "套");
                        } else if (!TextUtils.isEmpty(data.getCount())) {
                            headerOnSale.setText("在售" + data.getCount() + "套");
                        } else {
                            headerOnSale.setText("无在售房源");
                        }
                    }
                    // Zero and non-zero look counts produce the same wording; the zero branch just
                    // writes the literal 0.
                    if (exchange.getLookcount() != 0) {
                        headerLookNum.setText("近7日被带看" + exchange.getLookcount() + "次");
                    } else {
                        headerLookNum.setText("近7日被带看0次");
                    }
                }
            } else {
                //小区
                headerTitle.setText(exchange.getCommunityname());
                exchange.setSearchType(25);
                // The subtitle is "district-area" only when both names are present; otherwise the
                // fixed placeholder "城区-片区" is shown. For communities the on-sale count goes into
                // the look-count view.
                if (!TextUtils.isEmpty(exchange.getQyname()) && !TextUtils.isEmpty(exchange.getSqname())) {
                    headerOnSale.setText(exchange.getQyname() + "-" + exchange.getSqname());
                } else {
                    headerOnSale.setText("城区-片区");
                }
                if ("2".equals(Constants.SUCCESS_CODE)) {
                    headerLookNum.setVisibility(View.GONE);
                    headerOnSalePic.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(exchange.getExchangecount())) {
                        headerLookNum.setText("在售" + exchange.getExchangecount() + "套");
                    } else {
                        headerLookNum.setText("在售0套");
                    }
                }
            }
            // Average price per square metre, or "均价-" when the record has none.
            if (!TextUtils.isEmpty(exchange.getAverageprice())) {
                headerAveragePrice.setText("均价： " + exchange.getAverageprice() + "元/㎡");
            } else {
                headerAveragePrice.setText("均价-");
            }

            // For district and business-area headers, the arrow icon and the header's clickability
            // follow permission bit 256; the click handler also checks the bit itself.
            if (exchange.getSearchType() == SecondHouseHead.TYPE_DISTRICT || exchange.getSearchType() == SecondHouseHead.TYPE_SQ) {
                //区的权限判断
                if (!hasPermission(256)) {
                    headerView.setClickable(false);
                    headerRightIcon.setVisibility(View.GONE);
                } else {
                    headerView.setClickable(true);
                    headerRightIcon.setVisibility(View.VISIBLE);
                }
            }
            listView.addHeaderView(headerView);
        }
    }

    /**
     * Builds the rent-list header. Unlike the second-hand version, it is attached only when the
     * record has a community name, though brokerId and the agent row are updated either way.
     */
    private void bindRentHeader(RentHouseListBean data) {
        ViewUtils.removeHeaderView(headerView, listView);
        headerView = LayoutInflater.from(this).inflate(R.layout.item_houselist_header, null);
        // Tapping always opens the community page for rentHead as it is at tap time.
        headerView.findViewById(R.id.item_houselist_search_header).setOnClickListener((v) -> {
            if (rentHead != null) {
                Intent intent = new Intent(context, CommDetail2Activity.class);
                intent.putExtra("communityId",rentHead.getCommunityid());
                startActivity(intent);
            }
        });
        headerView.findViewById(R.id.ll_houselist_agentdetail).setOnClickListener(new RentHeaderAgentDetailClickListener(this));
        headerView.findViewById(R.id.iv_houstlist_tell).setOnClickListener(new RentHeaderBrokerPhoneClickListener(this, data));
        headerView.findViewById(R.id.iv_houstlist_info).setOnClickListener(new RentHeaderBrokerChatClickListener(this, data));
        TextView headerTitle = (TextView) headerView.findViewById(R.id.tv_title_housesearch_header);
        TextView headerOnSale = (TextView) headerView.findViewById(R.id.tv_onsale_num_housesearch_header);
        TextView headerOnSalePic = (TextView) headerView.findViewById(R.id.tv_onsale_num_pic);
        TextView headerLookNum = (TextView) headerView.findViewById(R.id.tv_looknum_houselistsearch_header);
        TextView headerAveragePrice = (TextView) headerView.findViewById(R.id.tv_average_price_housesearch_header);
        ImageView headerRightIcon = (ImageView) headerView.findViewById(R.id.iv_right_housesearch_header);
        View headerDivider = headerView.findViewById(R.id.view_houselist);
        LinearLayout headerAgentLayout = (LinearLayout) headerView.findViewById(R.id.ll_houselist_agentdetail);
        ImageView headerHeadImage = (ImageView) headerView.findViewById(R.id.iv_houselist_head);
        ImageView headerTellImage = (ImageView) headerView.findViewById(R.id.iv_houstlist_tell);
        ImageView headerInfoImage = (ImageView) headerView.findViewById(R.id.iv_houstlist_info);
        TextView headerAgentName = (TextView) headerView.findViewById(R.id.tv_houselist_name);
        TextView headerDetail = (TextView) headerView.findViewById(R.id.tv_houselist_detail);
        if (data != null) {
            SecondHouseHead head = data.getExchangerecord();
            // As in the second-hand header, only an exact empty-string broker id hides the agent
            // row; brokerId is updated before the picture and name are filled.
            if (!"".equals(head.getBrokerId())) {
                headerAgentLayout.setVisibility(View.VISIBLE);
                headerDivider.setVisibility(View.VISIBLE);
                brokerId = head.getBrokerId();
                if (!AppUtils.isEmptyOrNull(head.getBrokerImgUrl())) {
                    ImagePreset.AGENT.displayImageCircle(headerHeadImage, head.getBrokerImgUrl(), new int[0]);
                } else {
                    headerHeadImage.setImageResource(R.mipmap.v1_no_agenthead_pic);
                }

                if (!AppUtils.isEmptyOrNull(head.getBrokerName())) {
                    headerAgentName.setText(head.getBrokerName());
                } else {
                    headerAgentName.setText("");
                }
            } else {
                headerAgentLayout.setVisibility(View.GONE);
                headerDivider.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(head.getCommunityname())) {
                headerTitle.setText(head.getCommunityname());
                // Subtitle by which names exist: both give "qy-sq", one gives just that name, and
                // neither gives empty text with the icon hidden.
                if (!TextUtils.isEmpty(head.getQyname()) && !TextUtils.isEmpty(head.getSqname())) {
                    headerOnSale.setText(head.getQyname() + "-" + head.getSqname());
                    headerOnSalePic.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(head.getQyname()) && TextUtils.isEmpty(head.getSqname())) {
                    headerOnSale.setText("");
                    headerOnSalePic.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(head.getQyname()) && TextUtils.isEmpty(head.getSqname())) {
                    headerOnSale.setText(head.getQyname());
                    headerOnSalePic.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(head.getQyname()) && !TextUtils.isEmpty(head.getSqname())) {
                    headerOnSale.setText(head.getSqname());
                    headerOnSalePic.setVisibility(View.VISIBLE);
                }
                // When the constant equals "2", this hides the count and icon again, overriding
                // the icon visibility just chosen.
                if ("2".equals(Constants.SUCCESS_CODE)) {
                    headerLookNum.setVisibility(View.GONE);
                    headerOnSalePic.setVisibility(View.GONE);
                } else {
                    // Shows the number of houses for rent in the community.
                    if (!TextUtils.isEmpty(head.getRentcount())) {
                        headerLookNum.setText("在租" + head.getRentcount() + "套");
                    } else {
                        headerLookNum.setText("无再租房源");
                    }
                }
                // Shows the lowest rent as a "from" price, or a dash when the record has none.
                if (!TextUtils.isEmpty(head.getLowestprice())) {
                    headerAveragePrice.setText("租金：" + head.getLowestprice() + "元/月起");
                } else {
                    headerAveragePrice.setText("租金：-");
                }
                listView.addHeaderView(headerView);
            }
        }


    }

    /**
     * This tests one bit of Constants.CURRENT_FLAGS. For example, flags 0x1FF with code 256
     * give true, and flags 0x0FF give false.
     */
    protected boolean hasPermission(int code) {
        return (Constants.CURRENT_FLAGS & code) != 0;
    }

    /**
     * Routes results by request/result pair. Search results (4097/4098) and smart-selection
     * results (8193, 9472) carry extras. Results with no data intent come back from login or
     * message flows. checkSaveState runs for every result, and 17920/18176 refreshes whichever
     * adapter is active.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Back from the search page: apply the new search. fromWeb is cleared so a rent
                // keyword from this search is saved.
                if (requestCode == 4097 && resultCode == 4098) {
                    interfaceType = bundle.getInt("houseListInterfaceSelect", 20482);
                    fromWeb = false;
                    applySearchBundle(bundle);
                } else if (requestCode == 8193 && resultCode == 8194) {
                    isResetHouseConditionSet = bundle.getBoolean("isResetHouseConditionSet", false);
                    smartSelectView.setContentSelectAt(true, -1);
                    interfaceType = 20483;
                    if (houseType == 2) {
                        rentHistory = (RentSearchHistory) AppUtils.cast(bundle.getSerializable("RentHouseHistoryBean"));
                    } else if (houseType == 1) {
                        secondHandHistory = (SecondHandSmartSelectHistory) AppUtils.cast(bundle.getSerializable("SecondHandHouseHistoryBean"));
                    }
                    reloadHistory();

                } else if ((requestCode == 9472 && resultCode == 9473) || (requestCode == 8193 && resultCode == 9477)) {
                    interfaceType = bundle.getInt("houseListInterfaceSelect", 20483);
                    isShowSaveSmartSelect = bundle.getBoolean("isShowSaveSmartSelect", true);
                    isResetHouseConditionSet = bundle.getBoolean("isResetHouseConditionSet", false);
                    if (houseType == 2) {
                        rentHistory = (RentSearchHistory) AppUtils.cast(bundle.getSerializable("RentHouseHistoryBean"));
                    } else if (houseType == 1) {
                        secondHandHistory = (SecondHandSmartSelectHistory) AppUtils.cast(bundle.getSerializable("SecondHandHouseHistoryBean"));
                    }
                    reloadHistory();
                    smartSelectView.setContentSelectAt(true, -1);
                }
            }
        } else {
            // Results with no data intent: 13568 reloads the cards; 17664 (the login started by
            // openDemandSwitch) first saves the current smart parameters as a card and then
            // reloads; 1101 opens the message center. Each happens only if the user is now logged
            // in.
            if (requestCode == 13568) {
                if (isLoggedIn()) loadSmartCards();
            } else if (requestCode == 17664) {
                if (isLoggedIn()) {
                    addSmartCard();
                    loadSmartCards();
                }
            } else if (requestCode == 1101) {
                if (isLoggedIn()) {
                    //跳转到消息中心
                    openActivityForResultWithExtras(MessageActivity.class, -1, new Bundle());
                }

            }
        }
        // Runs for every result, including ones no branch above matched.
        checkSaveState();
        // This house type's adapter is redrawn without refetching; any houseType other than 1 is
        // sent to rentAdapter.
        if (requestCode == 17920 && resultCode == 18176) {
            if (houseType == 1) {
                secondHandAdapter.notifyDataSetChanged();
            } else {
                rentAdapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * Clears the search box with textWatcherEnabled set to false only for the duration of the
     * setText.
     */
    private void clearSearchText() {
        textWatcherEnabled = false;
        headerSearchEdit.setText("");
        textWatcherEnabled = true;
    }
    /**
     * 功能：根据intent传入的数据，加载数据
     *
     * @param data
     */
    private void applySearchBundle(Bundle data) {
        // Cleared first, so a new search is never limited to the previous header's broker.
        brokerId = "";
        // A HouseSearchBean means a fresh pick from the search page. Without one, the keyword bean
        // alone restores an earlier search state, which is the else branch below.
        searchBean = (HouseSearchBean) data.getSerializable("HouseSearchBean");
        if (houseType == 2) {
            rentKeyword = (RentHouseKeywordBean) data.getSerializable("HouseKeyWordBean");
            // A missing keyword bean is replaced with an empty one, so the code below never sees
            // null.
            if (rentKeyword == null) {
                rentKeyword = new RentHouseKeywordBean();
            }
        } else if (houseType == 1) {
            secondKeyword = (SecondHouseSearchHistory) data.getSerializable("HouseKeyWordBean");
            if (secondKeyword == null) {
                secondKeyword = new SecondHouseSearchHistory();
            }
        }
        if (searchBean != null) {
            // For a fresh pick, the old header and all panel selections are cleared before the new
            // keyword bean is built from the pick.
            ViewUtils.removeHeaderView(headerView, listView);
            resetConditions();//重新获取数据需要清空当前所选条件
            // Search type 3 puts the picked name in the box; other types clear it.
            if (searchBean.getSearchType() == 3) {
                headerSearchEdit.setText(searchBean.getSearchName());
            } else {
                clearSearchText();
            }
            if (houseType == 2) {
                rentKeyword = new RentHouseKeywordBean();
                rentKeyword.setHouseSearchBeanAttr(searchBean);
                // 根据复杂查询的更改名称（区域和价格选择View）
                if (rentKeyword.getSearchType() == 1 || rentKeyword.getSearchType() == 2) {
                    smartSelectView.setFirstContentSelect(true);
                } else {
                    smartSelectView.setFirstContentSelect(false);
                }

                // The request parameters are derived from the keyword bean, the district panel
                // mirrors the pick, and page 1 is loaded before the keyword is saved.
                rentListParams = new RentHouseListParams(rentKeyword);
                ((PopDistrictSelectView) popSelectView.getFirstView()).applySearchSelection(houseType, rentKeyword, searchBean, smartSelectView);
                loadHouseList(true, true,brokerId);
                // 保存本次的输入关键字
                saveHistory(rentKeyword, "HouseKeyWordBean");
            } else if (houseType == 1) {
                secondKeyword = new SecondHouseSearchHistory();
                secondKeyword.setHouseSearchBeanAttr(searchBean);
                if (secondKeyword.getSearchType() == 1 || secondKeyword.getSearchType() == 2) {
                    smartSelectView.setFirstContentSelect(true);
                } else {
                    smartSelectView.setFirstContentSelect(false);
                }
                secondListParams = new SecondHandHouseListParams(secondKeyword);
                ((PopDistrictSelectView) popSelectView.getFirstView()).applySearchSelection(houseType, secondKeyword, searchBean, smartSelectView);
                loadHouseList(true, true,brokerId);
                // 保存本次的输入关键字
                saveHistory(secondKeyword, "HouseKeyWordBean");
            }
        } else {
            // 判断类型更改数据；共用一个过滤栏
            if (houseType == 1) {
                // The second-hand restore clears the header and conditions, rebuilds parameters
                // from the saved keyword and loads page 1 before the panels and box are restored.
                ViewUtils.removeHeaderView(headerView, listView);
                resetConditions();//重新获取数据需要清空当前所选条件
                secondListParams = new SecondHandHouseListParams(secondKeyword);
                loadHouseList(true, true,brokerId);
                // 保存本次的输入关键字
                saveHistory(secondKeyword, "HouseKeyWordBean");
                // A KEYWORD_SEARCH only fills or clears the box. ASSOCIATION_SEARCH also restores
                // the district panel. FILTER_SEARCH clears the box and restores all three panels.
                if (secondKeyword.getType() == SecondHouseSearchHistory.KEYWORD_SEARCH) {
                    if (secondKeyword.isShowInEditText() == true) {
                        headerSearchEdit.setText(secondKeyword.getKeyword());
                    } else {
                        clearSearchText();
                    }
                } else if (secondKeyword.getType() == SecondHouseSearchHistory.ASSOCIATION_SEARCH) {
                    // The association text goes into the box only when it should be shown and the
                    // search type is 3; otherwise the box is cleared.
                    if (secondKeyword.isShowInEditText() == true && secondKeyword.getSearchType() == 3) {
                        headerSearchEdit.setText(secondKeyword.getHistoryTxt());
                    } else {
                        clearSearchText();
                    }
                    ((PopDistrictSelectView) popSelectView.getFirstView()).restoreSelection(houseType, secondKeyword, smartSelectView);
                } else if (secondKeyword.getType() == SecondHouseSearchHistory.FILTER_SEARCH) {
                    clearSearchText();
                    ((PopDistrictSelectView) popSelectView.getFirstView()).restoreSelection(houseType, secondKeyword, smartSelectView);
                    ((PopSingleSelectView) popSelectView.getSecondView()).applyPriceParam(1, houseType, secondKeyword, smartSelectView);
                    ((PopSelectMoreView) popSelectView.getThirdView()).applySavedFilter(houseType, secondKeyword, smartSelectView);
                }
            }
            if (houseType == 2) {
                // The rent restore rebuilds parameters and restores the box and panels first, then
                // loads page 1 last, unlike the second-hand branch above.
                resetConditions();//重新获取数据需要清空当前所选条件
                // 获取租房的查询条件
                rentListParams = new RentHouseListParams(rentKeyword);

                // 不是来自WebActivity时保存本次的输入关键字
                if(!fromWeb){
                    saveHistory(rentKeyword, "HouseKeyWordBean");
                }

                // Same three-way handling as the second-hand branch: keyword search fills or
                // clears the box, association search also restores the district panel, and filter
                // search restores all three panels.
                if (rentKeyword.getType() == RentHouseKeywordBean.KEYWORD_SEARCH) {
                    if (rentKeyword.isShowInEditText() == true) {
                        headerSearchEdit.setText(rentKeyword.getKeyword());
                    } else {
                        clearSearchText();
                    }
                } else if (rentKeyword.getType() == RentHouseKeywordBean.ASSOCIATION_SEARCH) {
                    if (rentKeyword.isShowInEditText() == true && rentKeyword.getSearchType() == 3) {
                        headerSearchEdit.setText(rentKeyword.getHistoryTxt());
                    } else {
                        clearSearchText();
                    }
                    ((PopDistrictSelectView) popSelectView.getFirstView()).restoreSelection(houseType, rentKeyword, smartSelectView);
                } else if (rentKeyword.getType() == RentHouseKeywordBean.FILTER_SEARCH) {
                    clearSearchText();
                    ((PopDistrictSelectView) popSelectView.getFirstView()).restoreSelection(houseType, rentKeyword, smartSelectView);
                    ((PopSingleSelectView) popSelectView.getSecondView()).applyPriceParam(1, houseType, rentKeyword, smartSelectView);
                    ((PopSelectMoreView) popSelectView.getThirdView()).applySavedFilter(houseType, rentKeyword, smartSelectView);
                }
                // A non-empty brand reapplies the "more" panel, so the brand stays checked for any
                // rent search type.
                if (!TextUtils.isEmpty(rentKeyword.getBrand())) {
                    ((PopSelectMoreView) popSelectView.getThirdView()).applySavedFilter(2, rentKeyword, smartSelectView);
                }
                loadHouseList(true, true,brokerId);
            }


        }

    }

    /**
     * 检查智能选房数据的保存状态，当前不做处理
     */
    void checkSaveState() {
        if (houseType == 2) {
            if (rentHistory != null && (rentHistory == null || rentHistory.isOneSelect() == true) && !isResetHouseConditionSet) {
                if (rentHistory.isSaveServer()) {
                }
            }
        } else if (houseType == 1) {
            if (secondHandHistory != null && (secondHandHistory == null || secondHandHistory.isOneSelect() == true) && !isResetHouseConditionSet) {
                if (secondHandHistory.isSaveServer()) {
                }
            }
        }
    }


    /**
     * 当智能选房的时候需要根据不同的类型传递不同的接口
     *
     * @param type 房源类型
     * @param auto 智能选房参数
     */
    public void requestByType(int type, boolean isFirst, int pageIndex, int pageSize, Serializable auto, boolean isAutoloadSort) {
        // A null parameter object sends nothing. Type 2 expects a SavedSearchCard and type 1 a
        // RentHouseSearchParams, and any other object would throw ClassCastException. The
        // callbacks are created with the smart flag set to true, plus isFirst and isAutoloadSort.
        if (auto != null) {
            if (type == 2) {
                SavedSearchCard params = (SavedSearchCard) auto;
                ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getIntelligentRentList(Constants.SUCCESS_CODE
                        , Constants.API_VERSION
                        , pageIndex
                        , pageSize
                        , params.getBuildarea()
                        , params.getBedroom()
                        , params.getDistrictids()
                        , params.getSqid()
                        , params.getPrice()
                        , params.getPsort()
                        , params.getRenttype()
                        , params.getTags()
                        , params.getCommunityid()
                        , params.getStationid()
                        , params.getLineid()
                        , params.getKeywords()
                )).execute(new SmartRentListCallback(this, true, isFirst, isAutoloadSort), this);
            } else if (type == 1) {
                RentHouseSearchParams params = (RentHouseSearchParams) auto;

                ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getIntelligentExchangeList(Constants.SUCCESS_CODE
                        , Constants.API_VERSION
                        , pageIndex
                        , pageSize
                        , params.getDistrictid()
                        , params.getSqid()
                        , params.getPrice()
                        , params.getBroom()
                        , params.getBuildarea()
                        , params.getHeading()
                        , params.getBuildyear()
                        , params.getPsort()
                        , params.getTag()
                        , params.getStationid()
                        , params.getExchangeneed()
                        , params.getLineid()
                        , params.getKeywords()
                        , params.getCommunityId()

                )).execute(new SmartSecondListCallback(this, true, isFirst, isAutoloadSort), this);
            }
        }

    }

    /**
     * 数据获取完成后，展示数据
     *
     * @param data
     * @param isFirst
     * @param isAutoloadSort
     */
    void applyResult(Serializable data, boolean isFirst, boolean isAutoloadSort) {
        // Skipped once the activity is destroyed, so a late response does not touch views. The
        // cast of data must match houseType: a rent body for 2, a second-hand body for 1.
        if (!destroyed) {
            listView.setVisibility(View.VISIBLE);
            smartSelectView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            String houseCount = null;
            if (houseType == 2) {
                RentHouseListBean body = (RentHouseListBean) data;
                // A response with a header record rebuilds the header and remembers the record for
                // header clicks. Without one, the stale header and brokerId from the previous
                // filter are dropped.
                if (body.getExchangerecord() != null) {
                    // 设置列表展示的内容
                    bindRentHeader(body);
                    rentHead = body.getExchangerecord();
                } else {
                    //结果为空时将上个筛选条件残留的头部清空
                    brokerId = "";
                    ViewUtils.removeHeaderView(headerView, listView);
                }

                // For example, count "37" gives totalCount 37; a null or empty count gives 0.
                houseCount = body.getCount();
                // A null or empty count is read as 0. Otherwise it must be a decimal integer
                // string, and Integer.valueOf throws NumberFormatException on non-numeric text.
                totalCount = TextUtils.isEmpty(houseCount) ? 0 : Integer.valueOf(houseCount).intValue();
                // Page 1 replaces the adapter's items and page 2 onward appends. The "found N
                // houses" toast appears only on refreshes, and not when the default city name
                // contains "杭州".
                if (isFirst) {
                    if (isAutoloadSort && !Constants.DEFAULT_CITY_NAME.contains("杭州")) {
                        AppUtils.showToast("共找到" + totalCount + "套房源");
                    }
                    rentAdapter.setItems(body.getList());
                } else {
                    rentAdapter.appendItems(body.getList());
                }
                // Load-more stays on while the server count is greater than the number of items
                // now held.
                updatePullLoad(totalCount, rentAdapter.getCount());
            } else if (houseType == 1) {
                SecondHandHouseList body = (SecondHandHouseList) data;
                if (body.getExchangerecord() != null) {
                    // 设置列表展示的内容
                    bindSecondHandHeader(body);
                    secondHead = body.getExchangerecord();
                } else {
                    //没有中介信息时清空中介id和头部
                    brokerId = "";
                    ViewUtils.removeHeaderView(headerView, listView);
                }
                // Same parsing rule as the rent branch: empty or null count becomes 0, other text
                // goes through Integer.valueOf.
                houseCount = body.getCount();
                totalCount = TextUtils.isEmpty(houseCount) ? 0 : Integer.valueOf(houseCount).intValue();
                // Same replace-or-append rule and toast condition as the rent branch.
                if (isFirst) {
                    if (isAutoloadSort && !Constants.DEFAULT_CITY_NAME.contains("杭州")) {
                        AppUtils.showToast("共找到" + totalCount + "套房源");
                    }
                    secondHandAdapter.setItems(body.getList());
                } else {
                    secondHandAdapter.appendItems(body.getList());
                }
                updatePullLoad(totalCount, secondHandAdapter.getCount());

            }
            // Page 1 scrolls back to the top and ends the refresh animation; later pages end the
            // load-more footer instead.
            if (isFirst) {
                listView.setSelection(0);
                listView.stopRefresh();
            } else {
                listView.stopLoadMore();
            }
        }
    }

    /**
     * For example, total 40 with 30 items keeps load-more on; total 40 with 40 items turns it off.
     * A total of 0 always turns it off.
     */
    public void updatePullLoad(int totalCount, int listCount) {
        if (totalCount > listCount) {
            listView.setPullLoadEnable(true);
        } else {
            listView.setPullLoadEnable(false);
        }
    }

    /**
     * 检索条件没有获取到数据时的操作
     *
     * @param type           0:表示获取数据为null; 1:表示网络错误;2:表示接口错误
     * @param isSmartRequest 是否是智能选房的结果
     */
    public void showListError(int type, boolean isSmartRequest) {
        // A page-1 failure replaces the list with the error layout and a message by type. Types 0
        // and 2 show the smart no-result text for smart requests; other type values leave the text
        // unchanged.
        if (pageIndex == 1) {
            listView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            TextView message = (TextView) findViewById(R.id.tv_no_data_text);
            message.setGravity(Gravity.CENTER);
            if (type == 0) {
                if (!isSmartRequest) {
                    message.setText(ResourceUtils.getString(this, R.string.houselist_no_result));
                } else {
                    message.setText(ResourceUtils.getString(this, R.string.no_result_smart_house_list));
                }
            } else if (type == 1) {
                message.setText(ResourceUtils.getString(this, R.string.no_net_try_again));
            } else if (type == 2) {
                if (!isSmartRequest) {
                    message.setText(ResourceUtils.getString(this, R.string.service_error));
                } else {
                    message.setText(ResourceUtils.getString(this, R.string.no_result_smart_house_list));
                }
            }
        } else { //加载更多错误处理
            // On a load-more failure the page index steps back, so the next load-more asks for the
            // same page again. For example, a failed page 3 returns pageIndex to 2, and the next
            // attempt raises it to 3.
            listView.stopLoadMore();
            pageIndex = pageIndex - 1;
            if (type == 0) {
                AppUtils.showToast(ResourceUtils.getString(this, R.string.load_more_no_data));
            } else if (type == 1) {
                AppUtils.showToast(ResourceUtils.getString(this, R.string.load_more_no_network));
            } else if (type == 2) {
                AppUtils.showToast(ResourceUtils.getString(this, R.string.load_more_service_error));
            }
        }
    }

    @Override
    public void onRefresh() {
        // isRefresh is true here; it travels through as isAutoloadSort, so a pull refresh can show
        // the result-count toast.
        loadHouseList(true, true,brokerId);
    }

    @Override
    public void onLoadMore() {
        // Requests the next page with neither the first-page nor the refresh flag, so results
        // append and no toast appears.
        loadHouseList(false, false,brokerId);
    }

    /**
     * 加载房源列表的数据
     *
     * @param isFirst   是否是第一次
     * @param isRefresh 是否下拉刷新
     */
    void loadHouseList(boolean isFirst, boolean isRefresh,String brokerId) {
        // The page number is set before the request: page 1 for first loads, otherwise one more
        // than the last. The brokerId parameter shadows the field, and every caller passes the
        // field.
        if (isFirst) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        loadingView.setVisibility(View.VISIBLE);
        //隐藏错误界面
        errorLayout.setVisibility(View.GONE);
        // The request is chosen by interface, then house type; combinations outside 20482/20483
        // and 1/2 send nothing, so the loading view stays visible.
        if (interfaceType == 20482) {
            if (houseType == 2) {
                requestRentList(isFirst, pageIndex, pageSize, rentListParams, isRefresh,brokerId);
            } else if (houseType == 1) {
                requestSecondHandList(isFirst, pageIndex, pageSize, secondListParams, isRefresh,brokerId);
            }
        } else if (interfaceType == 20483) {
            if (houseType == 2) {
                requestByType(houseType, isFirst, pageIndex, pageSize, rentSmartParams, isRefresh);
            } else if (houseType == 1) {
                requestByType(houseType, isFirst, pageIndex, pageSize, secondSmartParams, isRefresh);
            }
        }
    }

    /**
     * 请求排序选择的数据完成后，加载展示界面
     *
     * @param options
     */
    private void showSortPopup(List<SearchFilter> options) {
        // Server sort options are used when present. Otherwise a local list is built from the
        // house type's string arrays, and houseType 1 and 2 use different arrays. The popup is
        // then toggled open, and this activity becomes its item listener.
        if (options != null && options.size() > 0) {
            sortPopupWindow.updateList((ArrayList<SearchFilter>) options, true);
        } else if (houseType == 1) {
            sortPopupWindow.updateList(sortPopupWindow.loadSortItems(this, R.array.price_sort, R.array.price_sort_param), true);
        } else if (houseType == 2) {
            sortPopupWindow.updateList(sortPopupWindow.loadSortItems(this, R.array.price_sort_rent, R.array.price_sort_rent_param), true);
        }
        sortPopupWindow.toggle(rootLayout);
        sortPopupWindow.setListener(this);
    }



    /**
     * 点击事件
     *
     * @param v 需要点击的View
     */
    @Event({R.id.tv_header_left, R.id.header_search, R.id.smart_condition_select, R.id.ib_sort_houselist, R.id.iv_no_data, R.id.tv_no_data_text,
            R.id.tv_house_condition_houselist, R.id.ll_sort_houselist})
    private void onViewClicked(View v) {
        // Handles the back arrow, filter-bar taps, the sort button, retry taps on the error view,
        // and the two smart-selection entry points.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_header_left:
                // Leaves the page with the inherited exit transition.
                exitWithTransition();
                break;
            case R.id.header_search:
            case R.id.smart_condition_select:
                // Tapping the search header or the filter bar itself only closes an open panel.
                popSelectView.hideCurrentPanel();//收起选择栏
                break;
            case R.id.ib_sort_houselist: //排序
                // The first tap creates the popup and asks for sort options; the popup appears in
                // showSortPopup once they arrive. Later taps only show or hide the existing popup.
                if (sortPopupWindow == null) {
                    sortPopupWindow = new SortPopupWindow(HouseListActivity.this);
                    sortPopupWindow.resetListHeight();
                    if (houseType == 2) {
                        CityDataLoader.queryOptions(CityDataLoader.OptionType.RENT_SORT,"",(options -> showSortPopup(options)));
                    } else if (houseType == 1) {
                        CityDataLoader.queryOptions(CityDataLoader.OptionType.SALE_SORT,"",(options -> showSortPopup(options)));
                    }
                } else {
                    if (sortPopupWindow.isShowing()) {
                        sortPopupWindow.dismiss();
                    } else {
                        sortPopupWindow.toggle(rootLayout);
                    }
                }
                break;
            case R.id.iv_no_data:
            case R.id.tv_no_data_text:
                // Tapping the no-data picture or text retries page 1 with the current parameters.
                loadHouseList(true, true,brokerId);
                break;
            case R.id.tv_house_condition_houselist:
                openHouseCondition();
                break;
            case R.id.ll_sort_houselist:
                openDemandSwitch();
                break;
            default:
                break;
        }
    }


    /**
     * 添加智能选房卡片
     */
    private void addSmartCard() {
        // Saves the current smart parameters as a new card for the logged-in user. This runs after
        // a login started from openDemandSwitch; a null parameter object for the current type
        // sends nothing.
        if (houseType == 2 && rentSmartParams != null) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().addRentHouse(Constants.API_VERSION, "" + getCurrentUser().getUid()
                    , rentSmartParams.getRenttype()
                    , rentSmartParams.getPrice()
                    , rentSmartParams.getBedroom()
                    , rentSmartParams.getBuildarea()
                    , rentSmartParams.getDistrictids()
                    , rentSmartParams.getDistrictnames()
                    , rentSmartParams.getSqid()
                    , rentSmartParams.getSqnames()
                    , rentSmartParams.getLineid()
                    , rentSmartParams.getLineName()
                    , rentSmartParams.getStationid()
                    , rentSmartParams.getStationname()
                    , rentSmartParams.getTags()
                    , rentSmartParams.getCount()
                    , Constants.SUCCESS_CODE
                    , rentSmartParams.getRentTypeName()
                    , rentSmartParams.getPricename()
                    , rentSmartParams.getBedroomName()
                    , rentSmartParams.getBuildareaName()
                    , rentSmartParams.getTagsName()))
                    .execute(new AddRentSmartCardCallback(this, context, R.string.add_smart_card_failed), this);
        } else if (houseType == 1 && secondSmartParams != null) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().addExchangeHouse(Constants.API_VERSION, "" + getCurrentUser().getUid()
                    , secondSmartParams.getPrice()
                    , secondSmartParams.getBroom()
                    , secondSmartParams.getBuildarea()
                    , secondSmartParams.getLineid()
                    , secondSmartParams.getLineName()
                    , secondSmartParams.getStationid()
                    , secondSmartParams.getStationname()
                    , secondSmartParams.getDistrictid()
                    , secondSmartParams.getDistrictname()
                    , secondSmartParams.getSqid()
                    , secondSmartParams.getSqnames()
                    , secondSmartParams.getHeading()
                    , secondSmartParams.getBuildyear()
                    , secondSmartParams.getExchangeneed()
                    , secondSmartParams.getTag()
                    , secondSmartParams.getCount()
                    , Constants.SUCCESS_CODE, secondSmartParams.getPriceName(), secondSmartParams.getBroomName(), secondSmartParams.getBuildAreaName(), secondSmartParams.getExchangeneedName(), secondSmartParams.getTagName(), secondSmartParams.getHeadingname(), secondSmartParams.getBuildyearname()))
                    .execute(new AddSecondSmartCardCallback(this, context, R.string.add_smart_card_failed), this);
        }


    }

    /**
     * 调用接口完成操作后的方法
     *
     * @param isFirst   是否显示提示
     * @param tip       返回的文字说明
     */
    void onSmartCardSaved(boolean isFirst, String tip) {
        // The toast appears only when isFirst is true. Any history loaded from a single selection
        // is marked as saved on the server, and an update broadcast is sent.
        if (isFirst) {
            AppUtils.showToast(tip);
        }
        if (rentHistory != null && rentHistory.isOneSelect() == true) {
            rentHistory.setSaveServer(true);
        }
        if (secondHandHistory != null && secondHandHistory.isOneSelect() == true) {
            secondHandHistory.setSaveServer(true);
        }
        Intent intent = new Intent(Constants.SMART_UPDATE_FILE);
        sendBroadcast(intent);
    }

    /**
     * 当编辑智能卡片时发送接口请求
     */
    void editSmartCard(boolean isNeedTip) {
        // Updates the existing card identified by the smart parameters' card id, including its
        // push-message setting; the callback decides whether a tip is shown based on isNeedTip.
        if (houseType == 2) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().updateRentCard(Constants.API_VERSION, rentSmartParams.getCardid(), "" + getCurrentUser().getUid()
                    , rentSmartParams.getRenttype()
                    , rentSmartParams.getPrice()
                    , rentSmartParams.getBedroom()
                    , rentSmartParams.getBuildarea()
                    , rentSmartParams.getDistrictids()
                    , rentSmartParams.getDistrictnames()
                    , rentSmartParams.getSqid()
                    , rentSmartParams.getSqnames()
                    , rentSmartParams.getLineid()
                    , rentSmartParams.getLineName()
                    , rentSmartParams.getStationid()
                    , rentSmartParams.getStationname()
                    , rentSmartParams.getTags()
                    , rentSmartParams.getCount()
                    , rentSmartParams.getPushmsg()
                    , Constants.SUCCESS_CODE
                    , rentSmartParams.getRentTypeName()
                    , rentSmartParams.getPricename()
                    , rentSmartParams.getBedroomName()
                    , rentSmartParams.getBuildareaName()
                    , rentSmartParams.getTagsName()))
                    .execute(new EditRentSmartCardCallback(this, context, R.string.edit_smart_card_failed, isNeedTip), this);
        } else if (houseType == 1 && secondSmartParams != null) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().updateExchangeHouse(Constants.API_VERSION,
                    secondSmartParams.getCardId(),
                    "" + getCurrentUser().getUid()
                    , secondSmartParams.getPrice()
                    , secondSmartParams.getBroom()
                    , secondSmartParams.getBuildarea()
                    , secondSmartParams.getLineid()
                    , secondSmartParams.getLineName()
                    , secondSmartParams.getStationid()
                    , secondSmartParams.getStationname()
                    , secondSmartParams.getDistrictid()
                    , secondSmartParams.getDistrictname()
                    , secondSmartParams.getSqid()
                    , secondSmartParams.getSqnames()
                    , secondSmartParams.getHeading()
                    , secondSmartParams.getBuildyear()
                    , secondSmartParams.getExchangeneed()
                    , secondSmartParams.getTag()
                    , secondSmartParams.getCount()
                    , secondSmartParams.getPushmsg()
                    , Constants.SUCCESS_CODE
                    , secondSmartParams.getPriceName()
                    , secondSmartParams.getBroomName()
                    , secondSmartParams.getBuildAreaName()
                    , secondSmartParams.getExchangeneedName()
                    , secondSmartParams.getTagName()
                    , secondSmartParams.getHeadingname()
                    , secondSmartParams.getBuildyearname()))
                    .execute(new EditSecondSmartCardCallback(this, context, R.string.edit_smart_card_failed, isNeedTip), this);
        }

    }


    /**
     * 注册区域数据广播接收器对象从数据库获取区域数据
     */
    public void registerDistrictReceiver() {
        // The district receiver is registered before the database service starts, so it is already
        // listening when the service runs.
        districtReceiver = new DistrictDataReceiver(this);
        IntentFilter filter = new IntentFilter("getDistrictDataFromDb");
        registerReceiver(districtReceiver, filter);
        startService(new Intent(this, GetDistrictFromDbService.class));
        // The subway lines for the district panel's subway tab come the same way.
        receiver = SubwayDataReceiver.register(this, this::applySubwayList);
    }

    /**
     * 将地铁数据设置到view中：通过广播接收
     *
     * @param subWayBeanList
     */
    void applySubwayList(List<SubWayLineBean> subWayBeanList) {
        ((PopDistrictSelectView) popSelectView.getFirstView()).setSubWayBeanList(subWayBeanList);
        // Once subway lines are in the panel, the current keyword is reapplied so the panel
        // highlights the active selection. For pages opened from the web, rentKeyword's selection
        // is applied too, whatever the house type.
        if (houseType == 2) {
            ((PopDistrictSelectView) popSelectView.getFirstView()).applySearchSelection(houseType, rentKeyword, searchBean, smartSelectView);
        } else if (houseType == 1) {
            ((PopDistrictSelectView) popSelectView.getFirstView()).applySearchSelection(houseType, secondKeyword, searchBean, smartSelectView);
        }
        if (fromWeb) {
            ((PopDistrictSelectView) popSelectView.getFirstView()).applyHouseSelection(rentKeyword, smartSelectView);
        }


    }

    /**
     * Fills the district panel, then reapplies the current selection the same way as
     * applySubwayList, so the panel highlights the active search.
     */
    void applyDistrictList(List<DistrictData> districtList) {
        ((PopDistrictSelectView) popSelectView.getFirstView()).setListDistrictData(districtList);
        if (houseType == 2) {
            ((PopDistrictSelectView) popSelectView.getFirstView()).applySearchSelection(houseType, rentKeyword, searchBean, smartSelectView);
        } else if (houseType == 1) {
            ((PopDistrictSelectView) popSelectView.getFirstView()).applySearchSelection(houseType, secondKeyword, searchBean, smartSelectView);
        }
        if (fromWeb) {
            ((PopDistrictSelectView) popSelectView.getFirstView()).applyHouseSelection(rentKeyword, smartSelectView);
        }

    }


    /**
     * 单选框选择事件
     *
     * @param selectBox
     */
    @Event(value = {R.id.cb_first_select_condition, R.id.cb_second_select_condition, R.id.cb_third_select_condition}, type = CompoundButton.OnCheckedChangeListener.class)
    private void onConditionChecked(CompoundButton selectBox, boolean isChecked) {
        // The first two checkboxes record a tracking click before opening or closing their panel;
        // the third only toggles its panel.
        switch (selectBox.getId()) {
            case R.id.cb_first_select_condition:
                if (houseType == 1) {
                    collectUtils.collectClick(TrackingEvents.secondHandListDistrictButton, "买房二手房列表页");
                } else if (houseType == 2) {
                    collectUtils.collectClick("城区", "租房普租列表页");
                }
                setConditionPanel(isChecked, 0);
                break;
            case R.id.cb_second_select_condition:
                if (houseType == 1) {
                    collectUtils.collectClick(TrackingEvents.secondHandListRentButton, "买房二手房列表页");
                } else if (houseType == 2) {
                    collectUtils.collectClick("租金", "租房普租列表页");
                }
                setConditionPanel(isChecked, 1);
                break;
            case R.id.cb_third_select_condition:
                setConditionPanel(isChecked, 2);
                break;
            default:
                break;
        }
    }

    /**
     * 点击栏目：展开或收起对应位置的选择View
     *
     * @param show  是否展开
     * @param index 使用哪一个位置的View
     */
    private void setConditionPanel(boolean show, int index) {
        // Opening the third panel reapplies the saved keyword's "more" filter, so its checkboxes
        // match the current search state.
        if (show) {
            popSelectView.showPanel(index);
            if (index == 2) {
                if (houseType == 2) {
                    PopSelectMoreView view = (PopSelectMoreView) popSelectView.getThirdView();
                    view.applySavedFilter(houseType, rentKeyword, smartSelectView);
                } else if (houseType == 1) {
                    PopSelectMoreView view = (PopSelectMoreView) popSelectView.getThirdView();
                    view.applySavedFilter(houseType, secondKeyword, smartSelectView);
                }
            }
        } else {
            popSelectView.hidePanel(index);
        }
    }


    /**
     * 重新加载智能选房的数据
     */
    private void reloadHistory() {
        // Refreshes the filter-bar labels and rebuilds the smart parameters from the current
        // history, then loads page 1. Without a history for the current type, it reloads with the
        // previous smart parameters.
        if (houseType == 2 && rentHistory != null) {
            smartSelectView.showSelectedCondition(rentHistory, houseType);
            rentSmartParams = rentHistory.getSmartRentHouseListParam();
        } else if (houseType == 1 && secondHandHistory != null) {
            smartSelectView.showSelectedCondition(secondHandHistory, houseType);
            secondSmartParams = secondHandHistory.getSmartSecondHouseListParam();
        }
        loadHouseList(true, true,brokerId);
    }

    /**
     * Sends every filtered rent parameter plus brokerId. params is dereferenced without a null
     * check, and the rentListParams field passed by loadHouseList is only ever assigned new
     * objects. Results go to a callback with the smart flag set to false.
     */
    public void requestRentList(boolean firstRequest, int pageIndex, int pageSize, RentHouseListParams params, boolean refresh, String brokerId) {


        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentListFiltered(Constants.SUCCESS_CODE
                , Constants.API_VERSION
                , pageIndex
                , pageSize
                , params.getDistrictid()
                , params.getSqid()
                , params.getCommunityid()
                , params.getPrice()
                , params.getBroom()
                , params.getRenttype()
                , params.getBuildarea()
                , params.getHeading()
                , params.getDecoratetype()
                , params.getHeattype()
                , params.getFloortype()
                , params.getLift()
                , params.getTags()
                , params.getPsort()
                , params.getHousetype()
                , params.getLocation()
                , params.getKeywords()
                , params.getNearby()
                , params.getStationid()   //地铁id
                , params.getLineid()  //地铁线路id
                , params.getBrand()
                , brokerId
        )).execute(new ExchangeRecordCallback(this, false, firstRequest, refresh), this);

    }


    /**
     * A null parameter object sends nothing. Otherwise every second-hand filter parameter plus
     * brokerId is sent, and results go to a callback with the smart flag set to false.
     */
    public void requestSecondHandList(boolean firstRequest, int pageIndex, int pageSize, SecondHandHouseListParams params, boolean refresh, String brokerId) {
        if (params != null) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getExchangeListWithBroker(Constants.SUCCESS_CODE
                    , Constants.API_VERSION
                    , pageIndex
                    , pageSize
                    , params.getDistrictids()
                    , params.getSqids()
                    , params.getPrice()
                    , params.getBroom()
                    , params.getBuildarea()
                    , params.getHeading()
                    , params.getBuildyear()
                    , params.getPsort()
                    , params.getTags()
                    , params.getHousetype()
                    , params.getNearby()
                    , params.getLocation()
                    , params.getCommunityid()
                    , params.getLift()
                    , params.getDecoratetype()
                    , params.getFloortype()
                    , params.getToilet()
                    , params.getKeywords()
                    , params.getStationid()  //地铁Id
                    , params.getLineid() //地铁线路Id
                    , brokerId //中介id
            )).execute(new SecondExchangeRecordCallback(this, false, firstRequest, refresh), this);
        }
    }

    /**
     * 区域选择结果监听方法：选择区域后的结果
     *
     * @param label        选中项名称
     * @param currentLevel 为2且tagId非0时需要定位结果
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, int selectId, String label, String districtId, String districtIds, String sqId, String sqIds, Integer count, String sqName, int currentLevel, int tagId, int level, String keywordA, String keywordB, String keywordC, String keywordD) {
        // A district pick always switches back to the filtered interface. A non-zero tagId labels
        // the first checkbox with the pick; otherwise it resets to "城区".
        popSelectView.hideCurrentPanel(); // 隐藏PopSelectView
        interfaceType = 20482; //更换列表的展示接口
        // 根据选择栏目显示修改当前选择栏目信息
        if (tagId != 0) {
            smartSelectView.setFirstContentSelect(true);
            smartSelectView.setCheckBoxText(label, 0);
        } else {
            smartSelectView.setFirstContentSelect(false);
            smartSelectView.setCheckBoxText("城区", 0);
        }
        // A level-2 item with a non-zero tagId needs a location fix. Without one, only a toast
        // appears, and parameters and list stay unchanged.
        if (currentLevel == 2 && tagId != 0 && locationOk == false) {
            AppUtils.showToast("定位失败");
        } else {
            // Otherwise the parameters and keyword bean get the new district (stamped with the
            // current time), the keyword is saved, and page 1 reloads.
            if (houseType == 2) {
                rentListParams.setDistrictAttr(districtId, sqId, count, keywordD, keywordB);
                rentKeyword.setDistrictAttr(districtId, districtIds, sqId, sqIds
                        , count, sqName, System.currentTimeMillis(), currentLevel, tagId, level, keywordA, keywordB, keywordC, keywordD);
                saveHistory(rentKeyword, "HouseKeyWordBean");
            } else if (houseType == 1) {
                secondListParams.setDistrictAttr(districtId, sqId, count, keywordD, keywordB);
                secondKeyword.setDistrictAttr(districtId, districtIds, sqId, sqIds
                        , count, sqName, System.currentTimeMillis(), currentLevel, tagId, level, keywordA, keywordB, keywordC, keywordD);
                saveHistory(secondKeyword, "HouseKeyWordBean");
            }
            loadHouseList(true, true,brokerId);
        }
    }

    /**
     * 多条件选择结果监听(用以结合更多操作)
     *
     * @param isConfirm     是否隐藏面板并请求列表
     * @param isMore        更多项被选
     */
    @Override
    public void onConfirm(String houseFunction, String broom, String buildArea, String heading, String buildYear, String renttype, String decoratetype, String floortype, String lift, String brand, String heatingType, String bathroom, String workTrip, String watchTag, String selectNum, String selectTips, String brandTips, String workTripTips, String watchTagIds, String watchTagTips, boolean isConfirm, boolean isMore) {
        // Switches to the filtered interface and highlights the "more" checkbox when any extra
        // option is selected.
        interfaceType = 20482; //更换列表的展示接口
        if (isMore) {
            smartSelectView.setThirdContentSelect(true);
        } else {
            smartSelectView.setThirdContentSelect(false);
        }
        // 链接history的结果，需要重新加载本地，并且请求列表数据
        if (houseType == 2) {
            // The keyword and parameter setters take the same values in different argument orders
            // for each house type, so new options must be added to each call in its own order.
            rentKeyword.setSelectMoreAttr(houseFunction, broom, buildArea, heading, buildYear, renttype,
                    decoratetype, floortype, heatingType, bathroom, workTrip, watchTag, selectNum, selectTips,
                    brandTips, workTripTips, watchTagIds, watchTagTips, lift, brand, System.currentTimeMillis(), isMore);
            rentListParams.setSelectMoreAttr(houseFunction, buildArea, buildYear, decoratetype, heatingType, workTrip, selectNum, brandTips, watchTagIds, lift);
            saveHistory(rentKeyword, "HouseKeyWordBean");
        } else if (houseType == 1) {
            secondKeyword.setSelectMoreAttr(houseFunction, broom, buildArea, heading, buildYear, renttype,
                    decoratetype, floortype, lift, brand, heatingType, bathroom, workTrip, watchTag, selectNum,
                    selectTips, brandTips, workTripTips, watchTagIds, watchTagTips, System.currentTimeMillis(), isMore);
            secondListParams.setMoreAttr(houseFunction, buildArea, buildYear, decoratetype, lift, heatingType, workTrip, selectNum, brandTips, watchTagIds);
            saveHistory(secondKeyword, "HouseKeyWordBean");
        }
        // 点击确认按钮：隐藏面板，并且请求列表
        if (isConfirm) {
            popSelectView.hideCurrentPanel();
            loadHouseList(true, true,brokerId);
        }

    }

    /**
     * 开启定位
     */
    private void startDistrictLocation() {
        // The listener is set before location starts so the first result reaches it; onDestroy
        // stops location.
        LocationHelper.INSTANCE.setCurrentListener(new HouseListLocationListener(this));
        LocationHelper.INSTANCE.startLocation();
    }

    /**
     * 排序项选择监听
     *
     * @param position
     * @param entity
     */
    @Override
    public void onItemSelected(int position, SearchFilter entity) {
        // The sort key goes to whichever parameter object the current interface uses, and page 1
        // reloads. Passing false for isRefresh keeps the result-count toast from showing.
        if (houseType == 2) {
            if (interfaceType == 20482) {
                rentListParams.setPsort(entity.getParam());
            } else if (interfaceType == 20483) {
                rentSmartParams.setPsort(entity.getParam());
            }
        } else if (houseType == 1) {
            if (interfaceType == 20482) {
                secondListParams.setPsort(entity.getParam());
            } else if (interfaceType == 20483) {
                secondSmartParams.setPsort(entity.getParam());
            }
        }
        loadHouseList(true, false,brokerId);
    }

    @Override
    public void onConditionSelected(int position, SearchFilter entity) {
        popSelectView.hideCurrentPanel();
        interfaceType = 20482; //更换列表的展示接口
        if (position == 0) {
            if (houseType == 2) {
                smartSelectView.setCheckBoxText("租金", 1);
            } else if (houseType == 1) {
                smartSelectView.setCheckBoxText("价格", 1);
            }
            smartSelectView.setSecondContentSelect(false);
        } else {
            if (!TextUtils.isEmpty(entity.getName())) {
                smartSelectView.setCheckBoxText(entity.getName(), 1);
            }
            smartSelectView.setSecondContentSelect(true);
        }
        // 链接history的结果，需要重新加载本地，并且请求列表数据
        if (houseType == 2) {
            // Rent stamps the keyword with the current time, while second-hand keeps the keyword's
            // existing time. Both then save the keyword and reload page 1.
            rentListParams.setPrice(entity.getParam());
            rentKeyword.setPriceAttr(entity.getParam(), entity.getName(), position, System.currentTimeMillis(), position);
            saveHistory(rentKeyword, "HouseKeyWordBean");
        } else if (houseType == 1) {
            secondListParams.setPrice(entity.getParam());
            secondKeyword.setPriceAttr(entity.getParam(), entity.getName(), position, secondKeyword.getTime(), position);
            saveHistory(secondKeyword, "HouseKeyWordBean");
        }
        loadHouseList(true, true,brokerId);
    }

    /**
     * Starts DataSaveIntentService with the house type and the given bean under the given key;
     * both house types' keyword beans go through here.
     */
    private void saveHistory(Serializable rentKeyword, String bundleKeyword) {
        Intent intent = new Intent(this, DataSaveIntentService.class);
        intent.putExtra("houseType", houseType);
        intent.putExtra(bundleKeyword, rentKeyword);
        startService(intent);
    }



    /**
     * 重置筛选条件
     */
    private void resetConditions() {
        // Clears the panels, the current type's request parameters in place, the checkbox labels
        // and the sort choice; the keyword beans are left as they are.
        popSelectView.refreshPanels();
        if (houseType == 2) {
            rentListParams.initAllAttr();
            smartSelectView.setCheckBoxTexts("城区", "租金", "更多");
        } else if (houseType == 1) {
            secondListParams.initAllAttr();
            smartSelectView.setCheckBoxTexts("城区", "价格", "更多");
        }
        //重置排序按钮状态
        resetSortSelection();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        org.xutils.common.util.LogUtil.d(event.toString());
        v.getId();
        return false;

    }


    /**
     * 打开智能选房条件修改界面
     */
    private void openDemandSwitch() {
        // Logged-in users go to the demand-switch page with their saved card list for this house
        // type (request 8193). Others go to login with 17664, which on return saves the current
        // smart card and reloads the cards.
        if (isLoggedIn()) {
            Bundle data = new Bundle();
            data.putInt("houseType", houseType);
            data.putInt("houseConditionSkipSelect",10);
            if (houseType == 2 && rentCardList != null) {
                data.putSerializable("DemandSwitchRent", rentCardList);
            } else if (houseType == 1 && secondCardList != null) {
                data.putSerializable("DemandSwitchSecond", secondCardList);
            }
            openActivityForResultWithExtras(DemandSwitchActivity.class, 8193, data);
        } else {
            openActivityForResultWithExtras(LoginActivity.class, 17664, null);
        }
    }


    /**
     * 打开房源、智能选房条件修改界面
     */
    private void openHouseCondition() {
        // Opens the condition page with request 9472 and resets the sort choice at once, before
        // any result returns.
        Bundle data = new Bundle();
        data.putInt("houseType", houseType);
        openActivityForResultWithExtras(HouseConditionActivity.class, 9472, data);
        resetSortSelection();
    }


    /**
     * Checks the first sort item; does nothing before the popup has been created.
     */
    private void resetSortSelection() {
        if (sortPopupWindow != null) {// 重置排序按钮状态
            sortPopupWindow.checkItem(0);
        }
    }


}
