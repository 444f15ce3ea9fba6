/*
 * Shows a rental listing's community page. onCreateView inflates the layout, onActivityCreated
 * looks up the views and wires click listeners, and bindVillage later fills everything from a
 * RentCommunityInfo. Three grids are filled: community facts, other rentals in the community and
 * recommended listings, each through its own ListBaseAdapter subclass. The two listing adapters
 * also change dividers, "more" buttons and section placeholders while drawing rows, so those views
 * change when rows bind, not when data arrives. bindVillage needs onActivityCreated to have run
 * first.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.broker.RentCommunityInfo;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.MyGridView;
import com.valmevan.app.view.details.CustScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 租房
 */
public class TenancyInformationFragment extends BaseFragment {
    /**
     * Inflated in onCreateView; initViews looks up every view from it.
     */
    private View rootView;
    private CustScrollView scrollView;


    /**
     * Section placeholders, each hidden once its section gets content: facts in bindInfoList,
     * seller data for jiluLayout, and bound rows in the two listing adapters.
     */
    private RelativeLayout xiaoquxxLayout;
    private RelativeLayout jiluLayout;
    private RelativeLayout tongxiaoquLayout;
    private RelativeLayout tuijianLayout;

    private LinearLayout commLayout;

    /**
     * Set in bindVillage from the bound community's id.
     */
    long communityId;
    /**
     * Holds the shareInfo string passed to bindVillage.
     */
    String source;
    private LinearLayout tjLayout;

    private View tjDivider;
    private View rentDivider;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout attributes on the layout's root element are not
        // turned into layout params.
        rootView = inflater.inflate(R.layout.fragment_tenancy_village, null);
        Log.d("bhc", "ionCreateView: ");
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        scrollView = (CustScrollView) rootView.findViewById(R.id.sc_village);
        Log.d("bhc", "ionActivityCreated: ");
        // initViews must come before bindListeners, which sets listeners on the buttons that
        // initViews assigns.
        initViews();
        bindListeners();
    }

    /**
     * 小区信息
     */
    private void bindInfoList(RentCommunityInfo village) {
        // infoList is reused across binds, so it is emptied first. Each fact is then added only
        // when its value is non-empty, in a fixed order that sets its place in the two-column
        // grid.
        if (infoList != null && infoList.size() > 0) {
            infoList.clear();
        }
        if (!AppUtils.isEmptyOrNull(village.getStartData())) {
            // The year is the first four characters of the start date, e.g. "2008-05-01" gives
            // "2008年". A non-empty value shorter than four characters throws
            // StringIndexOutOfBoundsException.
            String year = village.getStartData().substring(0, 4);
            infoList.add(new TenancyInfoItem("年代", year + "年"));
        }

        if (!AppUtils.isEmptyOrNull(village.getSqname())) {
            infoList.add(new TenancyInfoItem("位置", village.getSqname()));
        }

        if (!AppUtils.isEmptyOrNull(village.getCommunitytype())) {
            infoList.add(new TenancyInfoItem("类型", village.getCommunitytype()));
        }

        // The heating row appears only when the default city name contains none of the listed
        // names. For example, "北京" matches none, so heating shows, while "杭州市" contains "杭州", so
        // it is skipped.
        if (isOutsideCities(Constants.DEFAULT_CITY_NAME, new String[]{"上海", "苏州", "杭州", "南宁", "南京", "无锡", "武汉", "长沙", "成都"}) &&
                !AppUtils.isEmptyOrNull(village.getHeattype())) {

            infoList.add(new TenancyInfoItem("供暖", village.getHeattype()));

        }


        if (!AppUtils.isEmptyOrNull(village.getDeveloper())) {

            infoList.add(new TenancyInfoItem("开发商", village.getDeveloper()));

        }


        if (!AppUtils.isEmptyOrNull(village.getProperty())) {
            infoList.add(new TenancyInfoItem("物业", village.getProperty()));

        }
        // With at least two seller results, element 0 becomes a monthly price and a non-empty
        // element 1 becomes the data text; e.g. ["3500", "2017-06"] shows "3500元/月". The more-sale
        // button and seller block are shown and the record placeholder hidden. With fewer results,
        // these views keep their current state.
        if (village.getSellerresult() != null && village.getSellerresult().size() >= 2) {
            moreSaleButton.setVisibility(View.VISIBLE);
            sellerLayout.setVisibility(View.VISIBLE);
            jiluLayout.setVisibility(View.GONE);
            if (!AppUtils.isEmptyOrNull(village.getSellerresult().get(1))) {
                dataText.setText(String.valueOf(village.getSellerresult().get(1)));
            }
            priceText.setText(String.valueOf(village.getSellerresult().get(0)) +"元/月");
        }


        if (infoList.size()!=0) {
            xiaoquxxLayout.setVisibility(View.GONE);
        }
        // A new adapter is made on each bind over the same infoList object, which the next bind
        // clears and refills.
        InfoGridAdapter infoAdapter = new InfoGridAdapter(getActivity(), infoList);
        infoGrid.setAdapter(infoAdapter);
    }



    /**
     * Returns true when string contains none of the keys, matched as substrings, not by equality.
     * An empty key array returns true.
     */
    private boolean isOutsideCities(String string,String[] strings) {
        boolean flag = true;
        for (String key : strings) {
            if (string.contains(key)) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * 初始化参数
     */
    public void bindVillage(RentCommunityInfo detail, String shareInfo) {
        // The three sections bind independently of each other. addressText keeps its previous text
        // when the address is empty.
        village = detail;
        communityId = Long.valueOf(village.getCommunityid());
        source = shareInfo;
        bindRentList(village);
        bindTjList(village);
        bindInfoList(village);
        if (!AppUtils.isEmptyOrNull(village.getAddress())) {
            addressText.setText(village.getAddress());
        }
    }


    private void bindTjList(RentCommunityInfo village) {
        // The adapter is made even for a null or empty list. The section is then hidden, and shown
        // only when at least one item exists.
        tjList = village.getTjList();

        TjListAdapter tjAdapter = new TjListAdapter(getActivity(), tjList);
        tjGrid.setAdapter(tjAdapter);

        if (tjList != null && tjList.size() > 0) {
            tjLayout.setVisibility(View.VISIBLE);
        } else {
            tjLayout.setVisibility(View.GONE);
        }
    }

    private void bindRentList(RentCommunityInfo village) {
        // Kept in a field because RentListAdapter.bindView reads area and price from rentList
        // rather than its own items. Both refer to the same list here.
        rentList = village.getRentList();

        rentAdapter = new RentListAdapter(getActivity(), rentList);
        rentGrid.setAdapter(rentAdapter);

    }


    private void bindListeners() {
        // Each listener gets this fragment, so it can read the fragment's fields when clicked.
        moreRentButton.setOnClickListener(new InfoSimilarClickListener(TenancyInformationFragment.this));
        moreSaleButton.setOnClickListener(new InfoRecordClickListener(TenancyInformationFragment.this));
    }

    private void initViews() {
        moreRentButton = (Button) rootView.findViewById(R.id.fragment_housing_village_tv_gd3);
        moreSaleButton = (Button) rootView.findViewById(R.id.fragment_housing_village_tv_gd2);
        infoGrid = (MyGridView) rootView.findViewById(R.id.gv_village_1);
        rentGrid = (MyGridView) rootView.findViewById(R.id.gv_village_2);
        tjGrid = (MyGridView) rootView.findViewById(R.id.gv_village_3);
        dataText = (TextView) rootView.findViewById(R.id.fg_tenancy_village_data);
        priceText = (TextView) rootView.findViewById(R.id.cj_price);
        addressText = (TextView) rootView.findViewById(R.id.tv_xiaoquxx);

        sellerLayout = (RelativeLayout) rootView.findViewById(R.id.llout_one);

        commLayout = (LinearLayout) rootView.findViewById(R.id.ll_tenancy_information_comm);
        tjLayout = (LinearLayout) rootView.findViewById(R.id.llout_tj);

        xiaoquxxLayout = (RelativeLayout) rootView.findViewById(R.id.layout_ari_xiaoquxx);
        jiluLayout = (RelativeLayout) rootView.findViewById(R.id.layout_ari_jilu);
        tongxiaoquLayout = (RelativeLayout) rootView.findViewById(R.id.layout_ari_tongxiaoqu);
        tuijianLayout = (RelativeLayout) rootView.findViewById(R.id.layout_ari_tuijian);

        tjDivider = rootView.findViewById(R.id.gv_village_3_view);
        rentDivider = rootView.findViewById(R.id.gv_village_view);

        // The community row's listener is set here because commLayout is only looked up in this
        // method.
        commLayout.setOnClickListener(new InfoCommunityClickListener(TenancyInformationFragment.this));
    }

    /**
     * Returns the CustScrollView found in onActivityCreated, or null before that.
     */
    public View getScrollView() {
        return scrollView;
    }


    /**
     * Shows each community fact as a name and value cell in a two-column grid.
     */
    class InfoGridAdapter extends ListBaseAdapter<TenancyInfoItem> {
        public InfoGridAdapter(Context context, List<TenancyInfoItem> items) {
            super(context, items);
        }

        public List<TenancyInfoItem> getInfoItems() {
            return items;
        }

        @Override
        protected View bindView(View convertView, int position) {
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_share_houses_gridview, null);
            }
            TextView nameText = (TextView) convertView.findViewById(R.id.item_share_houses_tv_name);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nameText.getLayoutParams();
            // The left margin from the layout is saved as a tag on the first bind of each view. A
            // recycled right-column view has its margin zeroed, and this saved value restores it
            // when the view is reused in the left column.
            if (nameText.getTag(R.id.item_share_houses_tv_name) == null) {
                nameText.setTag(R.id.item_share_houses_tv_name, layoutParams.leftMargin);
            }
            //右列去掉左边距
            if ((position + 1) % 2 == 0) {
                // Odd positions form the right column. Position 1 gives (1+1)%2 == 0, so its
                // margin is zeroed, while position 2 gives 1 and gets the saved margin back.
                layoutParams.leftMargin = AppUtils.dipToPx(getActivity(), 0);
            } else {
                layoutParams.leftMargin = (Integer) nameText.getTag(R.id.item_share_houses_tv_name);
            }
            nameText.setLayoutParams(layoutParams);
            TextView contentText = (TextView) convertView.findViewById(R.id.item_share_houses_tv_content);


            nameText.setText(items.get(position).getName());
            contentText.setText(items.get(position).getNeirong());
            return convertView;
        }
    }


    /**
     * Draws rows for the other rentals in the same community.
     */
    class RentListAdapter extends ListBaseAdapter<RentCommunityInfo.RentHouse> {
        final TenancyInformationFragment fragment = TenancyInformationFragment.this;


        public RentListAdapter(Context context, List<RentCommunityInfo.RentHouse> items) {
            super(context, items);
        }

        public List<RentCommunityInfo.RentHouse> getRentItems() {
            return items;
        }

        @Override
        protected View bindView(View view, int position) {
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.item_tenancy_village, null);
            }
            // Binding any row hides the same-community placeholder, so the placeholder stays
            // visible only while no row has been drawn.
            tongxiaoquLayout.setVisibility(View.GONE);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_tenancy_village_img);//图片
            TextView titleV = (TextView) view.findViewById(R.id.item_tenancy_village_title);//标题
            TextView houseTypeV = (TextView) view.findViewById(R.id.tv_jushi);//几居几厅
            TextView areaV = (TextView) view.findViewById(R.id.tv_mianji);//面积
            TextView priceV = (TextView) view.findViewById(R.id.item_tenancy_tv_price);//价格
            // Both thresholds use the total count on each row bind: four items show the divider
            // and the more button, three show only the divider. Nothing here hides them again.
            if (getCount() > 2) {
                rentDivider.setVisibility(View.VISIBLE);
            }

            if (getCount() > 3) {

                moreRentButton.setVisibility(View.VISIBLE);
            }

            RentCommunityInfo.RentHouse rentHouse = items.get(position);
            // An empty URL clears the image, so a recycled row does not keep the previous picture.
            if (!AppUtils.isEmptyOrNull(items.get(position).getImgurl())) {
                ImagePreset.INSTANCE.displayImage(imageView, rentHouse.getImgurl());
            } else {
                imageView.setImageDrawable(null);
            }
            if (!AppUtils.isEmptyOrNull(items.get(position).getCommunityname())) {
                // communityName ends up holding the last non-empty name bound, overwritten row by
                // row.
                communityName = rentHouse.getCommunityname();
                titleV.setText(communityName);
            } else {
                titleV.setText("");
            }
            // Joins bedroom, living-room and toilet counts with their unit characters, e.g. 2, 1,
            // 1 gives "2室1厅1卫".
            houseTypeV.setText(new StringBuffer().append(rentHouse.getBedRoomName()).append("室").append(rentHouse.getLivingRoomName()).append("厅").append(rentHouse.getToiletName()).append("卫").toString());

            // A zero area or price leaves the field blank. The price is cast to int, so 3500.9
            // shows as "3500元/月".
            if (rentList.get(position).getArea() != 0) {
                areaV.setText(AppUtils.stripTrailingZeros("" + rentHouse.getArea()) + "㎡");
            } else {
                areaV.setText("");
            }
            if (rentList.get(position).getPrice() != 0) {
                priceV.setText((int) rentHouse.getPrice() + "元/月");
            } else {
                priceV.setText("");
            }
            LinearLayout tableLayoutV = (LinearLayout) ViewHolderUtils.findCachedView(view, R.id.ll_item_tablayout);

            List<String> tagwall = items.get(position).getTagwall();
            // Tags are rebuilt only when the first tag is non-empty. removeAllViews drops tags
            // left on a recycled row.
            //删除之前存在的tab
            tableLayoutV.removeAllViews();
            // At most three tags are drawn, so five tags give three labels. The first label has no
            // left margin and each later one has 4dp.
            if (tagwall != null && tagwall.size() > 0 && !TextUtils.isEmpty(tagwall.get(0))) {

                for (int i = 0; i < tagwall.size(); i++) {
                    if (i == 3) {
                        break;
                    }
                    TextView tv = new TextView(context);
                    tv.setPadding(AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 2), AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 2));
                    tv.setGravity(Gravity.CENTER);
                    tv.setText(tagwall.get(i));
                    tv.setTextSize(10);
                    tv.setLines(1);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setTextColor(ResourceUtils.getColor(context, R.color.house_tab_txt));
                    tv.setBackgroundColor(ResourceUtils.getColor(getActivity(), R.color.bg_house_tab));
                    tableLayoutV.addView(tv);
                    if (i != 0) {
                        // The layout params exist only after addView, which gives the label
                        // default LinearLayout params. That is why the margin is set after adding
                        // it.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                        layoutParams.leftMargin = AppUtils.dipToPx(context, 4);
                        tv.setLayoutParams(layoutParams);
                    }
                }
            }
            // A new listener carrying the current position is set on each bind, so a recycled row
            // opens its current item.
            view.setOnClickListener(new InfoHouseClickListener(this, position));
            return view;
        }
    }

    /**
     * Draws rows for the recommended listings. It works like RentListAdapter but reads only its
     * own items, hides the recommendation placeholder, has no more button and draws up to four
     * tags.
     */
    class TjListAdapter extends ListBaseAdapter<RentCommunityInfo.TjHouse> {
        final TenancyInformationFragment fragment = TenancyInformationFragment.this;


        public TjListAdapter(Context context, List<RentCommunityInfo.TjHouse> items) {
            super(context, items);
        }

        public List<RentCommunityInfo.TjHouse> getTjItems() {
            return items;
        }

        @Override
        protected View bindView(View view, int position) {
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.item_tenancy_village, null);
            }
            tuijianLayout.setVisibility(View.GONE);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_tenancy_village_img);//图片
            TextView titleV = (TextView) view.findViewById(R.id.item_tenancy_village_title);//标题
            TextView houseTypeV = (TextView) view.findViewById(R.id.tv_jushi);//几居几厅
            TextView areaV = (TextView) view.findViewById(R.id.tv_mianji);//面积
            TextView priceV = (TextView) view.findViewById(R.id.item_tenancy_tv_price);//价格
            // More than two items shows the divider, e.g. three items show it and two do not.
            if (getCount() > 2) {
                tjDivider.setVisibility(View.VISIBLE);
            }
            RentCommunityInfo.TjHouse houseItme = items.get(position);
            if (!AppUtils.isEmptyOrNull(items.get(position).getImgurl())) {
                ImagePreset.INSTANCE.displayImage(imageView, items.get(position).getImgurl());
            } else {
                imageView.setImageDrawable(null);
            }
            if (!AppUtils.isEmptyOrNull(items.get(position).getCommunityname())) {
                titleV.setText(items.get(position).getCommunityname());
            } else {
                titleV.setText("");
            }
            houseTypeV.setText(new StringBuffer().append(houseItme.getBedRoomName()).append("室").append(houseItme.getLivingRoomName()).append("厅").append(houseItme.getToiletName()).append("卫").toString());

            if (items.get(position).getArea() != 0) {
                areaV.setText(AppUtils.stripTrailingZeros("" + items.get(position).getArea()) + "㎡");
            } else {
                areaV.setText("");
            }
            if (items.get(position).getPrice() != 0) {
                priceV.setText((int) items.get(position).getPrice() + "元/月");
            } else {
                priceV.setText("");
            }
            LinearLayout tableLayoutV = (LinearLayout) ViewHolderUtils.findCachedView(view, R.id.ll_item_tablayout);

            List<String> tagwall = items.get(position).getTagwall();
            //删除之前存在的tab
            tableLayoutV.removeAllViews();
            if (tagwall != null && tagwall.size() > 0 && !TextUtils.isEmpty(tagwall.get(0))) {

                for (int i = 0; i < tagwall.size(); i++) {

                    // The loop stops after four tags, so six tags give four labels, each after the
                    // first with a 4dp left margin.
                    if (i == 4) {
                        break;
                    }
                    TextView tv = new TextView(context);
                    tv.setPadding(AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 2), AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 2));
                    tv.setGravity(Gravity.CENTER);
                    tv.setText(tagwall.get(i));
                    tv.setTextSize(10);
                    tv.setLines(1);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setTextColor(ResourceUtils.getColor(context, R.color.house_tab_txt));
                    tv.setBackgroundColor(ResourceUtils.getColor(getActivity(), R.color.bg_house_tab));
                    tableLayoutV.addView(tv);
                    if (i != 0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                        layoutParams.leftMargin = AppUtils.dipToPx(context, 4);
                        tv.setLayoutParams(layoutParams);
                    }
                }
            }
            // A new listener with the current position replaces any listener left on a recycled
            // row.
            view.setOnClickListener(new InfoOtherHouseClickListener(this, position));
            return view;
        }
    }


    /**
     * A name and value pair shown as one cell of the facts grid.
     */
    class TenancyInfoItem implements Serializable {
        private String name;
        private String neirong;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNeirong() {
            return neirong;
        }

        public void setNeirong(String neirong) {
            this.neirong = neirong;
        }

        public TenancyInfoItem(String name, String neirong) {
            this.name = name;
            this.neirong = neirong;
        }
    }

    /**
     * Set by bindVillage; null until the first bind.
     */
    private RentCommunityInfo village;
    private Button moreRentButton;
    private Button moreSaleButton;
    private MyGridView infoGrid;
    private MyGridView rentGrid;
    private MyGridView tjGrid;
    /**
     * Allocated once and reused: bindInfoList clears and refills it on each bind.
     */
    private List<TenancyInfoItem> infoList = new ArrayList<>();
    private List<RentCommunityInfo.TjHouse> tjList;
    private List<RentCommunityInfo.RentHouse> rentList;
    private RentListAdapter rentAdapter;
    private int[] featureIcons = {R.mipmap.not_limit_purchase, R.mipmap.near_subway, R.mipmap.full_years, R.mipmap.key_exist,};
    /**
     * Written by RentListAdapter as rows bind, so it holds the name from the last row drawn with a
     * non-empty name.
     */
    String communityName;

    private TextView dataText;
    private TextView priceText;
    private TextView addressText;
    private RelativeLayout sellerLayout;
}
