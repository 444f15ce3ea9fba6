/*
 * Shows last-month housing statistics for one area: the average deal price and deal volume, a
 * ranking of business districts and a ranking of communities. onCreate and onNewIntent work out
 * areaId from the intent extras. loadData then clears the price block and sends a home-page
 * request for that id, which is handed to a HousingDataCallback built on this activity.
 * showMonthStats, showBusinessDistricts and showMarketItems fill the three sections. allItems,
 * topItems and expanded are shared between showBusinessDistricts and toggleMore, and the static
 * instance field holds the live activity until it is destroyed.
 */
package com.valmevan.app.ui.marketquotations;

import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.model.house.SecondHouseHead;
import com.valmevan.app.model.quotation.FilterBean;
import com.valmevan.app.model.quotation.HousePriceStats;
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

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@ContentView(R.layout.layout_toolbar)
public class MarketAreaActivity extends BaseActivity {
    /**
     * toolbar
     */
    @ViewInject(R.id.toobar_ll)
    LinearLayout toolbarLayout;

    @ViewInject(R.id.market_xiaoqu)
    LinearLayout xiaoquLayout;

    @ViewInject(R.id.rec_chart)
    RecyclerViewChartView chartView;

    @ViewInject(R.id.tv_quxian)
    TextView quxianText;

    @ViewInject(R.id.tv_xiaoqu)
    TextView xiaoquText;

    @ViewInject(R.id.title_up)
    TextView titleUp;

    @ViewInject(R.id.title_down)
    TextView titleDown;


    @ViewInject(R.id.tv_market__gengduo)
    TextView moreText;

    @ViewInject(R.id.mScrollView)
    MarketScrollView scrollView;

    @ViewInject(R.id.radio_btn1)
    RadioButton radioButton1;
    @ViewInject(R.id.radio_group)
    RadioGroup radioGroup;

    //空布局
    @ViewInject(R.id.layout_empty_2)
    RelativeLayout emptyLayout;
    //含价格数据的布局
    @ViewInject(R.id.llout_rec)
    LinearLayout recLayout;

    @ViewInject(R.id.loadingView)
    LoadingView loadingView;
    //更多
    @ViewInject(R.id.market_gd)
    LinearLayout gdLayout;


    // 最新月成交均价
    private int lastAvgPrice;
    // 最新月成交量
    private int lastTurnover;

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this object, so a
     * newer instance that has already replaced it is not wiped out.
     */
    public static Activity instance;
    /**
     * Created in initToolbar during onCreate, so it is non-null by the time onResume reads its
     * unread view.
     */
    private ActionButton messageButton;
    List<DistrictData> districtList;
    // 商圈展开标志
    private boolean expanded = false;
    // 绑定适配器
    private UniversalAdapter<HousePriceStats.CountryPriceItem> adapter;
    // 开启关闭拦截标志位
    boolean expandedFlag = false;
    /**
     * 趋线数据属性
     **/
    HousePriceStats chartBean;
    /**
     * allItems holds every business district with non-zero turnover and topItems holds the first
     * five of them; showBusinessDistricts refills both, and toggleMore swaps them into marketList
     * according to expanded.
     */
    private List<HousePriceStats.CountryPriceItem> allItems=new ArrayList<>();
    private List<HousePriceStats.CountryPriceItem> topItems = new ArrayList<>();
    MarketChartHelper chartHelper;
    /**
     * 房产搜索数据
     */
    SecondHouseHead houseSearchBean;
    /**
     * 筛选数据
     */
    FilterBean filterBean;
    /**
     * 房产搜索数据
     */
    SearchBackBean searchBean;
    @ViewInject(R.id.header_search)
    Toolbar headerSearch;
    /**
     * 商圈recyclerView
     */
    @ViewInject(R.id.lv_market)
    RecyclerView marketList;
    @ViewInject(R.id.tv_housing_prices_trend)
    private TextView housingPricesTrendText;
    // 页面初次加载框
    @ViewInject(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @ViewInject(R.id.title_tv)
    TextView titleText;
    @ViewInject(R.id.rc_market)
    RecyclerView marketRecycler;  //这个是滑动的recyclerView

    // 均价
    @ViewInject(R.id.title_jiage)
    TextView priceText;

    // 环比均价
    @ViewInject(R.id.title_jiage2)
    TextView priceChainText;
    //环比成交量
    @ViewInject(R.id.title_tao2)
    TextView turnoverChainText;


    /**
     * 成交量
     */
    @ViewInject(R.id.title_tao)
    TextView turnoverText;
    @ViewInject(R.id.title_address)
    TextView addressText;
    /**
     * pop
     */
    @ViewInject(R.id.pop_select_view)
    PopmarketSelectView1 popSelectView;
    /**
     * popmainActivity
     */
    @ViewInject(R.id.fll_main_content)
    FrameLayout mainContent;

    private int districtType;
    int[] rankIcons = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five};
    /**
     * 区县列表
     */

    List<TransferData> businessList;
    /**
     * Id sent with the home-page request. Later sources override earlier ones: area_id, then the
     * HouseSearchBean's qyid, then the searchBarck id when districtName is present. For example,
     * area_id "12", qyid "34" and search id 56 end as "56".
     */
    String areaId;
    @ViewInject(R.id.toolbar_gone)
    RelativeLayout toolbarGone;
    /**
     * 区县模块
     */
    @ViewInject(R.id.markwt_quxian)
    LinearLayout quxianLayout;

    // 推荐
    @ViewInject(R.id.tv_toobar_ll_left)
    TextView leftText;
    // 搜索框
    @ViewInject(R.id.toobar_ll_et_search)
    CustomEditText searchEdit;
    // 消息
    @ViewInject(R.id.iv_toobar_ll_right)
    FrameLayout messageIcon;
    // 消息通知红点
    @ViewInject(R.id.tv_unread_msg_number2)
    TextView unreadMsgText;
    int chainCount=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any field is touched; until this call every injected view, radioButton1
        // included, is still null.
        x.view().inject(this);
        instance = this;
        // 初始化为R.id.radio_btn1
        radioButton1.setChecked(true);
        //从intent 中取值
        String district = getIntent().getStringExtra("districtName");
        // Falls back to 0 when the extra is absent.
        districtType = getIntent().getIntExtra("districttype", 0);
        //区县的Id
        areaId = getIntent().getStringExtra("area_id");
        houseSearchBean = (SecondHouseHead) getIntent().getSerializableExtra("HouseSearchBean");
        if (houseSearchBean != null) {
            areaId = houseSearchBean.getQyid();
        }
        /**
         * 上一级传过来的值
         */
        if (district != null) {
            addressText.setText(district);
            // These two extras are read only when districtName is present; otherwise filterBean
            // and searchBean stay null, which matters for selectDistrict.
            filterBean = (FilterBean)getIntent().getSerializableExtra("filter");
                searchBean = (SearchBackBean)getIntent().getSerializableExtra("searchBarck");
            if (searchBean!=null) {
                // The numeric search id is turned into the string form that the request takes.
                areaId = String.valueOf(searchBean.getSearchId());
            }
            if (filterBean!=null) {
            }
        }
        // The order matters: initToolbar creates messageButton, which onResume uses; initListeners
        // starts the region request and wires the pop-up; only then does loadData ask for the area
        // figures.
        initToolbar();
        // 初始化搜索
        initSearch();
        initListeners();
        // 区县数据
        loadData();
        scrollView.setListener(new MarketScrollColorListener(this));
        MarketChartHelper.bindClearAction(housingPricesTrendText, this);
        MarketChartHelper.bindClearAction(quxianText, this);
        MarketChartHelper.bindClearAction(xiaoquText, this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
    /**
     * Resets the price block to the empty state before each request, so figures from the
     * previously shown area never stay on screen while the new one loads or if the request fails.
     * The month labels are built from Constants.API_VERSION_FLAG minus one (1 gives 12) until
     * showMonthStats replaces them with the month from the response.
     */
    final void loadData(){
        recLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        showEmptyData();
        quxianText.setText(Constants.previousMonth() + "月片区成交排行");
        xiaoquText.setText(Constants.previousMonth() + "月小区成交排行");
        titleText.setText(Constants.previousMonth() + "月成交均价及成交量");
        // With no id no request is sent, so the empty state set above stays on screen.
        if (areaId != null) {
            // 请求片区数据
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .getHomePage(Constants.SUCCESS_CODE, "1", areaId)).execute(new HousingDataCallback(this), this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 是否登录
        if (isLoggedIn()) {
            // 消息标志位
            String unreadNum = UserManager.getUnreadMessage();
            // The toolbar badge and unreadMsgText are switched together. Nothing is changed while
            // logged out, so whatever state was last set stays.
            if (!AppUtils.isEmptyOrNull(unreadNum)) {
                messageButton.getUnreadView().setVisibility(View.VISIBLE);
                unreadMsgText.setVisibility(View.VISIBLE);
            } else {
                messageButton.getUnreadView().setVisibility(View.GONE);
                unreadMsgText.setVisibility(View.GONE);
            }
        }
    }

    void showMonthStats(HousePriceStats.TopPriceItem itemBean) {
        if (itemBean != null) {
            // These figures are kept in fields, so the two checks below read the values just taken
            // from itemBean.
            lastTurnover = itemBean.getLastm_turnover();
            // The cast drops the fraction, so 15234.8 is shown as 15234.
            lastAvgPrice = (int) itemBean.getLastm_avg_price();
            // 区县
            quxianText.setText(itemBean.getMonth() + "月片区成交排行");
            xiaoquText.setText(itemBean.getMonth() + "月小区成交排行");
            titleText.setText(itemBean.getMonth() + "月成交均价及成交量");
            // 显示区县
            addressText.setText(itemBean.getArea_name());
        }
        // A zero price counts as no data and leaves the "暂无数据" placeholder from showEmptyData in
        // place; real figures get the larger 36f size instead of the placeholder's 28f.
        if (lastAvgPrice != 0) {
            // 均价
            priceText.setTextSize(36f);
            priceText.setText(lastAvgPrice + "");
            priceChainText.setVisibility(View.VISIBLE);
            if (itemBean.getLastm_avg_price_chain() != null) {
                titleUp.setVisibility(View.VISIBLE);
                // The price change arrives as a string and is parsed first; its sign picks the
                // icon: up for positive, down for negative, and resource 0 removes the icon at
                // exactly zero.
                double averageMonthOnMonth = Double.valueOf(itemBean.getLastm_avg_price_chain());
                if (averageMonthOnMonth > 0) {
                    MarketChartHelper.setEndDrawable(context, R.mipmap.up_whit, titleUp);
                } else if (averageMonthOnMonth < 0) {
                    MarketChartHelper.setEndDrawable(context, R.mipmap.down_whit, titleUp);
                } else {
                    MarketChartHelper.setEndDrawable(context, 0, titleUp);
                }
                titleUp.setText("环比" + MarketChartHelper.formatTwoDecimals(averageMonthOnMonth) + "%");
            }
        }
        if (lastTurnover != 0) {
            turnoverText.setTextSize(36f);
            turnoverChainText.setVisibility(View.VISIBLE);
            titleDown.setVisibility(View.VISIBLE);
            turnoverText.setText(lastTurnover + "");
            // Unlike the price change, the turnover change is compared as a number directly, using
            // the same sign-to-icon rule.
            if (itemBean.getLastm_turnover_chain() > 0) {
                MarketChartHelper.setEndDrawable(context, R.mipmap.up_whit, titleDown);
            } else if (itemBean.getLastm_turnover_chain() < 0) {
                MarketChartHelper.setEndDrawable(context, R.mipmap.down_whit, titleDown);
            } else {
                MarketChartHelper.setEndDrawable(context, 0, titleDown);
            }
            titleDown.setText("环比" + MarketChartHelper.formatTwoDecimals(itemBean.getLastm_turnover_chain()) + "%");
        }
    }
    /**
     * chainCount is worked out from the full list, before filtering. Only communities with both a
     * positive turnover and a positive average price are ranked. This method shows xiaoquLayout
     * only when there are ranked communities, and it builds a new adapter on every call.
     */
    void showMarketItems(List<HousePriceStats.CommunityPriceItem> dataList) {
        chainCount=MarketChartHelper.maxDigitLength(dataList);
        List<HousePriceStats.CommunityPriceItem> rankedList=new ArrayList<>();
        // rankedList keeps the order of dataList, so the ranks follow the order of the response.
        for (int i = 0; i <dataList.size() ; i++) {
            HousePriceStats.CommunityPriceItem communityPriceItem=dataList.get(i);
            if (communityPriceItem.getLastm_turnover()>0&&communityPriceItem.getLastm_avg_price()>0) {
                rankedList.add(dataList.get(i));
            }
        }
        if (rankedList.size()>0){
            xiaoquLayout.setVisibility(View.VISIBLE);
        } else {
            xiaoquLayout.setVisibility(View.GONE);
        }
        // 排名适配器
        UniversalAdapter<HousePriceStats.CommunityPriceItem> rankAdapter = new RankingAdapter(this,rankedList,MarketAreaActivity.this);
        rankAdapter.setOnItemClickListener(new RankingItemClickListener(this));
        NonScrollLayoutManager layoutManager=new NonScrollLayoutManager(this,this);
        marketRecycler.setLayoutManager(layoutManager);
        marketRecycler.setAdapter(rankAdapter);
    }

    void showBusinessDistricts(List<HousePriceStats.CountryPriceItem> businessList) {
           // Removes zero-turnover districts from the caller's own list. It goes through the
           // iterator, because removing from the list inside a for-each would throw
           // ConcurrentModificationException.
           for (Iterator<HousePriceStats.CountryPriceItem> iterator = businessList.iterator(); iterator.hasNext(); ) {
               HousePriceStats.CountryPriceItem item = iterator.next();
               if (item.getLastm_turnover()==(0)) {
                   iterator.remove();
               }
           }
        if (businessList.size() <= 0) {
            quxianLayout.setVisibility(View.GONE);
        } else {
            // With five or fewer districts topItems already holds them all, so the "more" row is
            // hidden. With seven, topItems gets the first five, allItems all seven, and gdLayout
            // is shown.
            if (businessList.size()<=5){
            gdLayout.setVisibility(View.GONE);}
            else {
              gdLayout.setVisibility(View.VISIBLE);
            }
            quxianLayout.setVisibility(View.VISIBLE);
            // Every refresh resets to the collapsed state, so the label, the arrow and expanded
            // all agree with the topItems list shown below.
            topItems.clear();
                allItems.clear();
            expanded = false;
            MarketChartHelper.setEndDrawable(context, R.mipmap.down_arrow_gray, moreText);
            moreText.setText("查看更多");
            for (int i = 0; i <businessList.size(); i++) {
                 if (i<5){ topItems.add (businessList.get(i));}
                allItems.add(businessList.get(i));
            }
        // Shows topItems in marketList, passing MarketBusinessDistrictActivity.class along with
        // it.
        MarketChartHelper.setupRankingList(adapter, topItems, this,MarketBusinessDistrictActivity.class, marketList);
        }
    }
    /**
     * Each call flips between the two lists. When collapsed it shows allItems with an up arrow and
     * "点击收起"; when expanded it shows topItems with a down arrow and "查看更多".
     */
    final  void toggleMore() {
        if (allItems == null && topItems == null) {
            return;
          } else if (!expanded) {
            MarketChartHelper.setupRankingList(adapter, allItems, this,MarketBusinessDistrictActivity.class,  marketList);
            MarketChartHelper.setEndDrawable(context, R.mipmap.up_arrow_gray, moreText);
            moreText.setText("点击收起");
            expanded = !expanded;
        } else {
            MarketChartHelper.setupRankingList(adapter, topItems , this,MarketBusinessDistrictActivity.class ,marketList);
            MarketChartHelper.setEndDrawable(context, R.mipmap.down_arrow_gray, moreText);
            moreText.setText("查看更多");
            expanded = !expanded;
        }
    }
    /**
     * ObjectAnimator finds the setter for the named property by reflection, so "turnover" and
     * "averagePrice" must match setter methods on this class. It animates from 0 to data only
     * when data is non-zero and average is zero, otherwise from 0 to average, for 2000 ms at a
     * constant rate.
     */
    public void animateNumber(int data,int average) {
        ObjectAnimator anim;
        if (data != 0&&average==0) {
            anim = ObjectAnimator.ofObject(this, "turnover", new IntEvaluator(), 0, data);
        } else {
            anim = ObjectAnimator.ofObject(this, "averagePrice", new IntEvaluator(), 0, average);
        }
        anim.setDuration(2000);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
    }
    /**
     * Target of the "averagePrice" animation; each frame writes the interpolated int as plain
     * text, with no formatting.
     */
    public void setAveragePrice(int average) {
        priceText.setText(average + "");
    }

    public void setTurnover(int data) {
        turnoverText.setText(data + "");
    }
    // 搜索栏绑定数据
    private void initSearch() {
        bindOpenListener(messageIcon);
        // With focus disabled a tap reaches the click listener instead of opening the keyboard, so
        // the field acts as a button that opens search.
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);
        searchEdit.setOnClickListener(new SearchHistoryOpenListener(this));
        searchEdit.setHint("请输入城区、片区或小区名称");
    }
    // 绑定消息事件
    private void bindOpenListener(View openBtn) {
        openBtn.setOnClickListener(new MessageOpenListener(this));
    }

    private void initListeners() {
        radioGroup.setOnCheckedChangeListener(new MarketAreaRadioListener(this));

        titleText.setOnClickListener(new MarketAreaDialogOpener(this));

        // 加载区县数据
        loadRegions();

        addressText.setOnClickListener(new ShowPanelClickListener(this));

        // 初始化区县选择弹窗
        initPopView();
        // 查看更多(商圈)
        moreText.setOnClickListener(new MarketAreaMoreClickListener(this));
    }
    // pop
    private void initPopView() {
        popSelectView.lucencyView.setAlpha(0.5f);
        popSelectView.lucencyView.setOnClickListener(new HidePanelClickListener(this));
        // area click
        popSelectView.setOnItemClickChangeListener(new MarketAreaSelectListener(this));
    }
    // 区县
    public void loadRegions() {
        // The region list is sent to a DistrictDataCallback built on this activity, not to the
        // home-page callback.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getRegionList(Constants.SUCCESS_CODE, Constants.API_VERSION)).execute(new DistrictDataCallback(this), this);
    }

    /**
     * Checks row 0 of the first column, then, only when searchBean has no parent name, checks the
     * second-column row whose id equals the search id. searchBean must be non-null here.
     */
    void selectDistrict(List<DistrictData> dataList) {
        popSelectView.setFirstItemChecked(0);
        if (AppUtils.isEmptyOrNull(searchBean.getParentName())) {
            for (int i = 0; i < dataList.size(); i++) {
                // This local shadows the areaId field, so the field is not changed by this loop.
                int areaId = dataList.get(i).getId();
                if (searchBean.getSearchId() == areaId) {
                    // Rows are offset by one from dataList: a match at index 2 checks row 3.
                    popSelectView.setSecondItemChecked(i + 1);
                }
            }
        }
    }
    private void initToolbar() {
        messageButton = new ActionButton(R.mipmap.meassage_2);
        EditText headerEditText;

        // The toolbar's own search field gets the same focus treatment as searchEdit, so tapping
        // it fires the click listener.
        headerEditText = setupSearchToolbarWithActions(headerSearch, true, messageButton);
        headerEditText.setFocusable(false);
        headerEditText.setFocusableInTouchMode(false);
        headerEditText.setOnClickListener(new SearchHistoryClickListener(this));
        headerEditText.setHint("请输入城区、片区或小区名");
        //  跳转消息
        messageButton.setClickListener(new MessageClickListener(this));
    }

    /**
     * Uses a smaller 28f text size than the 36f used by showMonthStats for real figures, and hides
     * every month-on-month label.
     */
    private void showEmptyData() {
        /**
         * 第一部分(均价和成交量)
         */
        // 均价
        priceText.setTextSize(28f);
        priceText.setText("暂无数据");
        priceChainText.setVisibility(View.GONE);
        titleUp.setVisibility(View.GONE);
        // 成交量
        turnoverText.setTextSize(28f);
        turnoverText.setText("暂无数据");
        turnoverChainText.setVisibility(View.GONE);
        titleDown.setVisibility(View.GONE);
    }

    /**
     * 登录返回后，若已登录则打开消息页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Opens messages only for request code 1101, and only if the user is logged in after
        // returning.
        if (requestCode == 1101 && isLoggedIn()) {
            openActivity(MessageActivity.class);
        }
    }
    /**
     * Repeats onCreate's reading of extras, but from the passed intent; getIntent() still returns
     * the old one because setIntent is not called. The HouseSearchBean is a local here, so the
     * field keeps its earlier value. When districtName is absent, searchBean and filterBean also
     * keep their earlier values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 初始化为R.id.radio_btn1
        radioButton1.setChecked(true);
        //从intent 中取值
        String district = intent.getStringExtra("districtName");
        districtType = intent.getIntExtra("districttype", 0);
        //区县的Id
        areaId = intent.getStringExtra("area_id");
        SecondHouseHead houseSearchBean = (SecondHouseHead) intent.getSerializableExtra("HouseSearchBean");
        if (houseSearchBean != null) {
            areaId = houseSearchBean.getQyid();
        }
        /**
         * 上一级传过来的值
         */
        if (district != null) {
            addressText.setText(district);
            filterBean = (FilterBean)intent.getSerializableExtra("filter");
            searchBean = (SearchBackBean)intent.getSerializableExtra("searchBarck");
            if (searchBean!=null) {
              areaId = String.valueOf(searchBean.getSearchId());
              }
            if (filterBean!=null) {
              }
        }
        // This extra exists only on this path; when present it sets the selection state of the
        // pop-up's list.
        HouseSearchBean searchBarck = (HouseSearchBean)intent.getSerializableExtra("HouseKeyWordBean");
        if (searchBarck != null) {
            popSelectView.setListViewSelectState(searchBarck);
        }
        // 请求区县数据
        loadData();
        LogUtil.e("intent 城区 --  " + district + " ** " + areaId);
    }
    /**
     * Back navigation first hides toolbarGone and clears expandedFlag when the flag is set; the
     * activity only exits on a press made while the flag is clear.
     */
    @Override
    public void exitWithTransition() {
        if (expandedFlag) {
            expandedFlag = false;
            toolbarGone.setVisibility(View.GONE);
        } else {
            super.exitWithTransition();
        }
    }
}
