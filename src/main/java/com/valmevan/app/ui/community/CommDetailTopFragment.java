/*
 * Shows the top part of a community detail screen: a banner, price, name, area, listing counts, a
 * grid of basic facts and entry points to map, listings, introduction and appraisal pages.
 * onCreateView builds the views, then asks ApiClient for the community named by commId, passing a
 * TopDataCallback built on this fragment; showDetail fills the views from a CommDetailBean.
 * showDetail also writes coordinates, share text and deal counts into the owning
 * CommDetailActivity, which the click listener later reads back. setCommId and setActivity must
 * run before the view is created, because the request reads both.
 */
package com.valmevan.app.ui.community;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.community.CommInfoAdapter;
import com.valmevan.app.model.detail.CommDetailBean;
import com.valmevan.app.model.detail.InfoItem;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.ui.housingdetails.SimilarityHousingSaleActivity;
import com.valmevan.app.ui.personalcenter.WebViewActivity;
import com.valmevan.app.ui.tenancy.SimilarityTeancySaleActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.FormatUtils;
import com.valmevan.app.utils.yfxmd.CollectUtills;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.banner.Banner;
import com.valmevan.app.view.banner.BannerHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 小区详情Fragment
 */
public class CommDetailTopFragment extends BaseFragment {

    /**
     * Inflated layout, also handed to BannerHelper so it can find the banner inside it.
     */
    private View rootView;

    private ScrollView scrollView;

    private LinearLayout emptyLayout;

    RelativeLayout promptLayout;

    LinearLayout contentLayout;

    TextView promptInfo;

    LoadingView loadingView;

    /**
     * 顶部图片
     */
    private Banner banner;

    /**
     * 价格
     */
    private TextView priceView;

    /**
     * 小区名称
     */
    private TextView nameView;

    /**
     * 所在区域
     */
    private TextView addressView;

    /**
     * 在售二手房数量
     */
    private TextView secondHouseView;

    /**
     * 在租房源数量
     */
    private TextView rentalView;

    /**
     * 基本信息列表
     */
    private RecyclerView recyclerView;

    /**
     * 小区简介
     */
    private TextView introduceView;

    /**
     * 地图按钮
     */
    private ImageButton addressButton;

    /**
     * 楼盘评估
     */
    private LinearLayout evaluatingLayout;

    /**
     * Grid entries for the basic-info RecyclerView, filled by fillBaseInfo and shared with
     * infoAdapter.
     */
    private List<InfoItem> infoList;

    private CommInfoAdapter infoAdapter;

    /**
     * Owning activity, set through setActivity; it supplies cityId for the request and receives
     * the map, share and deal data from showDetail.
     */
    private CommDetailActivity commDetailActivity;

    /**
     * Stays empty until setCommId is called; requestDetail sends nothing while it is empty.
     */
    private String commId = "";

    /**
     * Filled from the bean in fillBaseInfo and sent as the "cityId_key" extra when a listing page
     * opens.
     */
    private int companyId;

    /**
     * 楼盘评估链接
     */
    private String checkoutUrl = "";

    /**
     * 简介项
     */
    private List<InfoItem> introList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // collectUtils is not declared here; it is built before initViews so the click handlers
        // can record events with it.
        collectUtils = new CollectUtills(getActivity());
        // The null parent means the root is inflated without container layout params and is
        // returned unattached.
        rootView = inflater.inflate(R.layout.fragment_comm_detail_top, null);
        initViews();
        // The request runs after initViews, so every view the response fills already exists.
        requestDetail(commId);
        return rootView;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        scrollView = (ScrollView) rootView.findViewById(R.id.dragScrollView);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_comm_top_empty);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_comm_top_content);
        promptLayout = (RelativeLayout) rootView.findViewById(R.id.layout_comm_prompt);
        promptInfo = (TextView) rootView.findViewById(R.id.tv_prompt_info);
        priceView = (TextView) rootView.findViewById(R.id.tvCommDetailPrice);
        nameView = (TextView) rootView.findViewById(R.id.tvCommDetailName);
        addressView = (TextView) rootView.findViewById(R.id.tvCommDetailAddress);
        secondHouseView = (TextView) rootView.findViewById(R.id.tv_comm_detail_second_house);
        rentalView = (TextView) rootView.findViewById(R.id.tv_comm_detail_rental);
        introduceView = (TextView) rootView.findViewById(R.id.tv_comm_detail_introduce);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerCommInfo);
        addressButton = (ImageButton) rootView.findViewById(R.id.btnCommDetailAddress);
        evaluatingLayout = (LinearLayout) rootView.findViewById(R.id.ll_comm_evaluating);
        loadingView = (LoadingView) rootView.findViewById(R.id.loadingView);
        banner = (Banner) rootView.findViewById(R.id.banner);

        // 在售二手房数量、在租房源数量设置下划线
        secondHouseView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        secondHouseView.getPaint().setAntiAlias(true);// 抗锯齿

        rentalView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rentalView.getPaint().setAntiAlias(true);

        // Each view gets its own listener instance, but all of them dispatch on the clicked view's
        // id.
        introduceView.setOnClickListener(new ButtonClickListener());
        addressButton.setOnClickListener(new ButtonClickListener());
        secondHouseView.setOnClickListener(new ButtonClickListener());
        rentalView.setOnClickListener(new ButtonClickListener());
        evaluatingLayout.setOnClickListener(new ButtonClickListener());
        introList = new ArrayList<>();
        infoList = new ArrayList<>();
        infoAdapter = new CommInfoAdapter(infoList);
        // The grid has two spans; how an item's width value maps to spans is left to
        // TopGridLayoutManager and CommInfoAdapter.
        TopGridLayoutManager layoutManager = new TopGridLayoutManager(this, getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(infoAdapter);
        // Hidden until showDetail finds an appraisal link.
        evaluatingLayout.setVisibility(View.GONE);


        // The spinner starts before the request goes out, so it shows while the response is
        // pending.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();

    }

    public void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        emptyLayout.setVisibility(View.GONE);
    }

    public void scrollToTop() {
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * 显示基本信息
     */
    private void fillBaseInfo(CommDetailBean item) {

        companyId = item.getCompanysid();

        // Counts of "0" are treated as missing, so no entry appears rather than a zero.
        if (!AppUtils.isEmptyOrNull(item.getFloorNum()) && !"0".equals(item.getFloorNum())) {
            infoList.add(new InfoItem("楼栋数", item.getFloorNum(), 1));
        }

        if (!AppUtils.isEmptyOrNull(item.getAllhouse()) && !"0".equals(item.getAllhouse())) {
            infoList.add(new InfoItem("户数", item.getAllhouse(), 1));
        }


        if (!AppUtils.isEmptyOrNull(item.getCommunitytype())) {
            String type = item.getCommunitytype();
            // A comma-separated list of building types is shown slash-separated, e.g. "高层,洋房"
            // becomes "高层/洋房".
            if (type.contains(",")){
               type = type.replace(",", "/");
            }
            infoList.add(new InfoItem("楼型", type, 1));
        }

        if (!AppUtils.isEmptyOrNull(item.getStartData())) {
            infoList.add(new InfoItem("年代", FormatUtils.formatYear(item.getStartData()), 1));
        }

        if (!AppUtils.isEmptyOrNull(item.getPlotRatio())) {
            infoList.add(new InfoItem("容积率", item.getPlotRatio(), 1));
        }

        if (!AppUtils.isEmptyOrNull(item.getVirescence()) && !"0".equals(item.getVirescence())) {
            infoList.add(new InfoItem("绿化率", item.getVirescence(), 1));
        }

        if (!AppUtils.isEmptyOrNull(item.getEquities())) {
            infoList.add(new InfoItem("产权年限", item.getEquities(), 1));
        }

        // Appends a blank width-1 item when the count is odd, so the width-1 entries always fill
        // whole rows; e.g. five facts become six items and the wider entries that follow start on
        // a fresh row.
        if (infoList.size() > 0 && infoList.size() % 2 != 0) {
            infoList.add(new InfoItem("", "", 1));
        }

        // Ring road and district share a row at width 2 when both exist; if either is missing, the
        // one present gets width 4 instead.
        int w = 2;

        if (AppUtils.isEmptyOrNull(item.getLoopline()) || AppUtils.isEmptyOrNull(item.getSqname())) {
            w = 4;
        }


        if (!AppUtils.isEmptyOrNull(item.getLoopline())) {
            infoList.add(new InfoItem("环线", item.getLoopline(), w));
        }

        if (!AppUtils.isEmptyOrNull(item.getSqname())) {
            infoList.add(new InfoItem("片区", item.getSqname(), w));
        }


        // Joins shop names with "/", e.g. ["A店","B店"] becomes "A店/B店", with no leading slash.
        if (item.getShoplist() != null && item.getShoplist().size() > 0) {
            String shops = "";
            for (int i = 0; i < item.getShoplist().size(); i++) {
                if (i == 0) {
                    shops = shops + item.getShoplist().get(i);
                } else {
                    shops = shops + "/" + item.getShoplist().get(i);
                }
            }
            infoList.add(new InfoItem("门店", shops, 3));
        }

        if (!AppUtils.isEmptyOrNull(item.getTraffic())) {
            infoList.add(new InfoItem("交通", item.getTraffic(), 3));
        }

        // The adapter already holds infoList, so this call passes it the same list it was built
        // with.
        infoAdapter.setItems(infoList);
    }

    /**
     * 填充楼盘简介信息
     */
    private void fillIntroInfo(CommDetailBean item) {

        // Builds the list passed to CommIntroduceActivity; items here use the two-argument
        // InfoItem constructor, without a width.
        if (!AppUtils.isEmptyOrNull(item.getMonthCjCount())) {
            introList.add(new InfoItem("30天成交量", item.getMonthCjCount()));
        }

        if (!AppUtils.isEmptyOrNull(item.getRealty_management())) {
            introList.add(new InfoItem("物业公司", item.getRealty_management()));
        }

        if (!AppUtils.isEmptyOrNull(item.getWyf())) {
            introList.add(new InfoItem("物业费", item.getWyf()));
        }

        if (!AppUtils.isEmptyOrNull(item.getDevelop())) {
            introList.add(new InfoItem("开发商", item.getDevelop()));
        }

        if (!AppUtils.isEmptyOrNull(item.getSectionname())) {
            introList.add(new InfoItem("小区别名", item.getSectionname()));
        }

        String park = "";

        // Builds the parking text from underground and above-ground counts, skipping zeros: "12"
        // and "30" give "地下12/地上30", and "0" and "30" give "地上30".
        if (!AppUtils.isEmptyOrNull(item.getUnderps_num()) && !"0".equals(item.getUnderps_num())) {
            park = "地下" + item.getUnderps_num();
        }

        if (!AppUtils.isEmptyOrNull(item.getAboveps_num()) && !"0".equals(item.getAboveps_num())) {
            // The slash is added only when an underground part was written first.
            if (!AppUtils.isEmptyOrNull(item.getUnderps_num()) && !"0".equals(item.getUnderps_num())) {
                park = park + "/";
            }
            park = park + "地上" + item.getAboveps_num();
        }

        if (!AppUtils.isEmptyOrNull(park)) {
            introList.add(new InfoItem("停车位", park));
        }

        // With nothing to show, the introduction link is hidden rather than opening an empty page.
        if (introList.size() == 0) {
            introduceView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示价格
     */
    private void showPrice(String priceText) {
        // Missing text leaves the view as it is, so no price label is written at all.
        if (priceView == null || AppUtils.isEmptyOrNull(priceText)
                || priceText.length() <= 0) {
            return;
        }

        // 0 显示暂无均价
        if ("0".equals(priceText)) {
            priceView.setText("暂无均价");
        } else {
            // wan is the index of the last digit. For "8500", wan is 3, the text is "8500元/㎡",
            // chars 0 to 4 get 20sp and chars 4 to 7, the three-char unit, get 14sp.
            int wan = priceText.length() - 1;
            Spannable span = new SpannableString(priceText + "元/㎡");
            // Without an attached activity there is no context for sp-to-px conversion, so the
            // text is set with no size spans.
            if (getActivity() != null) {
                span.setSpan(new AbsoluteSizeSpan(AppUtils.spToPx(getActivity(), 20)),
                        0, wan + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(AppUtils.spToPx(getActivity(), 14)),
                        wan + 1, wan + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            priceView.setText(span);
        }
    }

    /**
     * 设置小区id
     */
    public void setCommId(String commId) {
        this.commId = commId;
    }

    public void setActivity(CommDetailActivity commDetailActivity) {
        this.commDetailActivity = commDetailActivity;
    }

    /**
     * 请求小区详情数据
     */
    private void requestDetail(final String communityId) {
        // No id means no request, and the spinner started in initViews keeps running.
        if (TextUtils.isEmpty(communityId)) return;

        String userId = "";

        // Logged-out users send an empty user id; otherwise the uid is converted to a string by
        // concatenation.
        if (isLoggedIn()) {
            userId = userId + getUserSession().getUid();
        }

        // Reads commDetailActivity.cityId, so setActivity must have run before onCreateView.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getCommunityInfo(commDetailActivity.cityId, Constants.API_VERSION, communityId, userId))
                .execute(new TopDataCallback(this), getActivity());
    }

    /**
     * 显示小区详细信息
     */
    void showDetail(CommDetailBean item) {
        nameView.setText(item.getAddress());
        // Stored in a static field on CommDetailActivity, which the map click reads back when it
        // builds its bundle.
        CommDetailActivity.communityName = item.getAddress();
        // The price has its decimal part removed before formatting, so showPrice gets a whole
        // number such as "8500".
        showPrice(AppUtils.removeDecimalPart(item.getPrice())); // 均价

        String area = "";
        // Joins area and sale address as "区域 - 地址"; the separator appears only when both parts
        // exist.
        if (!AppUtils.isEmptyOrNull(item.getQyname())) {
            area = item.getQyname();
        }
        if (!AppUtils.isEmptyOrNull(item.getSelladd())) {
            if (!AppUtils.isEmptyOrNull(area)) {
                area += " - ";
            }
            area = area + item.getSelladd();
        }

        addressView.setText(area);
        // The "套" suffix here is what the click handler compares against "0套" to decide whether a
        // listing page opens.
        rentalView.setText(item.getRentcount() + "套");
        secondHouseView.setText(item.getSalecount() + "套");  // 二手房数量


        //设置顶部图片
        if (getActivity() != null) {
            if (item.getImgs() != null && item.getImgs().size() > 0) {
                BannerHelper.setupBanner(getActivity(), rootView, item.getImgs(), 2);
            } else {
                BannerHelper.setupSingleImage(getActivity(), rootView, R.mipmap.big_comm_defualt);
            }
        }

        //显示基本信息
        fillBaseInfo(item);
        //填充简介信息
        fillIntroInfo(item);

        // Kept for the appraisal click, which appends a suffix to it.
        checkoutUrl = item.getUrlCheckout();
        // 保存地图经纬度
        commDetailActivity.latitude = item.getX();
        commDetailActivity.longitude = item.getY();

        commDetailActivity.sellAddress = item.getSelladd();

        // Uses the raw price, not the trimmed one shown in priceView.
        commDetailActivity.shareContent = item.getAddress() + ",最新二手房均价 " + item.getPrice() + "元/平, " + "位于" + item.getSelladd();
        commDetailActivity.shareImageUrl = item.getImgurl();

        commDetailActivity.extraParam = item.getPrice();

        commDetailActivity.monthDealCount = item.getMonthCjCount();
        commDetailActivity.nearDealCount = item.getNearCjCount();

        // Focus state "1" marks the community as followed; any other non-empty value clears it,
        // and an empty value leaves it unchanged.
        if (!AppUtils.isEmptyOrNull(item.getFocusstate()) && commDetailActivity != null) {
            commDetailActivity.setConcerned(item.getFocusstate().equals("1"));
        }
        // 小区地图
        if (item.getX() == 0 || item.getY() == 0) {
            addressButton.setVisibility(View.GONE);
        }
        ((View) addressButton.getParent()).setVisibility(addressButton.getVisibility()); // the word 地图 goes with its button

        // 设置评估楼盘是否可见
        if ("1".equals(Constants.SUCCESS_CODE) && !AppUtils.isEmptyOrNull(checkoutUrl)) {
            evaluatingLayout.setVisibility(View.VISIBLE);
        } else {
            evaluatingLayout.setVisibility(View.GONE);
        }
        // Runs last, after the activity fields above have been set.
        commDetailActivity.showCommunityInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (BannerHelper.REQUEST_CODE_BROWSE == requestCode) {
            // Only a result code of 1 is handled, and it needs a non-null intent; the banner moves
            // to the returned page index plus one, so a returned 0 selects item 1.
            if (resultCode == 1) {
                int currentPager = data.getIntExtra("currentPager", 0);
                banner.setCurrentItem(currentPager + 1);
            }
        }
    }

    /**
     * 点击事件
     */
    class ButtonClickListener implements View.OnClickListener {

        @Override
        @SuppressLint("WrongConstant")
        public void onClick(View view) {
            switch (view.getId()) {
                // 地图周边
                case R.id.btnCommDetailAddress:
                    Bundle bundle = new Bundle();
                    bundle.putDouble("x", commDetailActivity.latitude);
                    bundle.putDouble("y", commDetailActivity.longitude);
                    bundle.putString("CommName", CommDetailActivity.communityName);
                    startPageWithBundle(MapPeripheryActivity.class, bundle);
                    break;
                case R.id.tv_comm_detail_second_house:
                    // A count that reads "0套" opens nothing.
                    if (!secondHouseView.getText().equals("0套")) {
                        Intent intent = new Intent(getActivity(), SimilarityHousingSaleActivity.class);
                        // The flag values and collect ids are passed through exactly as written.
                        intent.setFlags(1);
                        intent.putExtra("CommId", commId);
                        intent.putExtra("cityId_key",String.valueOf(companyId));
                        startActivity(intent);
                        collectUtils.collect(169);
                    }
                    break;
                case R.id.tv_comm_detail_rental:
                    if (!rentalView.getText().equals("0套")) {
                        Intent intent = new Intent(getActivity(), SimilarityTeancySaleActivity.class);
                        intent.setFlags(3);
                        intent.putExtra("conmmunityid", commId);
                        intent.putExtra("cityId_key",String.valueOf(companyId));
                        startActivity(intent);
                        collectUtils.collect(170);
                    }
                    break;
                case R.id.ll_comm_evaluating:
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", nameView.getText().toString());
                    // The suffix begins with "&" and is joined straight onto checkoutUrl.
                    intent.putExtra("url", checkoutUrl + "&formmodel=community_detail");
                    startActivity(intent);
                    break;
                case R.id.tv_comm_detail_introduce:
                    Bundle b = new Bundle();
                    // introList is an ArrayList, so the cast to Serializable succeeds;
                    // CommIntroduceActivity reads it back under the same "moreInfo" key.
                    b.putSerializable("moreInfo", (Serializable) introList);
                    startPageWithBundle(CommIntroduceActivity.class, b);
                    collectUtils.collect(171);
                    break;
            }
        }
    }
}
