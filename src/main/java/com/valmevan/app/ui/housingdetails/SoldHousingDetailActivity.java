/*
 * Shows the detail screen for one sold housing listing, using the housing id and city id taken
 * from the launching Intent. The city id falls back to Constants.SUCCESS_CODE when missing, and
 * the same id is then passed on to every screen opened from here. onCreate builds the toolbar
 * message button and starts the network request. The response is handed to a SoldDetailCallback
 * built with this activity, and the bind methods fill the views from a SoldHouseDetail.
 * bindHousingDetail stores that result in housingInfo, and the "more" links only react once it is
 * set.
 */
package com.valmevan.app.ui.housingdetails;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.broker.SoldHouseDetail;
import com.valmevan.app.broker.InfoItem;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.community.BrowsePicturesActivity;
import com.valmevan.app.ui.community.CommDetail2Activity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.FormatUtils;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.ImageUtils;
import com.valmevan.app.view.banner.Banner;
import com.valmevan.app.view.banner.PageIndicatorListener;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 成交房源详情页
 */
@ContentView(R.layout.activity_sold_housing_detail)
public class SoldHousingDetailActivity extends BaseActivity{

    /**
     * Marker image that initViews makes visible on every open, since this screen only lists sold
     * houses.
     */
    @ViewInject(R.id.img_yishoubiaoqian) ImageView soldTagImage;
    /**
     * Shown by showEmptyState in place of the scroll view; its icon and "暂无数据" text are set in
     * initViews.
     */
    @ViewInject(R.id.layout_empty) RelativeLayout emptyLayout;
    @ViewInject(R.id.sv_sold_housing_detail) ScrollView detailScrollView;
    /**
     * The same-house-type, same-community and same-business-area cards below are each shown only
     * when the matching list in the result has at least one entry, and hidden otherwise.
     */
    @ViewInject(R.id.item_same_housetype) LinearLayout sameHousetypeLayout;
    @ViewInject(R.id.item_same_community) LinearLayout sameCommunityLayout;
    @ViewInject(R.id.item_same_bus_area) LinearLayout sameBusAreaLayout;

    /**
     * Read from the "hid" extra and sent as the last argument of the detail request; the cards
     * below reopen this activity with their own id under the same key.
     */
    private String housingId;    // 房源id
    /**
     * Read from the "cityId_key" extra, or Constants.SUCCESS_CODE when that is empty; it picks the
     * request city, controls whether heating is shown, and is forwarded to every screen this one
     * opens.
     */
    private String cityId;
    /**
     * Stays null until bindHousingDetail runs, so onItemClick ignores taps that come before the
     * detail has loaded.
     */
    private SoldHouseDetail housingInfo;    // 已出售房源详情
    /**
     * Toolbar message button; onResume shows or hides its unread marker.
     */
    private ActionButton rightAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Reads the extras, prepares the toolbar and the empty-state view, and only then starts the
     * request, so the views exist before any result is bound.
     */
    private void initViews() {
        Intent intent = getIntent();
        housingId = intent.getStringExtra("hid");
        cityId = intent.getStringExtra("cityId_key");

        // 显示已售标签
        soldTagImage.setVisibility(View.VISIBLE);

        // An empty or missing city extra is replaced here, before the request and before any
        // outgoing Intent, so no later step sees an empty city id.
        if (TextUtils.isEmpty(cityId)) {
            cityId = Constants.SUCCESS_CODE;
        }

        rightAction = new ActionButton(R.mipmap.message);
        // Logged-in users go straight to MessageActivity; everyone else is sent to LoginActivity
        // with request code 1101, which onActivityResult checks.
        rightAction.setClickListener(v -> {
            if (isLoggedIn()) {
                openActivityForResultWithExtras(MessageActivity.class, -1, null);
            } else {
                openActivityForResult(LoginActivity.class, 1101);
            }
        });
        // The title starts empty; bindCommunityInfo later sets titleView to the community address
        // when one is present.
        setupToolbarWithActions((Toolbar)findViewById(R.id.header), "", new ActionButton[]{rightAction});

        ((ImageView)findViewById(R.id.iv_no_data)).setImageResource(R.mipmap.v1_new_robit);
        ((TextView)findViewById(R.id.tv_no_data_text)).setText("暂无数据");

        // Passes the field that has already been defaulted, so the request and the later handling
        // of cityId use the same value.
        loadDetail(cityId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request sent from the toolbar button leads here. The login state is
        // checked again instead of the result code, so the message screen opens only if the user
        // really ended up logged in.
        if (requestCode == 1101 && isLoggedIn()) {
            openActivity(MessageActivity.class);
        }
    }

    // 加载房源详情
    private void loadDetail(String cityId) {
        // Builds the exchange-info request from the city id, Constants.API_VERSION and housingId,
        // and runs it with a SoldDetailCallback that is given this activity. The activity is also
        // passed as the second argument to execute.
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().getBeforeExchangeInfo(cityId, Constants.API_VERSION, housingId)
        ).execute(new SoldDetailCallback(this), this);
    }

    // 显示空提示图标
    final void showEmptyState() {
        // Swaps the whole detail scroll view for the empty layout; nothing here undoes the swap.
        emptyLayout.setVisibility(View.VISIBLE);
        detailScrollView.setVisibility(View.GONE);
    }

    // 封装 小区
    void bindCommunityInfo(SoldHouseDetail result){
        // Community fields are read without a null check on the returned CommunityInfo, so this
        // method expects the result to carry one.
        SoldHouseDetail.CommunityInfo info = result.getCommunityinfo();

        // The address fills both the community name view and the toolbar title; when it is empty,
        // both keep their earlier text.
        if (!AppUtils.isEmptyOrNull(info.getAddress())) {
            ((TextView)findViewById(R.id.tv_xiaoquname)).setText(info.getAddress());
            titleView.setText(info.getAddress());
        }

        // Each row is added only when its source value is non-empty, so the grid can hold anywhere
        // from zero to seven cells, in the order written below.
        List<InfoItem> infos = new ArrayList<>();
        if (!AppUtils.isEmptyOrNull(info.getStartData())) {
            infos.add(new InfoItem("年代", FormatUtils.formatYear(info.getStartData())));
        }

        if (!AppUtils.isEmptyOrNull(info.getQyname())) {
            // The check covers only getQyname; getSqname is appended as is.
            infos.add(new InfoItem("位置", info.getQyname() + info.getSqname()));
        }

        if (!AppUtils.isEmptyOrNull(info.getCommunitytype())) {
            infos.add(new InfoItem("类型", info.getCommunitytype()));
        }

        // 以下城市不显示供暖
        if (!("9".equals(cityId)
                || "5".equals(cityId)
                || "2".equals(cityId)
                || "16".equals(cityId)
                || "8".equals(cityId)
                || "19".equals(cityId)
                || "20".equals(cityId)
                || "22".equals(cityId)
                || "15".equals(cityId))) {
            // Heating is added only for city ids outside the listed set, and only when the value
            // itself is present.
            if (!AppUtils.isEmptyOrNull(info.getHeating())){
                infos.add(new InfoItem("供暖", info.getHeating()));
            }
        }
        // Prices of "0" and "0.0" count as missing. For example, "0.0" is skipped, while "12345.6"
        // goes through AppUtils.removeDecimalPart and is shown with the 元/㎡ unit.
        if (!AppUtils.isEmptyOrNull(info.getPrice())
                && !info.getPrice().equals("0")
                && !info.getPrice().equals("0.0")) {
            infos.add(new InfoItem("均价", AppUtils.removeDecimalPart(info.getPrice()) + "元/㎡"));
        }
        if (!AppUtils.isEmptyOrNull(info.getRealty_management())) {
            infos.add(new InfoItem("物业", info.getRealty_management()));
        }
        if (!AppUtils.isEmptyOrNull(info.getDevelop())) {
            infos.add(new InfoItem("开发商", info.getDevelop()));
        }

        // The adapter and the layout manager both take this activity. The layout manager lays the
        // cells out two per row, vertically.
        SharedHousesAdapter adapter = new SharedHousesAdapter(this, infos, this);
        SoldNonScrollGridLayoutManager layoutManager = new SoldNonScrollGridLayoutManager(this, this, 2, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.rec_detail2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    // 封装 交易
    public void bindTransactionInfo(SoldHouseDetail result) {
        // Transaction rows follow the same rule as the community rows: a row is added only when
        // its field is non-empty, so the list can be empty.
        List<InfoItem> infos = new ArrayList<>();
        if (!AppUtils.isEmptyOrNull(result.getDealtime())) {
            infos.add(new InfoItem("成交日期", result.getDealtime()));
        }

        if (!AppUtils.isEmptyOrNull(result.getFloor())) {
            infos.add(new InfoItem("楼层", result.getFloor()));
        }

        if (!AppUtils.isEmptyOrNull(result.getHeading())) {
            infos.add(new InfoItem("朝向", result.getHeading()));
        }

        if (!AppUtils.isEmptyOrNull(result.getFloortype())) {
            infos.add(new InfoItem("楼型", result.getFloortype()));
        }

        if (!AppUtils.isEmptyOrNull(result.getStartData())) {
            // The year is shown as received here, unlike the community section, which passes it
            // through FormatUtils.formatYear.
            infos.add(new InfoItem("年代", result.getStartData()));
        }

        SharedHousesGridAdapter adapter = new SharedHousesGridAdapter(this, infos, this);
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.rec_detail1);
        // Uses a one-column linear manager, unlike the two-column grid in bindCommunityInfo.
        LinearLayoutManager layoutManager = new NonScrollLinearLayoutManager(this, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // rightAction is created in initViews during onCreate, so it already exists here. When the
        // user is not logged in, the unread marker keeps whatever visibility it last had.
        if (isLoggedIn()) {
            // The returned instance is not used; getUnreadMessage is called statically on the next
            // line.
            UserManager.getInstance();
            // Any non-empty unread value shows the marker, and an empty or null one hides it.
            // Running this on every resume keeps the marker current after the user returns from
            // the message screen.
            if (!AppUtils.isEmptyOrNull(UserManager.getUnreadMessage())) {
                // 红点
                rightAction.getUnreadView().setVisibility(View.VISIBLE);
            } else {
                // 没有红点
                rightAction.getUnreadView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets housingInfo first, so the "more" links work from now on, then fills the three
     * similar-listing cards and the headline views.
     */
    void bindHousingDetail(SoldHouseDetail result) {
        housingInfo = result;

        bindHousetypeItem(result.getHousetypelist());
        bindCommunityItem(result.getHousecommuitylist());
        bindBusAreaItem(result.getHouseSqlist());

        // 成交标题
        TextView yishouDes = (TextView)findViewById(R.id.yishou_des);
        if (!AppUtils.isEmptyOrNull(result.getHousetitle())) {
            yishouDes.setText(result.getHousetitle());
        } else {
            yishouDes.setVisibility(View.GONE);
        }

        // 成交图片
        if (result.getImgs() != null && result.getImgs().size() > 0) {
            showBanner(result.getImgs());
        } else {
            findViewById(R.id.banner).setVisibility(View.GONE);
            findViewById(R.id.rl_comm_num_sign).setVisibility(View.GONE);
            findViewById(R.id.iv_house_sold_empty).setVisibility(View.VISIBLE);
        }

        // 成交金额
        TextView yishouMoney = (TextView)findViewById(R.id.yishou_chengjiaomoney);
        // A present price must be a numeric string for Double.parseDouble. The formatted value is
        // shown with 万, and a missing price clears the text.
        if (!AppUtils.isEmptyOrNull(result.getPrice())) {
            yishouMoney.setText(AppUtils.formatDecimal(Double.parseDouble(result.getPrice())) + "万");
        } else {
            yishouMoney.setText("");
        }

        // 成交单价
        TextView yishouDanjiaMoney = (TextView)findViewById(R.id.yishou_danjiamoney);
        // The unit price follows the same rule as the total price, shown with the 元/㎡ unit
        // instead.
        if (!AppUtils.isEmptyOrNull(result.getUnitprice())) {
            yishouDanjiaMoney.setText(AppUtils.formatDecimal(Double.parseDouble(result.getUnitprice())) + "元/㎡");
        } else {
            yishouDanjiaMoney.setText("");
        }
    }

    // 封装 商圈
    private void bindBusAreaItem(List<SoldHouseDetail.DistrictHouse> result) {
        // Only the first entry of the business-area list is shown. Any further entries are
        // reachable only through the "more" link handled in onItemClick.
        if (result != null && result.size() > 0) {
            sameBusAreaLayout.setVisibility(View.VISIBLE);
            // bean is captured by the click listener below, so a tap opens the house that was
            // shown when this ran.
            SoldHouseDetail.DistrictHouse bean = result.get(0);
            if (!AppUtils.isEmptyOrNull(bean.getImgurl())) {
                ImageView sq_item_with_sold_img = (ImageView)findViewById(R.id.sq_item_with_sold_img);
                ImagePreset.INSTANCE.displayImage(sq_item_with_sold_img, bean.getImgurl());
            }

            // 标题
            if (!AppUtils.isEmptyOrNull(bean.getHousetitle())) {
                ((TextView)findViewById(R.id.sq_item_with_sold_tv_name)).setText(bean.getHousetitle());
            }

            // 总价
            if (!AppUtils.isEmptyOrNull(bean.getRealprice())) {
                ((TextView)findViewById(R.id.sq_item_with_sold_tv_total_price))
                        .setText(AppUtils.isEmptyOrNull(bean.getRealprice()) ? "0万" : AppUtils.formatDecimal(Double.parseDouble(bean.getRealprice())) + "万");
            }

            // 成交日期
            if (!AppUtils.isEmptyOrNull(bean.getSigndate())) {
                ((TextView)findViewById(R.id.sq_item_with_sold_tv_signing)).setText("成交日期 " + bean.getSigndate());
            }

            // 打开该房源详情
            findViewById(R.id.sq_llout).setOnClickListener(v -> {
                // Opens a new instance of this same activity for the tapped house, with the same
                // extra keys initViews reads. The current screen stays on the back stack.
                Bundle bundle = new Bundle();
                bundle.putString("hid", bean.getHousesid());
                bundle.putString("cityId_key", cityId);
                openActivityWithExtras(SoldHousingDetailActivity.class, bundle);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
            });
        } else {
            sameBusAreaLayout.setVisibility(View.GONE);
        }
    }

    // 封装 小区
    private void bindCommunityItem(List<SoldHouseDetail.CommunityHouse> result) {
        // Same pattern as bindBusAreaItem: only the first same-community house fills the card, and
        // a null or empty list hides it.
        if (result != null && result.size() > 0) {
            sameCommunityLayout.setVisibility(View.VISIBLE);
            SoldHouseDetail.CommunityHouse bean = result.get(0);
            if (!AppUtils.isEmptyOrNull(bean.getImgurl())) {
                ImageView xq_item_with_sold_img = (ImageView)findViewById(R.id.xq_item_with_sold_img);
                ImagePreset.INSTANCE.displayImage(xq_item_with_sold_img, bean.getImgurl());
            }

            // 标题
            if (!AppUtils.isEmptyOrNull(bean.getHousetitle())) {
                ((TextView)findViewById(R.id.xq_item_with_sold_tv_name)).setText(bean.getHousetitle());
            }

            // 总价
            if (!AppUtils.isEmptyOrNull(bean.getRealprice())) {
                ((TextView)findViewById(R.id.xq_item_with_sold_tv_total_price))
                        .setText(AppUtils.isEmptyOrNull(bean.getRealprice()) ? "0万" : AppUtils.formatDecimal(Double.parseDouble(bean.getRealprice())) + "万");
            }

            // 成交日期
            if (!AppUtils.isEmptyOrNull(bean.getSigndate())) {
                ((TextView)findViewById(R.id.xq_item_with_sold_tv_signing)).setText("成交日期 " + bean.getSigndate());
            }

            // 打开该房源详情
            findViewById(R.id.xq_llout).setOnClickListener(v -> {
                // Reuses cityId from this screen, so the chained detail page requests data for the
                // same city.
                Bundle bundle = new Bundle();
                bundle.putString("hid", bean.getHousesid());
                bundle.putString("cityId_key", cityId);
                openActivityWithExtras(SoldHousingDetailActivity.class, bundle);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
            });
        } else {
            sameCommunityLayout.setVisibility(View.GONE);
        }
    }

    // 封装 户型
    private void bindHousetypeItem(List<SoldHouseDetail.HouseTypeItem> result) {
        // Same pattern again for the same-house-type list, using the view ids with the hx prefix.
        if (result != null && result.size() > 0) {
            sameHousetypeLayout.setVisibility(View.VISIBLE);
            SoldHouseDetail.HouseTypeItem bean = result.get(0);
            if (!AppUtils.isEmptyOrNull(bean.getImgurl())) {
                ImageView hx_item_with_sold_img = (ImageView)findViewById(R.id.hx_item_with_sold_img);
                ImagePreset.INSTANCE.displayImage(hx_item_with_sold_img, bean.getImgurl());
            }

            // 标题
            if (!AppUtils.isEmptyOrNull(bean.getHousetitle())) {
                ((TextView)findViewById(R.id.hx_item_with_sold_tv_name)).setText(bean.getHousetitle());
            }

            // 总价
            if (!AppUtils.isEmptyOrNull(bean.getRealprice())) {
                ((TextView)findViewById(R.id.hx_item_with_sold_tv_total_price))
                        .setText(AppUtils.isEmptyOrNull(bean.getRealprice()) ? "0万" : AppUtils.formatDecimal(Double.parseDouble(bean.getRealprice())) + "万");
            }

            // 成交日期
            if (!AppUtils.isEmptyOrNull(bean.getSigndate())) {
                ((TextView)findViewById(R.id.hx_item_with_sold_tv_signing)).setText("成交日期 " + bean.getSigndate());
            }

            // 打开该房源详情
            findViewById(R.id.hx_llout).setOnClickListener(v -> {
                // Each tap stacks one more detail screen on top of this one.
                Bundle bundle = new Bundle();
                bundle.putString("hid", bean.getHousesid());
                bundle.putString("cityId_key", cityId);
                openActivityWithExtras(SoldHousingDetailActivity.class, bundle);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
            });
        } else {
            sameHousetypeLayout.setVisibility(View.GONE);
        }
    }

    // 查看更多: 小区详情 小区在售 同户型 同小区 同商圈
    @Event({
            // All five "more" links share one handler, which xUtils binds to these view ids.
            R.id.fragment_housing_sold_tv_gd,
            R.id.sold_tv_sale,
            R.id.fragment_housing_sold_tv_gd2,
            R.id.fragment_housing_sold_tv_gd3,
            R.id.fragment_housing_sold_gd4
    })
    @SuppressLint("WrongConstant")
    private void onItemClick(View v) {
        // Taps before the detail loads are ignored, because every branch below reads from
        // housingInfo.
        if (housingInfo != null) {
            switch (v.getId()) {
                // Opens the community detail screen. The community id is added only when present,
                // but the city id is always added.
                case R.id.fragment_housing_sold_tv_gd: {    // 小区信息
                    Bundle bundle = new Bundle();
                    if (!AppUtils.isEmptyOrNull(housingInfo.getCommunityinfo().getCommunityid())) {
                        bundle.putString("communityId", housingInfo.getCommunityinfo().getCommunityid());
                    }
                    bundle.putString("cityId_key", cityId);
                    openActivityWithExtras(CommDetail2Activity.class, bundle);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
                    break;
                }
                case R.id.sold_tv_sale: {   // 小区在售
                    // The community id goes under "CommId" here, with flags value 1, and the
                    // screen shows listings on sale rather than sold ones.
                    Intent intent = new Intent(context, SimilarityHousingSaleActivity.class);
                    intent.setFlags(1);
                    if (!AppUtils.isEmptyOrNull(housingInfo.getCommunityinfo().getCommunityid())) {
                        intent.putExtra("CommId", housingInfo.getCommunityinfo().getCommunityid());
                    }
                    intent.putExtra("cityId_key", cityId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
                    break;
                }
                case R.id.fragment_housing_sold_tv_gd2:{    // 同户型
                    Intent intent = new Intent(context , SimilarityHousingSoldActivity.class);
                    // Uses the same target activity as the business-area link, with flags 3
                    // instead of 2. The room counts come from the first house-type entry, when one
                    // exists.
                    intent.setFlags(3);
                    if (housingInfo.getHousetypelist() != null && housingInfo.getHousetypelist().size() > 0) {
                        intent.putExtra("bedroom", housingInfo.getHousetypelist().get(0).getBedroom());
                        intent.putExtra("livingroom", housingInfo.getHousetypelist().get(0).getLivingroom());
                        intent.putExtra("toilet", housingInfo.getHousetypelist().get(0).getToilet());
                    }
                    if (housingInfo.getCommunityinfo() != null) {
                        // The community id is added whenever the CommunityInfo object exists, even
                        // if the id itself is empty, unlike the other branches.
                        intent.putExtra("communityId", housingInfo.getCommunityinfo().getCommunityid());
                    }
                    intent.putExtra("cityId_key", cityId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
                    break;
                }
                case R.id.fragment_housing_sold_tv_gd3:{    // 同小区
                    // Sends the id under the key "conmmunityid" and the address under "commName",
                    // each only when non-empty.
                    Intent intent = new Intent(context, SameCommunitySoldActivity.class);
                    intent.setFlags(5);
                    SoldHouseDetail.CommunityInfo info = housingInfo.getCommunityinfo();
                    if (info != null) {
                        if (!AppUtils.isEmptyOrNull(info.getCommunityid())) {
                            intent.putExtra("conmmunityid", housingInfo.getCommunityinfo().getCommunityid());
                        }
                        if (!AppUtils.isEmptyOrNull(info.getAddress())) {
                            intent.putExtra("commName", info.getAddress());
                        }
                    }
                    intent.putExtra("cityId_key", cityId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
                    break;
                }
                case R.id.fragment_housing_sold_gd4:{   // 同商圈
                    // Passes the result's sqid with flags 2; it is added without an emptiness
                    // check.
                    Intent intent = new Intent(this, SimilarityHousingSoldActivity.class);
                    intent.setFlags(2);
                    intent.putExtra("sqid", housingInfo.getSqid());
                    intent.putExtra("cityId_key", cityId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
                    break;
                }
            }
        }
    }

    /**
     * Makes the pager visible, sizes it to a 75:53 ratio, then fills the banner with the image
     * URLs and starts it.
     */
    private void showBanner(List<String> imageList) {
        RelativeLayout bannerLayout = (RelativeLayout)findViewById(R.id.rv_comm_pager);
        bannerLayout.setVisibility(View.VISIBLE);
        // 宽高比 75:53
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerLayout.getLayoutParams();
        int w = 75;
        int h = 53;
        // Integer division happens before the multiply, so the height is rounded down to a
        // multiple of 53. For example, 1080 / 75 gives 14, and 14 * 53 gives a height of 742.
        int heig = AppUtils.getScreenSize(this)[0] / w;
        int bannerHeight = heig * h;
        params.height = bannerHeight;
        bannerLayout.setLayoutParams(params);

        // Copies the URLs into a separate ArrayList. The same list is shared by the banner, the
        // page indicator and the Bundle built on tap.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            list.add(imageList.get(i));
        }

        TextView infoText = (TextView)findViewById(R.id.tv_viewpager_info);
        // The counter starts at the first image. PageIndicatorListener receives the same list and
        // text view so it can update the counter as pages change.
        infoText.setText("1/"+list.size());
        Banner banner = (Banner)findViewById(R.id.banner);
        banner.setBannerStyle(0);
        banner.setImageLoader(new ImageUtils.BannerImageLoader(1));
        banner.setImages(list);
        banner.setOnPageChangeListener(new PageIndicatorListener(list, infoText));
        // A tap opens the picture browser with the full URL list and the tapped index. The list is
        // cast to Serializable, which ArrayList supports.
        banner.setOnBannerListener(index -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("image_urls", (Serializable)list);
            bundle.putInt("image_index", index);
            openActivityForResultWithExtras(BrowsePicturesActivity.class, -1, bundle);
        });
        // Called last, after the loader, images and listeners are all set on the banner.
        banner.start();
    }

}
