/*
 * Renders the city-wide market quotations page: a monthly summary of average price and turnover
 * with their month-on-month change, a district ranking that toggles between the top five and all
 * rows, a community ranking and a trend chart area. onCreate injects the views, reads the optional
 * txt, area_id and filter extras, wires the header, search box and listeners, and then starts the
 * region and monthly requests. Clicks, scrolling and network results are handled by separate
 * classes built with this activity. Those classes read and write its package-private fields and
 * call its package-private render methods, so those fields act as shared state.
 */
package com.valmevan.app.ui.marketquotations;

import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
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

import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.quotation.FilterBean;
import com.valmevan.app.model.quotation.HousePriceStats;
import com.valmevan.app.model.quotation.TransferData;
import com.valmevan.app.search.DistrictData;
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
import java.util.Iterator;
import java.util.List;

@ContentView(com.valmevan.app.R.layout.layout_toolbar)
public class MarketQuotationsActivity extends BaseActivity {
    /**
     * 切换全部排行按钮
     */
    @ViewInject(com.valmevan.app.R.id.tv_market__gengduo)
    TextView tv_market__gengduo;
    /**
     * 成交均价环比
     */
    @ViewInject(com.valmevan.app.R.id.title_up)
    TextView title_up;
    /**
     * 成交量环比
     */
    @ViewInject(com.valmevan.app.R.id.title_down)
    TextView title_down;
    /**
     * "月成交均价及成交量"文字
     */
    @ViewInject(com.valmevan.app.R.id.title_tv)
    TextView title_tv;

    /**
     * 区县排行数据
     */
    @ViewInject(com.valmevan.app.R.id.lv_market )
    RecyclerView lv_market ;
    /**
     * 小区排行榜数据
     */
    @ViewInject(com.valmevan.app.R.id.rc_market)
    RecyclerView rc_market;
    /**
     * 成交均价数值
     */
    @ViewInject(com.valmevan.app.R.id.title_jiage)
    TextView title_jiage;
    /**
     * 成交均价单位
     */
    @ViewInject(com.valmevan.app.R.id.title_jiage2)
    TextView title_jiage2;
    /**
     * 成交量数值
     */
    @ViewInject(com.valmevan.app.R.id.title_tao)
    TextView title_tao;
    /**
     * 成交量单位
     */
    @ViewInject(com.valmevan.app.R.id.title_tao2)
    TextView title_tao2;
    /**
     * 当前站点区域
     */
    @ViewInject(com.valmevan.app.R.id.title_address)
    TextView title_address;
    /**
     * 折线图
     */
    @ViewInject(com.valmevan.app.R.id.rec_chart)
    RecyclerViewChartView recyclerViewChartView;
    /**
     * 所有 内容的父布局
     */
    @ViewInject(com.valmevan.app.R.id.loadingLayout)
    RelativeLayout loadingLayout;
    /**
     * 折线图的父布局
     */
    @ViewInject(com.valmevan.app.R.id.llout_rec)
    LinearLayout llout_rec;
    /**
     * 成交量和成交均价均为0的父布局
     */
    @ViewInject(com.valmevan.app.R.id.layout_empty_2)
    RelativeLayout layout_empty_2;
    //加载失败的控件
    @ViewInject(com.valmevan.app.R.id.loadingView)
    LoadingView loadingView;

    /**
     * Heading of the district ranking; loadMonthlyData gives it a provisional month and
     * updateSummary replaces that with the response's month.
     */
    @ViewInject(com.valmevan.app.R.id.tv_quxian)
    TextView tv_quxian;
    /**
     * Heading of the community ranking, with its month set the same way as tv_quxian.
     */
    @ViewInject(com.valmevan.app.R.id.tv_xiaoqu)
    TextView tv_xiaoqu;
    /**
     * Toolbar that initHeader turns into the search bar carrying the message action button.
     */
    @ViewInject(com.valmevan.app.R.id.header_search)
    Toolbar headerSearch;
    /**
     * Overlay that exitWithTransition hides while isGoneVisibility is set, instead of leaving the
     * screen.
     */
    @ViewInject(com.valmevan.app.R.id.toolbar_gone)
    RelativeLayout toolbar_gone;
    /**
     * Second search box; initSearchBox makes it non-focusable, so a tap fires its click listener
     * instead of starting text input.
     */
    @ViewInject(com.valmevan.app.R.id.toobar_ll_et_search)
    CustomEditText toobarLlEtSearch;
    @ViewInject(com.valmevan.app.R.id.toobar_ll)
    LinearLayout toobarLl;
    @ViewInject(com.valmevan.app.R.id.tv_toobar_ll_left)
    TextView tv_toobar_ll_left;
    /**
     * 消息按钮
     */
    @ViewInject(com.valmevan.app.R.id.iv_toobar_ll_right)
    FrameLayout iv_toobar_ll_right;
    /**
     * 消息数字
     */
    @ViewInject(com.valmevan.app.R.id.tv_unread_msg_number2)
    TextView tv_unread_msg_number2;

    @ViewInject(com.valmevan.app.R.id.activity_market_quotations)
    LinearLayout activity_market_quotations;
    /**
     * Created in initHeader during onCreate. onResume reads its unread view, which depends on
     * onCreate having already built it.
     */
    private BaseActivity.ActionButton messageActionBtn;
    /**
     * 传入的搜索区县
     */
    private String searchText;
    /**
     * 传入的搜索区县的区县id
     */
    private String area_id;
    /**
     * 折线图帮助类
     */
    MarketChartHelper chartHelper;
    /**
     * "历来成交均价 & 月成交量"文字
     */
    @ViewInject(com.valmevan.app.R.id.tv_housing_prices_trend)
    private TextView tv_housing_prices_trend;
    /**
     * 房屋总月报
     */
    HousePriceStats chartBean;

    List<TransferData> dateTotalList;
    /**
     * 切换区县小区按钮
     */
    @ViewInject(com.valmevan.app.R.id.radio_group)
    RadioGroup rg_scan;
    /**
     * Checked in onCreate so the district/community switch starts on its first option.
     */
    @ViewInject(com.valmevan.app.R.id.radio_btn1)
    RadioButton radioButton1;
    /**
     * 区县小区的切换滚动
     */
    @ViewInject(com.valmevan.app.R.id.mScrollView)
    MarketScrollView mScrollView;
    /**
     * "查看更多"的父布局
     */
    @ViewInject(com.valmevan.app.R.id.market_gd)
    LinearLayout market_gd;
    /**
     * 区域选择弹出视图
     */
    @ViewInject(com.valmevan.app.R.id.pop_select_view)
    PopmarketSelectView1 popSelectView;
    @ViewInject(com.valmevan.app.R.id.fll_main_content)
    FrameLayout fll_main_content;
    /**
     * Container of the district ranking, made visible by showTopCommunities.
     */
    @ViewInject(com.valmevan.app.R.id.markwt_quxian)
    LinearLayout markwt_quxian;
    /**
     * Region list stored by applyDistrictData.
     */
    List<DistrictData> districtList;

    private UniversalAdapter<HousePriceStats.CountryPriceItem> xiaoquAdapter;
    /**
     * 区县排行
     */
    private List<HousePriceStats.CountryPriceItem> quxian;
    /**
     * Read from the intent's filter extra only when txt is present; applyDistrictData uses its
     * indices to check the popup items.
     */
    private FilterBean filterBean;
    /**
     * 前五名的排行图标
     */
    int[] rankIcons = {com.valmevan.app.R.mipmap.one, com.valmevan.app.R.mipmap.two, com.valmevan.app.R.mipmap.three,
            com.valmevan.app.R.mipmap.four, com.valmevan.app.R.mipmap.five};
    /**
     * 是否展开的一个标识
     */
    private boolean expandedFlag = false;
    /**
     * 成交量
     */
    private int lastTurnover = 0;
    /**
     * 成交均价
     */
    private int lastAvgPrice = 0;
    /**
     * 新的布局的父布局是否显示
     */
    boolean isGoneVisibility = false;

    /**
     * 前五名的区县
     */
    private List<HousePriceStats.CountryPriceItem> afterfiveList = new ArrayList<HousePriceStats.CountryPriceItem>();
    /**
     * 保存数字长度的
     */
    int chainCount = 0;
    /**
     * 小区排行的父布局
     */
    @ViewInject(com.valmevan.app.R.id.market_xiaoqu)
    LinearLayout market_xiaoqu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化xutils注解
        x.view().inject(this);

        radioButton1.setChecked(true);

        // Both extras are optional. Without txt, title_address keeps its layout text until
        // updateSummary sets the area name, and no filter is read.
        searchText = getIntent().getStringExtra("txt");
        area_id = getIntent().getStringExtra("area_id");
        if(searchText!=null){
            title_address.setText(searchText);
            filterBean = (FilterBean) getIntent().getSerializableExtra("filter");
            if(filterBean != null){
            }
        }

        // initListeners calls loadDistricts, so the region request starts before loadMonthlyData
        // starts the monthly one.
        initHeader();
        initSearchBox();
        initListeners();
        loadMonthlyData();
        //滚动监听事件
        mScrollView.setListener(new MarketQuotationsScrollListener(this));
        // The three headings get the same clear action from MarketChartHelper.
        MarketChartHelper.bindClearAction(tv_housing_prices_trend,this);
        MarketChartHelper.bindClearAction(tv_quxian,this);
        MarketChartHelper.bindClearAction(tv_xiaoqu,this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Unread state is refreshed only for a logged-in user; when logged out, both badges keep
        // whatever visibility they already had.
        if (isLoggedIn()) {
            UserManager.refresh();
            // The toolbar action badge and tv_unread_msg_number2 always follow the same unread
            // check, so they show or hide together.
            if (!AppUtils.isEmptyOrNull(UserManager.getUnreadMessage())) {
                messageActionBtn.getUnreadView().setVisibility(View.VISIBLE);
                tv_unread_msg_number2.setVisibility(View.VISIBLE);
            } else {
                messageActionBtn.getUnreadView().setVisibility(View.GONE);
                tv_unread_msg_number2.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 获取每月排行榜
     */
    private void loadMonthlyData() {
        llout_rec.setVisibility(View.GONE);
        layout_empty_2.setVisibility(View.VISIBLE);
        // Until updateSummary supplies the month from the response, the headings use
        // API_VERSION_FLAG minus one, with 1 wrapping to 12. If the flag were 7, for example, they
        // would read "6月…".
        tv_quxian.setText(Constants.previousMonth()+"月城区成交排行");
        tv_xiaoqu.setText(Constants.previousMonth()+"月小区成交排行");
        title_tv.setText(Constants.previousMonth()+"月成交均价及成交量");
        // getHomePage is called with SUCCESS_CODE, "0" and SUCCESS_CODE.
        // MarketQuotationsSummaryCallback receives the response, and this activity is passed to
        // execute.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getHomePage(Constants.SUCCESS_CODE, "0", Constants.SUCCESS_CODE))
                .execute(new MarketQuotationsSummaryCallback(this), this);
    }

    /**
     * 设置成交均价，成交量及其环比
     */
    void updateSummary(HousePriceStats.TopPriceItem topPrice) {
        // A null topPrice leaves lastTurnover and lastAvgPrice unchanged, so the blocks below see the
        // values from the last non-null response.
        if (topPrice != null) {
            // The average price is cast to int, which drops the fraction; for example, 12345.9
            // becomes 12345.
            lastTurnover = topPrice.getLastm_turnover();
            lastAvgPrice = (int) topPrice.getLastm_avg_price();
            //设置月份不同标题显示
            tv_quxian.setText(topPrice.getMonth()+"月城区成交排行");
            tv_xiaoqu.setText(topPrice.getMonth()+"月小区成交排行");
            title_tv.setText(topPrice.getMonth()+"月成交均价及成交量");

            //设置当前地区
            title_address.setText(topPrice.getArea_name());
        }
        //当数值不为0则进行设置，为0则不设置
        if (lastAvgPrice != 0) {
            // Size 36 and the unit are set only for a non-zero price, so a zero price leaves
            // title_jiage's size and text as they were.
            title_jiage.setTextSize(36);
            title_jiage.setText(lastAvgPrice + "");
            title_jiage2.setVisibility(View.VISIBLE);

            // The price change arrives as a string and is parsed with Double.valueOf. A value
            // above zero sets the up_whit arrow, below zero the down_whit arrow, and exactly zero
            // resource 0, which clears the end drawable. For example, "-1.5" selects down_whit.
            if (topPrice.getLastm_avg_price_chain()!=null) {
                title_up.setVisibility(View.VISIBLE);
                double lastmAvgPriceChain = Double.valueOf(topPrice.getLastm_avg_price_chain());
                if (lastmAvgPriceChain > 0) {
                    MarketChartHelper.setEndDrawable(context, com.valmevan.app.R.mipmap.up_whit, title_up);
                } else if (lastmAvgPriceChain < 0) {
                    MarketChartHelper.setEndDrawable(context, com.valmevan.app.R.mipmap.down_whit, title_up);
                } else {
                    MarketChartHelper.setEndDrawable(context, 0, title_up);
                }
                title_up.setText("环比" + MarketChartHelper.formatTwoDecimals(lastmAvgPriceChain) + "%");
            }
        }
        // Turnover follows the same rules as price, except that its change is already numeric and
        // is read straight from topPrice.
        if (lastTurnover != 0) {
            title_tao.setTextSize(36);
            title_tao2.setVisibility(View.VISIBLE);
            title_down.setVisibility(View.VISIBLE);
            title_tao.setText(lastTurnover + "");
            if (topPrice.getLastm_turnover_chain() > 0) {
                MarketChartHelper.setEndDrawable(context, com.valmevan.app.R.mipmap.up_whit, title_down);
            } else if (topPrice.getLastm_turnover_chain() < 0) {
                MarketChartHelper.setEndDrawable(context, com.valmevan.app.R.mipmap.down_whit, title_down);
            } else {
                MarketChartHelper.setEndDrawable(context, 0, title_down);
            }
            title_down.setText("环比" + MarketChartHelper.formatTwoDecimals(topPrice.getLastm_turnover_chain()) + "%");
        }
    }

    /**
     * 小区排行榜
     */
    void showRankList(List<HousePriceStats.CommunityPriceItem> list) {
        // chainCount is computed over the full list, before the filter below drops rows, and is
        // kept in a field instead of being passed to the adapter.
        chainCount = MarketChartHelper.maxDigitLength(list);
        market_xiaoqu.setVisibility(View.VISIBLE);
        // Builds a new list and leaves the caller's list unchanged. A row stays only when both
        // turnover and average price are above zero, so a row with 8 sales and price 0 is dropped.
        List<HousePriceStats.CommunityPriceItem> listNot = new ArrayList<HousePriceStats.CommunityPriceItem>();
        //移除无成交量的数据
        for (int i = 0; i < list.size(); i++) {
            HousePriceStats.CommunityPriceItem item = list.get(i);
            if (item.getLastm_turnover() > 0 && item.getLastm_avg_price() > 0) {
                listNot.add(list.get(i));
            }
        }
        UniversalAdapter<HousePriceStats.CommunityPriceItem> adapter = new MarketQuotationsRankAdapter(this, listNot,MarketQuotationsActivity.this);
        //设置排行列表跳转页面
        adapter.setOnItemClickListener(new MarketQuotationsRankItemListener(this));
        // 布局管理器
        MarketQuotationsLayoutManager marketQuotationsLayoutManager = new MarketQuotationsLayoutManager(this,this);
        // Every call installs a new layout manager and a new adapter on rc_market, replacing the
        // previous ones.
        rc_market.setLayoutManager(marketQuotationsLayoutManager);
        rc_market.setAdapter(adapter);
    }

    /**
     * 区县排行榜
     */
    void showTopCommunities(List<HousePriceStats.CountryPriceItem> list) {
        // quxian keeps the same list object, and the loop below removes rows from it in place.
        // Both quxian and the caller's list therefore lose every row with zero turnover.
        quxian = list;
        //移除无成交量的数据
        Iterator<HousePriceStats.CountryPriceItem> it = list.iterator();
        while (it.hasNext()) {
            HousePriceStats.CountryPriceItem item = it.next();
            if (item.getLastm_turnover() == 0) {
                it.remove();
            }
        }
        //  "查看更多"的显示
        if(list.size() <= 5) {
            market_gd.setVisibility(View.GONE);
        } else {
            market_gd.setVisibility(View.VISIBLE);
        }
        markwt_quxian.setVisibility(View.VISIBLE);

        //取前5条数据
        for (int i = 0; i < list.size(); i++) {
            if (i < 5) {
                afterfiveList.add(list.get(i));
            }
        }
        MarketChartHelper.setupRankingList(xiaoquAdapter, afterfiveList,
                this, MarketAreaActivity.class, lv_market);
    }

    /**
     * 点击是或否展开
     */
    final void expandMoreClick() {
        // Each click flips expandedFlag once. Collapsed switches to the full quxian list with 点击收起
        // and an up arrow; expanded switches back to afterfiveList with 查看更多 and a down arrow.
        if (quxian != null || afterfiveList != null) {
            if (!expandedFlag) {
                MarketChartHelper.setupRankingList(xiaoquAdapter, quxian,MarketQuotationsActivity.this, MarketAreaActivity.class, lv_market);
                MarketChartHelper.setEndDrawable(context, com.valmevan.app.R.mipmap.up_arrow_gray, tv_market__gengduo);
                tv_market__gengduo.setText("点击收起");
                expandedFlag = !expandedFlag;
            } else {
                MarketChartHelper.setupRankingList(xiaoquAdapter, afterfiveList,MarketQuotationsActivity.this, MarketAreaActivity.class, lv_market);
                MarketChartHelper.setEndDrawable(context, com.valmevan.app.R.mipmap.down_arrow_gray, tv_market__gengduo);
                tv_market__gengduo.setText("查看更多");
                expandedFlag = !expandedFlag;
            }
        }
    }

    /**
     * 滚动数字
     */
    public void animateValue(int turnover,int averagePrice){
        ObjectAnimator anim;
        // The animation goes from 0 to turnover only when turnover is non-zero and averagePrice
        // is zero. Otherwise it goes from 0 to averagePrice, over 2000 ms at a constant rate.
        if (turnover!=0&&averagePrice==0){
            anim = ObjectAnimator.ofObject(this,"turnoverValue",new IntEvaluator(),0,turnover);
        }else {
            anim = ObjectAnimator.ofObject(this,"priceValue",new IntEvaluator(),0,averagePrice);
        }
        anim.setDuration(2000);
        anim.setInterpolator(new LinearInterpolator());//匀速插值器
        anim.start();
    }
    //数字滚动
    public void setPriceValue(int value){
        title_jiage.setText(value+"");
    }
    //数字滚动
    public void setTurnoverValue(int value){
        title_tao.setText(value+"");
    }

    /**
     * 头部搜索框和消息
     */
    private void initSearchBox() {
        bindMessageClick(iv_toobar_ll_right);
        // A non-focusable box only reacts to clicks. Unlike the box in initHeader, it gets its
        // prompt as text, not as a hint.
        toobarLlEtSearch.setFocusable(false);
        toobarLlEtSearch.setFocusableInTouchMode(false);
        toobarLlEtSearch.setOnClickListener(new MarketQuotationsHideHistoryClickListener(this));
        toobarLlEtSearch.setText("请输入城区、片区或小区名");
    }

    private void bindMessageClick(View view) {
        view.setOnClickListener(new MarketQuotationsMessageClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1101 is the request code the message listeners in this package use when they start
        // LoginActivity. Messages open only if isLoggedIn is true after the return; resultCode is
        // not checked.
        if (requestCode == 1101 && isLoggedIn()) {
            openActivity(MessageActivity.class);
        }
    }

    /**
     * 选择按钮
     */
    private void initListeners() {
        /**
         * 按钮选择状态监听器
         */
        rg_scan.setOnCheckedChangeListener(new MarketRadioListener(this));
        title_tv.setOnClickListener(new MarketDialogOpener(this));
        loadDistricts();

        title_address.setOnClickListener(new MarketQuotationsFilterClickListener(this));
        initDistrictSelector();
        //区县排行的展开和收起
        tv_market__gengduo.setOnClickListener(new MarketQuotationsMoreClickListener(this));
    }

    private void initDistrictSelector() {
        // The lucency view sits at half opacity and passes its taps to
        // MarketQuotationsPanelHideListener.
        popSelectView.lucencyView.setAlpha(0.5f);
        popSelectView.lucencyView.setOnClickListener(new MarketQuotationsPanelHideListener(this));
        popSelectView.setOnItemClickChangeListener(new MarketQuotationsSelectListener(this));
    }

    /**
     * 加载区县
     */
    public void loadDistricts() {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getRegionList(Constants.SUCCESS_CODE, Constants.API_VERSION))
                .execute(new MarketQuotationsFilterCallback(this), this);
    }

    void applyDistrictData(List<DistrictData> list) {
        districtList = list;
        popSelectView.setListDistrictData(list);
        // The second index is always applied. The third is applied only when the second index is
        // non-zero, so with a second index of 0 just the first two levels are checked.
        if (filterBean != null) {
            popSelectView.setFirstItemChecked(filterBean.getFirstIndex());
            popSelectView.setSecondItemChecked(filterBean.getSecondIndex());
            if (filterBean.getSecondIndex() != 0) {
                popSelectView.setThirdItemChecked(filterBean.getThirdIndex());
            }
        }
    }

    /**
     * 搜索框
     */
    private void initHeader() {
        // The message button is the only action passed to setupSearchToolbarWithActions. The
        // returned EditText is made click-only and given a hint.
        messageActionBtn = new ActionButton(com.valmevan.app.R.mipmap.meassage_2);
        EditText editText = setupSearchToolbarWithActions(headerSearch, true,
                new ActionButton[]{messageActionBtn});

        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setOnClickListener(new MarketQuotationsHistoryClickListener(this));
        editText.setHint("请输入城区、片区或小区名称");
        // 消息按钮点击
        messageActionBtn.setClickListener(new MarketQuotationsLoginClickListener(this));
    }

    @Override
    public void exitWithTransition() {
        // While isGoneVisibility is set, the first exit only hides toolbar_gone and clears the
        // flag; the next exit leaves through the superclass.
        if (isGoneVisibility) {
            isGoneVisibility = false;
            toolbar_gone.setVisibility(View.GONE);
        } else {
            super.exitWithTransition();
        }
    }
}
