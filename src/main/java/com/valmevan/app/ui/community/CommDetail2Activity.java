/*
 * Shows the detail page for one residential community. onCreate reads the community, city and
 * broker ids from the launching intent and records the community id in a local history table.
 * loadData then requests all the community data in one network call, and its callback object feeds
 * the show and update methods that fill the header, info grid, market quotations, deal records,
 * surroundings and broker lists. onClick handles most taps and launches sibling screens using the
 * ids and coordinates kept in fields. The follow button reads the concerned flag to choose between
 * a follow request and an unfollow request; when the user is logged out it opens login first and
 * retries in onActivityResult.
 */
package com.valmevan.app.ui.community;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.community.AgentListAdapter;
import com.valmevan.app.adapter.community.CommInfoAdapter;
import com.valmevan.app.adapter.community.HouseRecordTimeAdapter;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.community.BrokerList;
import com.valmevan.app.community.CommunityDetail;
import com.valmevan.app.community.CommunityInfo;
import com.valmevan.app.community.HouseList;
import com.valmevan.app.community.MarketInfo;
import com.valmevan.app.community.Neighbor;
import com.valmevan.app.model.detail.InfoItem;
import com.valmevan.app.model.history.EstatesCookiesId;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.housingdetails.ContactBrokerActivity;
import com.valmevan.app.ui.housingdetails.SameCommunitySoldActivity;
import com.valmevan.app.ui.housingdetails.SimilarityHousingSaleActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.ui.marketquotations.CommunityMarketChartHelper;
import com.valmevan.app.ui.personalcenter.WebViewActivity;
import com.valmevan.app.ui.tenancy.SimilarityTeancySaleActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.FormatUtils;
import com.valmevan.app.utils.ShareHelper;
import com.valmevan.app.view.PinterestScrollView;
import com.valmevan.app.view.banner.Banner;
import com.valmevan.app.view.banner.BannerHelper;
import com.valmevan.app.view.tablayout.PinterestTabLayout;
import com.valmevan.app.view.trend.RecyclerViewChartView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The layout comes from this annotation, and each ViewInject field is looked up by id in it.
 * onCreate uses those fields right after super.onCreate, so they must already be bound by then.
 */
@org.xutils.view.annotation.ContentView(value=com.valmevan.app.R.layout.activity_comm_detail2)
public class CommDetail2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so every instance of this screen shares it. Each onCreate overwrites it, and the
     * share title and every intent that passes the community name read it, so a newer instance
     * replaces the name an older one would send.
     */
    public static String communityName = "";
    @org.xutils.view.annotation.ViewInject(value=com.valmevan.app.R.id.tvCommDetailName)
    private TextView nameView;
    @org.xutils.view.annotation.ViewInject(value=com.valmevan.app.R.id.tvCommDetailAddress)
    private TextView addressView;
    @org.xutils.view.annotation.ViewInject(value=com.valmevan.app.R.id.tvCommDetailPrice)
    private TextView priceView;
    @org.xutils.view.annotation.ViewInject(value=com.valmevan.app.R.id.tv_comm_detail_second_house)
    private TextView secondHouseView;
    @org.xutils.view.annotation.ViewInject(value=com.valmevan.app.R.id.tv_comm_detail_rental)
    private TextView rentalView;
    @org.xutils.view.annotation.ViewInject(value=com.valmevan.app.R.id.recyclerCommInfo)
    private RecyclerView infoRecycler;
    @org.xutils.view.annotation.ViewInject(value=com.valmevan.app.R.id.ll_comm_evaluating)
    private LinearLayout evaluatingLayout;
    @org.xutils.view.annotation.ViewInject(value=com.valmevan.app.R.id.ll_more_comm_info)
    private LinearLayout moreInfoLayout;
    @org.xutils.view.annotation.ViewInject(value=com.valmevan.app.R.id.btnCommDetailAddress)
    private ImageButton addressButton;

    @org.xutils.view.annotation.ViewInject(value=R.id.tv_quotation_reference_price_hint)
    private TextView referencePriceHintView;
    @org.xutils.view.annotation.ViewInject(value=R.id.tv_quotation_reference_sellers_number_hint)
    private TextView sellersNumberHintView;
    @org.xutils.view.annotation.ViewInject(value=R.id.tv_quotation_reference_price)
    private TextView referencePriceView;
    @org.xutils.view.annotation.ViewInject(value=R.id.tv_quotation_sell_number)
    private TextView sellNumberView;
    @org.xutils.view.annotation.ViewInject(value=R.id.tv_quotation_appointment_number)
    private TextView appointmentNumberView;
    @org.xutils.view.annotation.ViewInject(value=R.id.rg_quotation_trends)
    private RadioGroup trendsRadioGroup;
    @org.xutils.view.annotation.ViewInject(value=R.id.recycler_quotation_chart)
    private RecyclerViewChartView quotationChartView;
    @org.xutils.view.annotation.ViewInject(value=R.id.ll_house_suit)
    private LinearLayout houseSuitLayout;

    //成交记录
    @org.xutils.view.annotation.ViewInject(value=R.id.ll_commdeal_record)
    private LinearLayout dealRecordLayout;
    @org.xutils.view.annotation.ViewInject(value=R.id.recycler_record_time)
    private RecyclerView recordTimeRecycler;
    //位置地图
    @org.xutils.view.annotation.ViewInject(value=R.id.map_static)
    private RelativeLayout mapStaticLayout;
    @org.xutils.view.annotation.ViewInject(value=R.id.periphery_img_map)
    private ImageView peripheryMapImage;
    @org.xutils.view.annotation.ViewInject(value=R.id.address_layout)
    private LinearLayout addressLayout;
    //周边配套
    @org.xutils.view.annotation.ViewInject(value=R.id.ll_comm_around_school)
    private LinearLayout aroundSchoolLayout;
    @org.xutils.view.annotation.ViewInject(value=R.id.ll_comm_around_traffic)
    private LinearLayout aroundTrafficLayout;//周边交通
    @org.xutils.view.annotation.ViewInject(value=R.id.ll_comm_around_food)
    private LinearLayout aroundFoodLayout;
    @org.xutils.view.annotation.ViewInject(value=R.id.ll_comm_around_shopping)
    private LinearLayout aroundShoppingLayout;

    //经纪人
    private List<BrokerList.BrokerItem> shopList;
    /**
     * Created in showMarketQuotations only when the monthly price list has at least one entry;
     * otherwise it stays null.
     */
    CommunityMarketChartHelper chartHelper;
    List<MarketInfo.MonthlyPrice> tweetyList;
    private MarketInfo.AreaPrice housePriceTop;
    List<HouseList.HouseItem> recordTimeList;
    Neighbor aroundInfo;

    List<BrokerList.BrokerItem> buyBrokers;
    List<BrokerList.BrokerItem> rentBrokers;

    /**
     * Nothing in this class assigns these two states. 0 hides the matching broker section, 1 shows
     * the list without its "more" link, and 2 shows both. Any other non-zero value leaves the
     * visibilities untouched but still attaches the list adapter.
     */
    int buyAgentState;
    int rentAgentState;
    private AgentListAdapter brokerAdapter;
    /**
     * The scroll targets given to the tab layout, in the order basic info, deals, surroundings, as
     * filled in initTabLayout.
     */
    private List<View> sectionViews;
    @org.xutils.view.annotation.ViewInject(value=R.id.tv_around_school)
    private TextView aroundSchoolView;
    @org.xutils.view.annotation.ViewInject(value=R.id.tv_around_address)
    private TextView aroundAddressView;
    @org.xutils.view.annotation.ViewInject(value=R.id.tv_around_traffic)
    private TextView aroundTrafficView;
    @org.xutils.view.annotation.ViewInject(value=R.id.tv_around_food)
    private TextView aroundFoodView;
    @org.xutils.view.annotation.ViewInject(value=R.id.tv_around_shopping)
    private TextView aroundShoppingView;

    @org.xutils.view.annotation.ViewInject(value=R.id.ll_comm_agent)
    private LinearLayout agentLayout;
    @org.xutils.view.annotation.ViewInject(value=R.id.ll_comm_agent_buy)
    private LinearLayout agentBuyLayout;
    @org.xutils.view.annotation.ViewInject(value=R.id.ll_comm_agent_rent)
    private LinearLayout agentRentLayout;

    @org.xutils.view.annotation.ViewInject(value=R.id.rv_agent_buy_list)
    private ListView agentBuyList;
    @org.xutils.view.annotation.ViewInject(value=R.id.rv_agent_rent_list)
    private ListView agentRentList;

    @org.xutils.view.annotation.ViewInject(value=R.id.tv_comm_agent_buy)
    private TextView agentBuyView;
    @org.xutils.view.annotation.ViewInject(value=R.id.tv_comm_agent_rent)
    private TextView agentRentView;

    @org.xutils.view.annotation.ViewInject(value=R.id.ll_comm_basic )
    private LinearLayout basicLayout;
    @org.xutils.view.annotation.ViewInject(value=R.id.ll_comm_deal )
    private LinearLayout dealLayout;
    @org.xutils.view.annotation.ViewInject(value=R.id.ll_comm_around )
    private LinearLayout aroundLayout;

    @org.xutils.view.annotation.ViewInject(value=R.id.bt_commdeal_record)
    private Button dealRecordButton;

    /**
     * Read only when the evaluating row is tapped, to build the web page URL. It is not assigned
     * in this class, so it must be non-null before that tap.
     */
    CommunityInfo detail;
    private List<InfoItem> infoList;
    private List<InfoItem> introList;

    private CommInfoAdapter infoAdapter;
    MarketInfo communityInfo;

    private HouseRecordTimeAdapter recordTimeAdapter;
    private List<BrokerList.BrokerItem> recordList;
    @org.xutils.view.annotation.ViewInject(value=R.id.btnCommShare)
    Button shareButton;
    @org.xutils.view.annotation.ViewInject(value=R.id.btnCommConcern)
    Button concernButton;
    @org.xutils.view.annotation.ViewInject(value=R.id.house_details_broker)
    Button brokerButton;

    /**
     * Sent unchanged as the business type with both the follow and the unfollow request for this
     * screen.
     */
    private final String businessType = "3";
    /**
     * These public fields are only read in this class. Apart from communityId and cityId, which
     * onCreate sets, they keep their initial values unless something outside the class writes
     * them.
     */
    public String communityId = "";
    public String cityId = "";
    public String userCode = "";
    public String shareContent = "";
    public String shareImageUrl = "";
    /**
     * Passed to the map screen as the extras "x" (longitude) and "y" (latitude) by every
     * map-related tap in onClick.
     */
    public double longitude = 0;
    public double latitude = 0;
    private String brokerId = "";

    // 保存用户Id
    private String userId = "";
    /**
     * Copied from the info result in fillInfoList. The sale and rental listing taps send it under
     * the "cityId_key" extra, while every other launch sends cityId under that key.
     */
    private int companysId;

    @org.xutils.view.annotation.ViewInject(value=R.id.layout_empty_house_detail)
    private FrameLayout emptyLayout;
    @org.xutils.view.annotation.ViewInject(value=R.id.header)
    Toolbar toolbar;
    @org.xutils.view.annotation.ViewInject(value=R.id.loadingLayout)
    FrameLayout loadingLayout;
    @org.xutils.view.annotation.ViewInject(value=R.id.sv_content_commdetails)
    PinterestScrollView scrollView;

    /**
     * Current follow state. toggleConcern reads it to choose between addConcern and cancelConcern;
     * within this class only setConcerned changes it.
     */
    boolean concerned = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ShareSDK is initialised here, before any share dialog can be opened from onClick.
        ShareSDK.initSDK(this);
        introList = new ArrayList<>();
        infoList = new ArrayList<>();
        // The adapter is given the same list that fillInfoList later appends to. The two-span grid
        // shows items in pairs, which is why fillInfoList pads an odd count.
        infoAdapter = new CommInfoAdapter(infoList);
        NonScrollGridLayoutManager gridLayoutManager = new NonScrollGridLayoutManager(CommDetail2Activity.this,context,2);
        infoRecycler.setLayoutManager(gridLayoutManager);
        infoRecycler.setAdapter(infoAdapter);


        recordTimeAdapter = new HouseRecordTimeAdapter(recordTimeList, context);
        NonScrollLinearLayoutManager linearLayoutManager =
                new NonScrollLinearLayoutManager(this, this);
        recordTimeRecycler.setLayoutManager(linearLayoutManager);
        recordTimeRecycler.setAdapter(recordTimeAdapter);

        // Stays hidden until showDetail finds a non-empty checkout URL, so the evaluating tap is
        // only reachable when there is a page to open.
        evaluatingLayout.setVisibility(View.GONE);
        TextView close = (TextView)findViewById(R.id.tv_header_left);
        close.setClickable(true);
        close.requestFocus();
        // The close label uses its own listener rather than onClick. Like the back key, it sets
        // result code 18688 before the animated exit, so the caller receives the same code from
        // both routes.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(18688);
                exitWithTransition();
            }
        });
        // A missing or empty cityId falls back to Constants.SUCCESS_CODE, and a missing name falls
        // back to a fixed title, so the toolbar and the requests never get a null for these two.
        communityName = getIntent().getStringExtra("communityName");
        brokerId = getIntent().getStringExtra("communityBrokerId");
        communityId = getIntent().getStringExtra("communityId");
        cityId = getIntent().getStringExtra("cityId_key");
        if(AppUtils.isEmptyOrNull(cityId)){
            cityId = Constants.SUCCESS_CODE;
        }
        if(AppUtils.isEmptyOrNull(communityName)){
            communityName="小区详情";
        }
        setupToolbarWithActions(toolbar, communityName);
        // A failed history insert is only logged, so a database error never stops the page from
        // loading. Empty ids are not recorded.
        try {
            if (!AppUtils.isEmptyOrNull(communityId)) {
                DatabaseManager.INSTANCE.insert(String.valueOf(communityId), EstatesCookiesId.class);
            }
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }
        // Both lists are created before loadData starts the request, and the listeners are bound
        // last, after all the views used in onClick have been configured.
        recordList = new ArrayList<>();
        shopList = new ArrayList<>();
        loadData();
        bindClickListeners();
    }

    /**
     * Runs only for a non-null id; an empty string still passes and is sent as is. The local
     * userId shadows the field and stays "" for logged-out users, so the server gets an empty
     * user. The loading overlay is shown and the content hidden until the callback responds;
     * setLoadingState hides the overlay.
     */
    private void loadData() {

        if (communityId != null) {
            String userId = "";
            if (isLoggedIn()) {
                userId = "" + getCurrentUser().getUid();
            }
            loadingLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .getCommunityAllInfo(cityId, Constants.API_VERSION, communityId, userId))
                    .execute(new CommDetail2DataCallback(this), context);
        }
    }

    /**
     * Wires the tab strip to scrollView so that the tabs track the three section views. The
     * toolbar is made transparent and the title hidden, and the tab layout receives the toolbar,
     * close label and title so that it can manage them while scrolling. The info argument is not
     * read.
     */
    void initTabLayout(CommunityDetail info){
        PinterestTabLayout tabLayout = (PinterestTabLayout)findViewById(R.id.tabLayout);
        String[] sections;
        sectionViews = new ArrayList<>();

        sectionViews.add(basicLayout);
        sectionViews.add(dealLayout);
        sectionViews.add(aroundLayout);
        sections = new String[]{
                "基础信息"};

        final Toolbar toolbar = (Toolbar) findViewById(R.id.header);
        // The leading 00 in the colour is the alpha byte, so the toolbar becomes fully transparent
        // while keeping white as its RGB.
        toolbar.setBackgroundColor(Color.parseColor("#00ffffff"));
        TextView close = (TextView) findViewById(R.id.tv_header_left);
        titleView.setVisibility(View.GONE);

        tabLayout.setupTabs(sections, scrollView, sectionViews,(Banner) findViewById(R.id.banner),toolbar,close,titleView,null,null);
    }

    /**
     * Example: with buyAgentState 2, the buy section and its "more" link both become visible, and
     * the list shows info.getBroker1(). With state 0, the section is hidden and no adapter is
     * attached, so info may then carry a null broker list.
     */
    void updateBuyAgents(CommunityDetail info){
        if(buyAgentState == 0){
            agentBuyLayout.setVisibility(View.GONE);

        }else {
            if(buyAgentState == 1){
                agentBuyLayout.setVisibility(View.VISIBLE);
                agentBuyView.setVisibility(View.GONE);
            }else if(buyAgentState == 2){
                agentBuyLayout.setVisibility(View.VISIBLE);
                agentBuyView.setVisibility(View.VISIBLE);
            }
            // The buy and rent methods both assign this one field, so after both have run it holds
            // the rent adapter.
            brokerAdapter = new AgentListAdapter(this, info.getBroker1());
            agentBuyList.setAdapter(brokerAdapter);
        }
    }

    /**
     * Mirrors updateBuyAgents for renting: it uses rentAgentState, the rent views and
     * info.getBroker2(), with the same meaning for 0, 1 and 2.
     */
    void updateRentAgents(CommunityDetail info){
        if(rentAgentState == 0){
            agentRentLayout.setVisibility(View.GONE);

        }else {
            if(rentAgentState == 1){
                agentRentLayout.setVisibility(View.VISIBLE);
                agentRentView.setVisibility(View.GONE);
            }else if(rentAgentState == 2){
                agentRentLayout.setVisibility(View.VISIBLE);
                agentRentView.setVisibility(View.VISIBLE);
            }
            brokerAdapter = new AgentListAdapter(this, info.getBroker2());
            agentRentList.setAdapter(brokerAdapter);
        }
    }

    /**
     * Only non-empty texts overwrite a view, so a missing school, food, traffic or shopping entry
     * keeps whatever text the layout already shows. neighbor itself must be non-null.
     */
    void showAroundInfo(Neighbor neighbor){
        if(!AppUtils.isEmptyOrNull(neighbor.getSchool())){
            aroundSchoolView.setText(neighbor.getSchool());
        }
        if(!AppUtils.isEmptyOrNull(neighbor.getFood())){
            aroundFoodView.setText(neighbor.getFood());
        }
        if(!AppUtils.isEmptyOrNull(neighbor.getTraffic())){
            aroundTrafficView.setText(neighbor.getTraffic());
        }
        if(!AppUtils.isEmptyOrNull(neighbor.getShopping())){
            aroundShoppingView.setText(neighbor.getShopping());
        }
    }

    /**
     * The parameter shadows the broker field also named recordList. A null or empty list hides the
     * whole deal-record block; otherwise the adapter receives the new rows.
     */
    void showDealRecords(List<HouseList.HouseItem> recordList){
        if(recordList == null || recordList.size() == 0){
            dealRecordLayout.setVisibility(View.GONE);
        }else {
            dealRecordLayout.setVisibility(View.VISIBLE);
            recordTimeAdapter.setRecords(recordList);
        }
    }

    /**
     * The hint labels are first set from Constants.previousMonth(), and the server month overrides
     * them only when it is non-zero. Each counter is written only when its value is non-zero, so a
     * zero keeps the layout's text. The average price is cut to an int, so 35210.8 shows as
     * "35210".
     */
    void showMarketQuotations(MarketInfo info) {


        // These default labels use Constants.API_VERSION_FLAG minus one (1 gives 12) as the month.
        // They are replaced below when the server sends a non-zero month.
        referencePriceHintView.setText(Constants.previousMonth() + "月成交均价");
        sellersNumberHintView.setText(Constants.previousMonth() + "月成交量");
        tweetyList = info.getListtweety();
        housePriceTop = info.getHousePriceTop();
        // A null or empty monthly list hides the chart block and leaves chartHelper unset.
        if (tweetyList == null || tweetyList.size() < 1) {
            houseSuitLayout.setVisibility(View.GONE);
        } else {
            houseSuitLayout.setVisibility(View.VISIBLE);
            chartHelper = new CommunityMarketChartHelper(quotationChartView, null, null,tweetyList);
        }
        if (housePriceTop != null) {
            if (housePriceTop.getSell_30_showings() != 0) {
                appointmentNumberView.setText(housePriceTop.getSell_30_showings() + "");
            }
            if (housePriceTop.getMonth() != 0) {
                referencePriceHintView.setText(housePriceTop.getMonth() + "月成交均价");
                sellersNumberHintView.setText(housePriceTop.getMonth() + "月成交量");
            }
            if (housePriceTop.getLastm_avg_price() != 0) {
                referencePriceView.setText((int) (housePriceTop.getLastm_avg_price()) + "");
            }
            if (housePriceTop.getLastm_turnover() != 0) {
                sellNumberView.setText(housePriceTop.getLastm_turnover() + "");
            }
        }
    }

    /**
     * The headline shows the address field. The area line joins the district and street with " -
     * ": "A" and "B" give "A - B", and only "B" gives "B". Non-zero listing counts are drawn
     * underlined and yellow to mark them as links; zero counts are drawn dark. With no images, the
     * banner falls back to a single default picture. The info and intro lists are appended to and
     * never cleared here.
     */
    void showDetail(CommunityInfo result) {
        if (!AppUtils.isEmptyOrNull(result.getUrlCheckout())) {
            evaluatingLayout.setVisibility(View.VISIBLE);
        } else {
            evaluatingLayout.setVisibility(View.GONE);
        }
        nameView.setText(result.getAddress());
        showPrice(result.getPrice());
        String addressStr = "";
        if (!AppUtils.isEmptyOrNull(result.getQyname())) {
            addressStr = result.getQyname();
        }
        if (!AppUtils.isEmptyOrNull(result.getSelladd())) {
            if (!AppUtils.isEmptyOrNull(addressStr)) {
                addressStr += " - ";
            }
            addressStr += result.getSelladd();
        }
        addressView.setText(addressStr);
        rentalView.setText(result.getRentcount() + "套");
        secondHouseView.setText(result.getSalecount() + "套");
        if (result.getRentcount() != 0) {
            // Paint.setFlags replaces all existing flags with underline only, which is why
            // anti-aliasing is turned back on right after.
            rentalView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            rentalView.getPaint().setAntiAlias(true);
            rentalView.setTextColor(Color.parseColor("#fdc915"));
        } else {
            rentalView.setTextColor(Color.parseColor("#1c2627"));
        }
        if (result.getSalecount() != 0) {
            secondHouseView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            secondHouseView.getPaint().setAntiAlias(true);
            secondHouseView.setTextColor(Color.parseColor("#fdc915"));
        } else {
            secondHouseView.setTextColor(Color.parseColor("#1c2627"));
        }
        RelativeLayout root = (RelativeLayout) findViewById(R.id.rl_root);
        if (result.getImgs() != null && result.getImgs().size() > 0) {
            BannerHelper.setupBanner((BaseActivity) context, root, result.getImgs(), 2);
        } else {
            BannerHelper.setupSingleImage((BaseActivity) context, root, R.mipmap.big_house_defualt);
        }

        fillInfoList(result);
        fillIntroList(result);
    }

    /**
     * Adds intro rows in a fixed order and treats "0" as missing for the monthly deal count and
     * parking counts. Parking example: an underground count of "120" and an above-ground count of
     * "30" give "地下120/地上30"; only "30" above ground gives "地上30". If no row is added, the "more
     * info" entry is hidden, so the intro screen is never opened with an empty list.
     */
    private void fillIntroList(CommunityInfo result) {
        // 填写小区介绍
        if (!AppUtils.isEmptyOrNull(result.getMonthCjCount())
                && !"0".equals(result.getMonthCjCount())) {
            introList.add(new InfoItem("30天成交量", result.getMonthCjCount()));
        }
        if (!AppUtils.isEmptyOrNull(result.getRealty_management())) {
            introList.add(new InfoItem("物业公司", result.getRealty_management()));
        }
        if (!AppUtils.isEmptyOrNull(result.getWyf())) {
            introList.add(new InfoItem("物业费", result.getWyf()));
        }
        if (!AppUtils.isEmptyOrNull(result.getDevelop())) {
            introList.add(new InfoItem("开发商", result.getDevelop()));
        }
        if (!AppUtils.isEmptyOrNull(result.getSectionname())) {
            introList.add(new InfoItem("小区别名", result.getSectionname()));
        }
        String parkStr = "";
        if (!AppUtils.isEmptyOrNull(result.getUnderps_num())
                && !"0".equals(result.getUnderps_num())) {
            parkStr = "地下" + result.getUnderps_num();
        }
        if (!AppUtils.isEmptyOrNull(result.getAboveps_num())
                && !"0".equals(result.getAboveps_num())) {
            if (!AppUtils.isEmptyOrNull(result.getUnderps_num())
                    && !"0".equals(result.getUnderps_num())) {
                parkStr += "/";
            }
            parkStr += "地上" + result.getAboveps_num();
        }
        if (!AppUtils.isEmptyOrNull(parkStr)) {
            introList.add(new InfoItem("停车位", parkStr));
        }
        if (introList.size() == 0) {
            moreInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The first block adds half-width tiles of type 1; "0" counts as missing for the building,
     * household and greening values. Commas in the building type become slashes. Example: three
     * tiles get a blank fourth tile so that pairs line up. The district row gets type 2 when both
     * the loop line and the district are present; it gets type 4 when the district is present but
     * the loop line is empty. The shop, district and traffic rows come after the padding, so they
     * never share a row with a basic tile.
     */
    private void fillInfoList(CommunityInfo result) {
        companysId = result.getCompanysid();
        if (!AppUtils.isEmptyOrNull(result.getFloorNum())
                && !"0".equals(result.getFloorNum())) {
            infoList.add(new InfoItem("楼栋数", result.getFloorNum(), 1));
        }
        if (!AppUtils.isEmptyOrNull(result.getAllhouse())
                && !"0".equals(result.getAllhouse())) {
            infoList.add(new InfoItem("户数", result.getAllhouse(),1));
        }
        if (!AppUtils.isEmptyOrNull(result.getCommunitytype())) {
            String communityType = result.getCommunitytype();
            if(communityType.contains(",")){
                communityType = communityType.replace(",","/");
            }
            infoList.add(new InfoItem("楼型", communityType,1));
        }
        if (!AppUtils.isEmptyOrNull(result.getStartData())) {
            infoList.add(new InfoItem("年代", FormatUtils.formatYear(result.getStartData()),1));
        }
        if (!AppUtils.isEmptyOrNull(result.getPlotRatio())) {
            infoList.add(new InfoItem("容积率", result.getPlotRatio(),1));
        }
        if (!AppUtils.isEmptyOrNull(result.getVirescence())
                && !"0".equals(result.getVirescence())) {
            infoList.add(new InfoItem("绿化率", result.getVirescence(),1));
        }
        if (!AppUtils.isEmptyOrNull(result.getEquities())) {
            infoList.add(new InfoItem("产权年限", result.getEquities(),1));
        }
        if (infoList.size() > 0 && infoList.size() % 2 != 0){
            infoList.add(new InfoItem("", "",1));
        }
        int type = 2;
        if(AppUtils.isEmptyOrNull(result.getLoopline()) || AppUtils.isEmptyOrNull(result.getSqname())){
            type = 4;
        }
        if (!AppUtils.isEmptyOrNull(result.getSqname())) {
            infoList.add(new InfoItem("片区", result.getSqname(),type));
        }
        if (result.getShoplist() != null && result.getShoplist().size() > 0){
            String shop = "";
            // Joins the shop names with "/", so ["A","B","C"] becomes "A/B/C".
            for (int i = 0; i < result.getShoplist().size(); i++){
                if (i == 0){
                    shop += result.getShoplist().get(i);
                }else{
                    shop += "/" + result.getShoplist().get(i);
                }
            }
            infoList.add(new InfoItem("门店", shop,3));
        }
        if (!AppUtils.isEmptyOrNull(result.getTraffic())) {
            infoList.add(new InfoItem("交通", result.getTraffic(),3));
        }

        infoAdapter.setItems(infoList);
    }

    /**
     * Null or empty input leaves the view unchanged, and "0" shows a fixed no-average text.
     * Example: "35000" gives leng 4; characters 0–5 (the digits) are sized at 20sp and characters
     * 5–8 (the three-character unit) at 14sp, so the second span always ends exactly at the text's
     * end.
     */
    private void showPrice(String price){
        if (priceView == null || AppUtils.isEmptyOrNull(price)) return;
        if ( price.length() <= 0){
            return;
        }
        if ("0".equals(price)){
            priceView.setText("暂无均价");
        }else{
            int leng = price.length() - 1;
            SpannableString priceSpan = new SpannableString(price + "元/㎡");
            priceSpan.setSpan(
                    new AbsoluteSizeSpan(AppUtils.spToPx(this, 20)),
                    0,
                    leng + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpan.setSpan(
                    new AbsoluteSizeSpan(AppUtils.spToPx(this, 14)),
                    leng + 1,
                    leng + 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(priceSpan);
        }


    }

    /**
     * With empty true, the empty placeholder is shown and hideLoading() runs; otherwise only the
     * loading overlay is hidden. Neither branch shows scrollView again.
     */
    void setLoadingState(boolean empty) {
        loadingLayout.setVisibility(View.GONE);
        if (empty) {
            emptyLayout.setVisibility(View.VISIBLE);
            hideLoading();
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the flag and repaints the icon to match it.
     */
    void setConcerned(boolean concerned) {
        this.concerned = concerned;
        updateConcernIcon(this.concerned);
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so each icon is first
     * given its intrinsic size.
     */
    void updateConcernIcon(boolean checked) {
        if (!checked) {
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.concern);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            concernButton.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.concern_yellow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            concernButton.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Built as a field initializer, before onCreate runs. It receives this activity and is
     * attached to the trend radio group in bindClickListeners.
     */
    private RadioGroup.OnCheckedChangeListener trendsCheckListener = new CommDetail2TrendsCheckListener(this);
    /**
     * Routes every tappable view except the close label and the trend radio group to onClick. It
     * runs at the end of onCreate, before the data arrives, so taps can reach onClick while fields
     * that the data sets are still empty.
     */
    private void bindClickListeners() {

        concernButton.setOnClickListener(this);
        brokerButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        addressButton.setOnClickListener(this);
        moreInfoLayout.setOnClickListener(this);
        secondHouseView.setOnClickListener(this);
        rentalView.setOnClickListener(this);
        evaluatingLayout.setOnClickListener(this);
        trendsRadioGroup.setOnCheckedChangeListener(trendsCheckListener);
        dealRecordButton.setOnClickListener(this);
        mapStaticLayout.setOnClickListener(this);
        aroundSchoolLayout.setOnClickListener(this);
        aroundFoodLayout.setOnClickListener(this);
        aroundTrafficLayout.setOnClickListener(this);
        aroundShoppingLayout.setOnClickListener(this);
        agentBuyView.setOnClickListener(this);
        agentRentView.setOnClickListener(this);

    }

    /**
     * The back key sets the same result code as the close label, and the event is still passed on
     * to super afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(18688);
            exitWithTransition();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * The page label combines a fixed name with communityId. onPause ends the page with the
     * identical label, so the start and end records pair up.
     */
    @Override
    protected void onResume() {
        collectUtils.pageStart("小区详情页" + communityId);
        super.onResume();
        if (isLoggedIn()) {
            UserManager.refresh();
            UserManager.refresh();
        }
    }

    @Override protected void onPause() {
        collectUtils.pageEnd("小区详情页" + communityId);
        super.onPause();
    }

    /**
     * The WrongConstant lint check is suppressed because two of the branches call Intent.setFlags
     * with plain integers instead of named flag constants.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {

        Intent intent;
        switch (v.getId()){
            case R.id.tv_header_left:
                setResult(18688);
                exitWithTransition();
                break;
            case R.id.bt_commdeal_record://本小区成交记录
                intent = new Intent(this, SameCommunitySoldActivity.class);
                intent.putExtra("conmmunityid", communityId);
                intent.putExtra("cityId_key", cityId);
                intent.putExtra("commName", communityName);
                startActivity(intent);
                collectUtils.logEvent(172);
                break;
            case R.id.btnCommDetailAddress:
                intent = new Intent(CommDetail2Activity.this, MapPeripheryActivity.class);
                intent.putExtra("x", longitude);
                intent.putExtra("y", latitude);
                intent.putExtra("CommName", communityName);
                startActivity(intent);
                break;
            case R.id.tv_comm_detail_second_house:
                // showDetail writes "0套" for an empty count, so a tap on a zero count does
                // nothing.
                if(secondHouseView.getText().equals("0套")){
                    return;
                }
                intent = new Intent(CommDetail2Activity.this, SimilarityHousingSaleActivity.class);
                intent.setFlags(1);
                intent.putExtra("CommId", communityId);
                intent.putExtra("cityId_key", String.valueOf(companysId));
                startActivity(intent);
                collectUtils.logEvent(169);
                break;
            case R.id.tv_comm_detail_rental:
                if(rentalView.getText().equals("0套")){
                    return;
                }
                intent = new Intent(CommDetail2Activity.this, SimilarityTeancySaleActivity.class);
                intent.setFlags(3);
                intent.putExtra("conmmunityid", communityId);
                intent.putExtra("cityId_key", String.valueOf(companysId));
                startActivity(intent);
                collectUtils.logEvent(170);
                break;
            case R.id.ll_more_comm_info:
                intent = new Intent(CommDetail2Activity.this, CommIntroduceActivity.class);
                // ArrayList is Serializable, but the extra can only be written if every InfoItem
                // in it is serializable as well.
                intent.putExtra("moreInfo", (Serializable)introList);
                startActivity(intent);
                collectUtils.logEvent(171);
                break;
            case R.id.ll_comm_evaluating://评测
                intent = new Intent(CommDetail2Activity.this, WebViewActivity.class);
                intent.putExtra("title",nameView.getText().toString());
                // The suffix starts with '&', so the checkout URL is expected to already carry a
                // query string; detail must be non-null here.
                intent.putExtra("url",detail.getUrlCheckout() + "&formmodel=community_detail");
                startActivity(intent);
                break;
            // The four surroundings rows launch the same map screen with the same extras; only the
            // mapType value differs (1, 5, 7, 4).
            case R.id.ll_comm_around_school:
                intent = new Intent(CommDetail2Activity.this, MapPeripheryActivity.class);
                intent.putExtra("CommName", communityName);
                intent.putExtra("x", longitude);
                intent.putExtra("y", latitude);
                intent.putExtra("mapType", 1);
                startActivity(intent);
                break;
            case R.id.ll_comm_around_traffic:
                intent = new Intent(CommDetail2Activity.this, MapPeripheryActivity.class);
                intent.putExtra("CommName", communityName);
                intent.putExtra("x", longitude);
                intent.putExtra("y", latitude);
                intent.putExtra("mapType", 5);
                startActivity(intent);
                break;
            case R.id.ll_comm_around_food:
                intent = new Intent(CommDetail2Activity.this, MapPeripheryActivity.class);
                intent.putExtra("CommName", communityName);
                intent.putExtra("x", longitude);
                intent.putExtra("y", latitude);
                intent.putExtra("mapType", 7);
                startActivity(intent);
                break;
            case R.id.ll_comm_around_shopping:
                intent = new Intent(CommDetail2Activity.this, MapPeripheryActivity.class);
                intent.putExtra("CommName", communityName);
                intent.putExtra("x", longitude);
                intent.putExtra("y", latitude);
                intent.putExtra("mapType", 4);
                startActivity(intent);
                break;
            case R.id.tv_comm_agent_buy:
               intent = new Intent(CommDetail2Activity.this, AgentDetailListActivity.class);
                // The extra key is "commmId" as written, and the receiving screen has to read that
                // exact key; "type" is "1" for buying and "2" for renting.
                intent.putExtra("commmId", communityId);
                intent.putExtra("type", "1");
                intent.putExtra("cityId_key", cityId);
                startActivity(intent);
                break;

            case R.id.tv_comm_agent_rent:
                intent = new Intent(CommDetail2Activity.this, AgentDetailListActivity.class);
                intent.putExtra("commmId", communityId);
                intent.putExtra("type", "2");
                intent.putExtra("cityId_key", cityId);
                startActivity(intent);
                break;

            case R.id.house_details_broker: // 联系经纪人

                intent = new Intent(CommDetail2Activity.this, ContactBrokerActivity.class);
                intent.putExtra("type", 3);
                // The broker id is sent only when the intent supplied one, so without it the
                // receiver finds no "brokerid" extra.
                if (!AppUtils.isEmptyOrNull(brokerId)) {
                    intent.putExtra("brokerid", brokerId);
                }

                intent.putExtra("cityId_key", cityId);
                intent.putExtra("hid", communityId);

                startActivity(intent);
                // Called right after startActivity, so the contact screen opens with the slide-up
                // animation pair.
                overridePendingTransition(R.anim.open_activity_up, R.anim.open_activity_down);
                collectUtils.logEvent(178);
                break;
            case R.id.map_static:

                intent = new Intent(CommDetail2Activity.this, MapPeripheryActivity.class);
                intent.putExtra("CommName", communityName);
                intent.putExtra("x", longitude);
                intent.putExtra("y", latitude);
                startActivity(intent);
                break;
            case R.id.btnCommConcern://关注操作
                // A logged-out user is sent to login with request code 1501, and onActivityResult
                // then retries the toggle.
                if (isLoggedIn()) {
                    toggleConcern(concerned);
                } else {
                    openActivityForResult(LoginActivity.class, 1501);
                }
                break;
            case R.id.btnCommShare://分享操作
                ShareHelper shareHelper = ShareHelper.getInstance();
                // The local shareContent shadows the String field, which is why the message text
                // is read through this.shareContent. The link is built from the default city
                // pinyin rather than cityId.
                ShareContent shareContent = new ShareContent();
                shareContent.setTitle(communityName);
                shareContent.setMcontent(this.shareContent);
                shareContent.setImageurl(shareImageUrl);
                shareContent.setTitleUrl(Constants.BASE_URL+Constants.DEFAULT_CITY_PINYIN+"/xiaoqu/"+communityId+".html");
                shareHelper.setShareContent(shareContent);
                shareHelper.showShareDialog(this, isLoggedIn(), true);
                // The listener is attached after showShareDialog is called; it records event 177 on
                // this activity's collectUtils.
                shareHelper.setShareCallback(new CommDetail2ShareCallback(this));
                collectUtils.logEvent(176);
                break;

            default:
                break;
        }
    }

    /**
     * 切换文本内某部分文字的颜色
     * @param texts 要切换颜色的起始位置
     * @param totalTexts 切换前的总字符
     * @param keywords 要切换颜色的字符
     * @param tv 要切换字体颜色的TextView
     */
    private void highlightText(int texts, String totalTexts, String keywords, TextView tv) {
        SpannableStringBuilder highlight = new SpannableStringBuilder(totalTexts);
        highlight.setSpan(new ForegroundColorSpan(
                        Color.parseColor("#ff4444")),
                texts,
                texts + keywords.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(highlight);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1101:
                    if (isLoggedIn()) {
                        openActivity(MessageActivity.class);
                    }
                    break;
                case 1501:
                    if (isLoggedIn()) {
                        toggleConcern(concerned);
                    }
                    break;
            }
        }
    }

    /**
     * Requires a logged-in user, because getCurrentUser() is dereferenced. It stores the uid in
     * the field that the two requests send. false leads to addConcern and true to cancelConcern;
     * concerned itself is not flipped here.
     */
    private void toggleConcern(boolean checked) {
        this.userId = String.valueOf(getCurrentUser().getUid());
        if (checked == false) {
            addConcern();
        } else {
            cancelConcern();
        }
    }

    /**
     * Sends userCode, which this class never assigns, so it is "" unless it was set from outside.
     */
    private void addConcern() {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .focusHouse(cityId, Constants.API_VERSION, this.userId, this.businessType, this.userCode, communityId))
                .execute(new CommDetail2FollowCallback(this), context);
    }

    /**
     * Unlike addConcern, this request sends no userCode; the other arguments are the same.
     */
    private void cancelConcern() {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .unfocusHouse(cityId, Constants.API_VERSION, this.userId, this.businessType, communityId))
                .execute(new CommDetail2UnfollowCallback(this), context);
    }
}
