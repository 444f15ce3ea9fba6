/*
 * Shows the detail screen for one rental listing. onCreate reads the house id, city id, broker id
 * and store id from the launching intent, prepares the views, records the id in browsing history
 * and requests the full listing from ApiClient while a loading layer covers the content. The bind
 * methods fill the screen from a RentHouseDetail and a TakeLookRecord: bindDetail and bindHouse
 * build the banner, detail grid, facility icons and feature notes, and bindAround chains into
 * bindCommunity, which goes on to the same-community rentals and nearby listings. Fields such as
 * houseDetail, shareBean, latitude and longitude are read later by onClick, which returns early
 * from several actions while houseDetail is unset. Follow, share and contact actions go through
 * ApiClient callbacks, ShareHelper and other activities, and login is requested first where
 * needed.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.valmevan.app.AppTracker;
import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.house.ShareHouseAdapter;
import com.valmevan.app.adapter.house.TenancyHouseAdapter;
import com.valmevan.app.adapter.house.TenancyListingAdapter;
import com.valmevan.app.adapter.house.TenancyRoomAdapter;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.history.RentHouseCookiesId;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.broker.HouseListData;
import com.valmevan.app.broker.RentCommunityInfo;
import com.valmevan.app.broker.RentHouseDetail;
import com.valmevan.app.takelook.InfoRow;
import com.valmevan.app.takelook.TakeLookRecord;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.community.CommDetail2Activity;
import com.valmevan.app.ui.community.MapPeripheryActivity;
import com.valmevan.app.ui.housingdetails.ContactBrokerActivity;
import com.valmevan.app.ui.housingdetails.SelectContactBrokerActivity;
import com.valmevan.app.ui.housingdetails.TakeLookRecordActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.utils.PrefsStore;
import com.valmevan.app.utils.ShareHelper;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.BaiduStaticMap;
import com.valmevan.app.utils.FormatUtils;
import com.valmevan.app.utils.ViewUtils;
import com.valmevan.app.utils.yfxmd.TrackingEvents;
import com.valmevan.app.view.details.CustRecyclerView;
import com.valmevan.app.view.MyGridView;
import com.valmevan.app.view.PinterestScrollView;
import com.valmevan.app.view.banner.Banner;
import com.valmevan.app.view.banner.BannerHelper;
import com.valmevan.app.view.tablayout.PinterestTabLayout;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 普租房源详情
 */
@ContentView(R.layout.activity_tenancy_detail2)
public class TenancyDetail2Activity extends BaseActivity implements View.OnClickListener {

    private TextView nameText;
    private TextView moneyText;
    private TextView univalentText;
    private TextView idText;
    private LinearLayout calculatorLayout;
    private LinearLayout detailLayout;
    private TextView downPaymentText;
    private TextView unitText;
    private TextView areaText;
    /**
     * Listing id from the "houseBean" extra. When it is null, onCreate sets nothing up. Its text
     * also builds the analytics labels and the browsing-history record.
     */
    String houseId;
    /**
     * The loaded listing. onClick returns early for follow, share and broker while it is null, and
     * the follow requests read their house id from it.
     */
    RentHouseDetail houseDetail;
    private CustRecyclerView detailGrid;
    private ImageView addressIcon;
    private ImageView peripheryMapImage;
    private RelativeLayout mapLayout;
    private ImageView mapImage;
    private LinearLayout shangquanLayout;
    private TextView shangquanText;
    private Button villageButton;
    private Button moreButton;
    String savedUserInfo;
    /**
     * Handed unchanged to the recommendation, same-community and nearby adapters as their city
     * argument.
     */
    String mCityId;
    private RelativeLayout rentLayout;
    private RelativeLayout jiluLayout;
    private RecyclerView featureRecycler;
    private UniversalAdapter<InfoItem> featureAdapter;
    /**
     * Feature-note rows appended by initMemoData. The list is created in initData, so initMemoData
     * must run after it.
     */
    private ArrayList<InfoItem> tagList;
    private RelativeLayout tagLayout;
    private TextView villageDataText;
    private TextView priceText;
    private RelativeLayout xiaoquLayout;
    private MyGridView communityInfoGrid;
    private MyGridView communityRentGrid;
    private MyGridView peripheryGrid;

    private MyGridView recommendGrid;
    @ViewInject(R.id.fragment_housing_periphery_address)
    private TextView addressText;
    private Button peripheryButton;
    private Button communityRentMoreButton;
    @ViewInject(R.id.tv_xiaoquxx)
    private TextView communityAddressText;
    /**
     * Share payload built by buildShareBean. It is also passed to the look-record, broker-contact
     * and broker-selection screens, so they receive null until it is built.
     */
    private ParamHouse shareBean;
    private RecyclerView facilityRecycler;
    private UniversalAdapter<FacilityItem> facilityAdapter;
    /**
     * One entry per slot of the three facility arrays below. It stays null until bindHouse runs
     * initData.
     */
    private ArrayList<FacilityItem> facilityList;
    /**
     * Coordinates for the map screens. A zero in either one hides the address entry in bindDetail
     * and makes the static-map click do nothing.
     */
    private double latitude;
    private double longitude;
    private List<View> viewPages;
    @ViewInject(R.id.tv_latest_look_record)
    private TextView tvLatestLookRecord;
    @ViewInject(R.id.header)
    Toolbar toolbar;
    @ViewInject(R.id.btnCommShare)
    Button shareButton;
    @ViewInject(R.id.btnCommConcern)
    Button concernButton;
    @ViewInject(R.id.house_details_broker)
    Button brokerButton;
    @ViewInject(R.id.gf_contact_present)
    ImageView contactImage;
    private ShareContent shareContent;
    private ParamHouse houseSnapshot;

    @ViewInject(R.id.sv_content_tenancydetail)
    PinterestScrollView scrollView;
    @ViewInject(R.id.loadingLayout)
    FrameLayout loadingLayout;
    @ViewInject(R.id.layout_empty_house_detail)
    private FrameLayout emptyLayout;

    @ViewInject(R.id.ll_tenancy_detail_top)
    private LinearLayout topLayout;
    @ViewInject(R.id.ll_tenancy_characteristic)
    private LinearLayout characteristicLayout;
    @ViewInject(R.id.ll_look_record)
    private LinearLayout lookRecordLayout;
    @ViewInject(R.id.ll_surround_info)
    private LinearLayout surroundLayout;
    @ViewInject(R.id.ll_tj_house)
    private LinearLayout tjLayout;
    @ViewInject(R.id.ll_address_periphery)
    private LinearLayout addressLayout;

    /**
     * Current follow state. loadIsConcern reads it to choose between the follow and unfollow
     * requests.
     */
    boolean isConcerned = false;

    String uid = "";
    /**
     * Store id from the "whouseid" extra, 0 when absent. Together with a non-empty brokerId it
     * selects the store-page analytics label.
     */
    long whouseId = 0L;
    /**
     * City id sent with every request. An empty value or "0" is replaced in onCreate.
     */
    public String cityId = "";
    // 配套
    private int[] photos = {R.mipmap.xiyiji2, R.mipmap.binxiang2, R.mipmap.dianshiji2,
            R.mipmap.kongtiao2, R.mipmap.reshui2, R.mipmap.guandaoyanqi, R.mipmap.nuanqi, R.mipmap.chuang2, R.mipmap.wifi2, R.mipmap.dianti2};
    /**
     * Parallel with photos and facility: index i holds the gray icon, the colored icon and the
     * name of the same facility. Reordering one array means reordering all three, and bindHouse
     * and the heating removal rely on this order.
     */
    private int[] gPhotos = {R.mipmap.grayxiyiji, R.mipmap.graybinxiang, R.mipmap.graydianshi, R.mipmap.graykongtiao, R.mipmap.grayreshui, R.mipmap.grayranqi, R.mipmap.graynuanqi, R.mipmap.graychuang, R.mipmap.graywifi, R.mipmap.graydianti};
    private String[] facility = {"洗衣机", "冰箱", "电视", "空调", "热水器", "管道燃气", "暖气", "床", "网络", "电梯"};
    /**
     * Type argument sent with both the follow and the unfollow request.
     */
    private final String typeFlag = "1";
    /**
     * Broker id from the intent. When it is empty or null, the broker-specific analytics label and
     * tracking events are not used.
     */
    String brokerId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ShareSDK is initialized with this activity before any share dialog can open.
        ShareSDK.initSDK(this);
        savedUserInfo = PrefsStore.USER.getString("", "");
        savedUserInfo = "";
        houseId = getIntent().getStringExtra("houseBean");
        brokerId = getIntent().getStringExtra("brokerid");
        cityId = getIntent().getStringExtra("cityId_key");
        whouseId = getIntent().getLongExtra("whouseid", 0);
        // A missing city id or the text "0" falls back to Constants.SUCCESS_CODE before any
        // request is built.
        if (FormatUtils.isEmpty(cityId)
                || cityId.equals("0")) {
            cityId = Constants.SUCCESS_CODE;
        }
        // Without a house id nothing is set up or requested, so the screen stays unbound and has
        // no click listeners. initViews runs first because initFacilityList and bindClickListeners
        // dereference the views it looks up. The detail request is sent before the listeners are
        // attached.
        if (houseId != null) {
            initViews();
            initFacilityList();
            initHeader();
            loadHouseDetail();
            bindClickListeners();
        }
    }

    /**
     * Looks up the views that carry no injection annotation. It then hides the unit-price text,
     * the calculator and the detail rows from the start.
     */
    private void initViews() {
        nameText = (TextView) findViewById(R.id.include_share_houses_tv_name);
        moneyText = (TextView) findViewById(R.id.include_share_houses_tv_money);
        univalentText = (TextView) findViewById(R.id.include_share_houses_img_univalent);
        idText = (TextView) findViewById(R.id.include_hare_houses_tv_id);
        calculatorLayout = (LinearLayout) findViewById(R.id.include_houing_details_calculator);
        detailLayout = (LinearLayout) findViewById(R.id.include_houing_details_ll);
        downPaymentText = (TextView) findViewById(R.id.include_houing_details_down_payment);
        unitText = (TextView) findViewById(R.id.include_houing_details_unit);
        areaText = (TextView) findViewById(R.id.include_houing_details_area);
        detailGrid = (CustRecyclerView) findViewById(R.id.include_houing_details_gv);
        addressIcon = (ImageView) findViewById(R.id.include_share_houses_img_address);
        peripheryMapImage = (ImageView) findViewById(R.id.periphery_img_map);
        mapLayout = (RelativeLayout) findViewById(R.id.map_static);
        mapImage = (ImageView) findViewById(R.id.img_map);
        shangquanLayout = (LinearLayout) findViewById(R.id.ll_shangquan);
        shangquanText = (TextView) findViewById(R.id.tv_shangquanhouse);
        villageButton = (Button) findViewById(R.id.fragment_housing_village_tv_gd2);
        moreButton = (Button) findViewById(R.id.bt_comm_more);
        rentLayout = (RelativeLayout) findViewById(R.id.llout_one);
        jiluLayout = (RelativeLayout) findViewById(R.id.layout_ari_jilu);
        xiaoquLayout = (RelativeLayout) findViewById(R.id.layout_ari_xiaoquxx);
        communityInfoGrid = (MyGridView) findViewById(R.id.gv_village_1);
        communityRentGrid = (MyGridView) findViewById(R.id.gv_village_2);
        peripheryGrid = (MyGridView) findViewById(R.id.gv_prtiphery_2);
        recommendGrid = (MyGridView) findViewById(R.id.gv_village_3);
        villageDataText = (TextView) findViewById(R.id.fg_tenancy_village_data);
        priceText = (TextView) findViewById(R.id.cj_price);


        univalentText.setVisibility(View.GONE);
        calculatorLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.GONE);

        facilityRecycler = (RecyclerView) findViewById(R.id.facility_rec);
        featureRecycler = (RecyclerView) findViewById(R.id.rec_tese);
        tagLayout = (RelativeLayout) findViewById(R.id.layout_ari);
    }

    private void initFacilityList() {
        // facilityList is still null at this point. bindHouse later fills it through initData and
        // passes it to the adapter with setItems.
        facilityAdapter = new ActivityFacilityAdapter(TenancyDetail2Activity.this, facilityList, this);
        // Five columns: ten facilities make two full rows, and nine (heating removed) make a row
        // of five and a row of four.
        NonScrollSpanGridLayoutManager manager = new NonScrollSpanGridLayoutManager(TenancyDetail2Activity.this, this, 5, GridLayoutManager.VERTICAL, false);
        facilityRecycler.setLayoutManager(manager);
        facilityRecycler.setAdapter(facilityAdapter);
    }

    private void bindClickListeners() {
        // Each view registered here is handled by id in onClick. A view that is not registered
        // never reaches its case there.
        findViewById(R.id.tv_header_left).setOnClickListener(this);
        concernButton.setOnClickListener(this);
        brokerButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        addressIcon.setOnClickListener(this);
        tvLatestLookRecord.setOnClickListener(this);
        mapLayout.setOnClickListener(this);
        villageButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 统计

        if (isLoggedIn()) {
            AppTracker.init();
            AppTracker.trackLogin();
        }

        if (!TextUtils.isEmpty(brokerId) && whouseId != 0) {
            // This label must match the one built in onPause, since onPageStart and onPageEnd
            // pair up by string. The shop label applies when a broker id is given and whouseId is
            // nonzero. Otherwise, IDs starting with "9" count as apartment listings.
            // String.valueOf turns a null houseId into "null" instead of throwing.
            collectUtils.onPageStart("普租店铺详情页" + whouseId);
        } else {
            if (String.valueOf(houseId).startsWith("9")) {
                collectUtils.onPageStart("普租内公寓房源详情页" + houseId);
            } else {
                collectUtils.onPageStart("普租详情页" + houseId);
            }
        }


    }

    @Override
    protected void onPause() {
        // Mirrors onResume branch for branch, so every onPageStart label gets a matching
        // onPageEnd.
        if (!TextUtils.isEmpty(brokerId) && whouseId != 0) {
            collectUtils.onPageEnd("普租店铺详情页" + whouseId);
        } else {
            if (String.valueOf(houseId).startsWith("9")) {
                collectUtils.onPageEnd("普租内公寓房源详情页" + houseId);
            } else {
                collectUtils.onPageEnd("普租详情页" + houseId);
            }
        }
        // super.onPause runs only after the matching page-end event has been sent.
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key does the same as the header back button, setting result 18176 and leaving
        // through exitWithTransition, before the event also goes to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(18176);
            exitWithTransition();
        }
        return super.onKeyDown(keyCode, event);
    }

    void loadHouseDetail() {
        if (houseId != null) {
            String userid = "";
            // A logged-out user sends an empty user id, so the request still goes out.
            if (isLoggedIn()) {
                userid = "" + getCurrentUser().getUid();
            }
            // The loading layer is shown and the scroll content hidden while the request is in
            // flight.
            loadingLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            // The house id is trimmed of surrounding whitespace. HouseDetailCallback is built with
            // this activity, which is also passed to execute.
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .getRentAllInfo(cityId, Constants.API_VERSION, houseId.trim(), userid))
                    .execute(new HouseDetailCallback(this), this);
        }

    }

    private void initHeader() {
        // The header gets an empty title and no action buttons. titleView is then limited to one
        // line of 10 ems and cut off with an ellipsis.
        setupToolbarWithActions((Toolbar) findViewById(R.id.header), "", new BaseActivity.ActionButton[0]);
        titleView.setEms(10);
        titleView.setLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // 记录浏览过的房源
        try {
            // Stores the id as a viewed rental in the local database. A DbException is only
            // printed, so a history failure does not stop the screen from loading.
            DatabaseManager.INSTANCE.insert(String.valueOf(houseId), RentHouseCookiesId.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 推荐看房的方法
     */
    void bindRecommend(TakeLookRecord detailsBase) {
        // A missing community or an empty recommendation list hides the whole section. Otherwise
        // the placeholder is hidden and only the first four entries are shown; for example, six
        // entries show entries 0 to 3.
        RentCommunityInfo community = detailsBase.getCommunity();

        LinearLayout tj = (LinearLayout) findViewById(R.id.ll_tj_house);

        if (community == null || community.getTjList() == null || community.getTjList().size() == 0) {
            findViewById(R.id.ll_tj_house).setVisibility(View.GONE);
            return;
        } else {
            findViewById(R.id.ll_tj_house).setVisibility(View.VISIBLE);
            tj.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_ari_tuijian).setVisibility(View.GONE);
        }
        List<RentCommunityInfo.TjHouse> mListData = new ArrayList<>();
        List<RentCommunityInfo.TjHouse> list = community.getTjList();
        if (list.size() > 4)
            mListData.addAll(list.subList(0, 4));
        else
            mListData.addAll(list);


        TenancyRoomAdapter adapter = new TenancyRoomAdapter(context, mListData, mCityId);
        recommendGrid.setAdapter(adapter);
    }

    /**
     * 周边信息的方法
     */
    void bindAround(TakeLookRecord detailsBase) {
        HouseListData aroundInfo = detailsBase.getCommunityaround();
        // The section is hidden when there is no around data, or when X, address and count are all
        // null. Any one of these being set keeps the section visible.
        if (aroundInfo == null || (aroundInfo.getX() == null && aroundInfo.getX() == null && aroundInfo.getSelladd() == null && aroundInfo.getCount() == null)) {
            findViewById(R.id.ll_arrounding).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_arrounding).setVisibility(View.VISIBLE);

            // X feeds latitude and Y feeds longitude. Double.parseDouble throws on non-numeric
            // text, and a blank value leaves the coordinate set earlier in place.
            if (!TextUtils.isEmpty(aroundInfo.getX())) {
                latitude = Double.parseDouble(aroundInfo.getX());
            }
            if (!TextUtils.isEmpty(aroundInfo.getY())) {
                longitude = Double.parseDouble(aroundInfo.getY());
            }

            if (!FormatUtils.isEmpty(aroundInfo.getSelladd())) {
                addressText.setText(aroundInfo.getSelladd());
            } else {
                addressLayout.setVisibility(View.GONE);
            }
            // There are three map cases. A blank coordinate hides the map image and the loading
            // layer. A coordinate that parses to 0 hides the whole static-map block. Otherwise
            // BaiduStaticMap draws into peripheryMapImage using the fields just set.
            if (FormatUtils.isEmpty(aroundInfo.getX()) || FormatUtils.isEmpty(aroundInfo.getY())) {
                mapImage.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
            } else {
                if (Double.parseDouble(aroundInfo.getX()) == 0 || Double.parseDouble(aroundInfo.getY()) == 0) {
                    mapLayout.setVisibility(View.GONE);
                } else {
                    new BaiduStaticMap(peripheryMapImage, latitude, longitude, this);
                }

            }
            if (!TextUtils.isEmpty(aroundInfo.getCount())) {
                // The count is shown with the unit 套, so "12" becomes "12套". A blank count hides
                // the row.
                shangquanText.setText(aroundInfo.getCount() + "套");
            } else {
                shangquanLayout.setVisibility(View.GONE);
            }
        }
        // Runs whether or not around data exists, so the community section and its follow-on lists
        // are bound every time this method runs.
        bindCommunity(detailsBase);
    }


    /**
     * Collects label/value rows for the community info grid in a fixed order (age, location, type,
     * developer, property) and skips blank values. The community-more button is shown or hidden
     * according to whether a community exists.
     */
    void bindCommunity(final TakeLookRecord detailsBase) {

        List<InfoRow> message = new ArrayList<>();
        RentCommunityInfo community = detailsBase.getCommunity();
        HouseListData aroundInfo = detailsBase.getCommunityaround();

        if (community != null) {
            findViewById(R.id.bt_comm_more).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(community.getAddress())) {
                communityAddressText.setText(community.getAddress());
            }
            if (!FormatUtils.isEmpty(community.getStartData())) {
                // Takes the first four characters as the year, so "2005-06-01" becomes "2005年". A
                // value shorter than four characters throws StringIndexOutOfBoundsException.
                String year = community.getStartData().substring(0, 4);
                message.add(new InfoRow("年代", year + "年"));
            }

            if (!FormatUtils.isEmpty(community.getSqname())) {
                message.add(new InfoRow("位置", community.getSqname()));
            }
            if (!FormatUtils.isEmpty(community.getCommunitytype())) {
                message.add(new InfoRow("类型", community.getCommunitytype()));
            }

        } else {
            findViewById(R.id.bt_comm_more).setVisibility(View.GONE);
        }

        if (community != null) {
            if (!FormatUtils.isEmpty(community.getDeveloper())) {
                message.add(new InfoRow("开发商", community.getDeveloper()));
            }
            if (!FormatUtils.isEmpty(community.getProperty())) {
                message.add(new InfoRow("物业", community.getProperty()));
            }
        }



        // The seller result needs at least two entries: index 0 is shown as the monthly price and
        // index 1 as the text in villageDataText. When both are present, the record placeholder
        // jiluLayout is hidden.
        if (community != null && community.getSellerresult() != null && community.getSellerresult().size() >= 2) {
            findViewById(R.id.llout_tenancy).setVisibility(View.VISIBLE);
            villageButton.setVisibility(View.VISIBLE);
            rentLayout.setVisibility(View.VISIBLE);
            jiluLayout.setVisibility(View.GONE);
            if (!FormatUtils.isEmpty(community.getSellerresult().get(1))) {
                villageDataText.setText(String.valueOf(community.getSellerresult().get(1)));
            }

            priceText.setText(community.getSellerresult().get(0) + "元/月");
        }


        // The placeholder xiaoquLayout is hidden only when at least one row exists. With no rows
        // the whole information block is hidden instead.
        if (message.size() != 0) {
            findViewById(R.id.ll_tenancy_information).setVisibility(View.VISIBLE);
            xiaoquLayout.setVisibility(View.GONE);
            ShareHouseAdapter adapter = new ShareHouseAdapter(this, message);
            communityInfoGrid.setAdapter(adapter);
        } else {
            findViewById(R.id.ll_tenancy_information).setVisibility(View.GONE);
        }
        if (community != null) {
            // A null seller list hides the rental block. A list with fewer than two entries leaves
            // the block as the layout defined it.
            if (community.getSellerresult() == null) {
                findViewById(R.id.llout_tenancy).setVisibility(View.GONE);
            }
        }
        // Both calls run even when community or aroundInfo is null, because each method checks its
        // own argument.
        bindRentList(community);
        bindPeriphery(aroundInfo);
    }

    /**
     * 附近小区
     */
    private void bindPeriphery(final HouseListData aroundInfo) {
        // The more button appears from four entries on, while the grid shows at most four. Three
        // entries show no button; five show the button and the first four entries. Each grid click
        // is routed through SimilarSaleClickListener built with this activity.
        if (aroundInfo != null) {
            peripheryButton = (Button) findViewById(R.id.fragment_housing_periphery_gd);
            LinearLayout sqLayout = (LinearLayout) findViewById(R.id.ll_perihpery_content_sq);
            if (aroundInfo.getSqrentlist() != null && aroundInfo.getSqrentlist().size() != 0) {
                sqLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.layout_ari_zaishou).setVisibility(View.GONE);
                List<HouseListData.RentHouse> mListData = new ArrayList<>();
                List<HouseListData.RentHouse> list = aroundInfo.getSqrentlist();
                if (list.size() > 3) {
                    peripheryButton.setVisibility(View.VISIBLE);
                }
                if (list.size() > 4) {
                    mListData.addAll(list.subList(0, 4));
                } else {
                    mListData.addAll(list);

                }

                TenancyListingAdapter adapter = new TenancyListingAdapter(context, mListData, mCityId);
                peripheryGrid.setAdapter(adapter);
                peripheryButton.setOnClickListener(new SimilarSaleClickListener(this));
            }
        }
    }

    /**
     * 同小区出租
     */
    private void bindRentList(final RentCommunityInfo community) {
        if (community != null) {

            communityRentMoreButton = (Button) findViewById(R.id.fragment_housing_village_tv_gd3);
            LinearLayout tongxiaoqu = (LinearLayout) findViewById(R.id.llout_zz);

            if (community.getRentList() == null || community.getRentList().size() == 0) {
                tongxiaoqu.setVisibility(View.GONE);
            } else {
                tongxiaoqu.setVisibility(View.VISIBLE);
                findViewById(R.id.layout_ari_tongxiaoqu).setVisibility(View.GONE);
                List<RentCommunityInfo.RentHouse> mListData = new ArrayList<>();
                List<RentCommunityInfo.RentHouse> list = community.getRentList();
                // Uses the same rule as bindPeriphery: more than three entries shows the more
                // button, and more than four is cut down to the first four.
                if (list.size() > 3) {
                    communityRentMoreButton.setVisibility(View.VISIBLE);
                }
                if (list.size() > 4) {
                    mListData.addAll(list.subList(0, 4));
                } else {
                    mListData.addAll(list);
                }

                TenancyHouseAdapter adapter = new TenancyHouseAdapter(context, mListData, mCityId);
                communityRentGrid.setAdapter(adapter);
                communityRentMoreButton.setOnClickListener(new OpenSimilarSaleListener(this));
            }
        }
    }

    /**
     * 房源看房次数
     */
    void bindLookRecord(TakeLookRecord detailsBase) {

        Integer monthCount = detailsBase.getTakelookmonthcount();
        Integer byMon = detailsBase.getTakelookweekcount();

        TextView in_a_month = (TextView) findViewById(R.id.tv_look_record_one_month);
        // A null count shows "0次". boldLeadingText then receives the text length minus one, so
        // "12次" (length 3) makes the first 2 characters bold.
        if (byMon != null) {
            in_a_month.setText(byMon + "次");
        } else {
            in_a_month.setText("0次");
        }
        ViewUtils.boldLeadingText(in_a_month, in_a_month.getText().toString().length() - 1);

        TextView sum_house = (TextView) findViewById(R.id.tv_look_record_all);
        Integer sumNum = detailsBase.getTakelooksumcount();
        if (sumNum != null) {
            sum_house.setText(sumNum + "次");
        } else {
            sum_house.setText("0次");
        }
        // The bold span here comes from the number itself: 125 gives 3, which matches the digits
        // of "125次", and null gives 1 for "0次".
        ViewUtils.boldLeadingText(sum_house, String.valueOf(sumNum != null ? sumNum : 0).length());

        TextView lastTake = (TextView) findViewById(R.id.tv_latest_look_record);
        // A blank last-look date leaves the layout's text unchanged.
        if (!TextUtils.isEmpty(detailsBase.getTakelooklastdate())) {
            lastTake.setText(DateUtils.formatDate(detailsBase.getTakelooklastdate()));
        }
    }

    /**
     * Registers the top, feature and look-record blocks as scroll targets for the two tab titles.
     * The toolbar is made fully transparent (alpha 00) and titleView is hidden before the tab
     * layout receives the header views and the banner.
     */
    void initTabs(TakeLookRecord detailsBase) {
        PinterestTabLayout tabLayout = (PinterestTabLayout) findViewById(R.id.tabLayout);
        Boolean noRecommend = false;
        viewPages = new ArrayList<>();
        viewPages.add(topLayout);
        viewPages.add(characteristicLayout);
        viewPages.add(lookRecordLayout);
        RentCommunityInfo community = detailsBase.getCommunity();
        detailsBase.getCommunityaround();
        if (community != null) {
            if (community.getTjList() != null) {
                if (community.getTjList().size() > 0) {
                    noRecommend = false;
                } else {
                    noRecommend = true;
                }
            } else {
                noRecommend = true;
            }
        }
        String[] titles = {"基础信息", "房源特色"};
        toolbar = (Toolbar) findViewById(R.id.header);
        toolbar.setBackgroundColor(Color.parseColor("#00ffffff"));
        TextView backView = (TextView) findViewById(R.id.tv_header_left);
        titleView.setVisibility(View.GONE);
        tabLayout.setupTabs(titles, scrollView, viewPages, (Banner) findViewById(R.id.banner), toolbar, backView, titleView, null, null);
    }


    /**
     * Makes sure the gray facility list exists, switches on each equipped item, adds the feature
     * notes and removes heating for the listed cities. Only then does it hand the list to the
     * adapter.
     */
    public void bindHouse(final RentHouseDetail bean) {
        initData();

        if (bean.getEquipments() != null) {
            for (int i = 0; i < bean.getEquipments().size(); i++) {
                // Equipment codes are 1-based numeric strings: "4" becomes index 3, which turns 空调
                // from its gray icon to its colored one. Codes beyond the list size are ignored,
                // and non-numeric text throws NumberFormatException.
                int position = Integer.valueOf(bean.getEquipments().get(i));
                // 配置编号从1开始
                if (position - 1 < facilityList.size()) {
                    facilityList.get(position - 1).setName(facility[position - 1]);
                    facilityList.get(position - 1).setImg(photos[position - 1]);
                }
            }
        }
        // 添加备注项 周边配备
        initMemoData(bean);
        // 以下城市不显示暖气
        if (!containsNone(Constants.DEFAULT_CITY_NAME, ("上海 苏州 杭州 南宁 南京 无锡 武汉 长沙 成都").split(" "))) {
            // Reached when the default city name contains any of the listed cities; for example,
            // "上海" makes containsNone return false. Index 6 is heating (暖气) in the order initData
            // builds, so this removal has to follow the equipment loop, which relies on the
            // unshifted indices.
            facilityList.remove(6);
        }

        facilityAdapter.setItems(facilityList);
    }

    /**
     * Returns true only when no key is a substring of str, and stops at the first match. An empty
     * keys array gives true.
     */
    private boolean containsNone(String str, String[] keys) {
        boolean flag = true;
        for (String key : keys) {
            if (str.contains(key)) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Fills the facilities only while the list is empty, so a later call keeps the current
     * entries. Each entry starts with its gray icon.
     */
    private void initData() {
        if (facilityList == null) {
            facilityList = new ArrayList<>();
        }
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        // 配置
        if (facilityList.isEmpty()) {
            for (int i = 0; i < gPhotos.length; i++) {
                facilityList.add(new FacilityItem(facility[i], gPhotos[i]));
            }
        }
    }

    /**
     * Appends up to five notes in fixed order (highlights, transport, surroundings, layout,
     * community) and skips blank ones.
     */
    private void initMemoData(RentHouseDetail bean) {

        // 房源亮点
        if (!FormatUtils.isEmpty(bean.getMemo1())) {
            tagList.add(new InfoItem("房源亮点", bean.getMemo1()));
        }
        // 交通
        if (!FormatUtils.isEmpty(bean.getMemo2())) {
            tagList.add(new InfoItem("交通出行", bean.getMemo2()));
        }
        // 周边配套
        if (!FormatUtils.isEmpty(bean.getMemo3())) {
            tagList.add(new InfoItem("周边配套", bean.getMemo3()));
        }
        // 户型介绍
        if (!FormatUtils.isEmpty(bean.getMemo4())) {
            tagList.add(new InfoItem("户型介绍", bean.getMemo4()));
        }
        // 小区信息
        if (!FormatUtils.isEmpty(bean.getMemo5())) {
            tagList.add(new InfoItem("小区信息", bean.getMemo5()));
        }
        Log.d("TTT", "initData: " + tagList.size());
        // 有数据时隐藏空白占位
        if (tagList.size() != 0) {
            tagLayout.setVisibility(View.GONE);
        }
        // The adapter and layout manager are rebuilt on each call, both over the same tagList.
        initTagList();
    }

    private void initTagList() {
        featureAdapter = new FeatureAdapter(TenancyDetail2Activity.this, tagList, this);
        NonScrollLayoutManager manager = new NonScrollLayoutManager(this, this);
        featureRecycler.setLayoutManager(manager);
        featureRecycler.setAdapter(featureAdapter);
    }

    /**
     * 设置我是否关注房源
     *
     * @param isConcern
     */
    void setConcerned(boolean isConcern) {
        // Only the followed state updates the icon here; false just records the flag.
        isConcerned = isConcern;
        if (isConcerned) {
            updateConcernIcon(isConcerned);
        }
    }

    /**
     * 关注或取消关注房源
     *
     * @param isCancel 当前是否已关注
     */
    private void loadIsConcern(boolean isCancel) {
        // uid is read from the current user before either request, so this method needs a
        // logged-in user. true means the listing is already followed, so the unfollow request is
        // sent.
        uid = String.valueOf(getCurrentUser().getUid());

        if (!isCancel) {
            addConcern();
        } else {
            cancelConcern();
        }
    }

    private void addConcern() {
        // The house id comes from houseDetail, so the listing must be loaded. FollowCallback is
        // built with this activity.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().focusHouse(cityId, Constants.API_VERSION, uid, typeFlag, "", String.valueOf(houseDetail.getHousesid())))
                .execute(new FollowCallback(this), context);

    }

    private void cancelConcern() {
        // Mirrors addConcern with the unfollow request and UnfollowCallback. Unlike addConcern, it
        // sends no empty-string argument.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().unfocusHouse(cityId, Constants.API_VERSION, uid, typeFlag,
                String.valueOf(houseDetail.getHousesid())))
                .execute(new UnfollowCallback(this), context);
    }


    /**
     * true hides the loading layer and shows the empty layout with helper's no-rental message.
     * false only hides the loading layer.
     */
    void showEmptyState(boolean state) {
        loadingLayout.setVisibility(View.GONE);
        if (state) {
            emptyLayout.setVisibility(View.VISIBLE);
            helper.showNoTenancy();
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Name and icon for one facility cell. bindHouse changes the icon in place from gray to
     * colored when the listing has that item.
     */
    class FacilityItem implements Serializable {
        private String name;
        private int img;

        public FacilityItem(String name, int img) {
            this.name = name;
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }
    }

    /**
     * Title and text of one feature note in the list shown by FeatureAdapter.
     */
    class InfoItem implements Serializable {
        private String name;
        private String neirong;

        public InfoItem(String name, String neirong) {
            this.name = name;
            this.neirong = neirong;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNeirong() {
            return neirong;
        }

        public void setNeirong(String neirong) {
            this.neirong = neirong;
        }
    }

    void updateConcernIcon(boolean isConcern) {
        if (!isConcern) {
            // setCompoundDrawables draws using the drawable's own bounds. Without setBounds to the
            // minimum size, the icon would be drawn with empty bounds.
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.concern);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            concernButton.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.concern_yellow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            concernButton.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The follow, share and broker cases return early while houseDetail
        // is null.
        switch (v.getId()) {
            case R.id.tv_header_left:
                setResult(18176);
                exitWithTransition();
                break;
            case R.id.tv_latest_look_record:
                Bundle be = new Bundle();
                // shareBean is stored under both "paramHouseBean" and "bean", and whouseId is sent
                // as a string.
                be.putSerializable("paramHouseBean", shareBean);
                be.putString("hid", houseId);
                be.putString("cityId_key", cityId);
                be.putSerializable("bean", shareBean);
                be.putString("flag", "rent");
                be.putString("brokerid", brokerId);
                be.putString("whouseid", String.valueOf(whouseId));
                openActivityWithExtras(TakeLookRecordActivity.class, be);
                break;
            case R.id.include_share_houses_img_address:
                // Opens the periphery map with x as latitude and y as longitude. bindDetail hides
                // this icon when either coordinate is zero.
                collectUtils.trackMapClick(houseId);
                Bundle address = new Bundle();
                address.putDouble("x", latitude);
                address.putDouble("y", longitude);
                openActivityWithExtras(MapPeripheryActivity.class, address);
                break;
            case R.id.bt_comm_more:
                Bundle communityBundle = new Bundle();
                // The community id comes from houseDetail and is sent as a string.
                communityBundle.putString("communityId", String.valueOf(houseDetail.getCommunityid()));
                communityBundle.putString("cityId_key", cityId);
                openActivityWithExtras(CommDetail2Activity.class, communityBundle);
                break;
            case R.id.fragment_housing_village_tv_gd2:
                Bundle bundle = new Bundle();
                // The key is spelled "conmmunityid" here, unlike "communityId" in the previous
                // case.
                bundle.putString("conmmunityid", String.valueOf(houseDetail.getCommunityid()));
                bundle.putString("cityId_key", cityId);
                openActivityWithExtras(CellTransactionRecordActivity.class, bundle);
                break;
            case R.id.house_details_broker:
                if (houseDetail == null) {
                    return;
                }
                if (!TextUtils.isEmpty(brokerId)) {
                    // Tracking picks the event from the house id prefix "9" and from whether a
                    // broker id is present. Ids without the prefix get the same contact event in
                    // both branches.
                    if (houseDetail != null && String.valueOf(houseDetail.getHousesid()).startsWith("9")) {
                        collectUtils.trackEventWithId(215, houseId);
                    } else {
                        collectUtils.trackContactBrokerClick(houseId);
                    }
                } else {
                    if (houseDetail != null && String.valueOf(houseDetail.getHousesid()).startsWith("9")) {
                        collectUtils.trackEventWithId(211, houseId);
                    } else {
                        collectUtils.trackContactBrokerClick(houseId);
                    }
                }
                collectUtils.trackContactEvent(this, TrackingEvents.reContactSucEvent);
                Intent intent = new Intent(this, ContactBrokerActivity.class);
                // ContactBrokerActivity receives type 2, and the community id is sent under the
                // key "mCityid".
                intent.putExtra("hid", String.valueOf(houseDetail.getHousesid()));
                intent.putExtra("type", 2);
                intent.putExtra("cityId_key", cityId);
                intent.putExtra("brokerid", brokerId);
                intent.putExtra("mCityid", String.valueOf(houseDetail.getCommunityid()));
                intent.putExtra("bean", shareBean);
                intent.putExtra("whouseid", String.valueOf(whouseId));

                startActivity(intent);
                overridePendingTransition(R.anim.open_activity_up, R.anim.open_activity_down);
                break;
            case R.id.map_static:
                // The click does nothing when either coordinate is zero.
                if (latitude != 0 && longitude != 0) {
                    Intent mapIntent = new Intent(TenancyDetail2Activity.this, MapPeripheryActivity.class);
                    mapIntent.putExtra("x", latitude);
                    mapIntent.putExtra("y", longitude);
                    startActivity(mapIntent);
                }
                break;

            case R.id.btnCommConcern:
                if (houseDetail == null) {
                    return;
                }

                // A logged-out user is sent to login with request 1501. onActivityResult resumes
                // the follow toggle with the unchanged state if the user comes back logged in.
                if (isLoggedIn()) {
                    loadIsConcern(isConcerned);
                } else {
                    openActivityForResult(LoginActivity.class, 1501);
                }
                break;
            case R.id.btnCommShare:
                if (houseDetail == null) {
                    return;
                }
                collectUtils.trackShareClick(houseId);
                if (houseDetail != null) {
                    shareHouse();
                }
                break;
            default:
                break;
        }

    }

    private void shareHouse() {
        // Content and bean are set on the ShareHelper singleton before the dialog opens, and the
        // completion callback is attached right after.
        ShareHelper.getInstance().setShareContent(shareContent);
        ShareHelper.getInstance().setParamHouse(shareBean);
        ShareHelper.getInstance().showShareDialog(this, isLoggedIn(), false);
        ShareHelper.getInstance().setShareCallback(new ShareCompleteListener(this));
    }

    /**
     * The area line joins the non-zero room counts, then adds area and orientation after " • ".
     * For example, 2 bedrooms, 1 living room, no toilet, no area and heading 南 give "2室1厅 • 南".
     */
    void buildShareBean(RentHouseDetail houseDetail) {
        shareBean = new ParamHouse();
        shareBean.setImgurl(houseDetail.getImgurl());
        // The web link uses the default city pinyin rather than cityId: BASE_URL + pinyin +
        // "/zufang/" + house id + ".html".
        shareBean.setWeburl(Constants.BASE_URL + Constants.DEFAULT_CITY_PINYIN + "/zufang/" + houseDetail.getHousesid() + ".html");
        shareBean.setTitle(houseDetail.getHousetitle());
        shareBean.setPrice(houseDetail.getPrice() + "元/月");
        shareBean.setHouseID(houseDetail.getHousesid() + "");
        shareBean.setHouseType(ParamHouse.HOUSETYPE_RENT);
        shareBean.setCityId(houseDetail.getCityid());
        // "1室1厅2卫 • 118㎡"
        StringBuilder builder = new StringBuilder();
        if (houseDetail.getBedroom() != 0) {
            builder.append(houseDetail.getBedroom() + "室");
        }
        if (houseDetail.getLivingroom() != 0) {
            builder.append(houseDetail.getLivingroom() + "厅");
        }
        if (houseDetail.getToilet() != 0) {
            builder.append(houseDetail.getToilet() + "卫");
        }
        if (houseDetail.getArea() != 0) {
            builder.append(" • " + AppUtils.stripTrailingZeros(houseDetail.getArea() + "") + "㎡");
        }
        if (!FormatUtils.isEmpty(houseDetail.getHeading())) {
            builder.append(" • " + houseDetail.getHeading());
        }
        shareBean.setArea(builder.toString());
        Log.d("TTT", "shareDataBroker: " + shareBean.toString());

    }

    /**
     * The body joins the district and area names with no separator, then adds ",<area>㎡" and
     * ",<heading>". For example, names A and B with heading 南 and zero area give "AB,南".
     */
    void buildShareContent(RentHouseDetail houseInfoBean) {
        shareContent = new ShareContent();
        StringBuilder content = new StringBuilder();
        if (!FormatUtils.isEmpty(houseInfoBean.getQyname())) {
            content.append(houseInfoBean.getQyname());
        }
        if (!FormatUtils.isEmpty(houseInfoBean.getSqname())) {
            content.append(houseInfoBean.getSqname());
        }

        if (houseInfoBean.getArea() != 0) {
            content.append("," + houseInfoBean.getArea() + "㎡");
        }
        if (!FormatUtils.isEmpty(houseInfoBean.getHeading())) {
            content.append("," + houseInfoBean.getHeading());
        }

        shareContent.setMcontent(content.toString());

        StringBuilder titleStr = new StringBuilder();
        if (houseInfoBean.getBedroom() != 0) {
            titleStr.append(houseInfoBean.getBedroom() + "室");
        }
        if (houseInfoBean.getLivingroom() != 0) {
            titleStr.append(houseInfoBean.getLivingroom() + "厅");
        }
        if (houseInfoBean.getToilet() != 0) {
            titleStr.append(houseInfoBean.getToilet() + "卫");
        }

        StringBuilder titleAll = new StringBuilder();
        if (!FormatUtils.isEmpty(houseInfoBean.getCommunityname())) {
            titleAll.append(houseInfoBean.getCommunityname() + " ");
        }
        // The room string is always followed by a space, so a listing with no room counts leaves
        // two spaces between the community name and the price.
        titleAll.append(titleStr + " ");
        if (houseInfoBean.getPrice() != 0) {
            titleAll.append(houseInfoBean.getPrice() + "元/月");
        }

        shareContent.setTitle(titleAll.toString());
        if (!FormatUtils.isEmpty(houseInfoBean.getImgurl())) {
            shareContent.setImageurl(houseInfoBean.getImgurl());
        } else {
            // Without an image URL, an empty image path is set instead.
            shareContent.setImagePath("");
        }
        // Uses the same link scheme as buildShareBean, built from the default city pinyin.
        shareContent.setTitleUrl(Constants.BASE_URL + Constants.DEFAULT_CITY_PINYIN + "/zufang/" + houseInfoBean.getHousesid() + ".html");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // uid is refreshed whenever a user is logged in, whatever the request code. Each case acts
        // only if the user is logged in on return.
        if (isLoggedIn()) {
            uid = String.valueOf(getCurrentUser().getUid());
        }
        switch (requestCode) {

            case 1101:
                if (isLoggedIn()) {
                    openActivity(MessageActivity.class);
                }
                break;
            case 1501:
                if (isLoggedIn()) {
                    // Resumes the follow or unfollow that started before the login screen.
                    loadIsConcern(isConcerned);
                }
                break;

            case 2101:
                if (isLoggedIn()) {
                    // After login, opens broker selection with the share payload and the slide-up
                    // transition.
                    Intent intent = new Intent(context, SelectContactBrokerActivity.class);
                    intent.putExtra("bean", shareBean);
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_activity_up, R.anim.open_activity_down);
                }
                break;
            default:
                break;
        }
    }


    /**
     * One cell of the detail grid. type takes the values 1 to 4 set in fillDetailRows, and the
     * constructor takes the label first and the value second.
     */
    public class DetailRow {
        private String value;
        private int type;
        private String label;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public DetailRow(String label, String neirong, int type) {
            this.value = neirong;
            this.type = type;
            this.label = label;
        }
    }

    /**
     * Builds three sections for a two-column grid, separated by type-2 rows. The first holds
     * price, payment, area and layout; the second holds age, floor, orientation, decoration, floor
     * type, rent mode and move-in time; the third holds ring road, area, subway, viewing time and
     * community.
     */
    private void fillDetailRows(RentHouseDetail detail, ArrayList<DetailRow> list) {
        if (!FormatUtils.isEmpty(String.valueOf(detail.getPrice()))) {
            list.add(new DetailRow("租金", detail.getPrice() + "元/月", 1));
        }
        if (!FormatUtils.isEmpty(detail.getPay())) {
            // Uses parts 0 and 2 of a "#"-separated value, so "1#0#3" becomes "押1付3". Fewer than
            // three parts throws an index exception, which is caught, and the row is skipped.
            String[] strings = detail.getPay().split("#");
            try {
                list.add(new DetailRow("支付", "押" + strings[0] + "付" + strings[2], 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!FormatUtils.isEmpty(String.valueOf(detail.getArea()))) {
            list.add(new DetailRow("面积", AppUtils.stripTrailingZeros(detail.getArea() + "") + "㎡", 1));
        }

        // The test uses the numeric getters, but the text comes from the *Name getters. With no
        // rooms at all, the row is still added with an empty value.
        String huxing = "";
        if (detail.getBedroom() != 0) {
            huxing += detail.getBedRoomName() + "室";
        }
        if (detail.getLivingroom() != 0) {
            huxing += detail.getLivingRoomName() + "厅";
        }
        if (detail.getToilet() != 0) {
            huxing += detail.getToiletName() + "卫";
        }
        list.add(new DetailRow("户型", huxing, 1));

        // 补齐成偶数个
        if (list.size() % 2 == 1) {
            // For example, without a payment row there are three rows, so one blank type-4 row is
            // added before the separator.
            list.add(new DetailRow("", "", 4));
        }
        // After the padding, this separator always leaves an odd total going into the second
        // section.
        list.add(new DetailRow(" ", " ", 2));
        if (!FormatUtils.isEmpty(detail.getBuildyear())) {
            list.add(new DetailRow("年代", detail.getBuildyear() + "年", 1));
        }
        if (!FormatUtils.isEmpty(detail.getFloorStr())) {
            list.add(new DetailRow("楼层", detail.getFloorStr(), 1));
        }
        if (!FormatUtils.isEmpty(detail.getHeading())) {
            list.add(new DetailRow("朝向", detail.getHeading(), 1));
        }
        if (!FormatUtils.isEmpty(detail.getDecoratelevel())) {
            list.add(new DetailRow("装修", detail.getDecoratelevel(), 1));
        }

        if (!FormatUtils.isEmpty(detail.getFloorType())) {
            list.add(new DetailRow("楼型", detail.getFloorType(), 1));
        }
        if (!FormatUtils.isEmpty(detail.getRentmodename())) {
            list.add(new DetailRow("出租方式", detail.getRentmodename(), 1));
        }
        if (!FormatUtils.isEmpty(detail.getCheckintime())) {
            list.add(new DetailRow("入住时间", detail.getCheckintime() + "", 1));
        }

        // An even total here means the second section added an odd number of rows. For example, 4
        // + separator = 5, plus 3 rows = 8, which is padded to 9, and the next separator makes 10.
        if (list.size() % 2 == 0) {
            list.add(new DetailRow(" ", " ", 1));
        }

        list.add(new DetailRow(" ", " ", 2));
        if (!FormatUtils.isEmpty(detail.getLoopline())) {
            list.add(new DetailRow("环线", detail.getLoopline(), 1));
        }
        if (!FormatUtils.isEmpty(detail.getSqname())) {
            list.add(new DetailRow("片区", detail.getSqname(), 1));
        }
        if (!FormatUtils.isEmpty(detail.getSubway())) {
            // Subway and viewing time are added with type 4, and the community with type 3, unlike
            // the type-1 rows above.
            list.add(new DetailRow("地铁", detail.getSubway(), 4));
        }

        if (!FormatUtils.isEmpty(detail.getContacttime())) {
            list.add(new DetailRow("看房时间", detail.getContacttime(), 4));
        }

        if (!FormatUtils.isEmpty(detail.getCommunityname())) {
            list.add(new DetailRow("小区", detail.getCommunityname(), 3));
        }

    }


    /**
     * The grid has two spans, and its span sizes come from ShareHousesSpanSizeLookup over the same
     * adapter. Item clicks go to CommunityClickListener built with this listing.
     */
    private void bindDetailGrid(final RentHouseDetail detail) {
        ArrayList<DetailRow> list = new ArrayList<>();
        fillDetailRows(detail, list);

        UniversalAdapter<DetailRow> mAdapter;
        GridLayoutManager manager;

        // 图表 表格
        mAdapter = new ShareHousesAdapter(this, list, this, list);
        manager = new NonScrollGridLayoutManager(this, this, 2);
        manager.setSpanSizeLookup(new ShareHousesSpanSizeLookup(this, mAdapter));
        detailGrid.setLayoutManager(manager);
        detailGrid.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommunityClickListener(this, detail));
    }


    /**
     * Fills price, title, id and coordinates, then the banner (a default picture when there are no
     * images) and the detail grid. Whichever of bindDetail and bindAround sets latitude and
     * longitude last decides what the map clicks use.
     */
    void bindDetail(RentHouseDetail detail) {
        if (detail != null) {
            // 价格
            moneyText.setText(detail.getPrice() + "元/月");
            nameText.setText(detail.getHousetitle());
            idText.setText("ID " + detail.getHousesid());
            // X becomes latitude and Y becomes longitude, matching the "x" and "y" extras of the
            // map screens.
            latitude = detail.getX();
            longitude = detail.getY();

            // 海报图的数据
            Banner iv = (Banner) findViewById(R.id.banner);
            RelativeLayout title_layout = (RelativeLayout) findViewById(R.id.rl_root);
            if (detail.getImgs() != null && detail.getImgs().size() > 0) {
                BannerHelper.setupBanner((BaseActivity) context, title_layout, detail.getImgs(), 1);
            } else {
                // 没有图集时显示默认图
                BannerHelper.setupSingleImage((BaseActivity) context, title_layout, R.mipmap.big_house_defualt);
            }
            bindDetailGrid(detail);
        }


        if (latitude == 0 || longitude == 0) {
            addressIcon.setVisibility(View.GONE);  // 没有坐标时隐藏地图入口
        }
        ((View) addressIcon.getParent()).setVisibility(addressIcon.getVisibility()); // the word 查看位置 goes with its icon
        // Tag views are filled only when the tag wall has at least one entry.
        if (detail.getTagwall() != null && detail.getTagwall().size() > 0)
            ViewUtils.fillTagViews(detail.getTagwall(), (LinearLayout) findViewById(R.id.include_share_houses_lv_table), context);
    }
}
