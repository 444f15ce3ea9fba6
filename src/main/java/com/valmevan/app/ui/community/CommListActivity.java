/*
 * Shows a paged list of residential communities that the user narrows with header filters, a
 * search screen, a sort popup and saved smart-selection cards. Filter state lives in activity
 * fields; each change resets pageNo and calls one of two loaders, which send the fields to the
 * server and hand replies to callback objects. loadCommunities sends the plain filters and clears
 * hasSavedHouse, while loadBySelectedHouse sends a card's fields and leaves the flag set, so
 * refresh, load-more and sort keep using whichever source ran last. Results from the search, card
 * and detail screens arrive in onActivityResult, and the plain filters are written to a local
 * search history when the user leaves.
 */
package com.valmevan.app.ui.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.community.CommunityListAdapter;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.detail.CommunityListItem;
import com.valmevan.app.model.detail.CommSearchHistory;
import com.valmevan.app.model.filter.FilterCategory;
import com.valmevan.app.search.DistrictData;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.model.param.RentHouseSearchParams;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.houselist.DemandSwitchActivity;
import com.valmevan.app.ui.houselist.HouseConditionActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.LocationHelper;
import com.valmevan.app.view.CustomEditText;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.SortPopupWindow;
import com.valmevan.app.view.XListView;
import com.valmevan.app.view.popview_select.OnConditionSelectListener;
import com.valmevan.app.view.popview_select.OnSimpleItemSelectedListener;
import com.valmevan.app.view.popview_select.PopCommunityMoreView;
import com.valmevan.app.view.popview_select.PopMuiltiSelectView;
import com.valmevan.app.view.popview_select.PopSelectView;
import com.valmevan.app.view.popview_select.PopSingleSelectView;
import com.valmevan.app.view.popview_select.SmartSelectHouseView;

import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 小区列表
 */
@ContentView(R.layout.activity_community_list)
public class CommListActivity extends BaseActivity implements XListView.OnXListViewListener {


    /**
     * Spinner inside loadingLayout; initViews starts it just before the first list request.
     */
    @ViewInject(R.id.loadingView)
    private LoadingView loadingView;
    @ViewInject(R.id.loadingLayout)
    FrameLayout loadingLayout;
    @ViewInject(R.id.header_search)
    private Toolbar headerSearch;
    /**
     * Not injected: it is the edit field returned by setupSearchToolbarWithActions in initViews.
     * It is not focusable, so a tap opens the search screen instead of the keyboard.
     */
    private CustomEditText searchEdit;

    /**
     * 小区列表
     */
    @ViewInject(R.id.layout_community_list)
    RelativeLayout layoutCommunityList;
    @ViewInject(R.id.lvCommunityList)
    XListView communityListView;
    /**
     * Built in initViews over the communities list and the shared executor; onItemClick reads
     * adapter.items to find the tapped row.
     */
    CommunityListAdapter adapter;
    private List<CommunityListItem> communities;
    @ViewInject(R.id.ib_sort_houselist)
    ImageView sortButton;
    @ViewInject(R.id.ll_comm_content)
    LinearLayout contentLayout;
    @ViewInject(R.id.layout_empty)
    RelativeLayout emptyLayout;

    /**
     * 智能选房
     */
    LinearLayout cardLayout;
    /**
     * Taken from the card layout in initCardViews; one button dismisses the card and the other
     * saves it.
     */
    private TextView laterButton;
    private TextView okayButton;

    /**
     * 页头选择器
     */
    @ViewInject(R.id.smart_comm_select)
    SmartSelectHouseView smartSelectHouseView;
    @ViewInject(R.id.pop_select_view_comm)
    PopSelectView popSelectView;
    /**
     * Held on the activity but never read in this class's own methods.
     */
    List<FilterCategory> filterCategories;

    /**
     * Used by showCardIfNeeded: the card shows once pageNo equals pageThreshold + 2, which is page
     * 3 with the default of 1.
     */
    int pageThreshold = 1;
    /**
     * 当前选中popupWindow
     */
    int checkedIndex = -1;
    /**
     * 智能选房
     */
    SecondHandSmartSelectHistory secondHandHistory;
    /**
     * Saved cards for the logged-in user; openDemandPage offers the switch screen only when this
     * is non-null and not empty.
     */
    ArrayList<SecondHandSmartSelectHistory> demandHouses;
    /**
     * 是否按智能选房条件加载
     */
    private boolean hasSavedHouse = false;

    //--------------------------筛选参数--------------------
    /**
     * 页数
     */
    int pageNo = 1;
    /**
     * 每页条数
     */
    private final int pageSize = 15;
    /**
     * 区ID
     */
    private String regionId = "";
    /**
     * 商圈ID
     */
    private String tradingAreaId = "";
    /**
     * 均价
     */
    private String priceParam = "";
    /**
     * Sent to getCommunityList unchanged; clearConditions does not reset it.
     */
    String extraParam = "";
    /**
     * 排序
     */
    String sortType = "";
    /**
     * 年代
     */
    private String buildAgeId = "";
    /**
     * Set from a search result with code 105 and sent with the plain filters.
     */
    String communitySearchId = "";
    /**
     * Kept equal to floorStyleId: every place that sets one sets the other to the same value, and
     * this copy is the one sent to the server.
     */
    private String floorStyleParam = "";
    private String floorStyleId = "";

    //------------------------筛选条件名称--------------------
    private String regionName = "";
    private String tradingAreaName = "";
    private String priceName = "";
    /** 楼龄 */
    private String buildAgeName = "";
    /**
     * Mirror of the "more" panel filters; created in initFilterViews and reapplied to that panel
     * each time it opens.
     */
    private CommSearchHistory searchCondition;
    String keyword = "";
    /**
     * Held on the activity but not read in this class's own methods.
     */
    List<DistrictData> districtList;
    private String floorStyleName = "";
    /**
     * 均价选择
     */
    private int pricePos = 0;
    /**
     * 小区搜索
     */
    private final int requestCodeSearch = 0x65;
    /**
     * 智能选房
     */
    private final int requestCodeHouseCondition = 0x66;

    /**
     * Set to true when a card from the condition screen has been applied, and cleared at the start
     * of each handling of those results.
     */
    boolean fromHistory = false;
    //是否重置选房
    boolean resetCondition = false;
    //是否显示保存智能选房
    private boolean showSaveSmart = false;
    boolean pendingRefresh = false;

    final int requestCodeDetail = 0x67;
    SortPopupWindow moreMenuPopup;
    /**
     * One background thread shared by the adapter and the history insert task, so those jobs run
     * in submission order; shut down in onDestroy.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    // 拼接条件文字时是否需要分隔符
    boolean needSeparator = false;
    /**
     * Set by requestLocation; loadCommunities logs the milliseconds elapsed since this moment.
     */
    Long startTime = 0l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run first, since it creates the adapter and starts the first load;
        // initFilterViews afterwards creates searchCondition and registers the filter listeners.
        super.onCreate(savedInstanceState);
        initViews();
        initCardViews();
        initFilterViews();
        bindSortClick();
    }

    @Override
    protected void onResume() {
        // Page timing is started before the superclass call and ended in onPause, so each visible
        // stretch is counted once.
        collectUtils.onPageStart("小区列表页");
        super.onResume();
        if (isLoggedIn()) {
        }
    }

    @Override
    protected void onPause() {
        collectUtils.onPageEnd("小区列表页");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any task handed to the executor after this is rejected; onItemClick catches that in its
        // try block.
        executor.shutdown();
    }

    private void initViews(){
        BaseActivity.ActionButton actionButton = new BaseActivity.ActionButton(R.mipmap.map);
        // The map icon is added as a toolbar action, and the method returns the search field,
        // which is why it is cast to CustomEditText.
        searchEdit = (CustomEditText) setupSearchToolbarWithActions(headerSearch, true, actionButton);
        searchEdit.setHint("请输入小区或片区");
        searchEdit.setFocusable(false);
        searchEdit.setOnClickListener(new CommSearchClickListener(this));
        leftButton.setOnClickListener(new RefreshClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        actionButton.setClickListener(new MapButtonClickListener(this));
        // Deep-link case: when the extras carry both "cityid" and "code", the detail screen opens
        // at once, re-keyed as "communityId" and "cityId_key", while this list still builds behind
        // it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String cityId = (String) bundle.get("cityid");
            String code = (String) bundle.get("code");
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(cityId)) {
                bundle.putString("communityId", code);
                bundle.putString("cityId_key", cityId);
                openActivityWithExtras(CommDetail2Activity.class, bundle);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
            }
        }
        // The empty placeholder and hidden content stay until the first reply arrives; the list
        // starts with an empty backing list that later replies fill in.
        helper.showEmpty(R.string.no_data, 0);
        contentLayout.setVisibility(View.GONE);
        communities = new ArrayList<>();
        adapter = new CommunityListAdapter(this, communities, executor);
        // Pull to refresh works from the start, but load-more stays off here.
        communityListView.setPullLoadEnable(false);
        communityListView.setPullEnabled(true);
        communityListView.setXListViewListener(this);
        communityListView.setAdapter(adapter);
        communityListView.setOnItemClickListener(new CommunityItemClickListener());
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.start();
        // First page is requested with all filters empty and pageNo 1.
        loadCommunities();
    }

    private void initFilterViews(){
        searchCondition = new CommSearchHistory();
        /** 页头选择器添加列 */
        smartSelectHouseView.setCheckBoxText("城区", 0);
        smartSelectHouseView.setCheckBoxText("均价", 1);
        smartSelectHouseView.setCheckBoxText("更多", 2);
        popSelectView.setSmartSelectHouseView(smartSelectHouseView);
        // The panel kinds chosen here are what the casts to PopMuiltiSelectView,
        // PopSingleSelectView and PopCommunityMoreView elsewhere in this class rely on.
        popSelectView.setupViews(PopSelectView.FIRST_MULTI_ALT, PopSelectView.SECOND_SINGLE_SELECT, PopSelectView.THIRD_COMMUNITY);
        loadFilterData();
        loadDictionary();
        // One listener per column; CheckedChangeListener tells the columns apart by the button's
        // view id.
        smartSelectHouseView.setCheckChangeListener(new CheckedChangeListener(), 0);
        smartSelectHouseView.setCheckChangeListener(new CheckedChangeListener(), 1);
        smartSelectHouseView.setCheckChangeListener(new CheckedChangeListener(), 2);
        popSelectView.setSmartSelectHouseView(smartSelectHouseView);
        // The sort area of the header opens the smart-selection flow rather than sorting; sorting
        // uses sortButton.
        smartSelectHouseView.getLlSortHouselist().setOnClickListener(v -> openDemandPage());
        // Saved cards need a user id, so they are fetched only when logged in; otherwise
        // demandHouses stays null.
        if (isLoggedIn()) {
            loadSavedCards();
        }
    }

    /**
     * 加载小区列表
     */
    final void loadCommunities() {
        // Logs the time since requestLocation set startTime; with startTime still 0 it logs the
        // raw clock value.
        LogUtil.e("耗时1：" + (System.currentTimeMillis() - startTime));
        // The plain filters are the list's source from now on, for load-more, refresh and sort too.
        hasSavedHouse = false;
        if (smartSelectHouseView.getVisibility() == View.GONE) {
            smartSelectHouseView.setVisibility(View.VISIBLE);
        }
        // pageNo and pageSize go as strings, so the first request sends "1" and "15", followed by
        // the filter fields in a fixed order that must match the request signature.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getCommunityList(Constants.SUCCESS_CODE,
                Constants.API_VERSION, pageNo + "", pageSize + "", regionId, tradingAreaId, priceParam, extraParam,
                sortType, buildAgeId, communitySearchId, floorStyleParam, keyword))
                .execute(new CommunityListCallback(this), this);
    }

    /**
     * 重新加载列表
     */
    void loadBySelectedHouse(Serializable serializableExtra) {
        // Unlike loadCommunities this keeps hasSavedHouse as it is, so refresh, load-more and sort
        // keep reloading the card until a plain filter change calls loadCommunities.
        if (smartSelectHouseView.getVisibility() == View.GONE) {
            smartSelectHouseView.setVisibility(View.VISIBLE);
        }
        // With a null card no request is sent and the list keeps its current rows.
        if (serializableExtra != null) {
            String districtId = "";
            String sqid = "";
            String price = "";
            String broom = "";
            String buildArea = "";
            String heading = "";
            String buildYear = "";
            String tag = "";
            String stationId = "";
            String exchangeNeed = "";
            String lineId = "";
            // The hint is restored only when something changed it, so no redundant set is made.
            if (!searchEdit.getHint().toString().equals("请输入小区或片区")) {
                searchEdit.setHint("请输入小区或片区");
            }

            // Any other Serializable leaves every field as "", and the request then goes out with
            // only city, version, page and sort filled in.
            if (serializableExtra instanceof SecondHandSmartSelectHistory) {
                SecondHandSmartSelectHistory house = (SecondHandSmartSelectHistory) serializableExtra;
                districtId = house.getDistrictid();
                sqid = house.getSqid();
                price = house.getPrice();
                broom = house.getBroom();
                buildArea = house.getBuildarea();
                heading = house.getHeading();
                buildYear = house.getBuildyear();
                tag = house.getTag();
                stationId = house.getStationid();
                exchangeNeed = house.getExchangeneed();
                lineId = house.getLineid();

                // The adapter is given the card so that it can render rows against it.
                if (adapter != null) {
                    adapter.setHistoryBean(house);
                }
            }

            // The trailing empty string is the last request argument; sortType is shared with the
            // plain list, so a chosen sort applies to card results too.
            ApiClient.INSTANCES.generateInterface(
                    ApiClient.INSTANCES.generateRequest().getIntelligentExchangeCommunityList(Constants.SUCCESS_CODE, Constants.API_VERSION, pageNo + "",
                            pageSize + "", districtId, sqid, price, broom, buildArea, heading, buildYear, sortType, tag,
                            stationId, exchangeNeed, lineId, ""))
                    .execute(new SmartCommunityListCallback(this), this);
        }

    }

    private void bindSortClick() {
        sortButton.setOnClickListener(new MoreMenuClickListener());
    }

    class MoreMenuClickListener implements View.OnClickListener {
        final CommListActivity activity = CommListActivity.this;

        @Override
        public void onClick(View v) {
            // The first click only creates the popup, sizes it and asks for the sort options, and
            // does not call toggle; later clicks either dismiss it or show it anchored to
            // layoutCommunityList.
            if (moreMenuPopup == null) {
                moreMenuPopup = new SortPopupWindow(CommListActivity.this);
                moreMenuPopup.resetListHeight();
                CityDataLoader.queryOptions(CityDataLoader.OptionType.COMMUNITY_SORT, "", new SortOptionsLoadListener(this));
            } else if (moreMenuPopup.isShowing()) {
                moreMenuPopup.dismiss();
            } else {
                moreMenuPopup.toggle(layoutCommunityList);
            }
        }
    }

    class SortSelectListener implements SortPopupWindow.SortItemSelectedListener {

        @Override
        public void onItemSelected(int index, SearchFilter item) {
            // Position 0 clears the sort, and any other position is sent as its index as text,
            // e.g. position 3 gives sortType "3".
            if (index == 0) {
                sortType = "";
            } else {
                sortType = index + "";
            }
            pageNo = 1;
            // A new sort restarts at page 1 and reloads whichever source is active.
            if (hasSavedHouse) {
                loadBySelectedHouse(secondHandHistory);
            } else {
                loadCommunities();
            }
        }
    }

    /**
     * Clears every plain filter id and name plus the page and sort, but leaves extraParam,
     * pricePos and any smart-card state untouched.
     */
    void clearConditions() {
        pageNo = 1;
        regionId = "";
        tradingAreaId = "";
        priceParam = "";
        sortType = "";
        buildAgeId = "";
        communitySearchId = "";
        keyword = "";
        floorStyleParam = "";
        floorStyleId = "";
        regionName = "";
        tradingAreaName = "";
        priceName = "";
        buildAgeName = "";
        floorStyleName = "";
    }

    /**
     * Brings the widgets back to defaults after clearConditions; sort item 0 matches the empty
     * sortType that clearConditions sets.
     */
    private void resetViews() {
        if (popSelectView != null) {
            popSelectView.refreshPanels();
        }
        if (smartSelectHouseView != null) {
            smartSelectHouseView.resetAll();
        }
        if (moreMenuPopup != null) {
            moreMenuPopup.checkItem(0);
        }
    }

    /**
     * 清除更多
     */
    private void clearMoreFilter() {
        // The third panel may not exist yet, hence the check before the cast.
        if (popSelectView != null && popSelectView.getThirdView() != null) {
            ((PopCommunityMoreView) popSelectView.getThirdView()).clearSelection();
        }
    }

    /**
     * Pushes one history record into all three panels and the header columns so they show the
     * restored choices.
     */
    private void applyConditionToViews(CommSearchHistory condition) {
        if (popSelectView != null) { // 修改筛选状态栏
            ((PopMuiltiSelectView) popSelectView.getFirstView()).restoreFromSearch(condition, smartSelectHouseView);
            ((PopSingleSelectView) popSelectView.getSecondView()).applyFilterParam(condition, smartSelectHouseView);
            applyMoreConditions(condition);
        }
    }

    /**
     * 应用更多
     */
    private void applyMoreConditions(CommSearchHistory condition) {
        if (popSelectView != null) {
            ((PopCommunityMoreView) popSelectView.getThirdView()).applySearchHistory(condition, smartSelectHouseView);
        }
    }

    /**
     * Keeps the popup's check mark and sortType consistent by resetting both.
     */
    private void resetSort() {
        if (moreMenuPopup != null) {
            moreMenuPopup.checkItem(0);
        }
        sortType = "";
    }

    @Override
    public void onRefresh() {
        // Pull-down always restarts at page 1 with the active source.
        pageNo = 1;
        if (hasSavedHouse) {
            loadBySelectedHouse(secondHandHistory);
        } else {
            loadCommunities();
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so a first load-more asks for page 2 with the
        // same filters.
        ++pageNo;
        if (hasSavedHouse) {
            loadBySelectedHouse(secondHandHistory);
        } else {
            loadCommunities();
        }
    }

    class MoreFilterListener implements PopCommunityMoreView.OnConfirmBtnClickListener {
        @Override
        public void onConfirm(String buildAgeId, String buildAgeName, String floorStyleId, String floorStyleName) {
            // searchCondition is updated first so that reopening the panel shows the confirmed
            // choices.
            searchCondition.setBuildAgeId(buildAgeId);
            searchCondition.setBuildAgeName(buildAgeName);
            searchCondition.setFloorStyleId(floorStyleId);
            searchCondition.setFloorStyleName(floorStyleName);

            CommListActivity.this.buildAgeId = buildAgeId;
            CommListActivity.this.buildAgeName = buildAgeName;
            // Both floor-style fields receive the same id; floorStyleParam is the one sent.
            CommListActivity.this.floorStyleParam = CommListActivity.this.floorStyleId = floorStyleId;
            CommListActivity.this.floorStyleName = floorStyleName;
            CommListActivity.this.pageNo = 1;
            // The "more" column is highlighted only when at least one of build age or floor style
            // is chosen.
            if (AppUtils.isEmptyOrNull(buildAgeId) && AppUtils.isEmptyOrNull(CommListActivity.this.floorStyleId)) {
                smartSelectHouseView.setCheckBoxTextColor(R.color.select_house_normal, 2);
                smartSelectHouseView.setThirdContentSelect(false);
            } else {
                smartSelectHouseView.setThirdContentSelect(true);
                smartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 2);
            }
            // The request is sent before the panel closes; checkedIndex names the panel currently
            // open.
            loadCommunities();
            popSelectView.hidePanel(checkedIndex);
            // Analytics events fire only for filters that were actually chosen.
            if (!TextUtils.isEmpty(buildAgeId)) {
                collectUtils.onEvent(167);
            }
            if (!TextUtils.isEmpty(floorStyleId)) {
                collectUtils.onEvent(168);
            }
        }

        @Override
        public void onReset() {
            // Reset clears the fields, header colour and panel selection but sends no request; the
            // list refreshes only on a later confirm.
            CommListActivity.this.pageNo = 1;
            CommListActivity.this.buildAgeId = "";
            CommListActivity.this.buildAgeName = "";
            CommListActivity.this.floorStyleParam = "";
            CommListActivity.this.floorStyleId = "";
            CommListActivity.this.floorStyleName = "";
            smartSelectHouseView.setCheckBoxTextColor(R.color.select_house_normal, 2);
            smartSelectHouseView.setThirdContentSelect(false);
            clearMoreFilter();
            searchCondition.cleanMoreData();
        }
    }

    class SelectItemListener implements OnConditionSelectListener {

        @Override
        public void onConditionSelected(int type, SearchFilter item) {
            AppUtils.hideSoftInput(CommListActivity.this);
            // The price column shows the chosen name at once; for type 0 it is put back to the
            // default label below.
            smartSelectHouseView.setCheckBoxText(item.getName(), 1);
            // Type -1 carries a custom range "low,high", shown as "low-high万"; e.g. "100,200"
            // becomes "100-200万". A value without a comma returns early, leaving priceParam set
            // but sending no request.
            if (type == -1) {
                priceParam = item.getParam();
                if (!priceParam.contains(",")) {
                    return;
                }
                String[] priceParams = priceParam.split(",");
                priceName = priceParams[0] + "-" + priceParams[1] + "万";
            } else {
                priceParam = item.getParam();
                priceName = item.getName();
                if (type == 0) {
                    smartSelectHouseView.setCheckBoxText("均价", 1);
                }
            }

            // An empty param means no price filter, so the column goes back to its normal colour
            // and unselected state.
            if (AppUtils.isEmptyOrNull(priceParam)) {
                smartSelectHouseView.setCheckBoxTextColor(R.color.select_house_normal, 1);
                smartSelectHouseView.setSecondContentSelect(false);
            } else {
                smartSelectHouseView.setSecondContentSelect(true);
                smartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 1);
            }

            pricePos = type;
            pageNo = 1;
            LogUtil.e("均价：" + priceParam);
            loadCommunities();
            popSelectView.hidePanel(checkedIndex);
        }
    }

    class DropDownListener implements OnSimpleItemSelectedListener {

        @Override
        public void onSimpleItemSelected(AdapterView<?> parent, int position, String name, String regionId,
                String regionName, String tradingAreaId, String tradingAreaName, Integer sqType, String parameter,
                int twoLevelDataType, int sort, int operationType) {
            // "城区" is the column's default label set in initFilterViews, so picking it means no
            // area filter and the column is shown unselected.
            if (name.equals("城区")) {
                smartSelectHouseView.setCheckBoxTextColor(R.color.select_house_normal, 0);
                smartSelectHouseView.setFirstContentSelect(false);
            } else {
                smartSelectHouseView.setFirstContentSelect(true);
                smartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
            }
            smartSelectHouseView.setCheckBoxText(name, 0);
            pageNo = 1;
            // Region and trading-area ids come as a pair from the panel; either may be empty.
            CommListActivity.this.regionId = regionId;
            CommListActivity.this.tradingAreaId = tradingAreaId;
            CommListActivity.this.regionName = regionName;
            CommListActivity.this.tradingAreaName = tradingAreaName;
            loadCommunities();
            popSelectView.hidePanel(checkedIndex);
        }
    }

    class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking a column opens its panel and records it in checkedIndex; unchecking closes
            // the panel that checkedIndex names.
            switch (buttonView.getId()) {
            case R.id.cb_first_select_condition:
                if (isChecked) {
                    popSelectView.showPanel(0);
                    checkedIndex = 0;
                } else {
                    popSelectView.hidePanel(checkedIndex);
                }
                collectUtils.onEvent(164);
                break;
            case R.id.cb_second_select_condition:
                if (isChecked) {
                    popSelectView.showPanel(1);
                    checkedIndex = 1;
                } else {
                    popSelectView.hidePanel(checkedIndex);
                }
                collectUtils.onEvent(165);
                break;
            case R.id.cb_third_select_condition:
                if (isChecked) {
                    // Before the "more" panel opens, its selection is cleared and searchCondition
                    // reapplied, so unconfirmed picks from the last opening are dropped.
                    if (searchCondition != null) {
                        clearMoreFilter();
                        applyMoreConditions(searchCondition);
                    }
                    popSelectView.showPanel(2);
                    checkedIndex = 2;
                    ((PopCommunityMoreView) popSelectView.getThirdView())
                            .setOnConfirmBtnClickListener(new MoreFilterListener());
                } else {
                    popSelectView.hidePanel(checkedIndex);
                }
                collectUtils.onEvent(166);
                break;
            default:
                break;
            }
        }
    }

    private void initCardViews() {
        cardLayout = (LinearLayout) findViewById(R.id.layout_comm_list_card);
        laterButton = (TextView) findViewById(R.id.btn_later);
        okayButton = (TextView) findViewById(R.id.btn_okay);
        laterButton.setOnClickListener(new DismissClickListener(this));
        okayButton.setOnClickListener(new SaveCardClickListener(this));
    }

    /**
     * Only hides the card when it is visible.
     */
    private void hideCard() {
        if (cardLayout.getVisibility() == View.VISIBLE) {
            cardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示智能选房
     */
    void showCardIfNeeded(int totalCount) {
        try {
            // Only acts in smart-card mode while the card is hidden. Each check can only show the
            // card: with totalCount 20 it shows at once, and with totalCount 50 it shows when
            // pageNo reaches pageThreshold + 2.
            if (hasSavedHouse && cardLayout.getVisibility() != View.VISIBLE) {
                // A negative threshold hides the card, but a later check can still show it in the
                // same call.
                if (pageThreshold < 0) {
                    cardLayout.setVisibility(RelativeLayout.GONE);
                }
                if (totalCount <= 30) {
                    cardLayout.setVisibility(RelativeLayout.VISIBLE);
                }
                if (pageNo == pageThreshold + 2) {
                    cardLayout.setVisibility(RelativeLayout.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载筛选区域信息
     */
    public void loadFilterData() {
        // Region data is fetched once from initFilterViews; DistrictDataCallback gets the reply.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRegionList(Constants.SUCCESS_CODE,
                Constants.API_VERSION)).execute(new DistrictDataCallback(this), this);
    }

    private void loadDictionary() {
        // Price options for the default city come from CityDataLoader and are passed to
        // CommFilterDataListener.
        CityDataLoader.queryOptions(CityDataLoader.OptionType.UNIT_PRICE, Constants.DEFAULT_CITY_NAME,
                new CommFilterDataListener(this));
    }

    /**
     * 保存智能选房条件
     */
    final void saveSmartCard() {
        // No-op without a current card; the user id comes from getCurrentUser(), and the result
        // branch for the detail screen calls this only after isLoggedIn().
        if (secondHandHistory != null) {
            // Every value sent comes from the card's RentHouseSearchParams, including the display
            // names that go with each id.
            RentHouseSearchParams param = secondHandHistory.getSmartSecondHouseListParam();
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().addExchangeHouse(Constants.API_VERSION,
                    getCurrentUser().getUid() + "", param.getPrice(),
                    param.getBroom(), param.getBuildarea(),  param.getLineid(), param.getLineName(), param.getStationid(),
                    param.getStationname(), param.getDistrictid(), param.getDistrictname(),  param.getSqid(), param.getSqnames(),
                    param.getHeading(), param.getBuildyear(), param.getExchangeneed(), param.getTag(),
                    param.getCount(), Constants.SUCCESS_CODE, param.getPriceName(), param.getBroomName(),
                    param.getBuildAreaName(), param.getExchangeneedName(), param.getTagName(), param.getHeadingname(),
                    param.getBuildyearname())).execute(new SmartCardSaveCallback(this), this);
        }
    }

    /**
     * 更新智能选房条件
     */
    final void updateSmartCard() {
        // Same guard as saveSmartCard; this request also carries getPushmsg() and the card's own
        // name fields.
        if (secondHandHistory != null) {
            // This updates the card named by getCardid(). saveSmartCard instead saves a new
            // card built from getSmartSecondHouseListParam().
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().updateExchangeHouse(Constants.API_VERSION,
                    secondHandHistory.getCardid(), getCurrentUser().getUid() + "", secondHandHistory.getPrice(),
                    secondHandHistory.getBroom(), secondHandHistory.getBuildarea(), secondHandHistory.getLineid(),
                    secondHandHistory.getLineName(), secondHandHistory.getStationid(), secondHandHistory.getStationName(),
                    secondHandHistory.getDistrictid(), secondHandHistory.getDistrictname(), secondHandHistory.getSqid(),
                    secondHandHistory.getSqnames(), secondHandHistory.getHeading(), secondHandHistory.getBuildyear(),
                    secondHandHistory.getExchangeneed(), secondHandHistory.getTag(), secondHandHistory.getCount(),
                    secondHandHistory.getPushmsg(),
                    Constants.SUCCESS_CODE, secondHandHistory.getPricename(),
                    secondHandHistory.getBroomname(), secondHandHistory.getBuildareaname(),
                    secondHandHistory.getExchangeneedNames(), secondHandHistory.getTagNames(),
                    secondHandHistory.getHeadingname(), secondHandHistory.getBuildyearname()))
                    .execute(new CardEditCallback(this), this);
        }
    }

    /**
     * 加载已保存的智能选房条件
     */
    private void loadSavedCards() {
        // The reply goes to SavedCardListCallback; the uid is sent as text.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES
                .generateRequest().findExchangeCards(Constants.API_VERSION, getCurrentUser().getUid() + "", Constants.SUCCESS_CODE))
                .execute(new SavedCardListCallback(this), this);
    }

    /**
     * 应用选择的二手房
     */
    private void applyHouse(SecondHandSmartSelectHistory savedHouse) {
        // The header shows the card's summary before its first page is requested.
        smartSelectHouseView.showSelectedCondition(savedHouse, 1);
        loadBySelectedHouse(savedHouse);
    }

    /**
     * 智能选房（条件选择）
     */
    private void openHouseCondition() {
        Intent intent = new Intent(CommListActivity.this, HouseConditionActivity.class);
        // houseType 1 is the same value every launch of the condition screen from this class
        // sends.
        intent.putExtra("houseType", 1);
        startActivityForResult(intent, requestCodeHouseCondition);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The search screen answers with a code for the kind of choice; every handled code first
        // clears the old filters and widgets so only the new choice applies.
        if (requestCode == requestCodeSearch) {
            switch (resultCode) {
                case 102:// 输入小区
                    clearConditions();
                    resetViews();
                    // A typed keyword searches by name alone; the field shows the same keyword.
                    keyword = intent.getStringExtra("keyWord");
                    searchEdit.setText(keyword);
                    loadCommunities();
                    break;
                case 103:// 选择区域
                    // keyword is cleared in the same statement that empties the field, so the text
                    // and the field cannot disagree.
                    searchEdit.setText(keyword = "");
                    searchEdit.setHint("请输入小区或片区");
                    clearConditions();
                    resetViews();
                    regionId = intent.getStringExtra("searchId");
                    regionName = intent.getStringExtra("keyWord");
                    // A non-empty region id must be numeric here, since Integer.valueOf throws on
                    // other text; the record built has trading area 0.
                    if (!AppUtils.isEmptyOrNull(regionId)) {
                        applyConditionToViews(new CommSearchHistory(1, Integer.valueOf(regionId), 0));
                        smartSelectHouseView.setFirstContentSelect(true);
                        smartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                    } else {
                        smartSelectHouseView.setCheckBoxTextColor(R.color.select_house_normal, 0);
                        smartSelectHouseView.setFirstContentSelect(false);
                    }
                    loadCommunities();
                    break;
                case 104:// 选择商圈
                    clearConditions();
                    resetViews();
                    searchEdit.setText(keyword = "");
                    searchEdit.setHint("请输入小区或片区");
                    tradingAreaId =
                            intent.getStringExtra("searchId");
                    tradingAreaName = intent.getStringExtra("keyWord");
                    if (!AppUtils.isEmptyOrNull(tradingAreaId)) {
                        // Same as the region case, with the id placed as trading area and region
                        // 0.
                        applyConditionToViews(new CommSearchHistory(2, 0, Integer.valueOf(tradingAreaId)));
                        smartSelectHouseView.setFirstContentSelect(true);
                        smartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                    } else {
                        smartSelectHouseView.setCheckBoxTextColor(R.color.select_house_normal, 0);
                        smartSelectHouseView.setFirstContentSelect(false);
                    }
                    loadCommunities();
                    break;
                case 105:
                    clearConditions();
                    resetViews();
                    // The community id is sent as communitySearchId, while the chosen name appears
                    // only in the search field.
                    communitySearchId = intent.getStringExtra("searchId");
                    searchEdit.setText(intent.getStringExtra("keyWord"));
                    loadCommunities();
                    break;
                case 106: // 选择历史记录
                    clearConditions();
                    resetViews();
                    // Restores every plain filter from a saved history record; ids are stored as
                    // ints, so a missing region or trading area comes back as "0", not "".
                    CommSearchHistory condition = (CommSearchHistory) intent.getSerializableExtra("info");
                    regionId = condition.getRegionId() + "";
                    tradingAreaId = condition.getTradingAreaId() + "";
                    priceParam = condition.getPriceParam();
                    buildAgeId = condition.getBuildAgeId();

                    floorStyleParam = floorStyleId = condition.getFloorStyleId();
                    regionName = condition.getRegionName();
                    tradingAreaName = condition.getTradingAreaName();
                    priceName = condition.getPriceName();
                    buildAgeName = condition.getBuildAgeName();
                    keyword = condition.getStr_keyword();
                    floorStyleName = condition.getFloorStyleName();
                    applyConditionToViews(condition);
                    if (!AppUtils.isEmptyOrNull(keyword)) {
                        searchEdit.setText(keyword);
                    } else {
                        keyword = "";
                        searchEdit.setText("");
                        searchEdit.setHint("请输入小区或片区");
                    }
                    // Because of that int storage, "0" for both ids means no area filter and the
                    // first column is shown unselected.
                    if ("0".equals(regionId) && "0".equals(tradingAreaId)) {
                        smartSelectHouseView.setCheckBoxTextColor(R.color.select_house_normal, 0);
                        smartSelectHouseView.setFirstContentSelect(false);
                    } else {
                        smartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 0);
                        smartSelectHouseView.setFirstContentSelect(true);
                    }
                    if (!AppUtils.isEmptyOrNull(priceParam)) {
                        smartSelectHouseView.setSecondContentSelect(true);
                        smartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 1);
                    } else {
                        smartSelectHouseView.setSecondContentSelect(false);
                        smartSelectHouseView.setCheckBoxTextColor(R.color.select_house_normal, 1);
                    }
                    if (AppUtils.isEmptyOrNull(buildAgeId) && AppUtils.isEmptyOrNull(floorStyleId)) {
                        smartSelectHouseView.setThirdContentSelect(false);
                        smartSelectHouseView.setCheckBoxTextColor(R.color.select_house_normal, 2);
                    } else {
                        smartSelectHouseView.setThirdContentSelect(true);
                        smartSelectHouseView.setCheckBoxTextColor(R.color.select_house_yellow, 2);
                    }
                    loadCommunities();
                    break;
                default:
                    break;
            }
        } else if (requestCode == requestCodeHouseCondition) { //智能选房
            // Only result code 9473 applies a card; it switches to smart-card mode and loads page
            // 1 from the returned card.
            if (resultCode == 9473) {
                Bundle bundle = intent.getExtras();
                fromHistory = false;
                if (bundle != null) {
                    secondHandHistory =
                            (SecondHandSmartSelectHistory) AppUtils.cast(bundle.getSerializable("SecondHandHouseHistoryBean"));
                    if (secondHandHistory != null) {
                        resetCondition = bundle.getBoolean("isResetHouseConditionSet", false);
                        showSaveSmart = bundle.getBoolean("isShowSaveSmartSelect", false);
                        hasSavedHouse = true;
                        fromHistory = true;
                        pageNo = 1;
                        loadBySelectedHouse(secondHandHistory);
                        smartSelectHouseView.showSelectedCondition(secondHandHistory, 1);
                    } else {
                        // An empty bundle entry leaves smart-card mode and clears the header's
                        // selected look.
                        hasSavedHouse = false;
                        smartSelectHouseView.getLlSortHouselist().setSelected(false);
                    }
                }
            } else {
                // Any other result keeps the selected look only while a card is already active.
                if (!hasSavedHouse) {
                    smartSelectHouseView.getLlSortHouselist().setSelected(false);
                }
            }
        } else if (requestCode == 0x2001) {
            // From the card switch screen: 8194 applies the chosen saved card and marks it with
            // setSaveServer(true).
            if (resultCode == 8194) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    secondHandHistory = (SecondHandSmartSelectHistory) bundle.getSerializable("SecondHandHouseHistoryBean");
                    if (secondHandHistory != null) {
                        pageNo = 1;
                        hasSavedHouse = true;
                        smartSelectHouseView.getLlSortHouselist().setSelected(true);
                        loadBySelectedHouse(secondHandHistory);
                        secondHandHistory.setSaveServer(true);
                        smartSelectHouseView.showSelectedCondition(secondHandHistory, 1);
                    }
                }
            }else if (resultCode == 9477) {
                Bundle bundle = intent.getExtras();
                fromHistory = false;
                if (bundle != null) {
                    secondHandHistory = (SecondHandSmartSelectHistory) AppUtils.cast(bundle.getSerializable("SecondHandHouseHistoryBean"));
                    // 9477 applies a card only when isOneSelect() is true; otherwise smart-card
                    // mode ends.
                    if (secondHandHistory != null&&secondHandHistory.isOneSelect()) {
                        resetCondition = bundle.getBoolean("isResetHouseConditionSet", false);
                        showSaveSmart = bundle.getBoolean("isShowSaveSmartSelect", false);
                        hasSavedHouse = true;
                        fromHistory = true;
                        pageNo = 1;
                        loadBySelectedHouse(secondHandHistory);
                        smartSelectHouseView.showSelectedCondition(secondHandHistory, 1);
                    } else {
                        hasSavedHouse = false;
                        smartSelectHouseView.getLlSortHouselist().setSelected(false);
                    }
                }
            } else {
                if (!hasSavedHouse) {
                    smartSelectHouseView.getLlSortHouselist().setSelected(false);
                }
            }
        } else if (requestCode == requestCodeDetail) {
            // On return from requestCodeDetail, and whatever the result code, a logged-in user's
            // card is updated or saved according to resetCondition.
            if (isLoggedIn()) {
                if (resetCondition) {
                    updateSmartCard();
                } else {
                    saveSmartCard();
                }
            }
        } else if (requestCode == 1101) {
            // The message screen opens only when request 1101 comes back with RESULT_OK and the
            // user is now logged in.
            if (resultCode == Activity.RESULT_OK) {
                if (isLoggedIn()) {
                    openActivity(MessageActivity.class);
                }
            }
        } else if (requestCode == 18432) {// 从详情返回
            // Return from a detail screen opened by a row tap redraws the rows without a new
            // request.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 构造关键字文字
     */
    private String buildKeywordText() {
        String tmpTxt = "";
        // Sets needSeparator so that condition text built after the keyword starts with " , ".
        if (!AppUtils.isEmptyOrNull(keyword)) {
            needSeparator = true;
            tmpTxt = keyword;
        }
        return tmpTxt;
    }

    /**
     * 构造筛选条件文字
     */
    private String buildConditionText() {
        String conditionTxt = "";
        // The trading-area name is used in place of the region name, but only when a region name
        // is set.
        if (!AppUtils.isEmptyOrNull(regionName)) {
            if (needSeparator) {
                conditionTxt += "" + " , ";
            }
            needSeparator = true;
            if (!AppUtils.isEmptyOrNull(tradingAreaName)) {
                conditionTxt += tradingAreaName;
            } else {
                conditionTxt += regionName;
            }
        }
        if (!AppUtils.isEmptyOrNull(priceName)) {
            if (needSeparator) {
                conditionTxt += " , ";
            }
            needSeparator = true;
            conditionTxt += priceName;
        }
        if (!AppUtils.isEmptyOrNull(buildAgeName)) {
            if (needSeparator) {
                conditionTxt += " , ";
            }
            needSeparator = true;
            conditionTxt += buildAgeName;
        }
        // The floor-style name is the last part, so needSeparator is not set after it.
        if (!AppUtils.isEmptyOrNull(floorStyleName)) {
            if (needSeparator) {
                conditionTxt += " , ";
            }
            conditionTxt += floorStyleName;
        }
        return conditionTxt;
    }

    /**
     * 插入历史记录
     */
    final void saveHistory() {
        try {
            // The first buildConditionText call only tests for any plain filter; needSeparator is
            // reset again because that call changed it.
            needSeparator = false;
            if (!AppUtils.isEmptyOrNull(buildConditionText())) {
                needSeparator = false;
                // Java evaluates the keyword part first, so with keyword "abc" and price
                // "100-200万" the title is "abc , 100-200万". A keyword with no other filter records
                // nothing.
                insertSearchHistory(buildKeywordText() + buildConditionText(), keyword, regionId, tradingAreaId,
                        priceParam, buildAgeId, floorStyleId,
                        regionName, tradingAreaName, priceName, buildAgeName, floorStyleName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入历史数据
     */
    private void insertSearchHistory(String title, String strKeyword, String regionId, String tradingAreaId,
                                     String priceParam, String buildAgeId,
                                     String floorStyleId, String regionName, String tradingAreaName, String priceName,
                                     String buildAgeName, String floorStyleName) {

        try {
            // All stored records are loaded and searched in memory for one with the same title and
            // the same area.
            List<CommSearchHistory> historyList = DatabaseManager.INSTANCE.selectSome(CommSearchHistory.class).orderBy("time", true).findAll();
            if (historyList == null) {
                historyList = new ArrayList<>();
            }
            boolean existsData = false;
            CommSearchHistory history = null;
            for (int index = 0; index < historyList.size(); index++) {
                // A title match counts as the same search when both ids are empty and stored as 0,
                // or when the trading-area id or the region id matches.
                if (historyList.get(index).getKeyword().equals(title)) {
                    if (AppUtils.isEmptyOrNull(tradingAreaId) && historyList.get(index).getTradingAreaId() == 0
                            && AppUtils.isEmptyOrNull(regionId) && historyList.get(index).getRegionId() == 0) {
                        existsData = true;
                        history = historyList.get(index);
                        break;
                    } else {
                        if (!AppUtils.isEmptyOrNull(tradingAreaId)
                                && tradingAreaId.equals(historyList.get(index).getTradingAreaId() + "")) {
                            existsData = true;
                            history = historyList.get(index);
                            break;
                        } else {
                            if (!AppUtils.isEmptyOrNull(regionId)
                                    && regionId.equals(historyList.get(index).getRegionId() + "")) {
                                existsData = true;
                                history = historyList.get(index);
                                break;
                            }
                        }
                    }
                }
            }
            // New records store empty ids as 0 and use the trading-area id as searchId when
            // present, else the region id; setSearchType(4) is set on every record this class
            // creates.
            if (!existsData) {
                history = new CommSearchHistory();
                history.setStr_keyword(strKeyword);
                history.setKeyword(title);
                history.setSearchType(4);
                history.setCityId(Constants.SUCCESS_CODE);
                history.setRegionId(AppUtils.isEmptyOrNull(regionId) ? 0 : Integer.valueOf(regionId));
                history.setTradingAreaId(
                        AppUtils.isEmptyOrNull(tradingAreaId) ? 0 : Integer.valueOf(tradingAreaId));
                if (!AppUtils.isEmptyOrNull(tradingAreaId)) {
                    history.setSearchId(tradingAreaId);
                } else if (!AppUtils.isEmptyOrNull(regionId)) {
                    history.setSearchId(regionId);
                }
                history.setPriceParam(priceParam);
                history.setPricePos(pricePos);
                history.setBuildAgeId(buildAgeId);
                history.setRegionName(regionName);
                history.setTradingAreaName(tradingAreaName);
                history.setPriceName(priceName);
                history.setBuildAgeName(buildAgeName);
                history.setFloorStyleId(floorStyleId);
                history.setFloorStyleName(floorStyleName);
            }
            // Both a match and a new record get the current time, so a repeated search is
            // refreshed instead of duplicated.
            history.setTime(System.currentTimeMillis());
            DatabaseManager.INSTANCE.insertOrUpdate(history);
            LogUtil.e("历史记录：" + title);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exitWithTransition() {
        // Back first closes an open filter panel, then the sort popup, and only then saves history
        // and leaves.
        if (popSelectView.isAnyPanelVisible()) {
            popSelectView.hidePanel(checkedIndex);
        } else if (moreMenuPopup != null && moreMenuPopup.isShowing()) {
            moreMenuPopup.dismiss();
        } else {
            saveHistory();
            super.exitWithTransition();
        }

    }

    class HouseConditionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Opens the condition editor with the current card and the reset flag true, so a
            // returned card leads to updateSmartCard after a detail visit.
            Intent intent = new Intent(CommListActivity.this, HouseConditionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("houseType", 1);
            bundle.putSerializable("SecondHandHouseHistoryBean", secondHandHistory);
            bundle.putBoolean("isResetHouseConditionSet", true);
            bundle.putBoolean("isNeedStartHouseListActivity", false);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCodeHouseCondition);
        }
    }

    /**
     * 定位当前城市
     */
    private void requestLocation() {
        if (AppUtils.isNetworkConnected(this)) {
            startTime = System.currentTimeMillis();
            LocationHelper.INSTANCE.setCurrentListener(new CommListLocationCallback(this));
            LocationHelper.INSTANCE.startLocation();
        }
    }

    /**
     * 需求切换
     */
    private void openDemandPage() {
        // Logged-out users go straight to the condition editor with no card; logged-in users see
        // the switch screen only if they have saved cards.
        if (!isLoggedIn()) {
            Intent intent = new Intent(this, HouseConditionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("houseType", 1);
            bundle.putSerializable("SecondHandHouseHistoryBean", null);
            bundle.putBoolean("isResetHouseConditionSet", true);
            bundle.putBoolean("isNeedStartHouseListActivity", false);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCodeHouseCondition);
        } else {
            if (demandHouses != null && demandHouses.size() > 0) {
                Intent intent = new Intent(this, DemandSwitchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("houseType", 1);
                bundle.putSerializable("DemandSwitchSecond", demandHouses);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0x2001);
            } else {
                openHouseCondition();
            }
        }
    }

    class CommunityItemClickListener implements AdapterView.OnItemClickListener {
        private CommunityItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle extras = new Bundle();
            // The list position is one greater than the adapter index, so position 1 opens the
            // first item in adapter.items.
            CommunityListItem detail = adapter.items.get(position - 1);
            extras.putString("communityId", detail.getCommunityid() + "");
            extras.putString("communityName", detail.getAddress());
            // Request code 18432 makes onActivityResult redraw the rows when the detail screen
            // closes.
            openActivityForResultWithExtras(CommDetail2Activity.class, 18432, extras);
            try {
                // 异步保存到数据库
                detail.setSaveToDBTime(System.currentTimeMillis());
                detail.setCompanysid(Integer.valueOf(Constants.SUCCESS_CODE));
                executor.execute(new CommunityInsertTask(this, detail));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
