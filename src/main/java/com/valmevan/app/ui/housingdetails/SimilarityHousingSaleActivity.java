/*
 * Shows a paged list of homes for sale or for rent that share a community or district with a
 * listing, and lets the user sort it and filter it by price, room type and floor area. The
 * launching intent's idType sets the title, the area key and saleOrRent, and saleOrRent then picks
 * the adapter, the request method and how a response is cast. Every reload goes through
 * loadHouseList, which reads the filter and sort fields that the popup listeners write, so a
 * change to any filter simply sets a field and asks for page one again. Responses come back
 * through onDataLoaded on success and showLoadStatus on failure, and both use the shared
 * pageIndex.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.houselist.HouseListAdapter;
import com.valmevan.app.adapter.houselist.SecondHandHouseListAdapter;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.model.house.SecondHandHouseList;
import com.valmevan.app.model.house.SecondHouseHead;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.ViewUtils;
import com.valmevan.app.view.SortPopupWindow;
import com.valmevan.app.view.XListView;
import com.valmevan.app.view.popview_select.OnConditionSelectListener;
import com.valmevan.app.view.popview_select.PopSelectView;
import com.valmevan.app.view.popview_select.PopSingleSelectView;
import com.valmevan.app.view.popview_select.SmartSelectHouseView;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_similarity_housing)
public class SimilarityHousingSaleActivity extends BaseActivity implements XListView.OnXListViewListener, SortPopupWindow.SortItemSelectedListener {

    /**
     * Agent block for the no-data screen; only its injection is done here, and its contents are
     * set elsewhere.
     */
    @ViewInject(R.id.ll_nodata_agent)
    LinearLayout noDataAgentLayout;

    /**
     * Anchor view that the sort popup is toggled against.
     */
    @ViewInject(R.id.activity_similarity_housing)
    private LinearLayout rootLayout;

    /**
     * Row of three filter checkboxes (price or rent, room type, area); listeners rewrite their
     * labels to show the current choice.
     */
    @ViewInject(R.id.smart_similarity_select)
    private SmartSelectHouseView smartSelectView;

    @ViewInject(R.id.lv_similarity_housing)
    XListView listView;

    /**
     * Holds the three dropdown panels that open under the checkboxes; panels are addressed by
     * index 0, 1 and 2.
     */
    @ViewInject(R.id.pop_select_view)
    private PopSelectView popSelectView;

    @ViewInject(R.id.layout_empty)
    RelativeLayout emptyLayout;

    @ViewInject(R.id.ib_sort_house_sale)
    private ImageButton sortButton;

    @ViewInject(R.id.iv_nodata_agent_head)
    ImageView noDataAgentHead;

    @ViewInject(R.id.tv_nodata_agent_name)
    TextView noDataAgentName;

    @ViewInject(R.id.iv_nodata_agent_tell)
    ImageView noDataAgentTell;

    @ViewInject(R.id.iv_nodata_agent_info)
    ImageView noDataAgentInfo;

    /**
     * 排序	Sortparam
     */
    private String sortParam;
    private SortPopupWindow sortPopup;

    /* 搜索参数 */
    private String rentAreaId;
    /**
     * Intent mode: 1 means the same community for sale, 2 the same district for sale, and 3 the
     * same community for rent. With any other value saleOrRent stays 0, so no adapter is made and
     * no request is sent.
     */
    private int idType;
    /**
     * District key sent as the area filter for sale queries; only set when idType is 2.
     */
    private String districtId;
    /**
     * Community filter; it stays null when idType is 1 and no CommId extra was given, so the
     * request carries no community.
     */
    private Long communityId;
    /**
     * Price filter sent to the server; an empty string means no limit.
     */
    private String priceParam;
    private String priceText = null;
    /**
     * Area filter in the same comma form as priceParam; an empty string means no limit.
     */
    private String areaParam;
    private String areaName;
    private String areaText = null;
    private String roomTypeParam;
    /**
     * 1 for homes for sale and 2 for rentals, derived from idType; it decides the adapter, the
     * request and the cast in onDataLoaded.
     */
    private int saleOrRent;

    /**
     * Index of the filter panel opened last, or -1 before any; used to close that panel again from
     * the back key and the listeners.
     */
    private int selectedPopIndex = -1;

    /* 页码 */
    private int pageIndex = 1;
    /**
     * Rows asked for per page; together with totalCount it decides whether pulling up loads more.
     */
    private int pageSize = 15;
    /**
     * Server's total match count from the latest response, compared with the adapter's row count.
     */
    private int totalCount = 0;
    private String titleText;
    /**
     * City for every request, read in initView before the first load.
     */
    private String cityId;

    /* 适配器 */
    private SecondHandHouseListAdapter saleAdapter; //二手房适配器
    private HouseListAdapter rentAdapter; //租房适配器

    /**
     * Toolbar message button; its unread dot is refreshed in onResume.
     */
    private ActionButton messageAction;

    /**
     * Latest exchange record with broker data, kept for the header's click listeners.
     */
    SecondHouseHead saleExchangeRecord;
    SecondHouseHead rentExchangeRecord;
    /**
     * Current broker header, if any; kept so it can be removed before a new one is added and the
     * list never shows two.
     */
    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initToolbar must run before initView because initView reads idType and saleOrRent, which
        // only initToolbar sets.
        super.onCreate(savedInstanceState);
        initToolbar();
        initView();
    }

    /**
     * 监听返回按钮的操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent evt) {
        // Back closes UI layers one at a time: an open filter panel first, then the sort popup,
        // and only then the default back action.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popSelectView.isAnyPanelVisible()) {
                popSelectView.hidePanel(selectedPopIndex);
            } else if (sortPopup != null && sortPopup.isShowing()) {
                sortPopup.dismiss();
            } else {
                result = super.onKeyDown(keyCode, evt);
            }
        } else {
            result = super.onKeyDown(keyCode, evt);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread dot is only updated when a user is logged in; for guests it keeps whatever
        // state it had.
        if (isLoggedIn()) {
            UserManager.getInstance();
            if (!AppUtils.isEmptyOrNull(UserManager.getUnreadMessage())) {
                messageAction.getUnreadView().setVisibility(View.VISIBLE);
            } else {
                messageAction.getUnreadView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置标题
     */
    private void initToolbar() {
        // Defaults to 1, so an intent with no idType shows same-community homes for sale.
        idType = getIntent().getIntExtra("idType", 1);
        if (idType == 1) {
            titleText = "同小区在售房源";
            // A missing or empty CommId leaves communityId null, which drops the community filter
            // from the sale request.
            if (TextUtils.isEmpty(getIntent().getStringExtra("CommId"))){
                communityId=null;
            }else {
                communityId = Long.valueOf(getIntent().getStringExtra("CommId"));
            }
            saleOrRent = 1;
        } else if (idType == 2) {
            titleText = "同片区在售房源";
            districtId = getIntent().getStringExtra("sqid");
            saleOrRent = 1;
        } else if (idType == 3) {
            titleText = "同小区在租房源";
            // This extra has no empty check, so Long.valueOf throws NumberFormatException when it
            // is missing or not numeric.
            communityId = Long.valueOf(getIntent().getStringExtra("conmmunityid"));
            saleOrRent = 2;
        }
        messageAction=new ActionButton(R.mipmap.message);
        // Logged-in users go straight to messages; guests are sent to login with request code
        // 1101, and onActivityResult resumes from there.
        messageAction.setClickListener(view -> {
            if (isLoggedIn()){
                openActivityForResultWithExtras(MessageActivity.class,-1, null);
            }else{
                openActivityForResult(LoginActivity.class, 1101);
            }
        });
        setupToolbarWithActions((Toolbar) findViewById(R.id.header),titleText,
                new ActionButton[] { messageAction });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Opens messages after the login started from the toolbar only if the user really is
        // logged in now; a cancelled login does nothing.
        if(requestCode==1101&&isLoggedIn()){
            openActivity(MessageActivity.class);
        }
    }

    /**
     * 在售房源列表的网络请求
     */
    public void requestSaleList(String cityId, boolean isRefresh, int pageIndex, int pageSize,
                                String areaId, Long commId, String areaParam, String roomTypeParam,
                                String priceParam, String sortParam, boolean isShow) {
        // Arguments are positional, and the nulls leave the other filters unset; their order must
        // match getExchangeListFiltered exactly.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getExchangeListFiltered(cityId, Constants.API_VERSION,
                pageIndex, pageSize, null,areaId, priceParam,
                roomTypeParam, areaParam,null,null,
                sortParam, null, null,null,
                null, commId, null,null,
                null, null, null))
                .execute(new SimilarityHousingCallback(this, isRefresh, isShow), this);
    }

    /**
     * 相似房源租房
     */
    public void requestRentList(String cityId, boolean isRefresh, int pageIndex, int pageSize,
                                String areaId, Long commId, String areaParam, String roomTypeParam,
                                String priceParam, String sortParam, boolean isShow) {
        // The order here differs from the sale call (commId comes before priceParam) and must
        // match getRentListSimple.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentListSimple(cityId, Constants.API_VERSION,
                pageIndex, pageSize, null,areaId, commId, priceParam,
                roomTypeParam,null,areaParam, null,
                null,null,null,
                null, null, sortParam,null,
                null, null, null))
                .execute(new SimilarityHousingSaleCallback(this, isRefresh, isShow), this);
    }

    /**
     * Success path for both request types, reached through the callbacks passed to execute. It
     * shows the list, fits the broker header, then either replaces the rows (refresh) or appends
     * them (load more) and stops the matching spinner. Pull-to-load stays on while the server
     * reports more rows than the adapter holds.
     */
    void onDataLoaded(Serializable data, boolean isRefresh, boolean isShow) {
        listView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        sortButton.setVisibility(View.VISIBLE);
        // saleOrRent must match the request that produced data, or the cast below throws
        // ClassCastException.
        if (saleOrRent == 2) {
            RentHouseListBean rentList = (RentHouseListBean) data;

            rentExchangeRecord = rentList.getExchangerecord();
            // A header is shown only when the response has an exchange record whose broker id is
            // not an empty string; otherwise any old header is removed.
            if (rentList.getExchangerecord() != null && !"".equals(rentExchangeRecord.getBrokerId())) {
                bindRentAgentHeader(rentList);
            } else {
                ViewUtils.removeHeaderView(headerView, listView);
            }

            // The count comes as a string; a non-numeric value makes Integer.valueOf throw.
            totalCount = Integer.valueOf(rentList.getCount());

            if (isRefresh) {
                if (isShow) {
                    AppUtils.showToast("共找到" + totalCount + "套房源");
                }
                rentAdapter.setItems(rentList.getList());
                listView.stopRefresh();
            } else {
                rentAdapter.appendItems(rentList.getList());
                listView.stopLoadMore();
            }
            // Example with 40 matches and pages of 15: after pages 1 and 2 the adapter holds 15
            // and then 30, so loading stays on; after page 3 it holds 40 and loading is turned
            // off.
            updatePullLoadEnable(totalCount, rentAdapter.getCount());
        } else if (saleOrRent == 1) {
            SecondHandHouseList saleList = (SecondHandHouseList) data;
            saleExchangeRecord = saleList.getExchangerecord();
            // A null broker id passes this check; bindSaleAgentHeader then uses isEmptyOrNull, so
            // the header is added with its agent block hidden.
            if (saleList.getExchangerecord() != null && !"".equals(saleExchangeRecord.getBrokerId())) {
                bindSaleAgentHeader(saleList);
            } else {
                ViewUtils.removeHeaderView(headerView, listView);
            }

            totalCount = Integer.valueOf(saleList.getCount());

            if (isRefresh) {
                if (isShow) {
                    AppUtils.showToast("共找到" + totalCount + "套房源");
                }
                saleAdapter.setItems(saleList.getList());
                listView.stopRefresh();
            } else {
                saleAdapter.appendItems(saleList.getList());
                listView.stopLoadMore();
            }
            updatePullLoadEnable(totalCount, saleAdapter.getCount());
        }
    }

    /**
     * 绑定租房的经纪人信息
     */
    private void bindRentAgentHeader(RentHouseListBean rentList) {
        // Removes the previous header before a new one is inflated, so refreshes never stack
        // headers.
        ViewUtils.removeHeaderView(headerView, listView);
        headerView = LayoutInflater.from(this).inflate(
                R.layout.activity_houselist_head, null);
        // The click listeners get the activity, and the call and share buttons also get this
        // response, so they act on the broker of the latest load.
        headerView.findViewById(R.id.ll_houselist_header).setOnClickListener(new OpenSaleBrokerDetailListener(this));
        headerView.findViewById(R.id.iv_houstlist_tell).setOnClickListener(new CallBrokerListener(this, rentList));
        headerView.findViewById(R.id.iv_houstlist_info).setOnClickListener(new ShareBrokerListener(this, rentList));
        LinearLayout houseAgentInfo = (LinearLayout) headerView.findViewById(R.id.ll_houselist_header);
        ImageView agentHead = (ImageView) headerView.findViewById(R.id.iv_houselist_head);
        ImageView btnTell = (ImageView) headerView.findViewById(R.id.iv_houstlist_tell);
        ImageView btnInfo = (ImageView) headerView.findViewById(R.id.iv_houstlist_info);

        TextView agentName = (TextView) headerView.findViewById(R.id.tv_houselist_name);
        TextView agentArea = (TextView) headerView.findViewById(R.id.tv_houselist_detail);
        if (rentList != null) {
            SecondHouseHead rentExchangeRecord = rentList.getExchangerecord();
            if (rentExchangeRecord != null && !"".equals(rentExchangeRecord.getBrokerId())) {
                houseAgentInfo.setVisibility(View.VISIBLE);
                //经纪人头像
                if (!"".equals(rentExchangeRecord.getBrokerImgUrl())) {
                    ImagePreset.AGENT.displayImageCircle(agentHead,
                            rentExchangeRecord.getBrokerImgUrl());
                } else {
                    agentHead.setImageResource(R.mipmap.v1_no_agenthead_pic);
                }
                //经纪人姓名
                if (!"".equals(rentExchangeRecord.getBrokerName())) {
                    agentName.setText(rentExchangeRecord.getBrokerName());
                } else {
                    agentName.setText("");
                }

            } else {
                houseAgentInfo.setVisibility(View.GONE);
            }
        }

        // The header goes on after the list has its adapter, which initView set before the first
        // request.
        listView.addHeaderView(headerView);
    }

    /**
     * 绑定二手房的经纪人信息
     */
    private void bindSaleAgentHeader(SecondHandHouseList saleList) {
        ViewUtils.removeHeaderView(headerView, listView);
        headerView = LayoutInflater.from(this).inflate(
                R.layout.activity_houselist_head, null);
        headerView.findViewById(R.id.ll_houselist_header).setOnClickListener(new OpenRecordBrokerDetailListener(this));
        headerView.findViewById(R.id.iv_houstlist_tell).setOnClickListener(new CallExchangeRecordBrokerListener(this, saleList));
        headerView.findViewById(R.id.iv_houstlist_info).setOnClickListener(new ShareExchangeRecordBrokerListener(this, saleList));
        LinearLayout houseAgentInfo = (LinearLayout) headerView.findViewById(R.id.ll_houselist_header);
        ImageView agentHead = (ImageView) headerView.findViewById(R.id.iv_houselist_head);
        ImageView btnTell = (ImageView) headerView.findViewById(R.id.iv_houstlist_tell);
        ImageView btnInfo = (ImageView) headerView.findViewById(R.id.iv_houstlist_info);
        TextView agentName = (TextView) headerView.findViewById(R.id.tv_houselist_name);
        TextView agentArea = (TextView) headerView.findViewById(R.id.tv_houselist_detail);
        if (saleList != null) {
            SecondHouseHead saleExchangeRecord = saleList.getExchangerecord();
            // Unlike the rent header, these checks treat null the same as empty, so a record with
            // no broker id hides the agent block.
            if (saleExchangeRecord != null && !AppUtils.isEmptyOrNull(saleExchangeRecord.getBrokerId())) {
                houseAgentInfo.setVisibility(View.VISIBLE);
                //经纪人头像
                if (!AppUtils.isEmptyOrNull(saleExchangeRecord.getBrokerImgUrl())) {
                    ImagePreset.AGENT.displayImageCircle(agentHead,
                            saleExchangeRecord.getBrokerImgUrl());
                } else {
                    agentHead.setImageResource(R.mipmap.v1_no_agenthead_pic);
                }
                //经纪人姓名
                if (!AppUtils.isEmptyOrNull(saleExchangeRecord.getBrokerName())) {
                    agentName.setText(saleExchangeRecord.getBrokerName());
                } else {
                    agentName.setText("");
                }
            } else {
                houseAgentInfo.setVisibility(View.GONE);
            }
        }
        listView.addHeaderView(headerView);
    }

    /**
     * Turns pull-to-load on only while totalCount is greater than currentCount; when they are
     * equal, or the adapter holds more, it is off.
     */
    public void updatePullLoadEnable(int totalCount, int currentCount) {
        if (totalCount > currentCount) {
            listView.setPullLoadEnable(true);
        } else {
            listView.setPullLoadEnable(false);
        }
    }

    /**
     * Failure path; status 0 means no data, 1 means no network, and 2 gets the no-data text too.
     * On page one the whole list is replaced by the empty screen, while on later pages the rows
     * stay and only a toast is shown.
     */
    public void showLoadStatus(int status) {
        if (pageIndex == 1) {
            listView.setVisibility(View.GONE); //隐藏列表视图
            sortButton.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            TextView emptyText = (TextView) findViewById(R.id.tv_no_data_text);
            if (status == 0) { //无数据
                emptyText.setText(ResourceUtils.getString(this, R.string.no_message));
            } else if (status == 1) { //无网络
                emptyText.setText(ResourceUtils.getString(this, R.string.no_net_try_again));
            } else if (status == 2) {
                emptyText.setText(ResourceUtils.getString(this, R.string.no_message));
            }
        } else {
            listView.stopLoadMore();
            if (status == 0) { //提示用户不用在继续刷新了
                AppUtils.showToast(ResourceUtils.getString(this, R.string.load_more_no_data));
            } else if (status == 1) { //提示用户网络错误
                AppUtils.showToast(ResourceUtils.getString(this, R.string.load_more_no_network));
            } else if (status == 2) {
                AppUtils.showToast(ResourceUtils.getString(this, R.string.no_message));
            }
            // Undoes the increment made by loadHouseList, so the next pull asks for the same page
            // again; for example, a failed page 3 leaves pageIndex at 2.
            pageIndex--;
        }
    }

    /**
     * 根据根据queryType来进行请求数据
     */
    private void dispatchRequest(String cityId, int queryType, boolean isRefresh, int pageIndex, int pageSize,
                                 String areaId, Long commId, String areaParam, String roomTypeParam,
                                 String priceParam, String rentAreaId, String sortParam, boolean isShow) {
        // queryType is saleOrRent; rent requests take rentAreaId instead of areaId as their area
        // argument.
        if (queryType == 1) { //在售
            requestSaleList(cityId, isRefresh, pageIndex, pageSize, areaId, commId, areaParam, roomTypeParam, priceParam, sortParam, isShow);
        } else if (queryType == 2) { //在租
            requestRentList(cityId, isRefresh, pageIndex, pageSize, rentAreaId, commId, areaParam, roomTypeParam, priceParam, sortParam, isShow);
        }
    }

    private void initView() {
        /* 设置缺省页 */
        cityId = getIntent().getStringExtra("cityId_key");
        if (TextUtils.isEmpty(cityId)) {
            // Without a cityId_key extra the city falls back to Constants.SUCCESS_CODE.
            cityId = Constants.SUCCESS_CODE;
        }
        ImageView emptyView = (ImageView) findViewById(R.id.iv_no_data);
        emptyView.setImageResource(R.mipmap.v1_new_robit);
        smartSelectView.setSmartSelectedIsVisible(true);
        // The first checkbox says price for sale modes and rent for rental modes; the listener
        // restores the same label when its filter is cleared.
        if (idType == 1 || idType == 2) {
            smartSelectView.setCheckBoxText("价格", 0);
        } else if (idType == 3 || idType == 4) {
            smartSelectView.setCheckBoxText("租金", 0);
        }
        smartSelectView.setCheckBoxText("房型", 1);
        smartSelectView.setCheckBoxText("面积", 2);
        popSelectView.setSmartView(smartSelectView);
        popSelectView.setupViews(PopSelectView.FIRST_SINGLE_AREA_B,
                PopSelectView.SECOND_SINGLE_AREA,
                PopSelectView.THIRD_SINGLE_PLAIN);
        /* 初始化列表 */
        if (saleOrRent == 2) {
            rentAdapter = new HouseListAdapter(this, new ArrayList());
            listView.setAdapter(rentAdapter);
        } else if (saleOrRent == 1) {
            saleAdapter = new SecondHandHouseListAdapter(this, new ArrayList());
            listView.setAdapter(saleAdapter);
        }
        // The list calls back into onRefresh and onLoadMore once this listener is set.
        listView.setXListViewListener(this);
        /*启动刷新*/
        onRefresh();
    }

    /**
     * 上拉、下拉加载更多的回调
     */
    @Override
    public void onRefresh() {
        // A pull-down refresh shows the total-count toast, while load-more passes false so
        // appended pages stay quiet.
        loadHouseList(true, true);
    }

    @Override
    public void onLoadMore() {
        loadHouseList(false, false);
    }

    /**
     * 根据当前的查询条件，加载列表数据
     */
    private void loadHouseList(boolean isRefresh, boolean isShow) {
        // A refresh always starts again at page one, and load more moves to the next page;
        // showLoadStatus moves it back if that page fails.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        // Every request is built from the current filter fields, so a filter listener only needs
        // to set its field before calling here.
        dispatchRequest(cityId, saleOrRent,
                isRefresh,
                pageIndex,
                pageSize,
                districtId,
                communityId,
                areaParam,
                roomTypeParam,
                priceParam,
                rentAreaId,
                sortParam,
                isShow);
    }

    @Event(value={R.id.tv_no_data_text,R.id.iv_no_data,R.id.ib_sort_house_sale})
    private void onViewClick(View view){
        switch (view.getId()){
            case R.id.ib_sort_house_sale:
                // On the first tap the popup is made and its options load asynchronously; it only
                // opens once showSortPopup receives them. Later taps just open or close it.
                if (sortPopup == null) {
                    sortPopup = new SortPopupWindow(this);
                    sortPopup.resetListHeight();
                    // Rental mode gets the rent sort options, and modes 1 and 2 get the sale ones;
                    // any other idType makes the popup but never opens it.
                    if (idType == 3) {
                        CityDataLoader.queryOptions(CityDataLoader.OptionType.RENT_SORT, "", (list -> showSortPopup(list)));
                    } else if (idType == 1 || idType == 2) {
                        CityDataLoader.queryOptions(CityDataLoader.OptionType.SALE_SORT, "", (list -> showSortPopup(list)));
                    }
                } else {
                    if (sortPopup.isShowing()) {
                        sortPopup.dismiss();
                    } else {
                        sortPopup.toggle(rootLayout);
                    }
                }
                break;
            // Tapping the empty-screen text or image retries from page one.
            case R.id.tv_no_data_text:
            case R.id.iv_no_data:
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(int parent, SearchFilter newItem) {
        // The item named 默认排序 clears sortParam, so the request carries no sort value; any other
        // item sends its param.
        if (newItem.getName().equals("默认排序")) {
            sortParam = null;
        } else {
            sortParam = newItem.getParam();
        }
        loadHouseList(true, false);
    }

    /**
     * 显示排序栏
     */
    private void showSortPopup(List<SearchFilter> list) {
        // A null list leaves the popup closed; the listener is only attached after a list arrives,
        // so item picks before that are not reported here.
        if (list != null) {
            sortPopup.updateList((ArrayList<SearchFilter>) list, true);
            sortPopup.toggle(rootLayout);
            sortPopup.setListener(this);
        }
    }

    /**
     * 筛选框选择
     */
    @Event(value={R.id.cb_first_select_condition,R.id.cb_second_select_condition,R.id.cb_third_select_condition},
            type= CompoundButton.OnCheckedChangeListener.class)
    private void onSelectConditionChanged(CompoundButton view, boolean isCheckState) {
        switch (view.getId()) {
            case R.id.cb_first_select_condition:
                // Checking a box loads that filter's options, fills the panel, opens it and
                // records its index; unchecking closes the panel recorded in selectedPopIndex.
                if (isCheckState) {
                    if (saleOrRent == 1) {
                        // Price options are looked up with Constants.DEFAULT_CITY_NAME, not with
                        // cityId.
                        CityDataLoader.queryOptions(CityDataLoader.OptionType.SALE_PRICE, Constants.DEFAULT_CITY_NAME, (list -> {
                            ((PopSingleSelectView) popSelectView.getFirstView()).setItems((List<SearchFilter>)
                                    list, true);
                            ((PopSingleSelectView) popSelectView.getFirstView()).setOnItemSingleClickChangeListener(new
                                    PriceSelectListener());
                            popSelectView.showPanel(0);
                            selectedPopIndex = 0;
                        }));
                    } else if (saleOrRent == 2) {
                        CityDataLoader.queryOptions(CityDataLoader.OptionType.RENT_PRICE, Constants.DEFAULT_CITY_NAME,(list -> {
                            ((PopSingleSelectView) popSelectView.getFirstView()).setItems((List<SearchFilter>)
                                    list, true);
                            ((PopSingleSelectView) popSelectView.getFirstView()).setOnItemSingleClickChangeListener(new
                                    PriceSelectListener());
                            popSelectView.showPanel(0);
                            selectedPopIndex = 0;
                        }));
                    }
                } else {
                    popSelectView.hidePanel(selectedPopIndex);
                }
                break;
            case R.id.cb_second_select_condition:
                if (isCheckState) {
                    // Room-type options are always looked up with SALE_HOUSE_TYPE, in rental mode
                    // as well.
                    CityDataLoader.queryOptions(CityDataLoader.OptionType.SALE_HOUSE_TYPE, "",(list -> {
                        ((PopSingleSelectView) popSelectView.getSecondView()).setItems((List<SearchFilter>)
                                list, true);
                        ((PopSingleSelectView) popSelectView.getSecondView()).setOnItemSingleClickChangeListener(new
                                RoomTypeSelectListener());
                        popSelectView.showPanel(1);
                        selectedPopIndex = 1;
                    }));
                } else {
                    popSelectView.hidePanel(selectedPopIndex);
                }
                break;
            case R.id.cb_third_select_condition:
                if (isCheckState) {
                    CityDataLoader.queryOptions(CityDataLoader.OptionType.AREA, "", (list -> {
                        ((PopSingleSelectView) popSelectView.getThirdView()).setItems((List<SearchFilter>)
                                list, true);
                        ((PopSingleSelectView) popSelectView.getThirdView()).setAreaUnit();
                        ((PopSingleSelectView) popSelectView.getThirdView()).setOnItemSingleClickChangeListener(new
                                AreaSelectListener());
                        popSelectView.showPanel(2);
                        selectedPopIndex = 2;
                    }));
                } else {
                    popSelectView.hidePanel(selectedPopIndex);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies a picked price range: it updates priceParam and the label of the first checkbox,
     * then reloads page one with the count toast.
     */
    class PriceSelectListener implements OnConditionSelectListener {
        @Override
        public void onConditionSelected(int lastSelectedIndex, SearchFilter filter) {
            popSelectView.hidePanel(selectedPopIndex);
            AppUtils.hideSoftInput(SimilarityHousingSaleActivity.this);
            // When lastSelectedIndex is -1, the param comes as a comma pair and the label is
            // rebuilt from it; for example "100,200" becomes "100-200万". Names holding one of the
            // three fixed texts keep only that text.
            if (lastSelectedIndex == -1) {
                priceParam = filter.getParam();
                String priceName = filter.getName();
                if (priceName.contains("高于0万")) {
                    filter.setName("高于0万");
                } else if (priceName.contains("低于0万")) {
                    filter.setName("低于0万");
                } else if (priceName.contains("高于1万")) {
                    filter.setName("高于1万");
                } else {
                    if (!priceParam.contains(",")) {
                        // A param without a comma returns here without a reload, but priceParam
                        // has already been replaced, so the new value goes out with the next load.
                        return;
                    } else {
                        String[] priceSelect = priceParam.split(",");
                        priceText = priceSelect[0] + "-" + priceSelect[1] + "万";
                        filter.setName(priceText);
                    }
                }
            } else {
                priceParam = filter.getParam();
                priceText = filter.getName();
            }

            // 不限 clears the filter to an empty string and puts back the default label for this
            // idType; any other name becomes the checkbox label.
            if (filter.getName().equals("不限")) {
                priceParam = "";
                if (idType == 1 || idType == 2) {
                    smartSelectView.setCheckBoxText("价格", 0);
                } else if (idType == 3 || idType == 4) {
                    smartSelectView.setCheckBoxText("租金", 0);
                }
                smartSelectView.setFirstContentSelect(false);
            } else {
                smartSelectView.setCheckBoxText(filter.getName(), 0);
                smartSelectView.setFirstContentSelect(true);
            }
            // loadHouseList also resets this when it refreshes.
            pageIndex = 1;
            LogUtil.e("均价：" + priceParam);
            loadHouseList(true, true);
        }
    }

    /**
     * Works like the price listener but for the third checkbox, writing areaParam and areaText
     * with ㎡ as the unit.
     */
    class AreaSelectListener implements OnConditionSelectListener {
        @Override
        public void onConditionSelected(int lastSelectedIndex, SearchFilter filter) {
            popSelectView.hidePanel(selectedPopIndex);
            AppUtils.hideSoftInput(SimilarityHousingSaleActivity.this);
            // Example: param "50,90" with lastSelectedIndex -1 sets the label to "50-90㎡"; a param
            // without a comma returns before the reload, leaving the new areaParam for the next
            // load.
            if (lastSelectedIndex == -1) {
                areaParam = filter.getParam();
                areaName = filter.getName();
                if (areaName.contains("小于0㎡")) {
                    filter.setName("小于0㎡");
                } else if (areaName.contains("大于0㎡")) {
                    filter.setName("大于0㎡");
                } else if (areaName.contains("大于1㎡")) {
                    filter.setName("大于1㎡");
                } else {
                    if (!areaParam.contains(",")) {
                        return;
                    } else {
                        String[] priceSelect = areaParam.split(",");
                        areaText = priceSelect[0] + "-" + priceSelect[1] + "㎡";
                        filter.setName(areaText);
                    }
                }
            } else {
                areaParam = filter.getParam();
                areaText = filter.getName();
            }

            // Clearing puts back the default area label and unmarks the checkbox, so the row shows
            // no active area filter.
            if (filter.getName().equals("不限")) {
                areaParam = "";
                smartSelectView.setCheckBoxText("面积", 2);
                smartSelectView.setThirdContentSelect(false);
            } else {
                smartSelectView.setCheckBoxText(filter.getName(), 2);
                smartSelectView.setThirdContentSelect(true);
            }
            pageIndex = 1;
            LogUtil.e("面积：" + areaParam);

            loadHouseList(true, true);
        }
    }

    /**
     * Sets roomTypeParam from the second panel and reloads page one with the count toast; unlike
     * price and area, labels are used as they come, with no rebuilding.
     */
    class RoomTypeSelectListener implements OnConditionSelectListener {

        @Override
        public void onConditionSelected(int lastSelectedIndex, SearchFilter filter) {
            popSelectView.hidePanel(selectedPopIndex);
            AppUtils.hideSoftInput(SimilarityHousingSaleActivity.this);
            // "不限" clears the room-type filter; any other item sends its param.
            if (filter.getName().equals("不限")) {
                roomTypeParam = "";
                smartSelectView.setCheckBoxText("房型", 1);
                smartSelectView.setSecondContentSelect(false);
            } else {
                roomTypeParam = filter.getParam();
                smartSelectView.setCheckBoxText(filter.getName(), 1);
                smartSelectView.setSecondContentSelect(true);
            }
            // Logs the picked item's param, which can differ from roomTypeParam once 不限 has
            // cleared it.
            LogUtil.e("户型：" + filter.getParam());

            loadHouseList(true, true);
        }
    }
}
