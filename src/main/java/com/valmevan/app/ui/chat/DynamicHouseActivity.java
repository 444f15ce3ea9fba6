/*
 * Shows a list of houses in one of three modes picked from the launching intent: new listings in a
 * community, house updates, or a pushed smart-selection card, which also fills a card with its
 * time, criteria tags and match count. onCreate reads the extras first, setting layoutType,
 * houseType and the pushed payload, and only then does initView build the matching adapter and
 * fire one request. Each request hands a callback object this activity and a refresh flag.
 * handleResult takes a response, flattens grouped push records into houseDynamicItems or
 * rentHouseList and shows the first 15 items. onLoadMore then appends later 15-item slices of that
 * local list, updatePullLoad turns load-more off once all are shown, and empty or failed results
 * go to showError.
 */
package com.valmevan.app.ui.chat;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.houselist.HouseListAdapter;
import com.valmevan.app.adapter.houselist.SecondHandHouseListAdapter;
import com.valmevan.app.adapter.houselist.TabSelectAdapter;
import com.valmevan.app.model.message.RentHouseListRecord;
import com.valmevan.app.model.message.SmartRentHouseRecord;
import com.valmevan.app.model.house.CommunityHouseList;
import com.valmevan.app.model.house.RentHouse;
import com.valmevan.app.model.house.SecondHandHouse;
import com.valmevan.app.push.payload.IosPayload;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.MyGridView;
import com.valmevan.app.view.XListView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 房源动态页，根据不同进入方式：新上小区房源、房源动态、智能选房进入
 */
@ContentView(R.layout.activity_dynamic_house)
public class DynamicHouseActivity extends BaseActivity implements XListView.OnXListViewListener, View.OnClickListener {

    @ViewInject(R.id.header)
    private Toolbar toolbar;// Actionbar

    @ViewInject(R.id.xlv_dynamic_house)
    private XListView listView;// listview

    @ViewInject(R.id.gv_smartcard_dynamichouse)
    private MyGridView tagGridView;// 标签

    @ViewInject(R.id.ll_smartselect_cart_dynamichouse)
    private LinearLayout smartCardLayout;// 智能选房卡

    /**
     * Shown by showError in place of the list and the smart card, and hidden again by
     * handleResult.
     */
    @ViewInject(R.id.error_layout_dynamichouselist)
    private RelativeLayout errorLayout;// 无消息布局

    /**
     * This view, the one below it and the match-count text are hidden together when the pushed
     * match count is zero.
     */
    @ViewInject(R.id.view_above_match_num)
    private View viewAboveMatchNum;

    @ViewInject(R.id.view_below_match_num)
    private View viewBelowMatchNum;

    /**
     * Made visible by onRefresh and hidden by both handleResult and showError, so every refresh
     * ends with one of those two.
     */
    @ViewInject(R.id.loadingView)
    private LoadingView loadingView;// 进度条

    /**
     * Full second-hand list from the last response; the adapter shows only a prefix of it, and
     * onLoadMore copies further pageSize slices out of it. Modes 0 and 1 use it as well, because
     * houseType stays 1 outside mode 2.
     */
    private ArrayList<SecondHandHouse> houseDynamicItems;// 二手房动态数据
    private TabSelectAdapter tagAdapter;// 标签自定义适配器
    /**
     * Read from the extras only when layoutType is 2; in the other modes it stays null.
     */
    private IosPayload smartHouseBean;// 推送的bean

    private SecondHandHouseListAdapter dynamicAdapter;// 二手房动态自定义适配器
    private HouseListAdapter rentHouseAdapter;// 租房自定义适配器

    /**
     * Count of pageSize pages already shown, starting at 1; a request with the refresh flag resets
     * it to 1, and onLoadMore raises it before appending the next slice.
     */
    private int pageIndex = 1;
    private int pageSize = 15;// PageSize为15

    /**
     * Full rent list from the last smart-card response, paged locally by onLoadMore in the same
     * way as houseDynamicItems.
     */
    private ArrayList<RentHouse> rentHouseList;// 租房推送的数据
    /**
     * Stays 2 only when the activity starts with no extras at all; extras that lack the key give
     * 0.
     */
    private int layoutType = 2;// 0为新上数据，1为房源动态,2为智能选房
    /**
     * Read from the extras only in mode 2, so modes 0 and 1 always take the second-hand path in
     * initView, onLoadMore and handleResult.
     */
    private int houseType = 1;// 1为二手房，2为租房

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initView, which picks both the adapter and the request from the
        // layoutType and houseType set here.
        parseIntent();// 设置标题

        initView();
    }

    private void parseIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            layoutType = bundle.getInt("DynamicHouselayoutType", 0);
            if (layoutType == 2) {
                setupToolbarWithActions(toolbar, "新上房源");
                // Read before showSmartCard, because that method and showTags branch on houseType.
                houseType = bundle.getInt("houseType", 1);
                smartHouseBean = (IosPayload) bundle.getSerializable("SMART_HOUSE_BEAN");// 智能推荐bean
                showSmartCard(smartHouseBean);
            } else if (layoutType == 0) {
                setupToolbarWithActions(toolbar, "小区新上房源");
            } else if (layoutType == 1) {
                setupToolbarWithActions(toolbar, "房源动态");
            }
        }
    }

    /**
     * Does nothing for a null payload, so the card keeps the visibility the layout gives it. The
     * time line comes from whichever detail matches houseType; if that detail is null the time
     * text is left as it is, but tags and the match count are still filled.
     */
    private void showSmartCard(IosPayload smartHouseBean) {
        if (smartHouseBean != null) {
            smartCardLayout.setVisibility(View.VISIBLE);
            TextView tvtime = (TextView) findViewById(R.id.tv_smartcard_dynamic_house);// 选房卡

            if (houseType == 2) {
                IosPayload.RentDetail rentDetail = smartHouseBean.getBrainChooseRent();
                if (rentDetail != null) {
                    tvtime.setText("选房卡 " + DateUtils.formatDateMinute(rentDetail.getDatetime()));// 推送时间
                }
                showTags(this.smartHouseBean);// 展示推送标签

            } else if (houseType == 1) {
                IosPayload.ExchangeDetail exchangeDetail = smartHouseBean.getBrainChooseExchange();
                if (exchangeDetail != null) {
                    tvtime.setText("选房卡 " + DateUtils.formatDateMinute(exchangeDetail.getDatetime()));// 推送时间
                }
                showTags(this.smartHouseBean);
            }

            // 匹配到套数
            TextView tvMatch = (TextView) findViewById(R.id.tv_mactchnum_dynamic_house);
            tvMatch.setText("帮你匹配到" + smartHouseBean.getCount() + "套房源");
            SpannableStringBuilder style = new SpannableStringBuilder(tvMatch.getText().toString());
            // The span starts at 5, the length of the fixed text before the count, and ends after
            // the count's digits; for a count of 12 the text is the prefix plus "12套房源", and
            // characters 5 to 7 are coloured.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.normal_yellow)), 5, ("" + smartHouseBean.getCount()).length() + 5, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMatch.setText(style);

            if (smartHouseBean.getCount() == 0) {
                viewAboveMatchNum.setVisibility(View.GONE);
                viewBelowMatchNum.setVisibility(View.GONE);
                tvMatch.setVisibility(View.GONE);
            } else {
                viewAboveMatchNum.setVisibility(View.VISIBLE);
                viewBelowMatchNum.setVisibility(View.VISIBLE);
                tvMatch.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Builds the card's tags from the detail that matches houseType, taking the server's display
     * name where one is present and formatting the raw code otherwise. A value holding several
     * space-separated names becomes one tag per name. The grid gets a new adapter only when that
     * detail is not null; otherwise the previous adapter, if any, stays.
     */
    private void showTags(IosPayload smartHouseBean) {
        if (houseType == 2) {// 租房

            List<String> mData = new ArrayList<String>();
            IosPayload.RentDetail rentDetail = smartHouseBean.getBrainChooseRent();// 选房卡租房

            if (rentDetail != null) {

                try {
                    String renttype = rentDetail.getRenttype();// 租赁方式
                    if (!TextUtils.isEmpty(renttype)) {
                        // "1" and "2" each give one tag, and both combined orders give the same
                        // two tags in one fixed order. Any other non-empty code adds nothing and
                        // does not fall back to the type name.
                        if (renttype.equals("1")) {
                            mData.add("整租");
                        } else if (renttype.equals("2")) {
                            mData.add("合租");
                        } else if (renttype.equals("1,2")) {
                            mData.add("整租");
                            mData.add("合租");
                        } else if (renttype.equals("2,1")) {
                            mData.add("整租");
                            mData.add("合租");
                        }
                    } else {
                        // The name is only used when the rent type code is empty.
                        if (!TextUtils.isEmpty(rentDetail.getRenttypename())) {
                            mData.addAll(Arrays.asList(rentDetail.getRenttypename().split(" ")));
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();

                }


                if (!TextUtils.isEmpty(rentDetail.getPricename())) {// 价格
                    mData.add(rentDetail.getPricename());
                } else {

                    if (!TextUtils.isEmpty(rentDetail.getPrice())) {
                        // Rent prices pass unit flag 2, so the range ends in 元; for example
                        // "0,3000" becomes "低于3000元".
                        mData.add(formatRange(rentDetail.getPrice(), 0, 2));// 价格
                    }
                }

                if (!TextUtils.isEmpty(rentDetail.getBroomname())) {// 户型
                    mData.addAll(Arrays.asList(rentDetail.getBroomname().split(" ")));
                } else {
                    if (!TextUtils.isEmpty(rentDetail.getBroom())) {
                        // getRoomText joins its labels with single spaces, so this split gives one
                        // tag per matched room label.
                        mData.addAll(Arrays.asList(getRoomText(rentDetail.getBroom()).split(" ")));
                    }
                }


                if (!TextUtils.isEmpty(rentDetail.getBuildareaname())) {// 面积
                    mData.add(rentDetail.getBuildareaname());
                } else {

                    if (!TextUtils.isEmpty(rentDetail.getBuildarea())) {
                        // Area ranges pass flag 1, and formatRange ignores the unit flag for
                        // areas, always ending in ㎡.
                        mData.add(formatRange(rentDetail.getBuildarea(), 1, 1));
                    }
                }

                if (!TextUtils.isEmpty(rentDetail.getStationName())) {// 车站
                    mData.addAll(Arrays.asList(rentDetail.getStationName().split(" ")));
                }

                if (!TextUtils.isEmpty(rentDetail.getLineName())) {// 地铁
                    mData.addAll(Arrays.asList(rentDetail.getLineName().split(" ")));
                }

                if (!TextUtils.isEmpty(rentDetail.getSqnames())) {// 片区
                    mData.addAll(Arrays.asList(rentDetail.getSqnames().split(" ")));
                }

                if (!TextUtils.isEmpty(rentDetail.getDistrictnames())) {// 行政区
                    mData.addAll(Arrays.asList(rentDetail.getDistrictnames().split(" ")));
                }

                if (!TextUtils.isEmpty(rentDetail.getTagname())) {// 标签
                    mData.addAll(Arrays.asList(rentDetail.getTagname().split(" ")));
                }

                List<SearchFilter> mTags = new ArrayList<>();

                for (String mValue : mData) {
                    mTags.add(new SearchFilter(mValue));
                }

                // More than 7 tags keeps the first 7 and adds "..." as an eighth cell; 10 tags
                // show as 7 plus "...". subList returns a view, and adding to it inserts into the
                // backing list right after index 6, so the view holds 8 items.
                if (mTags.size() > 7) {
                    mTags = mTags.subList(0, 7);
                    mTags.add(new SearchFilter("..."));
                }//超过7条，只显示前7条和省略号

                tagAdapter = new TabSelectAdapter(this, mTags);
                tagGridView.setAdapter(tagAdapter);

            }


        } else if (houseType == 1) {    // 二手房

            List<String> mData = new ArrayList<String>();
            IosPayload.ExchangeDetail exchangeDetail = smartHouseBean.getBrainChooseExchange();
            if (exchangeDetail != null) {
                // 价格
                if (!TextUtils.isEmpty(exchangeDetail.getPricename())) {
                    mData.add(exchangeDetail.getPricename());
                } else {
                    if (!TextUtils.isEmpty(exchangeDetail.getPrice())) {
                        // Second-hand prices pass unit flag 1, so the range ends in 万; "200,0"
                        // becomes "大于200万".
                        mData.add(formatRange(exchangeDetail.getPrice(), 0, 1));// 价格
                    }
                }

                // 户型
                if (!TextUtils.isEmpty(exchangeDetail.getBroom())) {
                    mData.addAll(Arrays.asList(getRoomText(exchangeDetail.getBroom()).split(" ")));
                } else {
                    if (!TextUtils.isEmpty(exchangeDetail.getBroomname())) {
                        mData.addAll(Arrays.asList(exchangeDetail.getBroomname().split(" ")));
                    }
                }

                // 面积
                if (!TextUtils.isEmpty(exchangeDetail.getBuildareaname())) {
                    mData.add(exchangeDetail.getBuildareaname());
                } else {
                    if (!TextUtils.isEmpty(exchangeDetail.getBuildarea())) {
                        mData.add(formatRange(exchangeDetail.getBuildarea(), 1, 1));// 面积
                    }
                }

                if (!TextUtils.isEmpty(exchangeDetail.getStationName())) {// 车站
                    mData.addAll(Arrays.asList(exchangeDetail.getStationName().split(" ")));
                }

                if (!TextUtils.isEmpty(exchangeDetail.getLineName())) {// 地铁
                    mData.addAll(Arrays.asList(exchangeDetail.getLineName().split(" ")));
                }

                if (!TextUtils.isEmpty(exchangeDetail.getSqname())) {// 片区
                    mData.addAll(Arrays.asList(exchangeDetail.getSqname().split(" ")));
                }

                if (!TextUtils.isEmpty(exchangeDetail.getDistrictname())) {// 行政区
                    mData.addAll(Arrays.asList(exchangeDetail.getDistrictname().split(" ")));
                }

                if (!TextUtils.isEmpty(exchangeDetail.getExchangeneedname())) {// 购房需求
                    mData.addAll(Arrays.asList(exchangeDetail.getExchangeneedname().split(" ")));
                } else {
                    if (!TextUtils.isEmpty(exchangeDetail.getExchangeneed())) {
                        mData.addAll(Arrays.asList(getBuyNeedText(exchangeDetail.getExchangeneed()).split(" ")));
                    }
                }

                if (!TextUtils.isEmpty(exchangeDetail.getTagname())) {// 标签
                    mData.addAll(Arrays.asList(exchangeDetail.getTagname().split(" ")));
                }

                // Each entry of the year index array equal to the parsed build year adds the same
                // fixed label with a trailing space. A build year that is not an integer throws
                // NumberFormatException out of this method.
                if (!TextUtils.isEmpty(exchangeDetail.getBuildyear())) {
                    int[] houseYears = ResourceUtils.getIntArray(this, R.array.house_list_more_houseyear_index);
                    for (int i = 0; i < houseYears.length; i++) {
                        if (houseYears[i] == Integer.parseInt(exchangeDetail.getBuildyear())) {
                            mData.add(ResourceUtils.getString(this, R.string.lower_ten_years) + " ");
                        }
                    }
                }

                // Works like the build-year check: a matching heading adds one fixed label with a
                // trailing space, and a non-integer heading throws NumberFormatException.
                if (!TextUtils.isEmpty(exchangeDetail.getHeading())) {
                    int[] houseTowards = ResourceUtils.getIntArray(this, R.array.house_list_more_towards_index);
                    for (int i = 0; i < houseTowards.length; i++) {
                        if (houseTowards[i] == Integer.parseInt(exchangeDetail.getHeading())) {
                            mData.add(ResourceUtils.getString(this, R.string.south_north_head) + " ");
                        }
                    }
                }

                List<SearchFilter> mTags = new ArrayList<>();

                for (String mValue : mData) {
                    mTags.add(new SearchFilter(mValue));
                }

                if (mTags.size() > 7) {
                    mTags = mTags.subList(0, 7);
                    mTags.add(new SearchFilter("..."));
                }

                tagAdapter = new TabSelectAdapter(this, mTags);
                tagGridView.setAdapter(tagAdapter);

            }
        }


        //  设置适配器是否可用,true为可用，false为不可用
        if (tagAdapter != null) {
            tagAdapter.setItemsEnabled(false);// 设置标签不可点击
        }

    }

    /**
     * Turns comma-separated need codes into labels. For each index entry, in resource order, its
     * label is added once if any code matches, so output follows the resource order and duplicate
     * codes collapse; with index array [1,2,3], input "3,1,1" gives label 1 then label 3. Empty
     * input or string and index arrays of unequal length give "".
     */
    private String getBuyNeedText(String buyNeed) {
        if (TextUtils.isEmpty(buyNeed)) {
            return "";
        }
        String[] need = buyNeed.split(",");

        StringBuffer str = new StringBuffer();
        String[] houseBuyNeedStrs = ResourceUtils.getStringArray(context, R.array.smart_select_buy_need);
        int[] houseBuyNeeds = ResourceUtils.getIntArray(context, R.array.smart_select_buy_need_index);
        if (houseBuyNeedStrs.length == houseBuyNeeds.length) {
            for (int i = 0; i < houseBuyNeeds.length; i++) {
                for (int j = 0; j < need.length; j++) {
                    // A code that is not an integer throws NumberFormatException, which this
                    // method does not catch.
                    if (houseBuyNeeds[i] == Integer.parseInt(need[j])) {
                        str.append(houseBuyNeedStrs[i] + " ");
                        break;
                    }
                }
            }
        }

        // Drops the trailing space; every appended label ends with one space, so length 2 or more
        // means at least one label was added.
        if (str.length() >= 2)
            str = str.deleteCharAt(str.toString().length() - 1);
        return str.toString();
    }

    /**
     * Maps comma-separated room codes to room labels the same way as getBuyNeedText: labels follow
     * resource order, duplicates collapse, and a non-integer code throws NumberFormatException.
     */
    private String getRoomText(String room) {
        if (TextUtils.isEmpty(room)) {
            return "";
        }
        String[] rooms = room.split(",");

        StringBuffer str = new StringBuffer();
        String[] houseRoomStrs = ResourceUtils.getStringArray(context, R.array.house_list_more_room);
        int[] houseRooms = ResourceUtils.getIntArray(context, R.array.house_list_more_room_index);
        if (houseRoomStrs.length == houseRooms.length) {
            for (int i = 0; i < houseRooms.length; i++) {
                for (int j = 0; j < rooms.length; j++) {
                    if (houseRooms[i] == Integer.parseInt(rooms[j])) {
                        str.append(houseRoomStrs[i] + " ");
                        break;
                    }
                }
            }
        }

        // Removes the last separator space so that splitting on spaces yields no empty trailing
        // tag.
        if (str.length() >= 2)
            str = str.deleteCharAt(str.toString().length() - 1);
        return str.toString();
    }

    /**
     * 价格 ，面积  区间拼接
     *
     * @param param          以逗号分隔的区间
     * @param flag           0 ：价格 1：面积
     * @param rentOrSellFlag 2 ：租房（元） 1：二手房（万）
     * @return 拼接后的文字，无法拼接时为空串
     */
    private String formatRange(String param, int flag, int rentOrSellFlag) {
        // Only input with exactly two comma-separated parts is formatted; empty input, any other
        // part count, or a flag not handled below returns "". Integer.parseInt throws
        // NumberFormatException on a non-integer part, and this method does not catch it.
        if (!TextUtils.isEmpty(param)) {
            String[] params = param.split(",");
            if (params.length == 2) {
                // An upper bound of 0 means open-ended above and is checked first, so "0,0" gives
                // "大于0" plus the unit.
                if (Integer.parseInt(params[1]) == 0) {
                    if (flag == 0) {
                        if (rentOrSellFlag == 2) {
                            return "大于" + params[0] + "元";
                        } else if (rentOrSellFlag == 1) {
                            return "大于" + params[0] + "万";
                        }
                    } else if (flag == 1) {
                        return "大于" + params[0] + "㎡";
                    }
                } else if (Integer.parseInt(params[0]) == 0) {
                    if (flag == 0) {
                        if (rentOrSellFlag == 2) {
                            return "低于" + params[1] + "元";
                        } else if (rentOrSellFlag == 1) {
                            return "低于" + params[1] + "万";
                        }
                    } else if (flag == 1) {
                        return "低于" + params[1] + "㎡";
                    }
                } else {
                    // Both bounds non-zero give a plain range, e.g. "50,90" with flag 1 gives
                    // "50-90㎡".
                    if (flag == 0) {
                        if (rentOrSellFlag == 2) {
                            return params[0] + "-" + params[1] + "元";
                        } else if (rentOrSellFlag == 1) {
                            return params[0] + "-" + params[1] + "万";
                        }
                    } else if (flag == 1) {
                        return params[0] + "-" + params[1] + "㎡";
                    }
                }
            }
        }
        return "";
    }

    /**
     * Adapters start empty and are filled only by handleResult when the first response arrives.
     */
    private void initView() {
        ImageView ivEmpty = (ImageView) findViewById(R.id.iv_no_data);// 空页面图片
        ivEmpty.setImageResource(R.mipmap.v1_new_robit);

        if (houseType == 2) {// 租房
            ArrayList<RentHouse> rentHouses = new ArrayList<>();
            rentHouseAdapter = new HouseListAdapter(this, rentHouses, 1);
            listView.setAdapter(rentHouseAdapter);
        } else if (houseType == 1) {// 二手房
            ArrayList<SecondHandHouse> dynamicHouses = new ArrayList<SecondHandHouse>();
            // The second-hand adapter mode follows layoutType: 1 for community listings, 2 for
            // house updates, and 3 for mode 2 or any other value.
            if (layoutType == 0) {// 新上小区房源
                dynamicAdapter = new SecondHandHouseListAdapter(this, dynamicHouses, 1);
            } else if (layoutType == 1) {// 房源动态
                dynamicAdapter = new SecondHandHouseListAdapter(this, dynamicHouses, 2);
            } else {// 智能选房
                dynamicAdapter = new SecondHandHouseListAdapter(this, dynamicHouses, 3);
            }
            listView.setAdapter(dynamicAdapter);
        }

        // Load-more is off and the list is hidden until a response is handled; handleResult shows
        // the list and turns load-more on.
        listView.setPullLoadEnable(false);//设置底部显示不显示点击加载
        listView.setPullLoadHide();
        listView.setPullEnabled(true);//设置刷新
        listView.setXListViewListener(this);
        listView.setVisibility(View.GONE);

        // The first fetch always passes refresh=true and page 1. Started with no extras, the
        // activity is in mode 2 with a null payload, so requestSmartCardHouses shows the no-data
        // error at once.
        if (layoutType == 0) {

            requestExchangeDynamic(true, 1, pageSize);
        } else if (layoutType == 1) {

            requestRentDynamic(true, 1, pageSize);
        } else if (layoutType == 2) {

            // Both branches make the same call; for any houseType other than 1 or 2 no request is
            // made here.
            if (houseType == 2) {
                requestSmartCardHouses(houseType, true, 1, pageSize, smartHouseBean);
            } else if (houseType == 1) {
                requestSmartCardHouses(houseType, true, 1, pageSize, smartHouseBean);
            }
        }

    }

    /**
     * Re-runs the current mode's request with refresh=true, which makes the request method reset
     * pageIndex to 1; handleResult then replaces the adapter contents with the first page.
     */
    @Override
    public void onRefresh() {
        listView.setPullLoadEnable(true);
        loadingView.setVisibility(View.VISIBLE);

        if (layoutType == 0) {

            requestExchangeDynamic(true, pageIndex, pageSize);
        } else if (layoutType == 1) {

            requestRentDynamic(true, pageIndex, pageSize);
        } else if (layoutType == 2) {

            if (houseType == 2) {
                requestSmartCardHouses(houseType, true, pageIndex, pageSize, smartHouseBean);
            } else if (houseType == 1) {
                requestSmartCardHouses(houseType, true, pageIndex, pageSize, smartHouseBean);
            }
        }
    }


    @Override
    public void onLoadMore() {
        // The index is raised at once, while the append runs one second later on the list's
        // handler.
        pageIndex += 1;
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Modes 0 and 1 always take this branch, since houseType is only read from the
                // extras in mode 2.
                if (layoutType == 1 || layoutType == 0 || ((layoutType == 2) && (houseType == 1))) {

                    // With 40 items: page 2 appends items 15 to 29; page 3 fails this check (40 <
                    // 45) but 30 <= 39, so items 30 to 39 are appended; page 4 appends nothing
                    // because 45 > 39.
                    if (houseDynamicItems.size() >= pageIndex * pageSize) {
                        dynamicAdapter.appendItems(houseDynamicItems.subList((pageIndex - 1) * pageSize, pageIndex * pageSize));
                    } else if (((pageIndex - 1) * pageSize) <= houseDynamicItems.size() - 1) {
                        dynamicAdapter.appendItems(houseDynamicItems.subList(
                                (pageIndex - 1) * pageSize, houseDynamicItems.size()));
                    }
                    // Passes the full list size and the shown count, so load-more turns off once
                    // the adapter holds every item, e.g. 40 and 40.
                    updatePullLoad(houseDynamicItems.size(), dynamicAdapter.getCount());
                    listView.stopLoadMore();
                } else if (layoutType == 2 && houseType == 2) {

                    // Same slicing as the second-hand branch, over rentHouseList and the rent
                    // adapter.
                    if (rentHouseList.size() >= pageIndex * pageSize) {
                        rentHouseAdapter.appendItems(rentHouseList.subList((pageIndex - 1) * pageSize, pageIndex * pageSize));
                    } else if (((pageIndex - 1) * pageSize) <= rentHouseList.size() - 1) {
                        rentHouseAdapter.appendItems(rentHouseList.subList(
                                (pageIndex - 1) * pageSize, rentHouseList.size()));
                    }
                    updatePullLoad(rentHouseList.size(), rentHouseAdapter.getCount());
                    listView.stopLoadMore();
                }
            }
        }, 1000);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.error_layout_dynamichouselist:
                break;

            default:
                break;
        }

    }

    /**
     * 查询房源动态
     *
     * @param isFreash 是否为刷新
     * @param page     页码
     * @param rp       每页条数
     */
    public void requestRentDynamic(boolean isFreash, int page, int rp) {
        if (isFreash) {
            pageIndex = 1;
        }

        // The request carries only the API version and the current user's id, so the whole list
        // comes back at once and paging happens locally in onLoadMore.
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest()
                        .getHouseList(Constants.API_VERSION, getCurrentUser().getUid() + ""))
                .execute(new DynamicHouseCallback(this, isFreash), this);

    }

    /**
     * 查询小区新上房源
     *
     * @param isFreash 是否为刷新
     * @param page     页码
     * @param rp       每页条数
     */
    public void requestExchangeDynamic(boolean isFreash, int page, int rp) {
        if (isFreash) {
            pageIndex = 1;
        }

        // Same pattern as requestRentDynamic, with the community listing endpoint and its own
        // callback class.
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest()
                        .getCommunityHouseMessages(Constants.API_VERSION, getCurrentUser().getUid() + ""))
                .execute(new DynamicHouseListCallback(this, isFreash), this);

    }

    /**
     * 根据智能选房推送类型通过选房卡ID查询客户当前符合的房源信息
     *
     * @param type     2 租房，1 二手房
     * @param isFreash 是否为刷新
     * @param page     页码
     * @param rp       每页条数
     */
    public void requestSmartCardHouses(int type, boolean isFreash, int page, int rp, IosPayload smartHouseBean) {

        if (isFreash) {
            pageIndex = 1;
        }

        // Requests by the card id from the pushed payload; a null payload or a type other than 1
        // or 2 shows the no-data error instead of requesting.
        if (type == 2) {// 租房
            if (smartHouseBean != null) {
                ApiClient.INSTANCES.generateInterface(
                        ApiClient.INSTANCES.generateRequest().getRentCardDetail(Constants.API_VERSION,
                                getCurrentUser().getUid() + "", smartHouseBean.getCardid()))
                        .execute(new DynamicHouseInfoCallback(this, isFreash), this);
            } else {
                showError(0);
            }
        } else if (type == 1) {// 二手房
            if (smartHouseBean != null) {
                ApiClient.INSTANCES.generateInterface(
                        ApiClient.INSTANCES.generateRequest().getExchangeCardDetail(Constants.API_VERSION,
                                getCurrentUser().getUid() + "", smartHouseBean.getCardid()))
                        .execute(new DynamicHouseExchangeCallback(this, isFreash), this);
            } else {
                showError(0);
            }

        } else {
            showError(0);

        }
    }

    /**
     * @param flag 0,未请到数据  1,网络超时  2,服务器异常
     */
    public void showError(int flag) {
        // Hides the list, the smart card and the loading view together, so an error leaves only
        // the error layout visible.
        listView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        smartCardLayout.setVisibility(View.GONE);

        loadingView.setVisibility(View.GONE);

        TextView tv = (TextView) findViewById(R.id.tv_no_data_text);
        // The message follows the flag; any flag other than 0, 1 or 2 leaves the text unchanged.
        if (flag == 0) {
            tv.setText(ResourceUtils.getString(this, R.string.no_message));
        } else if (flag == 1) {
            tv.setText(ResourceUtils.getString(this, R.string.no_net_try_again));
        } else if (flag == 2) {
            tv.setText(ResourceUtils.getString(this, R.string.service_error));
        }

    }

    /**
     * Skips all work once destroyed is set. Only a response whose type matches houseType is used:
     * SmartRentHouseRecord for rent, any ArrayList for second-hand; any other type shows the list
     * unchanged. Any exception inside, such as a ClassCastException from a list element of another
     * type, is caught and shown as the no-data error.
     */
    void handleResult(Serializable serializable, boolean isFresh) {
        try {
            if (!destroyed) {
                listView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                if (houseType == 2) {// 租房
                    if (serializable instanceof SmartRentHouseRecord) {

                        ArrayList<RentHouseListRecord> houseRentReserList = ((SmartRentHouseRecord) serializable).getBrainChooseHouseRentDynamicList();// 租房推送信息

                        List<RentHouse> houseReserItems = new ArrayList<RentHouse>();
                        if (houseRentReserList != null && houseRentReserList.size() > 0) {
                            for (RentHouseListRecord house : houseRentReserList) {
                                // Each push record groups several houses; each house takes the
                                // record's push time and read flag, and only the first house of a
                                // record shows the date header. Records of 3 and 2 houses give
                                // header flags true, false, false, true, false.
                                List<RentHouse> houseItems = house.getRentHouse4List();// 每次推送的多个房源数据集合

                                if (houseItems == null) {
                                    continue;
                                }
                                for (int i = 0; i < houseItems.size(); i++) {
                                    RentHouse houseItem = houseItems.get(i);
                                    houseItem.setPushtime(house.getPushtime());
                                    houseItem.setReadflag(house.getReadflag());

                                    if (i == 0) {
                                        houseItem.setDateTimeShow(true);
                                    } else {
                                        houseItem.setDateTimeShow(false);
                                    }
                                }
                                houseReserItems.addAll(houseItems);
                            }
                        }
                        // 过期数据先清除
                        if (rentHouseList != null && rentHouseList.size() > 0) {
                            rentHouseList.clear();
                        }

                        rentHouseList = (ArrayList<RentHouse>) houseReserItems;
                        if (houseReserItems != null && houseReserItems.size() > 0) {
                            if (isFresh) {
                                // The literal 15 matches pageSize, so a refresh shows at most one
                                // page. A response without the refresh flag only replaces the
                                // backing list and leaves the adapter contents as they were.
                                if (houseReserItems.size() > 15) {
                                    rentHouseAdapter.setItems(houseReserItems.subList(0, pageSize));
                                } else {
                                    rentHouseAdapter.setItems((ArrayList<RentHouse>) houseReserItems);
                                }
                                listView.stopRefresh();
                                listView.setPullLoadEnable(true);
                            }
                            // With 40 items and 15 shown, load-more is enabled; with 10 items and
                            // 10 shown it is disabled.
                            updatePullLoad(houseReserItems.size(), rentHouseAdapter.getCount());
                        } else {
                            showError(0);
                        }

                    }
                } else if (houseType == 1) {// 二手房
                    if (serializable instanceof ArrayList<?>) {

                        ArrayList<SecondHandHouse> houseReserItems = new ArrayList<SecondHandHouse>();

                        List<CommunityHouseList> testHouses = (List<CommunityHouseList>) serializable;
                        if (testHouses != null && testHouses.size() > 0) {
                            for (CommunityHouseList house : testHouses) {
                                List<SecondHandHouse> houseItems = house.getHouseDynamicList();// 每次推送的多个房源数据集合
                                if (houseItems != null && houseItems.size() > 0) {
                                    for (int i = 0; i < houseItems.size(); i++) {
                                        SecondHandHouse houseItem = houseItems.get(i);
                                        // Second-hand items take the push time through
                                        // setDatetime, while rent items use setPushtime.
                                        houseItem.setDatetime(house.getPushtime());
                                        houseItem.setReadflag(house.getReadflag());

                                        if (i == 0) {
                                            houseItem.setDateTimeShow(true);
                                        } else {
                                            houseItem.setDateTimeShow(false);
                                        }
                                    }
                                }

                                if (houseItems != null) {
                                    houseReserItems.addAll(houseItems);
                                }
                            }
                        }


                        // 过期数据先清除
                        if (houseDynamicItems != null && houseDynamicItems.size() > 0) {
                            houseDynamicItems.clear();
                        }

                        houseDynamicItems = houseReserItems;
                        if (houseDynamicItems != null && houseDynamicItems.size() > 0) {

                            if (isFresh) {

                                if (houseDynamicItems.size() > 15) {
                                    dynamicAdapter.setItems(houseReserItems.subList(0, pageSize));
                                } else {
                                    dynamicAdapter.setItems(houseReserItems);
                                }

                                // Resets the page count again, so onLoadMore's next slice starts
                                // right after the first page.
                                pageIndex = 1;
                                listView.stopRefresh();
                                listView.setPullLoadEnable(true);
                            }

                            updatePullLoad(houseDynamicItems.size(), dynamicAdapter.getCount());
                        } else {
                            showError(0);
                        }

                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            showError(0);
        }

    }

    /**
     * 加载更多处理（pull判断）
     */
    public void updatePullLoad(int size, int pageSize) {
        if (size > pageSize) {
            this.listView.setPullLoadEnable(true);
        } else {
            this.listView.setPullLoadEnable(false);
        }
    }

}
