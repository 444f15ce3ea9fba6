/*
 * Shows a broker's shop screen. It loads the broker's home page data by id and fills the profile
 * header, featured listings, familiar communities, second-hand and rental listings, sale and
 * rental deal history, user reviews and viewing records, plus a tab bar that scrolls between
 * sections. onCreate reads the intent extras and starts the request through loadAgentDetail. The
 * package-visible bind methods and setupTabs each take one part of the loaded data and fill one
 * section, hiding it or its "more" link when the data is empty or small. The concerned flag
 * decides whether the follow button adds or removes a follow, and login results come back through
 * onActivityResult. Sharing reads shareContent and brokerImage, which only bindBrokerInfo sets.
 */
package com.valmevan.app.ui.agent;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.broker.HouseAdapter;
import com.valmevan.app.adapter.broker.CommunityAdapter;
import com.valmevan.app.adapter.broker.DealRecordAdapter;
import com.valmevan.app.adapter.broker.RecordTimeLineAdapter;
import com.valmevan.app.adapter.broker.AgentEvaluateAdapter;
import com.valmevan.app.adapter.broker.RentalHouseAdapter;
import com.valmevan.app.adapter.broker.HouseCardAdapter;
import com.valmevan.app.listing.HomePageData;
import com.valmevan.app.listing.BestHouseList;
import com.valmevan.app.listing.AgentInfo;
import com.valmevan.app.listing.BrokerRating;
import com.valmevan.app.listing.DealInfo;
import com.valmevan.app.listing.DkRecord;
import com.valmevan.app.listing.CommunityList;
import com.valmevan.app.listing.HouseList;
import com.valmevan.app.listing.SecondHandHouseList;
import com.valmevan.app.model.detail.DetailModel;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.ShareHelper;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.MyGridView;
import com.valmevan.app.view.PinterestScrollView;
import com.valmevan.app.view.tablayout.AgentTabLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:经纪人店铺
 */
@ContentView(R.layout.activity_agent_detail2)
public class AgentDetail2Activity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_agent_info_business_scope)
    private TextView businessScope;
    @ViewInject(R.id.tv_agent_info_working_time)
    private TextView workingTime;
    @ViewInject(R.id.tv_agent_info_service_type)
    private TextView serviceType;
    @ViewInject(R.id.tv_agent_info_customer_num)
    private TextView customerNum;
    @ViewInject(R.id.tv_agent_info_customer_scoring)
    private TextView customerScoring;
    @ViewInject(R.id.ll_agent_detail_scoring)
    private LinearLayout scoringLayout;
    @ViewInject(R.id.tv_agent_record_concern_amount)
    TextView concernAmount;
    @ViewInject(R.id.tv_agent_record_history_selling)
    private TextView historySellingText;
    @ViewInject(R.id.tv_agent_record_rent_history_selling)
    private TextView rentHistorySellingText;
    @ViewInject(R.id.tv_agent_record_month_to_see)
    private TextView monthToSeeText;
    @ViewInject(R.id.ll_agent_detail_top)
    private LinearLayout topLayout; // 顶部布局

    /**
     * Added to tabViews by setupTabs only when the combined second-hand and rental count is
     * non-zero.
     */
    @ViewInject(R.id.ll_agent_myhouses)
    LinearLayout myHousesLayout;    // 置业顾问房源
    /**
     * Community section. bindCommunityList shows or hides it, and setupTabs adds it as a tab
     * target only when the community list is non-empty.
     */
    @ViewInject(R.id.ll_agent_sx)
    LinearLayout sellingLayout;
    @ViewInject(R.id.ll_agent_year)
    private LinearLayout dealLayout; // 历史售卖
    @ViewInject(R.id.ll_agent_year_rent)
    private LinearLayout rentDealLayout; // 历史出租

    @ViewInject(R.id.ll_second_layout)
    private LinearLayout secondLayout;  // 置业顾问房源

    @ViewInject(R.id.ll_nodata)
    LinearLayout noDataLayout;

    @ViewInject(R.id.recycler_agent_select_listings)
    private MyGridView selectListingsGrid;  // 置业顾问精选房源

    @ViewInject(R.id.tv_agent_second_num)
    TextView secondNumText;
    @ViewInject(R.id.recycler_agent_community)
    private MyGridView communityGrid;   // 置业顾问热卖小区

    @ViewInject(R.id.tv_agent_rent_num)
    TextView rentNumText;
    @ViewInject(R.id.recycler_second_house)
    private MyGridView secondHouseGrid; // 置业顾问二手房源

    @ViewInject(R.id.recycler_rental)
    private MyGridView rentalGrid;

    @ViewInject(R.id.tv_agent_year_num)
    private TextView yearNumText;   // 历史售卖平台记录
    @ViewInject(R.id.recycler_agent_deal_record)
    private ListView dealRecordList;

    @ViewInject(R.id.tv_agent_year_rent_num)
    private TextView yearRentNumText;   // 历史出租平台记录
    @ViewInject(R.id.recycler_agent_rent_record)
    private ListView rentRecordList;

    @ViewInject(R.id.tv_agent_custom)
    private TextView customNumText;   // 用户评价数
    @ViewInject(R.id.recycler_agent_custom)
    private ListView customList;    // 用户评价

    @ViewInject(R.id.tv_agent_daikan)
    private TextView daikanNumText;
    @ViewInject(R.id.recycler_agent_daikan)
    private ListView daikanList;    // 带看记录
    DkRecord dkRecord; // 带看

    /**
     * Section layouts that the tab bar scrolls to, in the order setupTabs adds them. Only sections
     * that have data are added.
     */
    private List<View> tabViews;

    private UniversalAdapter adapter;

    private UniversalAdapter listAdapter;

    @ViewInject(R.id.tv_agent_house_more_1)
    private TextView houseMore1;
    @ViewInject(R.id.tv_agent_house_more_2)
    private TextView houseMore2;
    @ViewInject(R.id.tv_agent_house_more_3)
    private TextView houseMore3;
    @ViewInject(R.id.tv_agent_house_more_4)
    private TextView houseMore4;
    @ViewInject(R.id.tv_agent_house_more_5)
    private TextView houseMore5;
    @ViewInject(R.id.tv_agent_house_more_6)
    private TextView houseMore6;
    private ShareContent shareModel;
    private DetailModel dataModel;

    CustomDialog contactDialog;
    AgentInfo brokerInfo;
    BestHouseList bestHouseList; //    置业顾问精选房源
    CommunityList knowHouseList; //    置业顾问热卖小区

    /**
     * Each listing list holds the items returned with the page, while exchangeCount and houseCount
     * hold the totals. The bind methods compare those totals against 4 to decide whether a "more"
     * link is needed.
     */
    List<SecondHandHouseList.SecondHandHouse> exchangeHouses; //    置业顾问房源
    List<HouseList.HouseItem> rentHouses; // 置业顾问租赁房源

    int exchangeCount; // 二手房源总数
    int houseCount; // 租赁房源总数

    DealInfo exchangeDeal; // 二手房成交数
    DealInfo rentDeal; // 租赁房源成交数

    BrokerRating brokerRating; // 经纪人评分
    /**
     * Falls back to Constants.DEFAULT_CITY_ID in onCreate when the "cityId_key" extra is missing
     * or empty. It is passed to every request and to each "more" screen.
     */
    public String cityId;

    /**
     * Share text and image built in bindBrokerInfo. They stay null until that method runs.
     */
    public String shareContent;
    public String brokerImage;

    @ViewInject(R.id.loadingLayout)
    FrameLayout loadingLayout;
    @ViewInject(R.id.sv_content_agentdetail)
    PinterestScrollView scrollView;

    @ViewInject(R.id.btnCommShare)
    private Button shareButton;

    @ViewInject(R.id.btnCommConcern)
    private Button concernButton;

    @ViewInject(R.id.house_details_broker)
    private Button brokerButton;

    @ViewInject(R.id.layout_empty_house_detail)
    private FrameLayout emptyLayout;
    @ViewInject(R.id.cimg_agent)
    private ImageView avatarView;
    @ViewInject(R.id.tv_agent_title_name)
    private TextView nameText;

    /**
     * Passed unchanged as the type argument of both the follow and the unfollow request.
     */
    private final String agentType = "4";
    public int focusNumValue = 0;
    String brokerId = "", brokerName = "", brokerPhone = "";
    private String userId = "";
    /**
     * Current follow state. requestConcern reads it to choose between the follow and unfollow
     * calls.
     */
    boolean concerned = false;

    @Override
    protected void onCreate(Bundle savedInstanceStater) {
        super.onCreate(savedInstanceStater);
        // The share SDK is initialised here, before the share button can be tapped and reach
        // ShareHelper.
        ShareSDK.initSDK(AgentDetail2Activity.this);

        ((ImageView) findViewById(R.id.iv_no_data)).setImageResource(R.mipmap.v1_new_robit);

        // These extras are the only inputs. A missing brokerId makes loadAgentDetail return
        // without any request, so the screen stays in its initial layout.
        brokerId = getIntent().getStringExtra("brokerId");
        brokerName = getIntent().getStringExtra("brokerName");

        brokerPhone = getIntent().getStringExtra("brokerPhone");

        cityId = getIntent().getStringExtra("cityId_key");
        if (AppUtils.isEmptyOrNull(cityId))
            cityId = Constants.DEFAULT_CITY_ID;

        // Title becomes the broker name followed by "的店铺". A single space is used when the name is
        // empty, and the one-line, end-ellipsised title keeps long names from wrapping.
        setupToolbarWithActions((Toolbar) findViewById(R.id.header), (AppUtils.isEmptyOrNull(brokerName) ? " " : brokerName + "的店铺"));
        titleView.setLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        List list = new ArrayList();
        adapter = new AgentModuleAdapter(this, list, this);

        // The request is started before the click listeners are set. Its result arrives
        // asynchronously through the callback, so the listeners are in place long before the views
        // are filled.
        loadAgentDetail();

        shareButton.setOnClickListener(this);
        concernButton.setOnClickListener(this);
        brokerButton.setOnClickListener(this);
        houseMore1.setOnClickListener(this);
        houseMore2.setOnClickListener(this);
        houseMore3.setOnClickListener(this);
        houseMore4.setOnClickListener(this);
        houseMore5.setOnClickListener(this);
        houseMore6.setOnClickListener(this);

        brokerButton.setText("联系经纪人");
    }

    /**
     * HTTP REQUEST
     */
    private void loadAgentDetail() {
        // Without a broker id there is nothing to load.
        if (brokerId == null)
            return;

        // A local variable that shadows the userId field. An empty string is sent for guests,
        // while a logged-in user's uid is sent so the response can report whether this user
        // already follows the broker.
        String userId = "";
        if (isLoggedIn()) {
            userId = "" + getCurrentUser().getUid();
        }

        // The loading view covers the content until the data arrives. showEmpty later hides the
        // loading view again.
        loadingLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().getAllBrokerInfo(cityId, Constants.API_VERSION, brokerId, userId)
        ).execute(new AgentHomePageCallback(AgentDetail2Activity.this), this);
    }


    /**
     * 初始化tabs
     */
    void setupTabs(HomePageData homePage) {
        // Stores each section's data in fields while collecting which sections go into tabViews.
        // exchangeCount and houseCount must already be set before this runs, since their sum
        // decides whether the listings section becomes a tab target.
        AgentTabLayout tabLayout = (AgentTabLayout) findViewById(R.id.tabLayout);
        String[] tabs = new String[]{"Ta熟悉的小区", "Ta的房源"};
        tabViews = new ArrayList<>();

        bestHouseList = homePage.getBesthouselist(); //    置业顾问精选房源

        knowHouseList = homePage.getKnowhouselist(); //    置业顾问熟悉的小区
        if (knowHouseList != null && knowHouseList.getList() != null && knowHouseList.getList().size() > 0) {
            tabViews.add(sellingLayout);
        }

        exchangeHouses = homePage.getExchangehouseList(); //    置业顾问房源
        rentHouses = homePage.getRentlist(); // 租赁的房源

        int houseTotal = exchangeCount + houseCount;
        if (houseTotal != 0) {
            tabViews.add(myHousesLayout);
        }

        exchangeDeal = homePage.getExchangedeal(); // 二手房成交数
        rentDeal = homePage.getRentdeal(); // 租赁房源成交数
        // Deal total for the tab summary. Counts are added only for lists that are non-empty, and
        // each count string must be numeric for Integer.valueOf. Example: a sale count of "12"
        // with a non-empty sale list and a non-empty rental list counted "3" gives 15. If only the
        // rental list has records, the result is 3.
        int dealCount = 0;
        if (rentDeal != null && rentDeal.getList() != null && rentDeal.getList().size() > 0
                && exchangeDeal != null && exchangeDeal.getList() != null && exchangeDeal.getList().size() > 0) {
            dealCount = Integer.valueOf(exchangeDeal.getCount()) + Integer.valueOf(rentDeal.getCount());
        } else if (rentDeal != null && rentDeal.getList() != null && rentDeal.getList().size() > 0) {
            dealCount = Integer.valueOf(rentDeal.getCount());
        } else if (exchangeDeal != null && exchangeDeal.getList() != null && exchangeDeal.getList().size() > 0) {
            dealCount = Integer.valueOf(exchangeDeal.getCount());
        }

        brokerRating = homePage.getBrokersrating(); // 经纪人评分

        dkRecord = homePage.getDkrecord();          // 带看记录

        String[] counts = null;
        if (bestHouseList != null && bestHouseList.getList() != null && knowHouseList != null && knowHouseList.getList() != null) {
            counts = new String[]{String.valueOf(bestHouseList.getList().size()), String.valueOf(knowHouseList.getList().size()),
                    String.valueOf(houseTotal), String.valueOf(dealCount), brokerRating == null || TextUtils.isEmpty(brokerRating.getCount()) ? "0" : brokerRating.getCount(),
                    dkRecord == null || TextUtils.isEmpty(dkRecord.getCount()) ? "0" : dkRecord.getCount()
            };
        } else if (bestHouseList != null && bestHouseList.getList() != null) {
            counts = new String[]{String.valueOf(bestHouseList.getList().size()), "0",
                    String.valueOf(houseTotal), String.valueOf(dealCount), brokerRating == null || TextUtils.isEmpty(brokerRating.getCount()) ? "0" : brokerRating.getCount(),
                    dkRecord == null || TextUtils.isEmpty(dkRecord.getCount()) ? "0" : dkRecord.getCount()
            };
        } else if (knowHouseList != null && knowHouseList.getList() != null) {
            counts = new String[]{"0", String.valueOf(knowHouseList.getList().size()),
                    String.valueOf(houseTotal), String.valueOf(dealCount), brokerRating == null || TextUtils.isEmpty(brokerRating.getCount()) ? "0" : brokerRating.getCount(),
                    dkRecord == null || TextUtils.isEmpty(dkRecord.getCount()) ? "0" : dkRecord.getCount()
            };
        } else {
            counts = new String[]{"0", "0",
                    String.valueOf(houseTotal), String.valueOf(dealCount), brokerRating == null || TextUtils.isEmpty(brokerRating.getCount()) ? "0" : brokerRating.getCount(),
                    dkRecord == null || TextUtils.isEmpty(dkRecord.getCount()) ? "0" : dkRecord.getCount()
            };
        }

        // Makes the header transparent and hides the title view, and hands both, together with the
        // left header text, to the tab layout so it can change them while the page scrolls.
        Toolbar toolbar = (Toolbar) findViewById(R.id.header);
        toolbar.setBackgroundColor(Color.parseColor("#00ffffff")); // 这里设置完之后就是透明的了

        TextView leftText = (TextView) findViewById(R.id.tv_header_left);

        titleView.setVisibility(View.GONE);
        tabLayout.setupTabs(tabs, scrollView, tabViews, findViewById(R.id.layout_main_yellow), toolbar, leftText, titleView, null, null);
    }

    /**
     * 带看记录
     */
    void bindDkRecord(DkRecord dkRecord) {

        // Returns quietly on missing or empty data, so the count text and the "more" link keep
        // their layout defaults.
        if (dkRecord == null)
            return;

        List<DkRecord.AgentDealItem> data = dkRecord.getList();
        if (data == null || data.size() < 1)
            return;

        if (!AppUtils.isEmptyOrNull(dkRecord.getCount()))
            daikanNumText.setText("(" + dkRecord.getCount() + ")");

        // The "more" link shows from a total of 3 upward. A count of "2" hides it and "5" shows
        // it. The count must parse as an integer here, even when the label above was skipped
        // because it was empty.
        if (Integer.valueOf(dkRecord.getCount()) < 3) {
            houseMore6.setVisibility(View.GONE);
        } else {
            houseMore6.setVisibility(View.VISIBLE);
        }

        RecordTimeLineAdapter timeLineAdapter = new RecordTimeLineAdapter(context, data);
        daikanList.setAdapter(timeLineAdapter);
    }

    /**
     * 用户评价
     */
    void bindCustomList(BrokerRating brokerRating) {

        // Same rules as bindDkRecord: null or empty data leaves the section untouched.
        if (brokerRating == null)
            return;

        List<BrokerRating.AgentEvaluation> customs = brokerRating.getList();
        if (customs == null || customs.size() < 1)
            return;

        if (!AppUtils.isEmptyOrNull(brokerRating.getCount()))
            customNumText.setText("(" + brokerRating.getCount() + ")");

        // The "more" link to the full review list appears only when the total count reaches 3.
        if (Integer.valueOf(brokerRating.getCount()) < 3) {
            houseMore5.setVisibility(View.GONE);
        } else {
            houseMore5.setVisibility(View.VISIBLE);
        }

        AgentEvaluateAdapter evaluateAdapter = new AgentEvaluateAdapter(AgentDetail2Activity.this, customs);
        customList.setAdapter(evaluateAdapter);
    }

    /**
     * Unlike the viewing and review sections, this one hides its whole layout when there is no
     * rental deal data.
     */
    void bindRentDeals(DealInfo rentDeal) {
        // 历史租房成交数
        if (rentDeal == null) {
            rentDealLayout.setVisibility(View.GONE);
            return;
        }

        final List<DealInfo.DealRecord> rentRecords = rentDeal.getList();
        if (rentRecords == null || rentRecords.size() < 1) {
            rentDealLayout.setVisibility(View.GONE);
        } else {
            // 设置总数
            if (!AppUtils.isEmptyOrNull(rentDeal.getCount()))
                yearRentNumText.setText("(" + rentDeal.getCount() + ")");
            // The "more" link needs at least 3 rental deals in total. The adapter gets the "rent"
            // tag so it renders these records as rentals.
            if (Integer.valueOf(rentDeal.getCount()) < 3) {
                houseMore4.setVisibility(View.GONE);
            } else {
                houseMore4.setVisibility(View.VISIBLE);
            }

            rentDealLayout.setVisibility(View.VISIBLE);
            DealRecordAdapter rentDealAdapter = new DealRecordAdapter(context, rentRecords, cityId, "rent");
            rentRecordList.setAdapter(rentDealAdapter);
        }
    }

    /**
     * 历史成交记录
     */
    void bindSellDeals(DealInfo exchangeDeal) {
        // 历史成交记录
        if (exchangeDeal == null) {
            // Hides the sale history block when there is no data, and shows it explicitly
            // otherwise, since a previous bind may have hidden it.
            dealLayout.setVisibility(View.GONE);
            return;
        }

        final List<DealInfo.DealRecord> deals = exchangeDeal.getList();
        if (deals == null || deals.size() < 1) {
            dealLayout.setVisibility(View.GONE);
        } else {
            if (!AppUtils.isEmptyOrNull(exchangeDeal.getCount()))
                yearNumText.setText("(" + exchangeDeal.getCount() + ")");

            // The threshold is the same as for rentals (3 or more shows the "more" link), and the
            // "sell" tag selects sale rendering in the shared DealRecordAdapter.
            if (Integer.valueOf(exchangeDeal.getCount()) < 3) {
                houseMore3.setVisibility(View.GONE);
            } else {
                houseMore3.setVisibility(View.VISIBLE);
            }

            dealLayout.setVisibility(View.VISIBLE);
            DealRecordAdapter sellDealAdapter = new DealRecordAdapter(context, deals, cityId, "sell");
            dealRecordList.setAdapter(sellDealAdapter);
        }
    }

    /**
     * 出租房源
     */
    void bindRentalHouses(List<HouseList.HouseItem> rentals) {

        List<HouseList.HouseItem> rentalHouses = new ArrayList<>(); // 出租房源

        // Returns before any visibility change, so an empty rental list leaves the grid and the
        // houseMore2 link in their layout state.
        if (rentals == null || rentals.size() == 0)
            return;

        // The link depends on the total rental count, not on the list size. Example: with
        // houseCount 9 and 6 items received, the grid shows the first 4 and the link appears. With
        // houseCount 3, all 3 show and the link is hidden.
        if (houseCount > 4) {
            houseMore2.setVisibility(View.VISIBLE);
        } else {
            houseMore2.setVisibility(View.GONE);
        }
        // The first four items are copied into a fresh list, so the adapter holds a separate list
        // rather than a subList view of the response.
        if (rentals.size() > 4) {
            rentalHouses.addAll(rentals.subList(0, 4));
        } else {
            rentalHouses.addAll(rentals);
        }

        RentalHouseAdapter rentalAdapter = new RentalHouseAdapter(context, rentalHouses, cityId, brokerId);
        rentalGrid.setAdapter(rentalAdapter);
    }

    /**
     * 二手房源
     */
    void bindSecondHouses(List<SecondHandHouseList.SecondHandHouse> exchanges) {
        List<SecondHandHouseList.SecondHandHouse> secondHouses = new ArrayList<>(); // 二手房源
        // An empty list hides the whole second-hand block. Otherwise the same four-item cap and
        // total-count test as the rental grid apply, using exchangeCount and houseMore1.
        if ((exchanges == null) || (exchanges.size() == 0)) {
            secondLayout.setVisibility(View.GONE);
        } else {
            if (exchangeCount > 4) {
                houseMore1.setVisibility(View.VISIBLE);
            } else {
                houseMore1.setVisibility(View.GONE);
            }

            if (exchanges.size() > 4) {
                secondHouses.addAll(exchanges.subList(0, 4));
            } else {
                secondHouses.addAll(exchanges);
            }

            HouseCardAdapter secondHouseAdapter = new HouseCardAdapter(context, secondHouses, cityId, brokerId);
            secondHouseGrid.setAdapter(secondHouseAdapter);
        }
    }

    /**
     * 热卖小区
     */
    void bindCommunityList(CommunityList listData) {
        // Null data and an empty list both hide the community layout. Non-empty data makes it
        // visible and fills the grid with every item received, with no cap.
        if (listData == null) {
            sellingLayout.setVisibility(View.GONE);
            return;
        }

        List<CommunityList.CommunityItem> houses = listData.getList();
        if ((houses == null) || (houses.size() < 1)) {
            sellingLayout.setVisibility(View.GONE);
        } else {
            sellingLayout.setVisibility(View.VISIBLE);
            CommunityAdapter communityAdapter = new CommunityAdapter(context, houses, cityId, brokerId);
            communityGrid.setAdapter(communityAdapter);
        }
    }

    /**
     * 精选房源
     */
    void bindSelectListings(BestHouseList listData) {
        // Missing or empty featured listings return without touching the grid.
        if (listData == null)
            return;

        List<BestHouseList.HouseInfo> houses = listData.getList();
        if ((houses == null) || (houses.size() < 1))
            return;

        HouseAdapter selectListingsAdapter = new HouseAdapter(
                context,
                houses,
                cityId,
                brokerId);

        selectListingsGrid.setAdapter(selectListingsAdapter);
    }

    /**
     * error . none data
     */
    void showEmpty(boolean isShow, int dataState) {

        // Always ends the loading state. When isShow is true, the empty view appears with a hint
        // chosen by dataState: 0 shows no data, 1 shows no network, and 2 shows a server error.
        // Any other value leaves the hint text as it was.
        TextView tvHint = (TextView) (findViewById(R.id.tv_no_data_text));
        loadingLayout.setVisibility(View.GONE);

        if (isShow) {
            emptyLayout.setVisibility(View.VISIBLE); // 显示无数据界面
            if (dataState == 0) {
                tvHint.setText(ResourceUtils.getString(this, R.string.no_message));
            } else if (dataState == 1) {
                tvHint.setText(ResourceUtils.getString(this, R.string.no_net_try_again));
            } else if (dataState == 2) {
                tvHint.setText(ResourceUtils.getString(this, R.string.service_error));
            }
        } else {
            loadingLayout.setVisibility(View.GONE); // 显示列表界面
        }
    }

    /**
     * 绑定经纪人相关消息
     */
    void bindBrokerInfo(AgentInfo brokerInfo) {
        // 从业几年
        String agentState;
        // Years in practice default to "1" when the field is empty, and the value is displayed as
        // a number followed by "年".
        if (AppUtils.isEmptyOrNull(brokerInfo.getNx())) {
            agentState = "1";
        } else {
            agentState = brokerInfo.getNx();
        }

        // 业务范围
        String address = "";
        // The two area names are joined with " - " only when both are present. Otherwise whichever
        // one exists is used alone, or an empty string if neither exists.
        if (!AppUtils.isEmptyOrNull(brokerInfo.getQyname()) && !AppUtils.isEmptyOrNull(brokerInfo.getSqname())) {
            address = brokerInfo.getQyname() + " - " + brokerInfo.getSqname();
        } else {
            address = (AppUtils.isEmptyOrNull(brokerInfo.getQyname()) ? "" : brokerInfo.getQyname()) +
                    (AppUtils.isEmptyOrNull(brokerInfo.getSqname()) ? "" : brokerInfo.getSqname());
        }

        // Maps the service type code to a label: "0" is all-round, "1" is buying and selling, and
        // "2" is rental. Any other code leaves the label empty.
        String btype = "";
        if (!AppUtils.isEmptyOrNull(brokerInfo.getBtype())) {
            if ("0".equals(brokerInfo.getBtype())) {
                btype = "全能";
            } else if ("1".equals(brokerInfo.getBtype())) {
                btype = "买卖";
            } else if ("2".equals(brokerInfo.getBtype())) {
                btype = "租赁";
            }
        }

        ImagePreset.AGENT.displayImageCircle(avatarView, brokerInfo.getBrokerimg(),
                AppUtils.dipToPx(AgentDetail2Activity.this, -6));

        if (!AppUtils.isEmptyOrNull(brokerInfo.getBname()))
            nameText.setText(brokerInfo.getBname());

        workingTime.setText(agentState + "年");
        businessScope.setText(address);
        serviceType.setText(btype);

        if (!AppUtils.isEmptyOrNull(brokerInfo.getSell_turnover_cnt()))
            historySellingText.setText(brokerInfo.getSell_turnover_cnt());

        if (!AppUtils.isEmptyOrNull(brokerInfo.getRent_turnover_cnt()))
            rentHistorySellingText.setText(brokerInfo.getRent_turnover_cnt());

        if (!AppUtils.isEmptyOrNull(brokerInfo.getCnt_30_showings()))
            monthToSeeText.setText(brokerInfo.getCnt_30_showings());

        // 关注数
        if (!AppUtils.isEmptyOrNull("" + brokerInfo.getFocusNum()))
            concernAmount.setText("" + brokerInfo.getFocusNum());

        // The rating block is made INVISIBLE rather than GONE, so it keeps its space. This happens
        // when score and count are both empty, or both are "0" or "0.0".
        if (AppUtils.isEmptyOrNull(brokerInfo.getDkscore()) && AppUtils.isEmptyOrNull(brokerInfo.getPjcnt())) {
            scoringLayout.setVisibility(View.INVISIBLE);
        } else {
            try {

                String score  = brokerInfo.getDkscore();
                String number = brokerInfo.getPjcnt();
                if (("0".equals(score) || "0.0".equals(score)) && ("0".equals(number) || "0.0".equals(number))) {
                    scoringLayout.setVisibility(View.INVISIBLE);
                } else {
                    scoringLayout.setVisibility(View.VISIBLE);
                    // The "#.0" pattern always shows one decimal place and drops a leading zero.
                    // For example, 4.56 becomes "4.6", 4 becomes "4.0" and 0.5 becomes ".5". An
                    // unparsable or missing score throws here, and the catch then clears the score
                    // text.
                    DecimalFormat df = new DecimalFormat("#.0");
                    customerScoring.setText(df.format(Double.valueOf(score)) + "分");
                    customerNum.setText("(" + brokerInfo.getPjcnt() + "人评）");
                }
            } catch (Exception e) {
                customerScoring.setText("");
                e.printStackTrace();
            }
        }

        if (!AppUtils.isEmptyOrNull("" + brokerInfo.getFocusNum()))
            focusNumValue = brokerInfo.getFocusNum();

        // 要分享的文字内容
        shareContent = ((AppUtils.isEmptyOrNull(btype)) ? "" : btype) +
                (AppUtils.isEmptyOrNull(brokerInfo.getBname()) ? "" : brokerInfo.getBname()) + "," +
                (AppUtils.isEmptyOrNull(brokerInfo.getSqname()) ? "" : brokerInfo.getSqname()) +
                (AppUtils.isEmptyOrNull(brokerInfo.getShopname()) ? "" : brokerInfo.getShopname()) + "," +
                "从业" + (AppUtils.isEmptyOrNull(agentState) ? "" : agentState) + "年";

        // 分享用的头像
        brokerImage = brokerInfo.getBrokerimg();
        // Only a focus state of "1" counts as followed. An empty state leaves the current flag
        // unchanged.
        if (!AppUtils.isEmptyOrNull(brokerInfo.getFocusstate())) {
            setConcerned(brokerInfo.getFocusstate().equals("1") ? true : false);
        }
    }

    /**
     * Records the follow state. The button icon is updated only for the followed case, so passing
     * false does not switch the icon back.
     */
    private void setConcerned(boolean isFollowed) {
        this.concerned = isFollowed;
        if (concerned) {
            updateConcernButton(isFollowed);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a login closed without success does nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Each request code resumes a specific action once the user is logged in. 1101 opens
        // messages, 1201 closes the contact dialog and starts a chat with the broker, and 1501
        // resumes the follow toggle.
        if (requestCode == 1101) {
            if (isLoggedIn()) {
                openActivity(MessageActivity.class);
            }
        } else if (requestCode == 1201) {
            if (contactDialog != null) {
                contactDialog.dismiss();
            }

            if (isLoggedIn()) {
                // 发起聊天
                UserManager.refresh();

                UserManager.startChat(
                        AgentDetail2Activity.this,
                        brokerId, brokerImage, brokerName, brokerPhone);
            }
        } else if (requestCode == 1501) {
            if (isLoggedIn()) {
                // Resumes the follow toggle that the follow button started before login, which
                // onClick launches with code 1501.
                requestConcern(concerned);
            }
        }

    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The "more" links open full lists. The listings screen takes flag "1" for second-hand
            // and "2" for rental, the deal screen takes "1" for sales and "2" for rentals, and
            // each screen gets the broker id and city id.
            case R.id.tv_agent_house_more_1:
                Intent secondHandListIntent = new Intent(AgentDetail2Activity.this, AgentHouseListActivity.class);
                secondHandListIntent.putExtra("agentId", brokerId);
                secondHandListIntent.putExtra("agent_house_flag", "1");

                secondHandListIntent.putExtra("cityId_key", cityId);
                startActivity(secondHandListIntent);
                break;

            case R.id.tv_agent_house_more_2:
                Intent rentalListIntent = new Intent(AgentDetail2Activity.this, AgentHouseListActivity.class);
                rentalListIntent.putExtra("agentId", brokerId);
                rentalListIntent.putExtra("agent_house_flag", "2");

                rentalListIntent.putExtra("cityId_key", cityId);
                startActivity(rentalListIntent);
                break;

            case R.id.tv_agent_house_more_3:
                Intent saleRecordIntent = new Intent(AgentDetail2Activity.this, AgentBuyRecordActivity.class);
                saleRecordIntent.putExtra("agentId", brokerId);
                saleRecordIntent.putExtra("agent_record_flag", "1");

                saleRecordIntent.putExtra("cityId_key", cityId);
                startActivity(saleRecordIntent);
                break;

            case R.id.tv_agent_house_more_4:
                Intent rentRecordIntent = new Intent(AgentDetail2Activity.this, AgentBuyRecordActivity.class);
                rentRecordIntent.putExtra("agentId", brokerId);
                rentRecordIntent.putExtra("agent_record_flag", "2");

                rentRecordIntent.putExtra("cityId_key", cityId);
                startActivity(rentRecordIntent);
                break;

            case R.id.tv_agent_house_more_5:

                Intent evaluateIntent = new Intent(AgentDetail2Activity.this, AgentEvaluateActivity.class);
                evaluateIntent.putExtra("agentId", brokerId);
                evaluateIntent.putExtra("cityId_key", cityId);
                startActivity(evaluateIntent);
                break;

            case R.id.tv_agent_house_more_6:
                Intent seedIntent = new Intent(AgentDetail2Activity.this, AgentSeedActivity.class);
                seedIntent.putExtra("agentId", brokerId);
                seedIntent.putExtra("cityId_key", cityId);

                startActivity(seedIntent);
                break;

            case R.id.house_details_broker: // 联系经纪人
                showContactDialog();

                break;

            // Guests are sent to login first, and onActivityResult with code 1501 repeats the
            // toggle after a successful login.
            case R.id.btnCommConcern: // 关注
                if (isLoggedIn()) {
                    requestConcern(concerned);
                } else {
                    openActivityForResult(LoginActivity.class, 1501);
                }
                break;

            case R.id.btnCommShare: //分享
                // The share link is Constants.BASE_URL plus Constants.SHARE_PATH plus
                // "/jingjiren/" plus the broker id plus ".html". Text and image come from
                // bindBrokerInfo and are null if it has not run yet. The share dialog is told
                // whether the user is logged in.
                ShareHelper shareHelper = ShareHelper.getInstance();
                ShareContent content = new ShareContent();
                content.setTitle("示例房产经纪人店铺");
                content.setMcontent(shareContent);

                content.setImageurl(brokerImage);
                content.setTitleUrl(Constants.BASE_URL + Constants.SHARE_PATH + "/jingjiren/" + brokerId + ".html");

                shareHelper.setShareContent(content);
                shareHelper.showShareDialog(this, isLoggedIn(), true);

                break;
        }
    }

    /**
     * 关注经纪人
     */
    private void requestConcern(boolean concerned) {
        // Requires a logged-in user, because the uid is read unconditionally and stored in the
        // userId field for the request. The parameter is the current state, so a followed broker
        // gets an unfollow request and an unfollowed one gets a follow request.
        userId = "" + getCurrentUser().getUid();
        if (!concerned) {
            requestAddConcern();
        } else {
            requestRemoveConcern();
        }
    }

    private void requestAddConcern() {
        // Follow request with an empty string in the fourth argument slot. AgentFollowCallback
        // receives the response, and context is passed as the request's second argument.
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest()
                        .focusHouse(cityId, Constants.API_VERSION, userId, agentType, "", brokerId)
        ).execute(new AgentFollowCallback(AgentDetail2Activity.this), context);
    }

    private void requestRemoveConcern() {
        // Unfollow request that mirrors requestAddConcern, without the empty argument.
        // AgentUnfollowCallback handles the response.
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest()
                        .unfocusHouse(cityId, Constants.API_VERSION, userId, agentType, brokerId)
        ).execute(new AgentUnfollowCallback(AgentDetail2Activity.this), context);
    }

    /**
     * 更新取消关注button
     */
    void updateConcernButton(boolean isFollowed) {
        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon's bounds
        // are set to its minimum size first. The plain icon means not followed and the yellow icon
        // means followed.
        if (!isFollowed) {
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
     * 显示联系经纪人的对话框
     */
    private void showContactDialog() {
        // The dialog is created once and reused. Its callback is replaced with a new initializer
        // on every show, and it opens anchored to the bottom of the screen.
        if (contactDialog == null) {
            contactDialog = new CustomDialog(
                    AgentDetail2Activity.this, R.layout.dialog_contact_agent);
            contactDialog.setCancelable(true);
        }
        contactDialog.setCallback(
                new AgentDetailDialogInitializer(this));
        contactDialog.showWithGravity(Gravity.BOTTOM);
    }


}
