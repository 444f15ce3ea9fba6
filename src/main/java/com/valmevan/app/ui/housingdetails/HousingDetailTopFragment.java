/*
 * Fills the upper part of a house detail page from a `HouseDetail`. `onCreateView` inflates the
 * layout, looks up its views and then attaches click handling. `setData` stores the detail, share
 * content and `ParamHouse` before `fillHouseInfo` writes title, prices, rooms, area, banner, an
 * info grid, tags, the location icon and a QR code. The stored coordinates, ids and detail are
 * shared with `onClick`, which opens a map, a down-payment dialog or a loan calculator page, and
 * ignores taps until `setData` has stored a detail. `showEmptyLayout`, `hideEmptyLayout` and
 * `scrollToTop` let a host toggle the empty view and return to the top.
 */
package com.valmevan.app.ui.housingdetails;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.ui.community.MapPeripheryActivity;
import com.valmevan.app.ui.personalcenter.WebViewActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.details.CustRecyclerView;
import com.valmevan.app.view.banner.Banner;
import com.valmevan.app.view.banner.BannerHelper;
import com.valmevan.app.view.details.CustScrollView;
import com.valmevan.app.broker.HouseDetail;

import org.xutils.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HousingDetailTopFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private CustRecyclerView galleryView;
    private TextView nameView, priceView, unitPriceView, idView, paymentView, roomView, areaView ,titleView;
    private RelativeLayout titleLayout;
    private LinearLayout calculatorLayout,infoLayout,emptyLayout;
    private boolean userVisible;
    private ImageView addressIcon;
    ImageView house3dIcon;
    /**
     * Set from the detail's x and y; zero in either one hides the address icon and blocks the map
     * click.
     */
    private double longitude;
    private double latitude;
    private ImageView qrCodeView;
    /**
     * Taken from the detail only when non-empty; the QR icon is offered only when both are
     * present.
     */
    String governmentCode,  governmentQr;
    ShareContent agentInfo;
    /**
     * Passed to the banner setup together with `agentInfo`.
     */
    ParamHouse listener;
    HouseDetail houseDetail;
    private TextView downPaymentButton;
    private CustScrollView scrollView;
    private int[] iconIds = new int[]{R.mipmap.not_limit_purchase, R.mipmap.near_subway, R.mipmap.full_years, R.mipmap.key_exist};
    private String[] tagNames = new String[]{"地铁", "公园", "学区房", "新上", "随时看", "满二年", "满五年", "独家", "商业住宅", "单位房"};
    /* 小区ID */
    String communityId = "";
    private String communityName;
    private List<String> tagList;
    private String housesId;
    /**
     * Read by `buildInfoItems`: when it is "1" the planning-use and property-right rows are left
     * out. `setData` replaces this default with the detail's city id.
     */
    String cityId = Constants.SUCCESS_CODE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // `bindViews` must run before `bindClicks`, which uses the view fields it assigns.
        rootView = inflater.inflate(R.layout.include_houing_details_upper, null);
        bindViews();
        bindClicks();

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        userVisible = isVisibleToUser;
        if (!userVisible && isResumed()) {

        } else if (userVisible && isResumed()) {

        }
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(HouseDetail data, ShareContent infos, ParamHouse listeners) {
        // The fields are stored before `fillHouseInfo` because it reads `houseDetail`,
        // `agentInfo`, `listener` and `cityId`. The getters here run before the null check, so
        // callers must pass non-null data.
        this.houseDetail = data;
        this.agentInfo = infos;
        this.listener = listeners;
        this.communityName = data.getCommunityname();
        communityId = data.getCommunityid();
        this.housesId = data.getHousesid();
        this.cityId = data.getCityid();
        if (data != null) {
            fillHouseInfo(data);
        }

    }

    private void bindClicks() {
        addressIcon.setOnClickListener(this);
        downPaymentButton.setOnClickListener(this);
        calculatorLayout.setOnClickListener(this);

    }

    /**
     * Does nothing without an activity. Each call builds a fresh list, adapter and two-column
     * `GridLayoutManager` whose span sizes come from `TopFragmentSpanSizeLookup` over that
     * adapter, then binds them to `galleryView`.
     */
    private void showInfoGrid(HouseDetail data) {
        if (getActivity() != null) {

            ArrayList<InfoItem> tempList = new ArrayList<>();

            buildInfoItems(data, tempList);

            UniversalAdapter<InfoItem> adapter = new TopFragmentAdapter(this, tempList, getActivity(), tempList);

            GridLayoutManager manager = new TopFragmentGridLayoutManager(this, getActivity(), 2);
            manager.setSpanSizeLookup(new TopFragmentSpanSizeLookup(this, adapter));

            galleryView.setLayoutManager(manager);
            galleryView.setAdapter(adapter);
            adapter.setOnItemClickListener(new TopFragmentCommunityClickListener(this));
        }
    }

    /**
     * Adds only non-empty fields, in a fixed order. Type-1 items come first, then a type-2 divider
     * carrying the area name. Type-4 rows follow, and a type-3 community row comes last.
     */
    private void buildInfoItems(HouseDetail data, ArrayList<InfoItem> tempList) {
        if (!AppUtils.isEmptyOrNull(data.getHeading())) {
            tempList.add(new InfoItem("朝向", data.getHeading(), 1));
        }

        if (!AppUtils.isEmptyOrNull(data.getDecoratelevel())) {
            tempList.add(new InfoItem("装修", data.getDecoratelevel(), 1));
        }

        if (!AppUtils.isEmptyOrNull(data.getFloortype())) {
            tempList.add(new InfoItem("楼型", data.getFloortype(), 1));
        }

        if (!AppUtils.isEmptyOrNull(data.getFloorStr())) {
            tempList.add(new InfoItem("楼层", data.getFloorStr(), 1));
        }

        // Planning use and property rights are skipped when the city id is "1".
        if (!"1".equals(cityId)) {
            if (!AppUtils.isEmptyOrNull(data.getHousetype())) {
                tempList.add(new InfoItem("规划用途", data.getHousetype(), 1));
            }

            if (!AppUtils.isEmptyOrNull(data.getRightprop())) {
                tempList.add(new InfoItem("产权性质", data.getRightprop(), 1));
            }
        }
        if (!AppUtils.isEmptyOrNull(data.getPremisespermit())) {
            tempList.add(new InfoItem("房本年限", data.getPremisespermit(), 1));
        }

        if (!AppUtils.isEmptyOrNull(data.getGptime())) {
            tempList.add(new InfoItem("挂牌", data.getGptime(), 1));
        }

        if (!AppUtils.isEmptyOrNull(data.getBuildyear())) {
            // The year gets 年 appended, e.g. 1998 becomes 1998年.
            tempList.add(new InfoItem("建筑年代", (data.getBuildyear() + "年"), 1));
        }

        if (!AppUtils.isEmptyOrNull(data.getHeattype())) {
            tempList.add(new InfoItem("供暖", data.getHeattype(), 1));
        }

        if (!AppUtils.isEmptyOrNull(data.getParking())) {
            tempList.add(new InfoItem("车位", data.getParking(), 1));
        }

        // An odd number of type-1 items gets a blank one, e.g. 7 becomes 8, so these items end
        // evenly in the two-column grid before the divider.
        if (tempList.size() % 2 == 1) {
            tempList.add(new InfoItem(" ", " ", 1));
        }

        // 加分割线
        tempList.add(new InfoItem("---横线布局---", data.getSqname(), 2));
        if (!AppUtils.isEmptyOrNull(data.getLoopline())) {
            tempList.add(new InfoItem("环线", data.getLoopline(), 4));
        }

        if (!AppUtils.isEmptyOrNull(data.getSqname())) {
            tempList.add(new InfoItem("片区", data.getSqname(), 4));
        }

        if (!AppUtils.isEmptyOrNull(data.getTraffic())) {
            tempList.add(new InfoItem("地铁", data.getTraffic(), 4));
        }

        if (!AppUtils.isEmptyOrNull(data.getLooktime())) {
            tempList.add(new InfoItem("看房时间", data.getLooktime(), 4));
        }
        if (!AppUtils.isEmptyOrNull(data.getCommunityname())) {
            tempList.add(new InfoItem("小区", data.getCommunityname(), 3));
        }
    }

    private void fillHouseInfo(HouseDetail data) {
        if (data != null) {
            if (!AppUtils.isEmptyOrNull(data.getHousetitle())) {
                nameView.setText(data.getHousetitle());
            }
            // Prices drop everything from the first dot, with no rounding, e.g. "285.50" shows as
            // 285 plus the unit.
            String price = data.getUnitprice();
            if (!AppUtils.isEmptyOrNull(price)) {
                if (price.contains(".")) {
                    price = price.split("\\.")[0];
                }
                unitPriceView.setText(price + "元/㎡");
            }

            String prices = data.getPrice();
            if (!AppUtils.isEmptyOrNull(prices)) {
                if (prices.contains(".")) {
                    prices = prices.split("\\.")[0];
                }
                priceView.setText(prices + "万");
            }

            if (!AppUtils.isEmptyOrNull(data.getHousesid())) {
                idView.setText("ID " + data.getHousesid());
            }

            String payment = data.getPayment();
            if (!AppUtils.isEmptyOrNull(payment)) {
                if (payment.contains(".")) {
                    payment = payment.split("\\.")[0];
                }

                paymentView.setText(payment + "万");
            }

            // Each present part adds its number and unit, e.g. 3, 2 and 1 give 3室2厅1卫. With none
            // present the view is set to an empty string.
            String roomStr = "";
            if (!AppUtils.isEmptyOrNull(data.getBedroom())) {
                roomStr = data.getBedroom() + "室";
            }

            if (!AppUtils.isEmptyOrNull(data.getLivingroom())) {
                roomStr += data.getLivingroom() + "厅";
            }

            if (!AppUtils.isEmptyOrNull(data.getToilet())) {
                roomStr += data.getToilet() + "卫";
            }
            roomView.setText(roomStr);

            String area = data.getBuildarea();

            // Trailing zeros after the dot are stripped: "89.50" becomes 89.5 and "90.00" becomes
            // 90. For "90." the split yields one piece, so the value stays "90.".
            if (!AppUtils.isEmptyOrNull(area)) {
                if (area.contains(".")) {
                    String startStr = area.split("\\.")[0];

                    if (area.split("\\.").length > 1) {
                        String areas = area.split("\\.")[1];

                        while (areas.endsWith("0")) {
                            areas = areas.substring(0, areas.length() - 1);

                        }
                        LogUtil.e("面积1：" + data.getBuildarea());
                        if (AppUtils.isEmptyOrNull(areas)) {
                            area = startStr;
                        } else {
                            area = startStr + "." + areas;
                        }
                        LogUtil.e("面积2：" + area);
                    }
                }
                areaView.setText(area + "㎡");
            }


            longitude = data.getX();
            latitude = data.getY();

            // Visibility is set before the banner code below, which reads it to decide whether to
            // attach a click listener.
            if (data.isHouse3DExist()) {
                house3dIcon.setVisibility(View.VISIBLE);
            } else {
                house3dIcon.setVisibility(View.GONE);
            }

            if (getActivity() != null) {

                Banner imagePlayer = (Banner) rootView.findViewById(R.id.banner);
                // With images, the banner gets the full setup and, when the 3D icon shows, an
                // image-click listener. Without images, a default picture is shown and the
                // listener goes on the banner view itself.
                if (data.getImgs() != null && data.getImgs().size() > 0) {
                    BannerHelper.setupBannerWithActions(getActivity(), rootView, data.getImgs(), 1, house3dIcon, data.isHouse3DExist(), collectUtils, agentInfo, data, listener);
                    if (house3dIcon.getVisibility() == View.VISIBLE){
                        imagePlayer.setOnImageClickListener(new BannerImageClickListener(this,data));
                    }
                } else {
                    BannerHelper.setupSingleImage(getActivity(),rootView,R.mipmap.big_house_defualt);
                    if (house3dIcon.getVisibility() == View.VISIBLE){
                        imagePlayer.setOnClickListener(new HouseThreeDClickListener(this,data));
                    }
                }

            }

            // 添加网格布局数据
            showInfoGrid(data);
        }

        // Either coordinate being zero counts as no location, and the icon's parent follows the
        // icon's visibility.
        if (longitude == 0 || latitude == 0) {
            addressIcon.setVisibility(View.GONE);
        } else {
            addressIcon.setVisibility(View.VISIBLE);
        }
        ((View) addressIcon.getParent()).setVisibility(addressIcon.getVisibility()); // the word 查看位置 goes with its icon
        if (data.getTagwall() != null && data.getTagwall().size() > 0) {
            showTags(data.getTagwall());
        }
        if (!AppUtils.isEmptyOrNull(houseDetail.getGovernment_code())) {
            governmentCode = houseDetail.getGovernment_code();
        }
        if (!AppUtils.isEmptyOrNull(houseDetail.getGovernment_qr())) {
            governmentQr = houseDetail.getGovernment_qr();
        }
        qrCodeView = (ImageView) rootView.findViewById(R.id.img_house_detail_QR_code);
        // The QR code is hidden unless the default city name is 杭州. In that city it is shown only
        // when both code and QR are set, with a tap opening the QR dialog; otherwise its
        // visibility stays as the layout has it.
        if (!(Constants.DEFAULT_CITY_NAME.equals("杭州"))) {
            qrCodeView.setVisibility(View.GONE);
        } else {
            if (!AppUtils.isEmptyOrNull(governmentCode) && !AppUtils.isEmptyOrNull(governmentQr)) {
                qrCodeView.setVisibility(View.VISIBLE);
                qrCodeView.setOnClickListener(view -> {
                        CustomDialog dialog = new CustomDialog(getActivity(), R.layout.dialog_qr_code);
                        dialog.setCancelable(true);
                        dialog.setCallback(new CodeDialogListener(this,dialog));
                        dialog.show();
                    });
            }
        }
    }

    /**
     * Clears the tag row first, so repeated calls do not stack tags. Nothing is drawn when the
     * first entry is null or empty, even if later entries have text.
     */
    private void showTags(List<String> list) {
        if (getActivity() != null){
            LinearLayout linearLayout = (LinearLayout) ViewHolderUtils.findCachedView(rootView, R.id.include_share_houses_lv_table);
            linearLayout.removeAllViews();
            TextView textView;
            if (!AppUtils.isEmptyOrNull(list.get(0))) {
                for (int i = 0; i < list.size(); i++) {
                    textView = new TextView(getActivity());
                    textView.setPadding(AppUtils.dipToPx(getActivity(), 8), AppUtils.dipToPx(getActivity(), 6), AppUtils.dipToPx(getActivity(), 8), AppUtils.dipToPx(getActivity(), 6));
                    textView.setGravity(Gravity.BOTTOM);
                    textView.setText(list.get(i));
                    textView.setTextSize(10);
                    textView.setTextColor(ResourceUtils.getColor(getActivity(), R.color.house_tab_txt));
                    textView.setBackgroundColor(ResourceUtils.getColor(getActivity(), R.color.bg_house_tab));
                    linearLayout.addView(textView);
                    // Margins are set after `addView` because only then does the `TextView` carry
                    // `LinearLayout.LayoutParams` to cast; each tag after the first gets a 4dp
                    // gap.
                    if (i != 0) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();

                        lp.leftMargin = AppUtils.dipToPx(getActivity(), 4);
                        textView.setLayoutParams(lp);
                    }

                }
            }
        }
    }

    private void bindViews() {

        house3dIcon = (ImageView) rootView.findViewById(R.id.iv_see_house_3d_house_detail);
        nameView = (TextView) rootView.findViewById(R.id.include_share_houses_tv_name);
        downPaymentButton = (TextView) rootView.findViewById(R.id.tv_shoufu);
        priceView = (TextView) rootView.findViewById(R.id.include_share_houses_tv_money);
        unitPriceView = (TextView) rootView.findViewById(R.id.include_share_houses_img_univalent);
        idView = (TextView) rootView.findViewById(R.id.include_hare_houses_tv_id);
        calculatorLayout = (LinearLayout) rootView.findViewById(R.id.include_houing_details_calculator);
        infoLayout = (LinearLayout) rootView.findViewById(R.id.include_houing_details_ll);
        paymentView = (TextView)rootView.findViewById(R.id.include_houing_details_down_payment);
        roomView = (TextView) rootView.findViewById(R.id.include_houing_details_unit);
        areaView = (TextView) rootView.findViewById(R.id.include_houing_details_area);
        galleryView = (CustRecyclerView) rootView.findViewById(R.id.include_houing_details_gv);
        scrollView = (CustScrollView) rootView.findViewById(R.id.include_dragScrollView);
        addressIcon = (ImageView) rootView.findViewById(R.id.include_share_houses_img_address);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_comm_top_empty);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before `setData` has stored a detail are ignored.
        if (houseDetail!=null){
            switch (v.getId()) {
                case R.id.include_share_houses_img_address:
                    // Records the click with the house id and passes the coordinates as x and y to
                    // the map screen.
                    if (longitude != 0 && latitude != 0){
                        collectUtils.recordMapClick( housesId);
                        Bundle addressBundle = new Bundle();
                        addressBundle.putDouble("x", longitude);
                        addressBundle.putDouble("y", latitude);
                        startPageWithBundle(MapPeripheryActivity.class, addressBundle);
                    }
                    break;
                case R.id.tv_shoufu:
                    // The dialog's behaviour lives in `PaymentDialogListener`, which receives both
                    // this fragment and the dialog.
                    final CustomDialog developerDialog = new CustomDialog(getActivity(), R.layout.layout_dialog_house);
                    developerDialog.setCancelable(true);
                    developerDialog.setCallback(new PaymentDialogListener(this, developerDialog));
                    developerDialog.show();
                    break;
                case R.id.include_houing_details_calculator:
                    // After recording the click, opens the detail's calculator URL in
                    // `WebViewActivity` with a fixed title and flag 6.
                    collectUtils.recordCalculatorClick(housesId);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "房贷计算器");
                    bundle.putString("url", houseDetail.getCalculator());
                    bundle.putInt("flag", 6);
                    startPageWithBundle(WebViewActivity.class, bundle);
                    break;
            }
        }
    }

    /**
     * Only the empty layout's visibility changes; the rest of the content stays as it is.
     */
    public void showEmptyLayout() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public void hideEmptyLayout() {
        emptyLayout.setVisibility(View.GONE);
    }

    public void scrollToTop() {
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * One grid entry: a title, a value and a type. `buildInfoItems` uses type 1 for paired fields,
     * 2 for the divider, 3 for the community row and 4 for the location and viewing-time rows.
     */
    public class InfoItem {
        private String value;
        private int type;
        private String title;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public InfoItem(String title, String value, int type) {
            this.value = value;
            this.type = type;
            this.title = title;
        }
    }
}
