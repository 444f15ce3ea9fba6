/*
 * Builds the upper part of a rental listing's detail page: title, monthly rent, id, an image
 * banner, a tag row, a two-column info grid and a map shortcut. onCreateView inflates and binds
 * the views first, and setHouse must come after it because bindHouseInfo writes into those views.
 * The info grid is a flat list of InfoItem rows built by buildInfoItems in three groups split by
 * type-2 separator rows. That list goes to adapter and span-lookup classes that are also given
 * this fragment. The coordinates stored while binding are read later by onClick to open the
 * periphery map.
 */
package com.valmevan.app.ui.tenancy;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.broker.RentHouseDetail;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.ui.community.MapPeripheryActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.details.CustRecyclerView;
import com.valmevan.app.view.banner.BannerHelper;
import com.valmevan.app.view.details.CustScrollView;

import java.util.ArrayList;
import java.util.List;

public class TenancyDetailTopFragment extends BaseFragment implements View.OnClickListener {
    private TextView nameView;
    private TextView priceView;
    private TextView idView;
    private double mapX;
    private double mapY;
    private String houseId;
    private View rootView;
    private CustRecyclerView galleryView;
    private ImageView addressIcon;

    //Calculator tools
    private LinearLayout calculatorLayout;
    private LinearLayout detailLayout;
    private TextView downPaymentView;
    private TextView unitView;
    private TextView areaView;
    private TextView subtitleView;
    private TextView univalentView;
    private RelativeLayout rootLayout;
    private CustScrollView scrollView;
    private LinearLayout emptyLayout;
    private List<String> tagList;
    private RentHouseDetail house;

    private int[] tagIcons = {
            R.mipmap.not_limit_purchase,
            R.mipmap.near_subway,
            R.mipmap.full_years,
            R.mipmap.key_exist
    };
    private String[] tagNames = {"地铁", "新上", "随时看", "独家", "免佣", "可短租", "精装", "拎包入住", "集中供暖"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated with a null parent, so the root element's own XML layout
        // attributes are not turned into layout params here.
        rootView = inflater.inflate(R.layout.include_houing_details_upper_1, null);
        bindViews();
        setListeners();
        return rootView;
    }

    /**
     * The string form of the id is kept in houseId because onClick records it when the map entry
     * is tapped.
     */
    public void setHouse(RentHouseDetail house) {
        this.house = house;
        this.houseId = house.getHousesid() + "";

        if (house != null)
            bindHouseInfo(house);
    }

    private void setListeners() {
        addressIcon.setOnClickListener(this);
    }

    /**
     * Appends cells in display order. The first group is rent, payment, area and room layout. The
     * second runs from build year to move-in time. The third runs from ring road to community.
     * Empty fields are skipped, but the room-layout cell is always added, even with an empty
     * value.
     */
    private void buildInfoItems(RentHouseDetail house, ArrayList<InfoItem> list) {
        if (!AppUtils.isEmptyOrNull(String.valueOf(house.getPrice()))) {
            list.add(new InfoItem("租金", house.getPrice() + "元/月", 1));
        }

        if (!AppUtils.isEmptyOrNull(house.getPay())) {
            // The pay string is split on '#'. The deposit count comes from part 0 and the payment
            // count from part 2, while part 1 is not used. For example, "1#0#3" gives 押1付3.
            String[] pays = house.getPay().split("#");
            list.add(new InfoItem("支付", "押" + pays[0] + "付" + pays[2], 1));
        }

        if (!AppUtils.isEmptyOrNull(String.valueOf(house.getArea()))) {
            list.add(new InfoItem("面积", AppUtils.stripTrailingZeros(house.getArea() + "") + "㎡", 1));
        }

        // Only nonzero counts add their part, but the text comes from the name getters. With
        // bedroom 2, living room 1 and toilet 0, the value is the bedroom name, then 室, then the
        // living-room name, then 厅, with no 卫 part.
        String value = "";
        if (house.getBedroom() != 0)
            value = house.getBedRoomName() + "室";

        if (house.getLivingroom() != 0)
            value += (house.getLivingRoomName() + "厅");

        if (house.getToilet() != 0)
            value += (house.getToiletName() + "卫");

        list.add(new InfoItem("户型", value, 1));
        // Pads the first group to an even number of cells with a blank type-4 cell. With payment
        // missing, rent, area and layout make 3 cells, so a pad brings the group to 4.
        if (list.size() % 2 == 1)
            list.add(new InfoItem("", "", 4));

        list.add(new InfoItem(" ", " ", 2));

        if (!AppUtils.isEmptyOrNull(house.getBuildyear()))
            list.add(new InfoItem("年代", house.getBuildyear() + "年", 1));

        if (!AppUtils.isEmptyOrNull(house.getHeattype()))
            list.add(new InfoItem("供暖", house.getHeattype(), 1));

        if (!AppUtils.isEmptyOrNull(house.getFloorStr()))
            list.add(new InfoItem("楼层", house.getFloorStr(), 1));

        if (!AppUtils.isEmptyOrNull(house.getHeading()))
            list.add(new InfoItem("朝向", house.getHeading(), 1));

        if (!AppUtils.isEmptyOrNull(house.getDecoratelevel()))
            list.add(new InfoItem("装修", house.getDecoratelevel(), 1));

        if (!AppUtils.isEmptyOrNull(house.getFloorType()))
            list.add(new InfoItem("楼型", house.getFloorType(), 1));

        if (!AppUtils.isEmptyOrNull(house.getRentmodename()))
            list.add(new InfoItem("出租方式", house.getRentmodename(), 1));

        if (!AppUtils.isEmptyOrNull(house.getCheckintime()))
            list.add(new InfoItem("入住时间", house.getCheckintime() + "", 1));

        // This parity test counts the whole list. After the first group and its separator the size
        // is always odd, so an even total means the second group has an odd count. For example, 4
        // + 1 + 3 = 8 gets a blank type-1 cell, making 9 and giving the second group an even
        // count.
        if (list.size() % 2 == 0)
            list.add(new InfoItem(" ", " ", 1));

        list.add(new InfoItem(" ", " ", 2));

        if (!AppUtils.isEmptyOrNull(house.getLoopline()))
            list.add(new InfoItem("环线", house.getLoopline(), 1));

        if (!AppUtils.isEmptyOrNull(house.getSqname()))
            list.add(new InfoItem("片区", house.getSqname(), 1));

        // Subway and viewing time use type 4 and community uses type 3, unlike the type-1 cells
        // above. How each type is laid out is decided by the adapter and TopSpanSizeLookup.
        if (!AppUtils.isEmptyOrNull(house.getSubway()))
            list.add(new InfoItem("地铁", house.getSubway(), 4));

        if (!AppUtils.isEmptyOrNull(house.getContacttime()))
            list.add(new InfoItem("看房时间", house.getContacttime(), 4));

        if (!AppUtils.isEmptyOrNull(house.getCommunityname()))
            list.add(new InfoItem("小区", house.getCommunityname(), 3));
    }

    private void bindHouseInfo(RentHouseDetail house) {
        if (house != null) {
            priceView.setText(house.getPrice() + "元/月");
            nameView.setText(house.getHousetitle());
            idView.setText("ID " + house.getHousesid());

            mapX = house.getX();
            mapY = house.getY();

            if (getActivity() != null) {
                // Shows a banner when the listing has images and a single default picture
                // otherwise. Both are skipped while the fragment has no activity.
                if (house.getImgs() != null && house.getImgs().size() > 0)
                    BannerHelper.setupBanner(getActivity(), rootView, house.getImgs(), 1);
                else
                    BannerHelper.setupSingleImage(getActivity(), rootView, R.mipmap.big_house_defualt);
            }

            setupInfoGrid(house);
        }

        // A zero in either coordinate counts as having no location, which hides the map entry.
        if (mapX == 0 || mapY == 0)
            addressIcon.setVisibility(View.GONE);
        else
            addressIcon.setVisibility(View.VISIBLE);
        ((View) addressIcon.getParent()).setVisibility(addressIcon.getVisibility()); // the word 查看位置 goes with its icon

        if (house.getTagwall() != null && house.getTagwall().size() > 0)
            showTags(house.getTagwall());
    }

    private void setupInfoGrid(RentHouseDetail house) {
        ArrayList<InfoItem> list = new ArrayList<>();

        buildInfoItems(house, list);

        // A fresh adapter and layout manager are made on every call, so binding another house
        // replaces the grid instead of appending rows.
        UniversalAdapter<InfoItem> adapter = new TopHousesAdapter(this, list, getActivity(), list);
        GridLayoutManager gridLayoutManager = new TopNoScrollGridLayoutManager(this, getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new TopSpanSizeLookup(this, adapter));
        galleryView.setLayoutManager(gridLayoutManager);
        galleryView.setAdapter(adapter);
        // Taps on grid cells go to TopCommunityClickListener together with the same house.
        adapter.setOnItemClickListener(new TopCommunityClickListener(this, house));
    }

    private void showTags(List<String> tagWall) {
        if (getActivity() != null) {
            LinearLayout tagLayout = (LinearLayout) ViewHolderUtils.findCachedView(rootView, R.id.include_share_houses_lv_table);
            // Clearing the row first keeps repeated binds from stacking duplicate tags.
            tagLayout.removeAllViews();
            TextView tag;
            for (int i = 0; i < tagWall.size(); i++) {
                tag = new TextView(getActivity());
                tag.setPadding(AppUtils.dipToPx(getActivity(), 8), AppUtils.dipToPx(getActivity(), 6), AppUtils.dipToPx(getActivity(), 8), AppUtils.dipToPx(getActivity(), 6));
                tag.setGravity(Gravity.BOTTOM);
                tag.setText(tagWall.get(i));
                tag.setTextSize(10f);
                tag.setTextColor(ResourceUtils.getColor(getActivity(), R.color.house_tab_txt));
                tag.setBackgroundColor(ResourceUtils.getColor(getActivity(), R.color.bg_house_tab));
                // addView gives the tag default LinearLayout params, which is why reading and
                // casting them next works. Only tags after the first get a 6dp left margin, so the
                // first sits flush and each later one is spaced from its neighbour.
                tagLayout.addView(tag);

                if (i != 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
                    params.leftMargin = AppUtils.dipToPx(getActivity(), 6);
                    tag.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Resolves every view field from rootView. This must run before any bind method, since those
     * methods use these fields. The unit-price view, calculator and detail sections are hidden
     * here, and nothing in this fragment shows them again.
     */
    private void bindViews() {
        nameView = (TextView) rootView.findViewById(R.id.include_share_houses_tv_name);
        priceView = (TextView) rootView.findViewById(R.id.include_share_houses_tv_money);
        univalentView = (TextView) rootView.findViewById(R.id.include_share_houses_img_univalent);

        idView = (TextView) rootView.findViewById(R.id.include_hare_houses_tv_id);

        calculatorLayout = (LinearLayout) rootView.findViewById(R.id.include_houing_details_calculator);
        detailLayout = (LinearLayout) rootView.findViewById(R.id.include_houing_details_ll);

        downPaymentView = (TextView) rootView.findViewById(R.id.include_houing_details_down_payment);
        unitView = (TextView) rootView.findViewById(R.id.include_houing_details_unit);
        areaView = (TextView) rootView.findViewById(R.id.include_houing_details_area);

        galleryView = (CustRecyclerView) rootView.findViewById(R.id.include_houing_details_gv);
        scrollView = (CustScrollView) rootView.findViewById(R.id.include_dragScrollView);

        addressIcon = (ImageView) rootView.findViewById(R.id.include_share_houses_img_address);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_comm_top_empty);

        univalentView.setVisibility(View.GONE);
        calculatorLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.include_share_houses_img_address:
                // Records the tap with houseId, then opens the periphery map with the stored
                // coordinates under the keys "x" and "y".
                collectUtils.recordMapClick(houseId);
                Bundle bundle = new Bundle();
                bundle.putDouble("x", mapX);
                bundle.putDouble("y", mapY);
                startPageWithBundle(MapPeripheryActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the empty-state block. hideEmptyView below is its counterpart, so callers switch
     * between the two as data arrives.
     */
    public void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        emptyLayout.setVisibility(View.GONE);
    }

    public void scrollToTop() {
        // fullScroll with FOCUS_UP jumps the scroll view to its top edge.
        scrollView.fullScroll(View.FOCUS_UP);
    }

    /**
     * One grid cell: a title label, a value text and a type code (1 to 4 in buildInfoItems) that
     * the adapter and span lookup read. Cells with blank or space-only title and value are used as
     * padding and separators.
     */
    public class InfoItem {
        private String value;
        private String title;
        private int type;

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
            this.title = title;
            this.type = type;
            this.value = value;
        }
    }
}
