/*
 * Shows one area's market summary (average price, month-on-month change, monthly deals, 30-day
 * viewings) and its latest transaction records. The area id and title come from the launch intent,
 * or from a later intent through onNewIntent. Each load first resets the views to a "暂无数据"
 * placeholder state. It then sends two requests, a summary request and a record-list request,
 * whose callbacks receive this activity. The callbacks fill the screen through showSummary and
 * showRecordList. The toolbar search box only opens the search screen, and the message button
 * there shows an unread dot that is refreshed on every resume.
 */
package com.valmevan.app.ui.marketquotations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.community.CommRecordTimeAdapter;
import com.valmevan.app.broker.SignedRecordList;
import com.valmevan.app.model.quotation.HousePriceStats;
import com.valmevan.app.model.quotation.SearchBackBean;
import com.valmevan.app.model.quotation.TransferData;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.MarketScrollView;
import com.valmevan.app.view.trend.RecyclerViewChartView;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.layout_toolbar_two)
public class CellTransactionRankingActivity extends BaseActivity {
    @ViewInject(R.id.header_search)
    Toolbar toolbar;

    @ViewInject(R.id.recycler_cell_time)
    RecyclerView timeRecycler;
     @ViewInject(R.id.tv_housing_prices_trend)
     private TextView tvTrend;
     @ViewInject(R.id.layout_empty_2)
     RelativeLayout emptyLayout;
    @ViewInject(R.id.tv_market__gengduo)
    LinearLayout tv_market_gengduo;
    @ViewInject(R.id.tv_market__xiangqing)
    LinearLayout tv_market_xiangqing;
    @ViewInject(R.id.cell_cjjl)
    LinearLayout cell_cjjl;
    @ViewInject(R.id.title_jiage)
    TextView tv_jiage;
    @ViewInject(R.id.title_jiage2)
    TextView tv_jiage2;
    @ViewInject(R.id.loadingView)
    LoadingView loadingView;
    @ViewInject(R.id.title_address)
    TextView tv_address;
    @ViewInject(R.id.tv_month1)
    TextView tv_month1;
    @ViewInject(R.id.tv_month2)
    TextView tv_month2;
    @ViewInject(R.id.xq_tv_ci)
    TextView tv_ci;
    @ViewInject(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @ViewInject(R.id.title_up)
    TextView tv_title_up;
    @ViewInject(R.id.img_daikan_doubt)
    ImageView img_daikan_doubt;
    @ViewInject(R.id.llout_cell_rec)
    LinearLayout llout_cell_rec;
    @ViewInject(R.id.tv_cell_record)
    private TextView tv_cell_combine;
    @ViewInject(R.id.img_title_cell)
    ImageView cell_title_img;
    @ViewInject(R.id.img_month2_doubt)
    ImageView img_jiaoyi_doubt;
    @ViewInject(R.id.radio_btn1)
    RadioButton radio_btn1;
    @ViewInject(R.id.radio_group)
    RadioGroup radio_group;
    @ViewInject(R.id.rec_chart_two)
    RecyclerViewChartView rec_chart_two;
    @ViewInject(R.id.mScrollView)
     MarketScrollView mScrollView;
    /**
     * Area whose data is requested; a search result's id in the "searchBarck" extra overrides the
     * "area_id" extra, and while it stays null no request is sent.
     */
    String areaId;
    String xqname = "";
    private CommRecordTimeAdapter recordTimeAdapter;
    private List<SignedRecordList.SignedRecord> recordList;
    private BaseActivity.ActionButton rightButton;
    private SearchBackBean searchBarck;
     List<TransferData> trendData;
    /**
     * Static handle to the live screen; onDestroy clears it only when it still points at this
     * instance, so a newer instance keeps its reference when an older one is destroyed.
     */
    public static Activity instance;
    HousePriceStats tradeInfo;
    MarketChartHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        radio_btn1.setChecked(true);
        xqname = getIntent().getStringExtra("xqname");
        areaId = getIntent().getStringExtra("area_id");
        getIntent().getIntExtra("xqtype", 0);


        // The title is cut before the first "(", so "Park(East)" is shown as "Park"; the
        // "searchBarck" extra is only read when a title was passed.
        if (xqname != null) {
            if (xqname.contains("(")) {
                int  bracketIndex = xqname.indexOf("(");
                String newxqname = xqname.substring(0, bracketIndex);
                Log.d("bhc", "标题去括号" + newxqname + bracketIndex);
                tv_address.setText(newxqname);
            } else {
                tv_address.setText(xqname);
            }
            searchBarck = (SearchBackBean) getIntent().getSerializableExtra("searchBarck");//INTENT传递的数据；用来触发跳转成交信息界面
            if (searchBarck != null) {
                areaId = searchBarck.getSearchId() + "";
            }
        }
        // initToolbar hides the price-info and deal-info icons before any request is sent;
        // showSummary shows them again only when the data allows it.
        initToolbar();
        if (areaId != null) {
            loadTradeInfo();
            requestCellData();
        }
        bindClickListeners();

        // The adapter starts on an empty list; showRecordList later hands it the list from the
        // response.
        recordList = new ArrayList<>();
        recordTimeAdapter = new CommRecordTimeAdapter(recordList, this);
        RankingLayoutManager linearLayoutManager = new RankingLayoutManager(this,this);

        timeRecycler.setLayoutManager(linearLayoutManager);
        timeRecycler.setAdapter(recordTimeAdapter);
        mScrollView.setListener(new TitleScrollListener(this));
        MarketChartHelper.bindClearAction(tvTrend, this);
        MarketChartHelper.bindClearAction(tv_cell_combine, this);
    }

    /**
     * With API_VERSION_FLAG 1 the label wraps back to month 12; otherwise it is the flag minus
     * one, so a flag of 5 gives "4月份成交".
     */
    private void initStatTexts() {
        if (Constants.API_VERSION_FLAG == 1) {
            buildStatText("12月份成交", "套", 0, tv_month2, 1);
        } else {
            buildStatText((Constants.API_VERSION_FLAG - 1) + "月份成交", "套", 0, tv_month2, 1);
        }
        setStatText("近30天带看", "次", 0, tv_ci);
    }

    private void bindClickListeners() {
        radio_group.setOnCheckedChangeListener(new RankTypeCheckListener(this));

        cell_title_img.setOnClickListener(new CellDialogOpener(this));

        img_daikan_doubt.setOnClickListener(v -> MarketChartHelper.showMessageDialog(this, "示例地产带看数据", "非全市场数据"));

        img_jiaoyi_doubt.setOnClickListener(v -> MarketChartHelper.showMessageDialog(this, "示例地产成交数据", "非全市场数据"));
    }

    /**
     * Sends "1", "5", the area id and three empty strings to getBeforeExchangeList; the reply goes
     * to RankingDataCallback, which holds this activity.
     */
    private void requestCellData() {
        ApiClient.INSTANCES
                .generateInterface(ApiClient.INSTANCES
                        .generateRequest()
                        .getBeforeExchangeList(Constants.SUCCESS_CODE, Constants.API_VERSION, "1", "5", areaId, "", "", ""))
                .execute(new RankingDataCallback(this), this);

    }

    /**
     * Does nothing when the count is empty. Otherwise it replaces the list reference with the one
     * in the response and passes it to the adapter. A count above 5 reveals the "more" link. A
     * count that is not numeric makes Integer.valueOf throw; the exception is caught and printed,
     * and the rest of the block is skipped.
     */
    void showRecordList(SignedRecordList records) {
        if (!AppUtils.isEmptyOrNull(records.getCount())) {
            cell_cjjl.setVisibility(View.VISIBLE);
            if (recordList == null) {
                recordList = new ArrayList<>();
            }
            recordList.clear();
            try {
                timeRecycler.setVisibility(View.VISIBLE);
                if (Integer.valueOf(records.getCount()) > 5) {
                    tv_market_gengduo.setVisibility(View.VISIBLE);
                } else {
                    tv_market_gengduo.setVisibility(View.GONE);
                }
                recordList = records.getList();
                recordTimeAdapter.setRecords(recordList);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the summary into its no-data state before the request, so the old area's figures do not
     * stay on screen while the new one loads; CellDataCallback receives the reply.
     */
    private void loadTradeInfo() {
        tv_month1.setText(Constants.previousMonth() + "月均价");
        buildStatText(Constants.previousMonth() + "月成交", "套", 0, tv_month2, 1);
        setStatText("近30天带看", "次", 0, tv_ci);
        tv_title_up.setVisibility(View.GONE);

        tv_jiage.setTextSize(20);
        tv_jiage.setText("暂无数据");
        emptyLayout.setVisibility(View.VISIBLE);
        llout_cell_rec.setVisibility(View.GONE);

        // Requests the home-page summary with type "3" for the current area.
        ApiClient.INSTANCES
                .generateInterface(ApiClient.INSTANCES
                        .generateRequest()
                        .getHomePage(Constants.SUCCESS_CODE, "3", areaId))
                .execute(new CellDataCallback(this), this);
    }

    /**
     * A zero last-month average price leaves the price placeholder in place, and the change label
     * stays as loadTradeInfo left it. The deal and viewing counts below are updated in every case.
     */
    void showSummary(HousePriceStats.TopPriceItem result) {
        if (result.getLastm_avg_price() != 0) {
            tv_jiage.setTextSize(36);
            tv_jiage2.setVisibility(View.VISIBLE);
            cell_title_img.setVisibility(View.VISIBLE);
            // The cast truncates instead of rounding: an average of 45678.9 is shown as "45678".
            tv_jiage.setText((int) result.getLastm_avg_price() + "");


            if (result.getLastm_avg_price_chain() != null) {
                tv_title_up.setVisibility(View.VISIBLE);
                // The change string is parsed as a decimal. A positive value gets the up arrow and
                // a negative value the down arrow. Zero clears the drawable and hides the label,
                // though the text is still set.
                Double up = Double.valueOf(result.getLastm_avg_price_chain());//涨跌百分比
                if ( up > 0 ) {
                    // 上涨
                    MarketChartHelper.setEndDrawable(context, R.mipmap.up_whit, tv_title_up);
                } else if ( up < 0 ) {
                    MarketChartHelper.setEndDrawable(context, R.mipmap.down_whit, tv_title_up);
                } else {
                    MarketChartHelper.setEndDrawable(context, 0, tv_title_up);
                    tv_title_up.setVisibility(View.GONE);
                }

                tv_title_up.setText("环比" + MarketChartHelper.formatTwoDecimals(up) + "%");
            }
        }
        // Mode 1 makes a zero or negative monthly deal count read "暂无数据", and the info icon
        // appears only for a count above zero.
        buildStatText(result.getMonth() + "月成交", "套", result.getLastm_turnover(), tv_month2, 1);
        if (result.getLastm_turnover() > 0) {
            img_jiaoyi_doubt.setVisibility(View.VISIBLE);
        }
        // Viewings go through setStatText, so zero is shown as the digit 0; the info icon is shown
        // for any count of 0 or more.
        setStatText("近30天带看", "次", result.getSell_30_showings(), tv_ci);
        if (result.getSell_30_showings() >= 0) {
            img_daikan_doubt.setVisibility(View.VISIBLE);
        }
        tv_month1.setText(result.getMonth() + "月均价");
    }

    /**
     * 设置统计文字
     */
    private void setStatText(String text1, String text2, int num, TextView tv) {
        // Mode 2 keeps the number even when it is zero or negative, so ("近30天带看", "次", 0) gives
        // "近30天带看 0 次" and never the no-data text.
        buildStatText(text1, text2, num, tv, 2);
    }

    /**
     * Builds "label number unit" with the label at 12sp, the number at 36sp and the unit at 12sp.
     * The pieces are joined and then split on ",", so text1 and text2 must not contain commas. For
     * example, ("4月成交", "套", 12) gives "4月成交 12 套" with spans [0,4) [4,7) [7,9). When the count is
     * zero or less and mode is not 2, the number is replaced by " 暂无数据" at 20sp. A trailing
     * space at 36sp keeps the line as tall as the number form.
     */
    private void buildStatText(String text1, String text2, int num, TextView tv, int mode) {
        LogUtil.e("data: " + num);
        String str;
        // With mode 1 and a count of 0, "4月成交" becomes "4月成交 暂无数据 " with spans [0,4) at 12sp,
        // [4,9) at 20sp and [9,10) at 36sp.
        if (num <= 0 && mode != 2) {
            str = text1 + ", 暂无数据";
        } else {
            str = text1 + ", " + num + "," + text2;
        }
        SpannableString spannableString;
        if (num <= 0 && mode != 2) {
            String[] strs = str.split(",");
            spannableString = new SpannableString(strs[0] + strs[1] + " ");
            int size = strs[0].length();
            int donateCount = strs[1].length();
            spannableString.setSpan(new AbsoluteSizeSpan(AppUtils.spToPx(this, 12)), 0, size, Spannable
                    .SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(AppUtils.spToPx(this, 20)), size, size + donateCount, Spannable
                    .SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(AppUtils.spToPx(this, 20 + 16)), size + donateCount, size +
                    donateCount + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            String[] strs = str.split(",");
            spannableString = new SpannableString(strs[0] + strs[1] + " " + strs[2]);
            int size = strs[0].length();
            int donateCount = strs[1].length();
            int Count = strs[2].length();
            spannableString.setSpan(new AbsoluteSizeSpan(AppUtils.spToPx(this, 12)), 0, size, Spannable
                    .SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(AppUtils.spToPx(this, 36)), size, size + donateCount, Spannable
                    .SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(AppUtils.spToPx(this, 12)), size + donateCount, size +
                    donateCount + Count + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tv.setText(spannableString);
    }

    /**
     * The search field cannot take focus, so a tap runs OpenSearchHistoryClickListener instead of
     * opening the keyboard; the right action button gets the message icon and a listener that
     * opens messages or login.
     */
    private void initToolbar() {
        cell_title_img.setVisibility(View.GONE);
        img_jiaoyi_doubt.setVisibility(View.GONE);
        rightButton = new ActionButton(R.mipmap.meassage_2);
        EditText editText = setupSearchToolbarWithActions(toolbar, true, new BaseActivity.ActionButton[]{rightButton});
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setOnClickListener(new OpenSearchHistoryClickListener(this));
        editText.setHint("请输入城区、片区或小区名称");
        rightButton.setClickListener(new MessageOrLoginClickListener(this));

        tv_market_gengduo.setOnClickListener(new SameCommunitySoldClickListener(this));

        tv_market_xiangqing.setOnClickListener(new OpenCommunityClickListener(this));


    }



    /**
     * 登录返回后，已登录则打开消息页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; the message page opens only for request code 1101 when the user
        // is logged in by then.
        if (requestCode == 1101
                && isLoggedIn()) {
            openActivity(MessageActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty unread value shows the dot and an empty one hides it; when logged out the
        // dot is left as it was.
        if (isLoggedIn()) {
            UserManager userManager = UserManager.getInstance();
            String totalunread = userManager.getUnreadMessage();
            if (!AppUtils.isEmptyOrNull(totalunread)) {
                rightButton.getUnreadView().setVisibility(View.VISIBLE);
            } else {
                rightButton.getUnreadView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The "xqname", "area_id" and "searchBarck" extras are read here. getIntent()
     * still returns the first intent. If the new intent has no title, the current area id is
     * reloaded.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String s = intent.getStringExtra("xqname");
        if (s != null) {
            if (s.contains("(")) {
                int index = s.indexOf("(");
                String title = s.substring(0, index);
                Log.d("bhc", "标题去括号" + title + index);
                tv_address.setText(title);
            } else {
                tv_address.setText(s);
            }
            // A missing "area_id" keeps the previous area, and a search result in "searchBarck"
            // again takes priority over it.
            String newAreaId = intent.getStringExtra("area_id");
            if (newAreaId != null) {
                areaId = newAreaId;
            }
            searchBarck = (SearchBackBean) intent.getSerializableExtra("searchBarck");//INTENT传递的数据；用来触发跳转成交信息界面
            if (searchBarck != null) {
                areaId = searchBarck.getSearchId() + "";
            }
        }
        // The reload runs whenever an area id is known, even when the new intent carried no title.
        if (areaId != null) {
            loadTradeInfo();
            requestCellData();
        }

        LogUtil.e("intent-- " + " " + s + " ** " + areaId);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void exitWithTransition() {
        super.exitWithTransition();
    }

}
