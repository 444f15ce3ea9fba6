/*
 * Shows one business district's market page: the average deal price, the deal volume with their
 * month-on-month changes, a chart, and a ranking of communities with recorded deals. The area id
 * and name come from intent extras in onCreate and onNewIntent, and loadRankData then resets the
 * figures to a no-data state and requests the area's summary. The request passes this activity to
 * MarketDistrictSummaryCallback, and the listener and region callbacks also receive it, so they
 * can reach the package-level methods bindStatistics, showRankList and selectDistrictItems. Fields
 * such as areaId, searchBack, last_avg_price and last_turnover are shared state between these
 * entry points and keep their values between requests.
 */
package com.valmevan.app.ui.marketquotations;

import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.search.DistrictData;
import com.valmevan.app.search.DistrictData.SqlistBean;
import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.model.house.SecondHouseHead;
import com.valmevan.app.model.quotation.FilterBean;
import com.valmevan.app.model.quotation.HousePriceStats;
import com.valmevan.app.model.quotation.HousePriceStats.CommunityPriceItem;
import com.valmevan.app.model.quotation.HousePriceStats.TopPriceItem;
import com.valmevan.app.model.quotation.SearchBackBean;
import com.valmevan.app.model.quotation.TransferData;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.ui.marketquotations.Popview.PopmarketSelectView1;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.CustomEditText;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.MarketScrollView;
import com.valmevan.app.view.trend.RecyclerViewChartView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情二级页面（商圈页面）
 */
@ContentView(R.layout.layout_toolbar)
public class MarketBusinessDistrictActivity extends BaseActivity {

    /** 折线图RecyclerView */
    @ViewInject(R.id.rec_chart)
    RecyclerViewChartView chartView;

    /**
     * Only assigned when bindStatistics gets a non-null item, so a later call with null keeps the
     * previous month's value.
     */
    private int last_turnover;
    private int last_avg_price;
    int[] pdImgRes = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five};
    /**
     * Read and cleared by exitWithTransition, where it decides whether a back exit closes the
     * activity.
     */
    boolean expandedFlag = false;
    /**
     * Created in initToolbar, which onCreate runs before onResume reads its unread view.
     */
    private ActionButton messageButton;
    @ViewInject(R.id.tv_housing_prices_trend)
    private TextView housingPricesTrendText;

    @ViewInject(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    /**
     * Static handle to the live page; onDestroy clears it only if it still points at this
     * activity.
     */
    public static Activity instance;

    @ViewInject(R.id.header_search)
    Toolbar toolbar;

    @ViewInject(R.id.toobar_ll)
    LinearLayout toolbarLayout;

    @ViewInject(R.id.lv_market)
    RecyclerView lvMarket;

    /** 成交均价及成交量标题 */
    @ViewInject(R.id.title_tv)
    TextView titleText;

    /** 排行数据展示列表 */
    @ViewInject(R.id.rc_market)
    RecyclerView rcMarket;

    /** 栏目文本 */
    @ViewInject(R.id.tv_quxian)
    TextView districtText;

    /** 栏目文本 */
    @ViewInject(R.id.tv_xiaoqu)
    TextView xiaoquText;

    /** 成交均价 */
    @ViewInject(R.id.title_jiage)
    TextView priceText;

    /** 成交均价环比 */
    @ViewInject(R.id.title_up)
    TextView priceChainText;

    /**
     * Shown by bindStatistics once a non-zero price arrives and hidden again by showNoData.
     */
    @ViewInject(R.id.title_jiage2)
    TextView priceChangeText;

    /** 成交量 */
    @ViewInject(R.id.title_tao)
    TextView turnoverText;

    /** 成交量环比 */
    @ViewInject(R.id.title_down)
    TextView turnoverChainText;

    /**
     * Shown by bindStatistics once a non-zero volume arrives and hidden again by showNoData.
     */
    @ViewInject(R.id.title_tao2)
    TextView turnoverChangeText;

    /** 商圈名称 */
    @ViewInject(R.id.title_address)
    TextView addressText;

    @ViewInject(R.id.tv_market__gengduo)
    TextView moreText;

    /** 筛选控件 */
    @ViewInject(R.id.pop_select_view)
    PopmarketSelectView1 popSelectView;

    @ViewInject(R.id.fll_main_content)
    FrameLayout contentFrame;

    @ViewInject(R.id.layout_empty_2)
    RelativeLayout emptyLayout;

    @ViewInject(R.id.toolbar_gone)
    RelativeLayout toolbarGone;

    @ViewInject(R.id.llout_rec)
    LinearLayout recLayout;

    @ViewInject(R.id.markwt_quxian)
    LinearLayout districtLayout;

    @ViewInject(R.id.tv_toobar_ll_left)
    TextView leftText;

    @ViewInject(R.id.toobar_ll_et_search)
    CustomEditText searchEdit;

    @ViewInject(R.id.iv_toobar_ll_right)
    FrameLayout rightIconFrame;

    @ViewInject(R.id.tv_unread_msg_number2)
    TextView unreadMsgText;

    @ViewInject(R.id.market_xiaoqu)
    LinearLayout marketXiaoquLayout;

    @ViewInject(R.id.radio_btn1)
    RadioButton radioBtn1;
    @ViewInject(R.id.radio_group)
    RadioGroup radioGroup;

    @ViewInject(R.id.mScrollView)
    MarketScrollView scrollView;

    @ViewInject(R.id.loadingView)
    LoadingView loadingView;

    /**
     * Read from the "sqtype" extra, 0 when absent.
     */
    private int sqType;
    /**
     * Key sent with the summary request; while it is null, loadRankData sends nothing and the page
     * stays empty.
     */
    String areaId;
    SecondHouseHead houseSearchBean;
    FilterBean filter;
    SearchBackBean searchBack;
    List<DistrictData> districtList;

    HousePriceStats marketStatistics;

    MarketChartHelper viewUtils;
    List<TransferData> areaList;
    /**
     * Widest digit count among the ranked values, 0 until showRankList computes it.
     */
    int rankDigitLength = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View injection must run before any annotated field is touched, or every view reference
        // below is null.
        x.view().inject(this);
        instance = this;
        radioBtn1.setChecked(true);
        String sqname = getIntent().getStringExtra("sqName");
        sqType = getIntent().getIntExtra("sqtype", 0);
        areaId = getIntent().getStringExtra("area_id");

        // A HouseSearchBean extra replaces areaId with its sqid, even when that sqid is null, and
        // replaces the name only if its own name is non-empty.
        houseSearchBean = (SecondHouseHead) getIntent().getSerializableExtra("HouseSearchBean");
        if (houseSearchBean != null) {
            areaId = houseSearchBean.getSqid();
            if (!TextUtils.isEmpty(houseSearchBean.getSqname())) {
                sqname = houseSearchBean.getSqname();
            }
        }

        // filter and searchBack are read only when some name is present, so without a name the
        // searchBack id never applies.
        if (sqname != null) {
            addressText.setText(sqname);
            filter = (FilterBean) getIntent().getSerializableExtra("filter");
            searchBack = (SearchBackBean) getIntent().getSerializableExtra("searchBarck");
            // 筛选后的商圈id
            if (searchBack != null) {
                // searchBack wins over both other sources, so precedence is "area_id" extra, then
                // HouseSearchBean sqid, then searchBack id.
                areaId = String.valueOf(searchBack.getSearchId());
            }
            if (filter != null) {
            }
        }
        districtLayout.setVisibility(View.GONE);

        // initToolbar must run first because it creates messageButton; initListeners also starts
        // the region-list request through loadDistricts.
        initToolbar();
        initSearchBox();
        initListeners();


        loadRankData();

        scrollView.setListener(new MarketDistrictScrollListener(this));

        MarketChartHelper.bindClearAction(housingPricesTrendText, this);
        MarketChartHelper.bindClearAction(districtText, this);
        MarketChartHelper.bindClearAction(xiaoquText, this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When logged out the badge visibility is left as it was.
        if (isLoggedIn()) {
            if (!AppUtils.isEmptyOrNull(UserManager.getUnreadMessage())) {
                messageButton.getUnreadView().setVisibility(View.VISIBLE);
                unreadMsgText.setVisibility(View.VISIBLE);
            } else {
                messageButton.getUnreadView().setVisibility(View.GONE);
                unreadMsgText.setVisibility(View.GONE);
            }
        }

    }

    /** 获取数据 */
    final void loadRankData() {
        // Resets to the empty state before each request so the previous area's figures never
        // remain while the new response is pending.
        recLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        showNoData();
        // The label month is one less than the flag, e.g. a flag of 6 shows "5月…" and a flag of 1
        // shows "12月…", until the response supplies its own month.
        int month = Constants.previousMonth();
        xiaoquText.setText(month + "月小区成交排行");
        titleText.setText(month + "月成交均价及成交量");
        if (areaId != null) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .getHomePage(Constants.SUCCESS_CODE, "2", areaId)).execute(
                    new MarketDistrictSummaryCallback(this), this);
        }
    }

    /**
     * 成交均价及其环比，成交数量及其环比
     */
    void bindStatistics(TopPriceItem now) {
        // A null item leaves the labels, the address and the stored last values unchanged.
        if (now != null) {
            last_turnover = now.getLastm_turnover();
            last_avg_price = (int) now.getLastm_avg_price();
            xiaoquText.setText(now.getMonth() + "月小区成交排行");
            titleText.setText(now.getMonth() + "月成交均价及成交量");
            addressText.setText(now.getArea_name());
        }
        // 成交均价
        if (last_avg_price != 0) {
            // Restores the 36 size after showNoData shrank the text to 28.
            priceText.setTextSize(36);
            priceText.setText(last_avg_price + "");
            priceChangeText.setVisibility(View.VISIBLE);

            if (now.getLastm_avg_price_chain() != null) {

                priceChainText.setVisibility(View.VISIBLE);
                // The chain arrives as a string and is parsed here, so a non-numeric value throws
                // NumberFormatException.
                double jiaG = Double.valueOf(now.getLastm_avg_price_chain());
                // The sign picks the icon: "-1.2" gives down_whit, "0" passes 0 for the drawable.
                if (jiaG > 0d) {
                    MarketChartHelper.setEndDrawable(context, R.mipmap.up_whit, priceChainText);
                } else if (jiaG < 0d) {
                    MarketChartHelper.setEndDrawable(context, R.mipmap.down_whit, priceChainText);
                } else {
                    MarketChartHelper.setEndDrawable(context, 0, priceChainText);
                }

                String format = MarketChartHelper.formatTwoDecimals(jiaG);
                priceChainText.setText("环比" + format + "%");
            }

        }
        // 成交量
        if (last_turnover != 0) {
            // Same pattern as the price block, except the volume chain is already numeric and has
            // no null check.
            turnoverText.setTextSize(36);
            turnoverChangeText.setVisibility(View.VISIBLE);
            turnoverChainText.setVisibility(View.VISIBLE);
            turnoverText.setText(last_turnover + "");
            if (now.getLastm_turnover_chain() > 0d) {
                MarketChartHelper.setEndDrawable(context, R.mipmap.up_whit, turnoverChainText);
            } else if (now.getLastm_turnover_chain() < 0d) {
                MarketChartHelper.setEndDrawable(context, R.mipmap.down_whit, turnoverChainText);
            } else {
                MarketChartHelper.setEndDrawable(context, 0, turnoverChainText);
            }
            String turnoverChain = MarketChartHelper.formatTwoDecimals(now.getLastm_turnover_chain());
            turnoverChainText.setText("环比" + turnoverChain + "%");

        }

    }

    /**
     * 上月排行列表
     */
    void showRankList(List<CommunityPriceItem> towArrays) {
        // 先判断所有数据是否为空，为空则不显示排行榜
        boolean allEmpty = true;
        // Stops at the first item with positive volume; towArrays must be non-null.
        for (int i = 0; i < towArrays.size(); i++) {
            CommunityPriceItem item = towArrays.get(i);
            if (item.getLastm_turnover() > 0) {
                allEmpty = false;
                break;
            }
        }
        // With no positive volume anywhere, the whole ranking section is hidden and the adapter is
        // not replaced.
        if (allEmpty) {
            marketXiaoquLayout.setVisibility(View.GONE);
            return;
        }
        // 最大数字位数
        rankDigitLength = MarketChartHelper.maxDigitLength(towArrays);
        marketXiaoquLayout.setVisibility(View.VISIBLE);
        List<CommunityPriceItem> lists = new ArrayList<CommunityPriceItem>();
        int sumSize = towArrays.size();
        // 过滤出有数据的集合
        for (int i = 0; i < sumSize; i++) {
            CommunityPriceItem d = towArrays.get(i);
            // 成交量和价格都大于0时才显示该数据
            if (d.getLastm_turnover() > 0 && d.getLastm_avg_price() > 0) {
                lists.add(towArrays.get(i));
            }
        }

        // A new adapter and layout manager are built on each call, replacing whatever the list
        // showed before.
        UniversalAdapter<CommunityPriceItem> adapter = new MarketDistrictRankAdapter(this, lists, this);
        adapter.setOnItemClickListener(new MarketDistrictRankItemListener(this));
        MarketDistrictLayoutManager mLayoutManager = new MarketDistrictLayoutManager(this, this);
        rcMarket.setLayoutManager(mLayoutManager);
        rcMarket.setAdapter(adapter);

    }

    /**
     * 动画显示聚合数
     */
    public void animateValue(int startIntValue, int endIntValue) {

        ObjectAnimator animator = null;
        // When only the start value is non-zero, "turnover" runs from 0 to startIntValue;
        // otherwise "avgPrice" runs from 0 to endIntValue. ObjectAnimator looks up the setter for each
        // property name by reflection, so those setters must keep matching these strings.
        if (startIntValue != 0 && endIntValue == 0) {
            animator = ObjectAnimator.ofObject(this, "turnover", new IntEvaluator(), 0, startIntValue);
        } else {
            animator = ObjectAnimator.ofObject(this, "avgPrice", new IntEvaluator(), 0, endIntValue);
        }
        // Counts from 0 to the target over two seconds at a constant rate.
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Animation target for "avgPrice"; each frame writes the current integer as plain digits
     * without touching size or visibility.
     */
    public void setAvgPrice(int value) {
        priceText.setText(value + "");
    }

    /**
     * Animation target for "turnover", same as setAvgPrice but for the volume text.
     */
    public void setTurnover(int value) {
        turnoverText.setText(value + "");

    }

    /** 搜索初始化 */
    private void initSearchBox() {
        bindOpenSearch(rightIconFrame);
        // With focus disabled, a tap cannot open the keyboard and only reaches the click listener.
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);
        searchEdit.setOnClickListener(new MarketDistrictHideHistoryClickListener(this));
        // The prompt is set as real text here, whereas initToolbar sets it as a hint on the
        // toolbar field.
        searchEdit.setText("请输入城区、片区或小区名");
    };

    /**
     * The view's click goes to MarketDistrictLoginClickListener, which receives this activity.
     */
    private void bindOpenSearch(final View view) {
        view.setOnClickListener(new MarketDistrictLoginClickListener(this));
    }

    /** 事件监听初始化 */
    private void initListeners() {
        radioGroup.setOnCheckedChangeListener(new MarketDistrictTabListener(this));
        titleText.setOnClickListener(new MarketDistrictDialogOpener(this));
        // The region list is requested during setup, before the user opens the filter panel.
        loadDistricts();
        addressText.setOnClickListener(new MarketDistrictFilterClickListener(this));
        initSelectView();
    }

    private void initSelectView() {
        // The overlay is drawn half transparent, and a click on it goes to
        // MarketDistrictPanelHideListener.
        popSelectView.lucencyView.setAlpha(0.5f);
        popSelectView.lucencyView.setOnClickListener(new MarketDistrictPanelHideListener(this));
        popSelectView.setOnItemClickChangeListener(new MarketDistrictSelectListener(this));

    }

    /**
     * Result goes to MarketDistrictDataCallback with this activity.
     */
    public void loadDistricts() {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getRegionList(Constants.SUCCESS_CODE, Constants.API_VERSION)).execute(
                new MarketDistrictDataCallback(this), this);
    }

    /**
     * 筛选栏目选中数据，用于和筛选返回的数据绑定。
     */
    void selectDistrictItems(List<DistrictData> districts) {

        // The first column is reset to row 0 before the others are matched; searchBack must be
        // non-null here.
        popSelectView.setFirstItemChecked(0);
        // A non-empty parent name selects both the district and the area within it; otherwise only
        // the district column is matched.
        if (!AppUtils.isEmptyOrNull(searchBack.getParentName())) {
            for (int i = 0; i < districts.size(); i++) {
                int parentId = districts.get(i).getId();
                if (searchBack.getParentId() == parentId) {
                    // Rows are offset by one: with districts [id 3, id 7] and parentId 7, row 2 is
                    // checked.
                    popSelectView.setSecondItemChecked(i + 1);
                }
                List<SqlistBean> sqlist = districts.get(i).getSqlist();
                // Every district's sqlist is scanned, not only the matched parent's, and a later
                // matching id overwrites an earlier selection.
                for (int j = 0; j < districts.get(i).getSqlist().size(); j++) {
                    int id = sqlist.get(j).getId();
                    if (searchBack.getSearchId() == id) {
                        popSelectView.setThirdItemChecked(j + 1);
                    }
                }
            }
        } else {
            for (int i = 0; i < districts.size(); i++) {
                int id = districts.get(i).getId();
                if (searchBack.getParentId() == id) {
                    popSelectView.setSecondItemChecked(i + 1);
                }
            }
        }

    }

    private void initToolbar() {
        // Must exist before onResume, which reads its unread view.
        messageButton = new ActionButton(R.mipmap.meassage_2);
        EditText searchEditText =
                setupSearchToolbarWithActions(toolbar, true,
                        new ActionButton[]{messageButton});
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);
        // The toolbar field likewise works as a button: focus is off and only the click listener
        // reacts.
        searchEditText.setOnClickListener(new MarketDistrictMessageClickListener(this));
        searchEditText.setHint("请输入城区、片区或小区名");
        messageButton.setClickListener(new MarketDistrictHistoryClickListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1101 the result code is ignored; only the login state decides whether
        // MessageActivity opens.
        if (requestCode == 1101) {
            if (isLoggedIn()) {
                openActivity(MessageActivity.class);
            }
        }
    }

    /** 没有数据时展示 */
    private void showNoData() {
        // Uses size 28 for the placeholder; bindStatistics switches back to 36 when real numbers
        // arrive.
        priceText.setTextSize(28);
        priceText.setText("暂无数据");
        priceChangeText.setVisibility(View.GONE);
        priceChainText.setVisibility(View.GONE);

        turnoverText.setTextSize(28);
        turnoverText.setText("暂无数据");
        turnoverChangeText.setVisibility(View.GONE);
        turnoverChainText.setVisibility(View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) { // Activity已启动

        // Repeats the extra handling of onCreate for an activity that is already running, but does
        // not rebuild the toolbar or the listeners.
        super.onNewIntent(intent);
        radioBtn1.setChecked(true);
        String sqName = intent.getStringExtra("sqName");
        sqType = intent.getIntExtra("sqtype", 0);
        areaId = intent.getStringExtra("area_id");

        SecondHouseHead headData = (SecondHouseHead) intent.getSerializableExtra("HouseSearchBean");
        if (headData != null) {
            // Here the HouseSearchBean name is not used for the label; its sqid sets areaId and
            // the bean updates the filter panel's selection.
            areaId = headData.getSqid();
            popSelectView.setListViewSelectState(headData);
        }

        if (sqName != null) {
            addressText.setText(sqName);
            filter = (FilterBean) intent.getSerializableExtra("filter");

            searchBack = (SearchBackBean) intent.getSerializableExtra("searchBarck");
            if (searchBack != null) {
                areaId = String.valueOf(searchBack.getSearchId());
            }
            if (filter != null) {
            }

        }
        // A keyword bean only updates the filter panel's selection and does not change areaId.
        HouseSearchBean keywordBean = (HouseSearchBean) intent.getSerializableExtra("HouseKeyWordBean");
        if (keywordBean != null) {
            popSelectView.setListViewSelectState(keywordBean);
        }
        districtLayout.setVisibility(View.GONE);
        // Reloads with the resolved areaId, clearing the old figures first.
        loadRankData();
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have taken the static slot, so only our own reference is
        // cleared.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void exitWithTransition() {
        // While expandedFlag is set, a back exit only hides toolbarGone and clears it; the next one
        // leaves the activity.
        if (expandedFlag) {
            expandedFlag = false;
            toolbarGone.setVisibility(View.GONE);
        } else {
            super.exitWithTransition();
        }
    }

}
