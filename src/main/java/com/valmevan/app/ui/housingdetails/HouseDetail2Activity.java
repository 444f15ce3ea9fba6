/*
 * Shows the detail page of one second-hand house listing. onCreate reads the house id, shop-mode
 * extras and city from the intent, sets up the toolbar, records the visit in the local database
 * and sends the detail request, whose response goes to a HouseInfoCallback built on this activity.
 * The package-private show and build methods each fill one screen section from a piece of that
 * response: header and banner, features, viewing stats, community, sale and sold lists,
 * surroundings and tabs. They also prepare the share and parameter objects. Clicks go through one
 * xUtils-bound handler, and login-gated actions (follow, booking) return through onActivityResult
 * request codes. Fields such as houseDetail, paramHouse, shareContent, posX/posY and concerned are
 * the state these steps share, and the click handler checks houseDetail before its share, follow,
 * broker and calculator actions.
 */
package com.valmevan.app.ui.housingdetails;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.valmevan.app.R;
import com.valmevan.app.adapter.housedetails2.CharacteristicsAdapter;
import com.valmevan.app.adapter.housedetails2.HouseDetailTopAdapter;
import com.valmevan.app.adapter.housedetails2.HouseShareGridAdapterAlt;
import com.valmevan.app.adapter.housedetails2.HousingVillageRecommendAdapter;
import com.valmevan.app.adapter.housedetails2.SoldHousingAdapter;
import com.valmevan.app.adapter.housedetails2.TenancyAdapter;
import com.valmevan.app.adapter.housedetails2.TenancyListAdapter;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.community.model.CommunityAround;
import com.valmevan.app.community.model.CommunityDetail;
import com.valmevan.app.community.model.CommunityOverview;
import com.valmevan.app.community.model.HouseExchangeItem;
import com.valmevan.app.community.model.HouseInfo;
import com.valmevan.app.community.model.SqExchangeHouseItem;
import com.valmevan.app.community.model.TipBean;
import com.valmevan.app.model.history.HouseCareRecord;
import com.valmevan.app.broker.DetailItem;
import com.valmevan.app.broker.HouseDetail;
import com.valmevan.app.broker.InfoItem;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.community.CommDetail2Activity;
import com.valmevan.app.ui.community.MapPeripheryActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.ui.personalcenter.WebViewActivity;
import com.valmevan.app.ui.showing.ShowingHouseListActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.BaiduStaticMap;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.ShareHelper;
import com.valmevan.app.utils.ViewUtils;
import com.valmevan.app.utils.yfxmd.TrackingEvents;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.details.CustRecyclerView;
import com.valmevan.app.view.PinterestScrollView;
import com.valmevan.app.view.banner.Banner;
import com.valmevan.app.view.banner.BannerHelper;
import com.valmevan.app.view.tablayout.PinterestTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手房详情
 */
@org.xutils.view.annotation.ContentView(value = R.layout.activity_house_detail2)
public class HouseDetail2Activity extends BaseActivity {

    /**
     * 房源编号
     */
    String houseBean;
    /**
     * Built by buildParamHouse from the loaded detail. The same object is handed to the share
     * helper, the contact-broker screen, the viewing-record screen and the broker selection after
     * login, so those screens receive null until buildParamHouse has run.
     */
    ParamHouse paramHouse;

    /**
     * 房屋详情信息
     */
    HouseDetail houseDetail;

    /**
     * 房屋要分享内容
     */
    ShareContent shareContent;
    /**
     * Map coordinates of the house. showHouseHeader sets them from the detail, and
     * showPeripheryInfo overwrites them from the surrounding-area data. A zero in either one
     * counts as having no location: it hides the address entry and makes both map clicks do
     * nothing.
     */
    private double posX;
    private double posY;

    /**
     * Verification code and QR value from the detail. showHouseHeader overwrites them only with
     * non-empty values, so an earlier value survives a later empty one, and the bottom code bar
     * needs both to be non-empty.
     */
    String governmentCode, governmentQr;

    /**
     * Business-area id read from the first same-area listing in showPeripheryInfo and sent with
     * the same-area sale list click. It stays null if that list was missing or empty.
     */
    String sqid;

    /**
     * Display name of the city, passed to the community recommendation adapter. It is the default
     * city name when cityId is the default code; otherwise it is looked up by matching cityId in
     * the parallel city id and city name arrays.
     */
    private String cityName;

    /**
     * Injected by xUtils from the layout; initTabLayout assigns it again from the same id before
     * styling it.
     */
    @org.xutils.view.annotation.ViewInject(value = R.id.header)
    Toolbar toolbar;     // 标题栏

    /**
     * Handed to the tab layout together with the section views, so the tabs can be tied to
     * positions inside this scroll container.
     */
    @org.xutils.view.annotation.ViewInject(value = R.id.sv_content_housedetail)
    PinterestScrollView scrollView;

    /**
     * Made visible only for city id "6" in onCreate; the report text inside it opens the report
     * dialog through onViewClick.
     */
    @org.xutils.view.annotation.ViewInject(value = R.id.rl_house_detail_report)
    private RelativeLayout reportLayout;

    /**
     * showEmptyState hides it whichever way it is called, so it only covers the time before the
     * first result is shown.
     */
    @org.xutils.view.annotation.ViewInject(value = R.id.loadingLayout)
    FrameLayout loadingLayout;

    @org.xutils.view.annotation.ViewInject(value = R.id.ll_house_detail_top)
    private LinearLayout topLayout;

    @org.xutils.view.annotation.ViewInject(value = R.id.listview_feature_house_detail)
    private ListView featureList;

    @org.xutils.view.annotation.ViewInject(value = R.id.ll_house_feature)
    private LinearLayout featureLayout;

    @org.xutils.view.annotation.ViewInject(value = R.id.ll_look_record)
    private LinearLayout lookRecordLayout;

    @org.xutils.view.annotation.ViewInject(value = R.id.ll_comm_info)
    private LinearLayout commInfoLayout;

    @org.xutils.view.annotation.ViewInject(value = R.id.ll_perihpery_recommend)
    private LinearLayout peripheryRecommendLayout;

    /**
     * house3dImage and house3dIcon (below) are injected from the same view id, so both names refer
     * to one view. showHouseHeader sets its visibility through house3dIcon and then reads it
     * through house3dImage.
     */
    @org.xutils.view.annotation.ViewInject(value = R.id.iv_see_house_3d_house_detail)
    ImageView house3dImage;

    /**
     * Second follow button. updateConcernIcon gives it the same icon as concernButton, and its
     * click runs the same follow logic.
     */
    @org.xutils.view.annotation.ViewInject(value = R.id.btnCommConcern)
    private Button commConcernButton;

    @org.xutils.view.annotation.ViewInject(value = R.id.house_details_broker)
    Button brokerButton;


    @org.xutils.view.annotation.ViewInject(value = R.id.layout_empty_house_detail)
    private FrameLayout emptyLayout;

    /**
     * Its text doubles as the booking state: updateBookRoomButton writes "已约看" once the house is
     * booked, and the click handler compares against that exact text to refuse a second booking.
     */
    @org.xutils.view.annotation.ViewInject(value = R.id.house_details_booking_room)
    Button bookRoomButton;

    @org.xutils.view.annotation.ViewInject(value = R.id.order_house_details_btn_Concern)
    private Button concernButton;

    @org.xutils.view.annotation.ViewInject(value = R.id.iv_see_house_3d_house_detail)
    private ImageView house3dIcon;

    /**
     * Opens the QR dialog on click. The listener is attached in onCreate only when a house id was
     * passed.
     */
    @org.xutils.view.annotation.ViewInject(value = R.id.img_house_detail_QR_code)
    ImageView qrCodeImage;


    /**
     * A non-empty brokerId together with a non-zero whouseId selects the shop variant of the page.
     * That variant changes the tracking page name and id, and the booking event number. Both
     * values come from intent extras and are not changed afterwards.
     */
    String brokerId = "";
    long whouseId = 0;

    // 用户id
    private String userId = "";

    /**
     * Whether the current user follows this house. setConcerned writes it, and toggleConcern reads
     * it to choose between cancelling and adding a follow.
     */
    boolean concerned = false;
    boolean isReady = false;
    /** Whether the house is in the viewing bag (from the detail, then after adding it). */
    boolean inCart;


    /**
     * Shared by the add and the cancel requests, so both refer to the same kind of follow.
     */
    private final String followType = "2";

    int sourceType = 0;

    /**
     * 城市id
     */
    String cityId = Constants.SUCCESS_CODE;

    /**
     * 小区id
     */
    String communityId = "";

    /**
     * 小区名称
     */
    String communityName = "";

    /**
     * Tracking context chosen in onResume: page name, page id, and type 1 for shop mode or 0
     * otherwise. trackPageId and trackType are passed to the community recommendation adapter, so
     * it gets whatever the latest onResume set at the time showCommunityInfo runs.
     */
    private String trackPageName = "";

    private String trackPageId = "";

    private int trackType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views injected by the base activity are used only after this call. ShareSDK is
        // initialised here, before any share dialog can open.
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);

        houseBean = getIntent().getStringExtra("houseBean");
        brokerId = getIntent().getStringExtra("brokerid");
        whouseId = getIntent().getLongExtra("whouseid", 0);
        cityId = getIntent().getStringExtra("cityId_key");

        // A missing city id falls back to Constants.SUCCESS_CODE, which the city-name lookup below
        // then treats as the default city.
        if (AppUtils.isEmptyOrNull(cityId)) {
            cityId = Constants.SUCCESS_CODE;
        }

        // Only city id "6" shows the report entry. Every other id, including the fallback, hides
        // it.
        if ("6".equals(cityId)) {
            reportLayout.setVisibility(View.VISIBLE);
        } else {
            reportLayout.setVisibility(View.GONE);
        }

        // Without a house id the page stays as inflated: no toolbar setup, no visit record, no
        // request and no QR listener.
        if (houseBean != null) {
            initToolbar();
            requestHouseDetail();
            if (Constants.SUCCESS_CODE.equals(cityId)) {
                cityName = Constants.DEFAULT_CITY_NAME;
            } else {
                cityName = ResourceUtils.getNameById(HouseDetail2Activity.this, R.array.city_name, R.array.city_id, cityId);
            }

            // Each click builds a new dialog from the QR layout and hands it to a
            // QrCodeDialogBinder before showing it.
            qrCodeImage.setOnClickListener(view -> {
                CustomDialog dialog = new CustomDialog(HouseDetail2Activity.this, R.layout.dialog_qr_code);
                dialog.setCancelable(true);
                dialog.setCallback(new QrCodeDialogBinder(HouseDetail2Activity.this, dialog));
                dialog.show();
            });
        }

    }

    @Override
    protected void onResume() {
        // Both branches below register under the same class-name page name; only the started page
        // key differs.
        super.onResume();

        if (isLoggedIn()) {
        }

        collectUtils.setPageName(HousingDetailsActivity.class.getSimpleName());

        // Example: brokerId "b1" and whouseId 42 start page "二手房店铺详情页42" with trackPageId "42" and
        // trackType 1. Any other combination uses houseBean as the id and type 0.
        if (!TextUtils.isEmpty(brokerId) && whouseId != 0) {
            collectUtils.onPageStart("二手房店铺详情页" + whouseId);
            trackPageName = "二手房店铺详情页";
            trackPageId = String.valueOf(whouseId);
            trackType = 1;
        } else {
            collectUtils.onPageStart("二手房详情页" + houseBean);
            trackPageName = "二手房详情页";
            trackPageId = String.valueOf(houseBean);
            trackType = 0;
        }

    }

    @Override
    protected void onPause() {
        // The key ended here must equal the key started in onResume. The same shop-mode test is
        // repeated, and since brokerId and whouseId do not change, both methods take the same
        // branch.
        super.onPause();
        if (!TextUtils.isEmpty(brokerId) && whouseId != 0) {
            collectUtils.onPageEnd("二手房店铺详情页" + whouseId);

        } else {
            collectUtils.onPageEnd("二手房详情页" + houseBean);
        }
    }

    /**
     * On back, result code 18176 is set before the base class's transition exit, so the calling
     * screen receives that code; the default key handling still runs afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 单击返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(18176);
            exitWithTransition();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 空状态显示
     */
    void showEmptyState(boolean isEmpty) {
        // The loading cover is removed in both cases; helper.showNoHousing is called only when the
        // result is empty.
        loadingLayout.setVisibility(View.GONE);
        if (isEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            helper.showNoHousing();
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

    }

    // 获取详情
    void requestHouseDetail() {
        // userId is refreshed only when logged in. When logged out, the previous value (initially
        // empty) is sent. This method runs from onCreate, and again when the login started for
        // booking (2501) returns.
        if (isLoggedIn()) {
            userId = "" + getCurrentUser().getUid();
        }

        ApiClient.INSTANCES
                .generateInterface(ApiClient.INSTANCES.generateRequest().getExchangeAllInfo(cityId,
                        Constants.API_VERSION,
                        houseBean, userId))
                .execute(new HouseInfoCallback(this), this);
    }

    /**
     * 看房记录显示
     */

    void showLookRecordStats(CommunityOverview communityOverview) {
        // A null count is shown as "0次". The length passed to boldLeadingText is the digit count
        // of the number shown: 15 gives "15次" and 2, null gives "0次" and 1, so the suffix is never
        // counted.
        Integer takeonemonhtcount = communityOverview.getTakelookmonthcount();
        TextView recordView = (TextView) findViewById(R.id.tv_look_record_one_month);
        if (takeonemonhtcount != null) {
            recordView.setText(takeonemonhtcount + "次");
        } else {
            recordView.setText("0次");
        }

        int length = String.valueOf(takeonemonhtcount != null ? takeonemonhtcount : 0).length();
        ViewUtils.boldLeadingText(recordView, length);

        recordView = (TextView) findViewById(R.id.tv_look_record_all);
        Integer count = communityOverview.getTakelooksumcount();

        if (count != null) {
            recordView.setText(count + "次");
        } else {
            recordView.setText("0次");
        }

        int length1 = String.valueOf(count != null ? count : 0).length();
        ViewUtils.boldLeadingText(recordView, length1);

        recordView = (TextView) findViewById(R.id.tv_latest_look_record);
        // The last-look date is written only when non-empty; otherwise the view keeps its layout
        // text.
        if (!TextUtils.isEmpty(communityOverview.getTakelooklastdate())) {
            recordView.setText(DateUtils.formatDate(communityOverview.getTakelooklastdate()));
        }

    }

    /**
     * 房源特点
     *
     */
    void showCharacteristics(HouseDetail houseDetail) {
        // Tips are added in a fixed display order: selling point (memo), layout (memo1), taxes
        // (memo3), transport (memo2), loan (pricetrend), surroundings (rim), community (memo5),
        // mortgage (memo4). The getter numbers do not follow that order, so reorder by moving
        // whole blocks. Each tip is added only when its text is non-empty.
        List<TipBean> tipBeen = new ArrayList<>();
        if (!AppUtils.isEmptyOrNull(houseDetail.getMemo())) {
            tipBeen.add(new TipBean(R.mipmap.characteristic, "核心卖点", houseDetail.getMemo()));
        }

        if (!AppUtils.isEmptyOrNull(houseDetail.getMemo1())) {
            tipBeen.add(new TipBean(R.mipmap.housetypes, "户型介绍", houseDetail.getMemo1()));
        }

        if (!AppUtils.isEmptyOrNull(houseDetail.getMemo3())) {
            tipBeen.add(new TipBean(R.mipmap.shuifei, "税费解析", houseDetail.getMemo3()));
        }

        if (!AppUtils.isEmptyOrNull(houseDetail.getMemo2())) {
            tipBeen.add(new TipBean(R.mipmap.traffic, "交通出行", houseDetail.getMemo2()));
        }

        if (!AppUtils.isEmptyOrNull(houseDetail.getPricetrend())) {
            tipBeen.add(new TipBean(R.mipmap.loan, "贷款情况", houseDetail.getPricetrend()));
        }

        if (!AppUtils.isEmptyOrNull(houseDetail.getRim())) {
            tipBeen.add(new TipBean(R.mipmap.periphery, "周边配套", houseDetail.getRim()));
        }

        if (!AppUtils.isEmptyOrNull(houseDetail.getMemo5())) {
            tipBeen.add(new TipBean(R.mipmap.comm, "小区信息", houseDetail.getMemo5()));
        }

        if (!AppUtils.isEmptyOrNull(houseDetail.getMemo4())) {
            tipBeen.add(new TipBean(R.mipmap.diya, "权属抵押", houseDetail.getMemo4()));
        }

        // With no tips, a single entry with icon value 1 and empty texts is added so the adapter
        // never receives an empty list.
        if (tipBeen.size() == 0) {
            tipBeen.add(new TipBean(1, "", ""));
        }

        CharacteristicsAdapter characteristicsAdapter = new CharacteristicsAdapter(this, tipBeen);
        featureList.setAdapter(characteristicsAdapter);

        // 经纪人点评
        List<HouseDetail.BrokerReview> hplist = houseDetail.getWebHousePlList();
        if (hplist != null && hplist.size() > 0) {

        }

    }

    /**
     * 周边信息显示
     *
     */

    void showPeripheryInfo(CommunityAround aroundInfo, CommunityDetail communityDetail) {
        // The bus-area block is shown or hidden at the end, depending on whether same-area
        // listings exist.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_periphery_bus_area);
        //周边信息
        if (aroundInfo == null) {
            // With no surrounding data, the bus area, map and price-count rows are hidden. The
            // address row gets 30 px top and bottom margins, because setMargins takes pixels.
            linearLayout.setVisibility(View.GONE);
            findViewById(R.id.map_static).setVisibility(View.GONE);
            findViewById(R.id.ll_sq_price_count).setVisibility(View.GONE);
            LinearLayout addressLayout = (LinearLayout) findViewById(R.id.ll_address_sq);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) addressLayout.getLayoutParams();
            layoutParams.setMargins(0, 30, 0, 30);
            addressLayout.setLayoutParams(layoutParams);
        } else {
            // Missing coordinates default to "0", so they parse to 0 and take the no-map branch. A
            // non-numeric string makes Double.parseDouble throw NumberFormatException. The parsed
            // values replace the coordinates set by showHouseHeader.
            String x = aroundInfo.getX() != null ? aroundInfo.getX() : "0";
            String y = aroundInfo.getY() != null ? aroundInfo.getY() : "0";

            posX = Double.parseDouble(x);
            posY = Double.parseDouble(y);

            // Both coordinates must be non-zero for the static map image to be shown and loaded.
            // Otherwise the map views are hidden and the sale-count row gets 20 px of top padding
            // instead.
            if (posX != 0 && posY != 0){
                //地图静态图片
                findViewById(R.id.img_map).setVisibility(View.VISIBLE);
                findViewById(R.id.periphery_img_map).setVisibility(View.VISIBLE);

                new BaiduStaticMap((ImageView) findViewById(R.id.periphery_img_map), posX, posY, context);

            }else {
                findViewById(R.id.map_static).setVisibility(View.GONE);
                findViewById(R.id.periphery_img_map).setVisibility(View.GONE);
                findViewById(R.id.ll_sq_sale_count).setPadding(0, 20, 0, 0);
            }

            if (aroundInfo != null) {
                // An empty address hides the whole address row, not just its text.
                if (!TextUtils.isEmpty(aroundInfo.getSelladd())) {
                    TextView t = (TextView) findViewById(R.id.tv_periphery_address);
                    t.setText(aroundInfo.getSelladd());
                } else {
                    findViewById(R.id.ll_address_sq).setVisibility(View.GONE);
                }

                // The count and price rows use INVISIBLE rather than GONE, so they keep their
                // space and the neighbouring cells do not shift.
                if (!AppUtils.isZeroOrEmpty(aroundInfo.getCount())) {
                    TextView t = (TextView) findViewById(R.id.tv_sq_house_count);
                    t.setText("" + aroundInfo.getCount() + "套");
                } else {
                    findViewById(R.id.ll_sq_sale_count).setVisibility(View.INVISIBLE);
                }


                if (!AppUtils.isZeroOrEmpty(aroundInfo.getSqprice())) {
                    TextView t = (TextView) findViewById(R.id.tv_sq_avg_price);
                    t.setText(aroundInfo.getSqprice() + "元/㎡");
                } else {
                    findViewById(R.id.ll_sq_averrage_price).setVisibility(View.INVISIBLE);
                }

            }

            TextView textView = (TextView) findViewById(R.id.tv_periphery_same_busarea_sale);
            List<SqExchangeHouseItem> itemList = aroundInfo.getSqexchangelist();
            // The first element must be non-null because its sqid is read. Example: 5 items show
            // the divider (more than 2) and the more link (4 or more); 3 items show only the
            // divider; 2 items show neither.
            if (itemList != null && itemList.size() > 0 && itemList.get(0) != null) {
                sqid = itemList.get(0).getSqid();
                TenancyAdapter adapter = new TenancyAdapter(HouseDetail2Activity.this, itemList, cityId);
                GridView gridView = (GridView) findViewById(R.id.gv_periphery_same_sq_sale);
                gridView.setAdapter(adapter);
                if (itemList.size() > 2) {
                    findViewById(R.id.v_line_periphery_sale).setVisibility(View.VISIBLE);
                }
                if (itemList.size() >= 4) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
            }

        }


    }

    /**
     * 已售二手房
     */
    void showSoldList(CommunityDetail communityDetail) {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_comminfo_sold);
        // The sold section is shown only when the community exists and its former list is
        // non-empty; any other case hides the whole block.
        if (communityDetail != null && communityDetail.getFormerlycommunitylist() != null && communityDetail.getFormerlycommunitylist().size() > 0) {
            List list = new ArrayList<>();
            List tempList = communityDetail.getFormerlycommunitylist();
            linearLayout.setVisibility(View.VISIBLE);

            TextView showMoreTextView = (TextView) findViewById(R.id.tv_same_comm_sold);
            // At most four sold entries are shown. With 6 entries the first 4 are copied and the
            // more link appears; with 3, all 3 are shown and the link keeps its layout visibility.
            if (tempList.size() >= 4) {
                showMoreTextView.setVisibility(View.VISIBLE);
                for (int i = 0; i < 4; i++) {
                    list.add(tempList.get(i));
                }
            } else {
                if (tempList.size() == 4) {
                    showMoreTextView.setVisibility(View.VISIBLE);
                }
                list.addAll(tempList);
            }
            SoldHousingAdapter adapter = new SoldHousingAdapter(context, list, cityId);
            ListView listView = (ListView) findViewById(R.id.listview_comminfo_sold);
            listView.setAdapter(adapter);

        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 小区信息和小区二手房推荐
     */

    void showCommunityInfo(CommunityDetail communityDetail) {
        // The basic-info container and the more link are hidden independently: a non-null
        // community with empty content hides the container but still fills the views below.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_comm_basic);
        TextView tvMore = (TextView) findViewById(R.id.tv_comminfo_basic);
        if (communityDetail == null || communityDetail.isContentEmpty()) {
            linearLayout.setVisibility(View.GONE);
        }
        if (communityDetail == null) {
            tvMore.setVisibility(View.GONE);
            peripheryRecommendLayout.setVisibility(View.GONE);
        } else {
            tvMore.setVisibility(View.VISIBLE);
            List<InfoItem> infoItemList = new ArrayList<>();
            // The address is written into the community-name text view, and only when non-empty.
            if (!AppUtils.isEmptyOrNull(communityDetail.getAddress())) {
                TextView t = (TextView) findViewById(R.id.tv_community_name);
                t.setText(communityDetail.getAddress());
            }

            if (!AppUtils.isEmptyOrNull(communityDetail.getStartData())) {
                // Requires a start date of at least four characters, of which the first four are
                // taken as the year. "2005-06-01" gives "2005年"; a shorter string throws
                // StringIndexOutOfBoundsException.
                String data = communityDetail.getStartData().substring(0, 4);
                infoItemList.add(new InfoItem("年代", data + "年"));
            }

            if (!AppUtils.isEmptyOrNull(communityDetail.getSqname())) {
                infoItemList.add(new InfoItem("位置", communityDetail.getSqname()));
            }

            if (!AppUtils.isEmptyOrNull(communityDetail.getCommunitytype())) {
                infoItemList.add(new InfoItem("类型", communityDetail.getCommunitytype()));
            }

            // For the listed city ids no heating cell is added; any other city gets one when the
            // value is non-empty. fillDetailItems uses the same id list, so the two should be
            // changed together.
            if ("9".equals(cityId) || "5".equals(cityId) || "2".equals(cityId) || "16".equals(cityId)
                    || "8".equals(cityId) || "19".equals(cityId) ||
                    "20".equals(cityId) || "22".equals(cityId) || "15".equals(cityId)) {
            } else {
                if (!AppUtils.isEmptyOrNull(communityDetail.getHeating())) {
                    infoItemList.add(new InfoItem("供暖", communityDetail.getHeating()));
                }
            }

            // The average price is skipped when empty or when it formats to "0". Otherwise the
            // formatted value is shown with 元/㎡.
            if (!AppUtils.isEmptyOrNull(communityDetail.getPrice()) && !"0".equals(AppUtils.formatPrice(communityDetail.getPrice()))) {
                infoItemList.add(new InfoItem("均价", AppUtils.formatPrice(communityDetail.getPrice()) + "元/㎡"));
            }


            // The property and developer rows are separate views, made visible only when their
            // value is non-empty. They are never hidden here, so otherwise they keep the layout's
            // visibility.
            if (!AppUtils.isEmptyOrNull(communityDetail.getRealty_management())) {
                findViewById(R.id.ll_house_village_property).setVisibility(View.VISIBLE);
                TextView nametv = (TextView) findViewById(R.id.item_houses_property_tv_name);
                nametv.setText("物业");
                TextView tv = (TextView) findViewById(R.id.item_houses_property_tv_content);
                tv.setText(communityDetail.getRealty_management());
            }

            if (!AppUtils.isEmptyOrNull(communityDetail.getDevelop())) {
                findViewById(R.id.ll_house_village_developers).setVisibility(View.VISIBLE);
                TextView nametv = (TextView) findViewById(R.id.item_houses_developers_tv_name);
                nametv.setText("开发商");
                TextView tv = (TextView) findViewById(R.id.item_houses_developers_tv_content);
                tv.setText(communityDetail.getDevelop());
            }

            HouseShareGridAdapterAlt houseShareGridAdapterAlt = new HouseShareGridAdapterAlt(HouseDetail2Activity.this, infoItemList);
            GridView gridView = (GridView) findViewById(R.id.gv_village_basic);
            gridView.setAdapter(houseShareGridAdapterAlt);

            //小区二手房推荐
            List<HouseExchangeItem> list = communityDetail.getExchangehouselist();
            // The recommendation adapter receives the city, the tracking context and the city
            // name. An empty or missing list hides the periphery recommendation section instead.
            if (list != null && list.size() > 0) {
                HousingVillageRecommendAdapter adapter = new HousingVillageRecommendAdapter(HouseDetail2Activity.this, list, cityId, trackPageId, trackType,
                        collectUtils, cityName);
                GridView recommendGrid = (GridView) findViewById(R.id.gv_village_recommend);
                recommendGrid.setAdapter(adapter);
            } else {
                peripheryRecommendLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 小区在售二手房
     */
    void showSaleList(CommunityDetail communityDetail) {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_comminfo_sale);
        // A null community hides the sale block. So does an empty current list; a non-empty one
        // makes it visible.
        if (communityDetail == null) {
            linearLayout.setVisibility(View.GONE);
        } else {
            TextView showMore = (TextView) findViewById(R.id.tv_same_comm_sale);
            if (communityDetail.getNowcommunitylist() != null && communityDetail.getNowcommunitylist().size() > 0) {
                linearLayout.setVisibility(View.VISIBLE);
                List list = new ArrayList<>();
                List<HouseInfo> tempList = communityDetail.getNowcommunitylist();
                // Example: 5 listings show the divider (more than 2), the more link (more than 3)
                // and the first 4 items; 3 listings show the divider and all 3, without the link.
                if (tempList.size() > 2) {
                    findViewById(R.id.v_line_comminfo_sale).setVisibility(View.VISIBLE);
                }

                if (tempList.size() > 3) {
                    showMore.setVisibility(View.VISIBLE);
                }
                if (tempList.size() > 4) {
                    // subList is a view over tempList; addAll copies those four elements into the
                    // list given to the adapter.
                    List<HouseInfo> firstFour = tempList.subList(0, 4);
                    list.addAll(firstFour);
                } else {
                    list.addAll(tempList);
                }
                TenancyListAdapter adapter = new TenancyListAdapter(context, list, cityId);
                GridView saleGrid = (GridView) findViewById(R.id.gv_village_sale);
                saleGrid.setAdapter(adapter);
            } else {
                linearLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 设置分享内容
     */
    void buildShareContent(HouseDetail houseDetail) {
        // A new ShareContent replaces the previous one on each call, so the share button and
        // banner use whatever the latest call built.
        shareContent = new ShareContent();

        // The description joins district and area names without a separator, then adds area and
        // orientation after commas. Example: "A", "B", "89" and "南" give "AB,89㎡,南".
        StringBuilder buildInfo = new StringBuilder();
        if (!AppUtils.isEmptyOrNull(houseDetail.getQyname())) {
            buildInfo.append(houseDetail.getQyname());
        }

        if (!AppUtils.isEmptyOrNull(houseDetail.getSqname())) {
            buildInfo.append(houseDetail.getSqname());
        }

        if (!AppUtils.isEmptyOrNull(houseDetail.getBuildarea())) {
            buildInfo.append("," + houseDetail.getBuildarea() + "㎡");
        }

        if (!AppUtils.isEmptyOrNull(houseDetail.getHeading())) {
            buildInfo.append("," + houseDetail.getHeading());
        }

        shareContent.setMcontent(buildInfo.toString());

        StringBuilder roomText = new StringBuilder();

        if (!AppUtils.isEmptyOrNull(houseDetail.getBedroom())) {
            roomText.append(houseDetail.getBedroom() + "室");
        }

        if (!AppUtils.isEmptyOrNull(houseDetail.getLivingroom())) {
            roomText.append(houseDetail.getLivingroom() + "厅");
        }

        if (!AppUtils.isEmptyOrNull(houseDetail.getToilet())) {
            roomText.append(houseDetail.getToilet() + "卫");
        }

        // Example title: community "X", rooms "3室2厅1卫" and price "300" give "X 3室2厅1卫 300万". Each
        // part is added only when present, but the space after the room text is always appended.
        StringBuilder shareTitle = new StringBuilder();
        if (!AppUtils.isEmptyOrNull(houseDetail.getCommunityname())) {
            shareTitle.append(houseDetail.getCommunityname() + " ");
        }
        shareTitle.append(roomText).append(" ");

        if (!AppUtils.isEmptyOrNull(houseDetail.getPrice())) {
            shareTitle.append(houseDetail.getPrice() + "万");
        }

        shareContent.setTitle(shareTitle.toString());

        // The first image URL becomes the share image; with no images an empty image path is set
        // instead.
        if (houseDetail.getImgs() != null && houseDetail.getImgs().size() > 0) {
            shareContent.setImageurl(houseDetail.getImgs().get(0));
        } else {
            shareContent.setImagePath("");
        }

        // The link is built from the base URL, the default city pinyin, "/ershoufang/" and the
        // house id with ".html".
        shareContent.setTitleUrl(com.valmevan.app.utils.Constants.BASE_URL + Constants.DEFAULT_CITY_PINYIN + "/ershoufang/"
                + houseDetail.getHousesid() + ".html");
    }

    /**
     * 传值用到参数
     *
     * @param houseDetail
     */
    void buildParamHouse(HouseDetail houseDetail) {
        // Like buildShareContent, this rebuilds the object on every call and uses the first image
        // and the same page URL. The house type is always "1", and the price is the formatted
        // number followed by 万.
        paramHouse = new ParamHouse();

        if (houseDetail.getImgs() != null && houseDetail.getImgs().size() > 0) {
            paramHouse.setImgurl(houseDetail.getImgs().get(0));
        }
        paramHouse.setWeburl(com.valmevan.app.utils.Constants.BASE_URL + Constants.DEFAULT_CITY_PINYIN + "/ershoufang/"
                + houseDetail.getHousesid() + ".html");
        paramHouse.setTitle(houseDetail.getHousetitle());
        paramHouse.setPrice(AppUtils.formatNumber(houseDetail.getPrice()) + "万");
        paramHouse.setHouseID(houseDetail.getHousesid());
        paramHouse.setHouseType("1");
        paramHouse.setCityId(houseDetail.getCityid());
        paramHouse.setFlag3d(houseDetail.getFlag3d());

        // Example area text: 3 bedrooms, 2 living rooms, 1 toilet, "89" and "南" give "3室2厅1卫 • 89㎡
        // • 南". Missing parts are left out together with their bullet.
        StringBuilder areaText = new StringBuilder();

        if (!AppUtils.isEmptyOrNull(houseDetail.getBedroom())) {
            areaText.append(houseDetail.getBedroom() + "室");
        }

        if (!AppUtils.isEmptyOrNull(houseDetail.getLivingroom())) {
            areaText.append(houseDetail.getLivingroom() + "厅");
        }

        if (!AppUtils.isEmptyOrNull(houseDetail.getToilet())) {
            areaText.append(houseDetail.getToilet() + "卫");
        }

        if (!AppUtils.isEmptyOrNull(houseDetail.getBuildarea())) {
            areaText.append(" • " + AppUtils.formatNumber(houseDetail.getBuildarea()) + "㎡");
        }

        if (!AppUtils.isEmptyOrNull(houseDetail.getHeading())) {
            areaText.append(" • " + houseDetail.getHeading());
        }

        paramHouse.setArea(areaText.toString());

    }

    /**
     * 显示房屋上半部分信息
     *
     */
    void showHouseHeader(HouseDetail houseDetail) {

        // A null detail leaves the whole header untouched.
        if (houseDetail != null) {

            if (!AppUtils.isEmptyOrNull(houseDetail.getHousetitle())) {
                TextView t = (TextView) findViewById(R.id.include_share_houses_tv_name);
                t.setText(houseDetail.getHousetitle());
            }

            String uniPrice = houseDetail.getUnitprice();

            if (!AppUtils.isEmptyOrNull(uniPrice)) {

                // The unit price is truncated, not rounded: "12345.67" becomes "12345元/㎡".
                if (uniPrice.contains(".")) {
                    String[] array = uniPrice.split("\\.");
                    uniPrice = array[0];
                }
                TextView t = (TextView) findViewById(R.id.include_share_houses_img_univalent);
                t.setText(uniPrice + "元/㎡");
            }

            String price = houseDetail.getPrice();

            // A zero or empty price becomes "0", so the price text is always written after
            // formatting with formatAmount. A price that is non-numeric but not empty reaches
            // Double.parseDouble and throws.
            if (AppUtils.isZeroOrEmpty(price)) {
                price = "0";
            }

            if (!AppUtils.isEmptyOrNull(price)) {
                TextView t = (TextView) findViewById(R.id.include_share_houses_tv_money);
                t.setText(AppUtils.formatAmount(Double.parseDouble(price)) + "万");
            }

            if (!AppUtils.isEmptyOrNull(houseDetail.getHousesid())) {
                TextView t = (TextView) findViewById(R.id.include_hare_houses_tv_id);
                t.setText("ID " + houseDetail.getHousesid());
            }

            String downPayment = houseDetail.getPayment();

            // The down payment is truncated the same way: "90.6" shows as "90万".
            if (!AppUtils.isEmptyOrNull(downPayment)) {

                if (downPayment.contains(".")) {
                    String[] array = downPayment.split("\\.");
                    downPayment = array[0];
                }
                TextView t = (TextView) findViewById(R.id.include_houing_details_down_payment);
                t.setText(downPayment + "万");
            }

            String type = "";
            if (!AppUtils.isEmptyOrNull(houseDetail.getBedroom())) {
                type = houseDetail.getBedroom() + "室";
            }

            if (!AppUtils.isEmptyOrNull(houseDetail.getLivingroom())) {
                type += houseDetail.getLivingroom() + "厅";
            }

            if (!AppUtils.isEmptyOrNull(houseDetail.getToilet())) {
                type += houseDetail.getToilet() + "卫";
            }

            // The room text is always set, and it is empty when bedroom, living room and toilet
            // are all missing.
            TextView t = (TextView) findViewById(R.id.include_houing_details_unit);
            t.setText(type);

            String area = houseDetail.getBuildarea();
            //小数点后去0
            if (!AppUtils.isEmptyOrNull(area)) {
                // Trailing zeros after the point are removed before parsing: "89.50" becomes
                // "89.5" and "89.00" becomes "89". "89." splits into one part and stays as is,
                // which still parses to 89.0. formatArea then produces the final text.
                if (area.contains(".")) {
                    String prefix = area.split("\\.")[0];
                    if (area.split("\\.").length > 1) {
                        String content = area.split("\\.")[1];
                        while (content.endsWith("0")) {
                            content = content.substring(0, content.length() - 1);
                        }
                        org.xutils.common.util.LogUtil.w("面积1：" + houseDetail.getBuildarea());
                        if (AppUtils.isEmptyOrNull(content)) {
                            area = prefix;
                        } else {
                            area = prefix + "." + content;
                        }

                        org.xutils.common.util.LogUtil.w("面积2：" + area);
                    }
                }
                TextView at = (TextView) findViewById(R.id.include_houing_details_area);
                area = AppUtils.formatArea(Double.parseDouble(area)) + "㎡";
                at.setText(area);
            }


            // These coordinates decide the address entry below, and showPeripheryInfo may replace
            // them later.
            posX = houseDetail.getX();
            posY = houseDetail.getY();

            if (houseDetail.isHouse3DExist()) {
                house3dIcon.setVisibility(View.VISIBLE);
            } else {
                house3dIcon.setVisibility(View.GONE);
            }

            Banner banner = (Banner) findViewById(R.id.banner);
            RelativeLayout root = (RelativeLayout) this.findViewById(R.id.rl_root);

            // The banner receives shareContent and paramHouse as they are at this moment, so
            // buildShareContent and buildParamHouse must run before this method for the banner
            // actions to have them.
            if (houseDetail.getImgs() != null && houseDetail.getImgs().size() > 0) {
                BannerHelper.setupBannerWithActions((BaseActivity) context, root, houseDetail.getImgs(), 1, house3dImage, houseDetail.isHouse3DExist(),
                        collectUtils, shareContent, houseDetail, paramHouse);
            } else {
                // Without images a default picture is shown. The 3D opener is attached to the
                // banner only if the 3D view was made visible above.
                BannerHelper.setupSingleImage((BaseActivity) context, root, R.mipmap.big_house_defualt);
                if (house3dImage.getVisibility() == View.VISIBLE) {
                    banner.setOnClickListener(new OpenHouse3DClickListener(this, houseDetail));

                }
            }

            //详情
            initDetailGrid(houseDetail);

            // If either coordinate is zero, the address icon and its parent row (with its 查看位置
            // label) are hidden, so the map can't be opened from the header.
            if (posX == 0 || posY == 0) {
                findViewById(R.id.include_share_houses_img_address).setVisibility(View.GONE);
                ((View) findViewById(R.id.include_share_houses_img_address).getParent()).setVisibility(View.GONE); // and its word 查看位置
            }

            if (houseDetail.getTagwall() != null && houseDetail.getTagwall().size() > 0) {
                ViewUtils.fillTagViews(houseDetail.getTagwall(), (LinearLayout) findViewById(R.id.include_share_houses_lv_table), context);
            }

            if (!AppUtils.isEmptyOrNull(houseDetail.getGovernment_code())) {
                governmentCode = houseDetail.getGovernment_code();
            }
            if (!AppUtils.isEmptyOrNull(houseDetail.getGovernment_qr())) {
                governmentQr = houseDetail.getGovernment_qr();
            }
            LinearLayout layout = (LinearLayout) findViewById(R.id.ll_house_num_bottom);
            // The verification bar is shown only when the default city name is "杭州" and both code
            // and QR value are present. When the city matches but a value is missing, the bar's
            // visibility is left unchanged.
            if (Constants.DEFAULT_CITY_NAME.equals("杭州")) {
                if (!AppUtils.isEmptyOrNull(governmentCode) && !AppUtils.isEmptyOrNull(governmentQr)) {
                    layout.setVisibility(View.VISIBLE);
                    TextView tv = (TextView) findViewById(R.id.tv_house_num_bottom);
                    tv.setText("核验编码：" + governmentCode);
                }
            } else {
                layout.setVisibility(View.GONE);

            }
        }

    }

    /**
     * 填充房屋详情的数据
     *
     * @param houseDetail
     * @param items
     */
    private void fillDetailItems(HouseDetail houseDetail, ArrayList<DetailItem> items) {
        // Builds the list in a fixed order: paired cells of type 1, a padding cell if needed, one
        // divider of type 2, full rows of type 4, then the community row of type 3. The adapter
        // and the span lookup read these type numbers, so they must stay consistent with them.
        if (!AppUtils.isEmptyOrNull(houseDetail.getHeading()))
            items.add(new DetailItem("朝向", houseDetail.getHeading(), 1));

        if (!AppUtils.isEmptyOrNull(houseDetail.getDecoratelevel()))
            items.add(new DetailItem("装修", houseDetail.getDecoratelevel(), 1));

        if (!AppUtils.isEmptyOrNull(houseDetail.getFloortype()))
            items.add(new DetailItem("楼型", houseDetail.getFloortype(), 1));

        if (!AppUtils.isEmptyOrNull(houseDetail.getFloorStr()))
            items.add(new DetailItem("楼层", houseDetail.getFloorStr(), 1));

        // City id "1" skips the planning-use and property-rights cells; every other city adds them
        // when non-empty.
        if (!"1".equals(cityId)) {
            if (!AppUtils.isEmptyOrNull(houseDetail.getHousetype()))
                items.add(new DetailItem("规划用途", houseDetail.getHousetype(), 1));

            if (!AppUtils.isEmptyOrNull(houseDetail.getRightprop()))
                items.add(new DetailItem("产权性质", houseDetail.getRightprop(), 1));
        }

        if (!AppUtils.isEmptyOrNull(houseDetail.getPremisespermit()))
            items.add(new DetailItem("房本年限", houseDetail.getPremisespermit(), 1));

        if (!AppUtils.isEmptyOrNull(houseDetail.getGptime()))
            items.add(new DetailItem("挂牌", houseDetail.getGptime(), 1));

        if (!AppUtils.isEmptyOrNull(houseDetail.getBuildyear()))
            items.add(new DetailItem("建筑年代", houseDetail.getBuildyear() + "年", 1));

        if ("9".equals(cityId) || "5".equals(cityId) || "2".equals(cityId) || "16".equals(cityId)
                || "8".equals(cityId) || "19".equals(cityId) ||
                "20".equals(cityId) || "22".equals(cityId) || "15".equals(cityId)) {
        } else {
            if (!AppUtils.isEmptyOrNull(houseDetail.getHeattype()))
                items.add(new DetailItem("供暖", houseDetail.getHeattype(), 1));
        }

        if (!AppUtils.isEmptyOrNull(houseDetail.getParking()))
            items.add(new DetailItem("车位", houseDetail.getParking(), 1));

        // An odd number of type-1 cells gets one blank cell, so that they fill whole rows of the
        // two-span grid before the divider. Example: 7 cells plus the blank make 8, that is 4
        // rows.
        if (items.size() % 2 == 1) {
            items.add(new DetailItem(" ", " ", 1));
        }

        // The divider is always added, whether or not the house has an area name.
        items.add(new DetailItem("---横线布局---", houseDetail.getSqname(), 2));

        if (!AppUtils.isEmptyOrNull(houseDetail.getLoopline()))
            items.add(new DetailItem("环线", houseDetail.getLoopline(), 4));

        if (!AppUtils.isEmptyOrNull(houseDetail.getSqname()))
            items.add(new DetailItem("片区", houseDetail.getSqname(), 4));

        if (!AppUtils.isEmptyOrNull(houseDetail.getTraffic()))
            items.add(new DetailItem("地铁", houseDetail.getTraffic(), 4));

        if (!AppUtils.isEmptyOrNull(houseDetail.getLooktime()))
            items.add(new DetailItem("看房时间", houseDetail.getLooktime(), 4));

        if (!AppUtils.isEmptyOrNull(houseDetail.getCommunityname()))
            items.add(new DetailItem("小区", houseDetail.getCommunityname(), 3));
    }

    /**
     * 初始化房屋详情信息
     *
     */
    private void initDetailGrid(HouseDetail houseDetail) {
        // The detail list is rebuilt on each call. The layout manager has 2 spans, and its span
        // lookup consults this adapter, so the lookup must be set before the manager is attached.
        ArrayList<DetailItem> items = new ArrayList<>();
        fillDetailItems(houseDetail, items);
        HouseDetailTopAdapter adapter = new HouseDetailTopAdapter(items, this);
        GridLayoutManager manager = new NonScrollGridLayoutManager(HouseDetail2Activity.this, context, 2);
        manager.setSpanSizeLookup(new TopSpanSizeLookup(HouseDetail2Activity.this, adapter));
        CustRecyclerView detailGrid = (CustRecyclerView) findViewById(R.id.include_houing_details_gv);
        detailGrid.setLayoutManager(manager);
        detailGrid.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommunityItemClickListener(this));
    }

    /**
     * 更新预约看房按钮
     */
    void updateBookRoomButton(boolean isHavee) {
        // The button's background and text change together; the text "已约看" is what onViewClick
        // later checks to block a repeat booking.
        if (isHavee) {
            bookRoomButton.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_button_gray));
            bookRoomButton.setText("已约看");
        } else {
            bookRoomButton.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_button_redbrick));
            bookRoomButton.setText("预约看房");
        }
    }

    /**
     * 设置关注状态
     *
     * @param check
     */
    public void setConcerned(boolean check) {
        // Only true updates the icon. False changes the flag alone and leaves the current icon as
        // it is.
        concerned = check;
        if (check) {
            updateConcernIcon(check);
        }
    }

    /**
     * 设置标题
     */
    private void initToolbar() {
        // The header title starts empty and is limited to one line of about 10 ems with an end
        // ellipsis; titleView is the base class's title view.
        TextView titleView = (TextView) this.findViewById(R.id.tv_header_middle);
        titleView.setText("");
        setupToolbarWithActions((Toolbar) findViewById(R.id.header), "");
        this.titleView.setEms(10);
        this.titleView.setLines(1);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        findViewById(R.id.tv_header_left).setOnClickListener(new BackClickListener(this));

        // Records the visit as a HouseCareRecord keyed by the house id string. A DbException is
        // caught and printed, so a database failure does not stop the page from loading.
        try {
            DatabaseManager.INSTANCE.insert(String.valueOf(houseBean), HouseCareRecord.class);
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置tablayout
     */
    void initTabLayout(CommunityOverview communityOverview) {
        // Three section views are paired with two titles; the tab layout receives both arrays as
        // they are.
        PinterestTabLayout pinterestTabLayout = (PinterestTabLayout) findViewById(R.id.tabLayout);
        List<View> content = new ArrayList<>();
        content.add(topLayout);
        content.add(featureLayout);
        content.add(lookRecordLayout);

        CommunityDetail communityDetail = communityOverview.getCommunity();
        if (communityDetail != null && (communityDetail.getNowcommunitylist() == null || communityDetail.getNowcommunitylist().size() <= 0)
                && communityDetail.getFormerlycommunitylist() != null && communityDetail.getFormerlycommunitylist().size() > 0) {
        }
        if (communityDetail != null && !communityDetail.isContentEmpty()) {
        }

        if (communityOverview.getCommunityaround() != null && !communityOverview.getCommunityaround().isContentEmpty()) {
        }

        String[] titles = null;
        titles = new String[]{
                "基础信息",
                "房源特色",
        };

        toolbar = (Toolbar) findViewById(R.id.header);
        // The colour has alpha 0, so the toolbar starts fully transparent over the banner, and the
        // title is hidden. The tab layout receives the banner, toolbar, back view and title view
        // along with the sections.
        toolbar.setBackgroundColor(Color.parseColor("#00ffffff"));
        TextView backView = (TextView) findViewById(R.id.tv_header_left);
        titleView.setVisibility(View.GONE);

        Banner banner = (Banner) findViewById(R.id.banner);
        //设置数据

        pinterestTabLayout.setupTabs(titles, scrollView, content, banner, toolbar, backView, titleView, null, null);

    }

    /**
     * 打开带看清单所有
     */

    private void openShowingHouseList() {
        // Logs event 133, then opens the showing list for this house id.
        collectUtils.trackEvent(133);
        Bundle bundle = new Bundle();
        bundle.putString("houseId", houseBean);
        openActivityWithExtras(ShowingHouseListActivity.class, bundle);
    }

    /**
     * 点击事件统一处理
     *
     * @param view
     */
    @SuppressLint("WrongConstant")
    @org.xutils.view.annotation.Event(value = {R.id.tv_latest_look_record, R.id.order_house_details_btn_Share,
             R.id.order_house_details_btn_Concern, R.id.tv_report_dialog,
            R.id.include_share_houses_img_address, R.id.tv_comminfo_basic,
            R.id.tv_same_comm_sold, R.id.tv_same_comm_sale,
            R.id.include_houing_details_calculator, R.id.house_details_booking_room,
            R.id.house_details_broker, R.id.order_house_details_btn_broker, R.id.tv_periphery_same_busarea_sale,
            R.id.map_static, R.id.btnCommConcern, R.id.btnCommShare
    })
    private void onViewClick(View view) {
        // The xUtils Event annotation binds every listed id to this method; an id without a case
        // below does nothing.
        switch (view.getId()) {
            case R.id.tv_latest_look_record:  // 打开带看记录
                Bundle bundle = new Bundle();
                // paramHouse is put under both "paramHouseBean" and "bean", so the receiving
                // screen can read it by either key.
                bundle.putSerializable("paramHouseBean", paramHouse);
                bundle.putString("whouseid", String.valueOf(whouseId));
                bundle.putString("hid", houseBean);
                bundle.putString("cityId_key", cityId);
                bundle.putSerializable("bean", paramHouse);
                bundle.putString("flag", "house");
                bundle.putString("brokerid", brokerId);
                openActivityWithExtras(TakeLookRecordActivity.class, bundle);
                break;

            case R.id.tv_report_dialog:
                showReportDialog();
                break;

            case R.id.include_share_houses_img_address: // 地址
                // The map opens only when both coordinates are non-zero; the tracking call runs
                // first.
                if (posX != 0 && posY != 0) {
                    /*-----浏览二手房地图找房/点击地图 事件埋点------*/
                    collectUtils.trackMapClick(houseBean);

                    Bundle mapBundle = new Bundle();
                    mapBundle.putDouble("x", posX);
                    mapBundle.putDouble("y", posY);
                    openActivityWithExtras(MapPeripheryActivity.class, mapBundle);
                }
                break;
            case R.id.tv_comminfo_basic:
                // Opens the community page for communityId in the current city.
                Bundle communityBundle = new Bundle();
                communityBundle.putString("communityId", communityId);
                communityBundle.putString("cityId_key", cityId);
                openActivityWithExtras(CommDetail2Activity.class, communityBundle);
                break;

            case R.id.tv_same_comm_sold:
                // The sold list reads "conmmunityid" and "commName". The sale lists use "CommId"
                // with idType 1 for the same community, or "sqid" with idType 2 for the business
                // area. The keys must match what the receiving screens read.
                bundle = new Bundle();
                bundle.putString("conmmunityid", communityId);
                bundle.putString("commName", communityName);
                bundle.putString("cityId_key", cityId);

                openActivityWithExtras(SameCommunitySoldActivity.class, bundle);
                break;

            case R.id.tv_same_comm_sale:
                bundle = new Bundle();
                bundle.putInt("idType", 1);
                bundle.putString("CommId", communityId);
                bundle.putString("cityId_key", cityId);

                openActivityWithExtras(SimilarityHousingSaleActivity.class, bundle);
                break;

            case R.id.tv_periphery_same_busarea_sale:
                bundle = new Bundle();
                bundle.putString("sqid", sqid);
                bundle.putInt("idType", 2);
                bundle.putString("cityId_key", cityId);
                openActivityWithExtras(SimilarityHousingSaleActivity.class, bundle);
                break;

            case R.id.include_houing_details_calculator://房贷计算机

                /*----------房贷计算器/点击 事件埋点---------*/
                collectUtils.trackCalculatorClick(houseBean);

                // The calculator opens in the web view with the URL from the detail, and only once
                // the detail is loaded.
                if (houseDetail != null) {
                    bundle = new Bundle();
                    bundle.putString("title", "房贷计算器");
                    bundle.putString("url", houseDetail.getCalculator());
                    bundle.putInt("flag", 6);
                    openActivityWithExtras(WebViewActivity.class, bundle);
                }
                break;

            case R.id.house_details_booking_room: // 预约看房
                // Shop mode logs event 230 with whouseId; otherwise event 130 with the house id.
                // Tracking happens before the already-booked check, so repeat clicks are counted
                // too, and the return then skips the dialog.
                if (!TextUtils.isEmpty(brokerId) && whouseId != 0) {
                    /*----------预约看房/点击 事件埋点---------*/
                    collectUtils.trackEventWithId(230, String.valueOf(whouseId));
                } else {
                    /*----------预约看房/点击 事件埋点---------*/
                    collectUtils.trackEventWithId(130, houseBean);
                }
                if (bookRoomButton.getText().toString().equals("已约看")) {
                    AppUtils.showToast("已约看");
                    return;
                }
                showBookRoomDialog();
                break;
            // Both broker buttons share this branch. Tracking fires even before the detail has
            // loaded, but the contact screen opens, with request code -1 and a transition, only
            // when houseDetail is set.
            case R.id.order_house_details_btn_broker:
            case R.id.house_details_broker:
                /*-----查看联系经纪人/点击 事件埋点------*/
                collectUtils.trackContactBrokerClick(houseBean);
                collectUtils.trackContactEvent(HouseDetail2Activity.this, TrackingEvents.exContactSucEvent);

                if (houseDetail != null) {
                    bundle = new Bundle();
                    bundle.putString("hid", houseBean);
                    bundle.putString("whouseid", String.valueOf(whouseId));
                    bundle.putString("brokerid", brokerId);
                    bundle.putInt("type", 1);
                    bundle.putString("cityId_key", cityId);
                    bundle.putSerializable("bean", paramHouse);
                    openActivityForResultWithTransition(ContactBrokerActivity.class, -1, bundle);
                }

                break;

            case R.id.order_house_details_btn_Concern: //关注
                // When logged out, login starts with code 1501, and onActivityResult then toggles
                // the follow using the current flag.
                if (houseDetail != null) {
                    // 判断用户是否登录
                    if (isLoggedIn()) {
                        toggleConcern(concerned);
                    } else {
                        openActivityForResult(LoginActivity.class,
                                1501);
                    }
                }
                break;
            case R.id.order_house_details_btn_Share: // 分享
                // The share click is tracked first; the dialog opens only once the detail has
                // loaded, because shareContent is built from it.
                collectUtils.trackShareClick(houseBean);
                if (houseDetail != null) {
                    shareHouse();
                }
                break;

            case R.id.map_static: // 位置
                if (posX != 0 && posY != 0) {
                    Bundle mapBundle = new Bundle();
                    mapBundle.putDouble("x", posX);
                    mapBundle.putDouble("y", posY);
                    openActivityWithExtras(MapPeripheryActivity.class, mapBundle);
                }
                break;

            case R.id.btnCommConcern: //关注
                // Same flow as the first follow button: login with 1501 when needed, otherwise
                // toggle directly.
                if (houseDetail != null) {
                    // 判断用户是否登录
                    if (isLoggedIn()) {
                        toggleConcern(concerned);
                    } else {
                        openActivityForResult(LoginActivity.class,
                                1501);
                    }
                }
                break;

            case R.id.btnCommShare:  // 分享房源
                collectUtils.trackShareClick(houseBean);
                if (houseDetail != null) {
                    shareHouse();
                }
                break;
        }
    }

    /**
     * 显示报名dialog
     */
    private void showReportDialog() {
        // The CallDialogInitializer receives the dialog before it is shown, and fills the report
        // layout when the dialog calls back.
        CustomDialog dialog = new CustomDialog(this, R.layout.dialog_report_ty);
        dialog.setCancelable(true);
        dialog.setCallback(new CallDialogInitializer(this, dialog));
        dialog.show();
    }

    /**
     * 显示预约看房dialog
     */
    private void showBookRoomDialog() {
        // When logged out, login starts with code 2501. On return the detail is reloaded instead
        // of opening the dialog, so the user has to tap again to book.
        if (!isLoggedIn()) {
            openActivityForResult(LoginActivity.class, 2501);
        } else {
            CustomDialog dialog = new CustomDialog(HouseDetail2Activity.this, R.layout.dialog_book_room);
            dialog.setCancelable(true);
            dialog.setCallback(new BookRoomDialogInitializer(HouseDetail2Activity.this, dialog));
            dialog.show();
        }
    }

    /**
     * 加入选房袋
     */
    final void requestBookingState() {
        // Sends the current userId and house id to the cart endpoint. AddToCartCallback receives
        // the result, which is where inCart is meant to follow the response.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .addHouseCart(cityId, Constants.API_VERSION,
                        userId, houseBean))
                .execute(new AddToCartCallback(HouseDetail2Activity.this), context);
    }

    /**
     * 分享房源
     */
    private void shareHouse() {
        // The content and the parameter object are stored on the shared helper before the dialog
        // is shown, and the login state is passed so the dialog can depend on it.
        ShareHelper.getInstance().setShareContent(shareContent);
        ShareHelper.getInstance().setParamHouse(paramHouse);
        ShareHelper.getInstance().showShareDialog(HouseDetail2Activity.this, isLoggedIn(), false);
        // The callback is set after showShareDialog is called, on the shared ShareHelper instance.
        ShareHelper.getInstance().setShareCallback(new HouseInfoRefreshCallback(HouseDetail2Activity.this));
    }


    /**
     * 其余界面返回后刷新
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // userId is refreshed before the request codes are handled, so a follow toggled or a
        // detail reloaded after login uses the new user.
        super.onActivityResult(requestCode, resultCode, data);
        if (isLoggedIn()) {
            userId = String.valueOf(getCurrentUser().getUid());
        }
        // Cancelled logins and other results are ignored.
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK results reach this point. 1101 opens messages; 1001 opens the showing
            // list; 2101 opens broker selection with a slide-up animation; 1501 retries the
            // follow; 2501 reloads the detail. The first four also require a logged-in user.
            if (requestCode == 1101) {
                if (isLoggedIn()) {
                    openActivity(MessageActivity.class);
                }
            } else if (requestCode == 1001) {
                if (isLoggedIn()) {
                    openShowingHouseList();
                }
            } else if (requestCode == 2101) { //联系经纪人回调
                if (isLoggedIn()) {
                    Intent intent = new Intent(context, SelectContactBrokerActivity.class);
                    intent.putExtra("bean", paramHouse);
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_activity_up, R.anim.open_activity_down);
                }
            } else if (requestCode == 1501) {
                if (isLoggedIn()) {
                    toggleConcern(concerned);
                }
            } else if (requestCode == 2501) {
                org.xutils.common.util.LogUtil.d("uid" + userId);
                requestHouseDetail();
            }


        }


    }

    /**
     * 添加或取消关注
     *
     * @param concerned
     */
    private void toggleConcern(boolean concerned) {
        // getCurrentUser needs a logged-in user, which both callers check first. The parameter
        // hides the field of the same name, and callers pass that field.
        userId = String.valueOf(getCurrentUser().getUid());

        if (concerned) { // 取消关注
            cancelConcern();
        } else { // 添加关注
            addConcern();
        }
    }

    // 添加关注
    private void addConcern() {
        // houseDetail must already be loaded; both callers check this. followType ("2") is sent as
        // the follow type.
        ApiClient.INSTANCES
                .generateInterface(ApiClient.INSTANCES.generateRequest().focusHouse(cityId, Constants.API_VERSION,
                        userId, followType, "", houseDetail.getHousesid() + ""))
                .execute(new FollowCallback(this), context);
    }

    // 取消关注
    private void cancelConcern() {
        // Needs houseDetail to be loaded, like addConcern. CancelFollowCallback receives the
        // result.
        ApiClient.INSTANCES
                .generateInterface(ApiClient.INSTANCES.generateRequest().unfocusHouse(cityId, Constants.API_VERSION,
                        userId, followType, houseDetail.getHousesid() + ""))
                .execute(new CancelFollowCallback(this), context);
    }

    /**
     * 更新关注图标
     *
     * @param concerned
     */
    void updateConcernIcon(boolean concerned) {
        // setBounds is required because setCompoundDrawables draws with the drawable's current
        // bounds, unlike the intrinsic-bounds variant. The same drawable instance is put on both
        // follow buttons so they always match.
        if (!concerned) { // 取消关注
            Drawable leftDrawable = ContextCompat.getDrawable(context, R.mipmap.concern);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
                    leftDrawable.getMinimumHeight());

            concernButton.setCompoundDrawables(leftDrawable, null, null, null);
            commConcernButton.setCompoundDrawables(leftDrawable, null, null, null);
        } else {
            Drawable leftDrawable = ContextCompat.getDrawable(context, R.mipmap.concern_yellow);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
                    leftDrawable.getMinimumHeight());
            concernButton.setCompoundDrawables(leftDrawable, null, null, null);
            commConcernButton.setCompoundDrawables(leftDrawable, null, null, null);
        }

    }

}
