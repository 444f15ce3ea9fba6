/*
 * Shows the neighbourhood section of a rental detail page: a static map, an address and name, a
 * grid of area facts and two grids of houses. onActivityCreated looks up the views and builds
 * three ListBaseAdapter subclasses over lists the fragment owns, so setData must come after it.
 * setData clears and refills those lists from one HouseListData, and draws the map only when both
 * coordinates are present and nonzero. Binding a sale or rent row also hides section layouts and
 * shows divider lines or the more button on the fragment itself. Clicks open
 * SimilarityTeancySaleActivity or, when both coordinates are nonzero, MapPeripheryActivity.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Context;
import android.content.Intent;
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
import com.valmevan.app.broker.HouseListData;
import com.valmevan.app.broker.InfoItem;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.ui.community.MapPeripheryActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.BaiduStaticMap;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.MyGridView;
import com.valmevan.app.view.details.CustScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 租房详情同片区（周边）
 */
public class TenancyDetailPerpheryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Target view handed to BaiduStaticMap when setData draws the map.
     */
    private ImageView mapImageView;
    private TextView titleText;
    private TextView addressText;
    private LinearLayout addressContainer;
    private ImageView mapImage;
    private TextView nameText;
    /**
     * Looked up by R.id.map_static, the same view as mapClickLayout; setData hides it when there
     * are no usable coordinates.
     */
    private RelativeLayout staticMapLayout;
    private View rootView;

    private MyGridView infoGrid;
    private MyGridView saleGrid;
    private MyGridView rentGrid;
    private Button moreButton;

    /**
     * Same view as staticMapLayout under a second name for the click listener; onClick matches it
     * by R.id.map_static.
     */
    private RelativeLayout mapClickLayout;
    private CustScrollView scrollView;
    private RelativeLayout tradeAreaLayout;
    private RelativeLayout onSaleLayout;
    private RelativeLayout recommendLayout;
    private LinearLayout recommendContainer;


    /**
     * Divider lines shown from bindView: lineTop by the sale adapter and lineBottom by the rent
     * adapter, each once its list has more than two rows.
     */
    private View lineTop;
    private View lineBottom;

    /**
     * Set only from a non-empty Y (latitude) or X (longitude) in setData, so an empty value keeps
     * the earlier one, 0 on first use; onClick treats 0 as no position.
     */
    private double latitude;
    private double longitude;
    private String sqid;
    /**
     * Backing lists handed to the adapters in initViews and again through setItems in setData;
     * setData clears and refills them on each call.
     */
    private ArrayList<InfoItem> infoItems = new ArrayList<InfoItem>();
    private InfoItemAdapter infoAdapter;

    private List<HouseListData.RentHouse> saleHouses = new ArrayList<HouseListData.RentHouse>();
    private SaleHouseAdapter saleAdapter;

    private List<HouseListData.RentHouse> rentHouses = new ArrayList<HouseListData.RentHouse>();
    private RentHouseAdapter rentAdapter;

    /**
     * Passed on as cityId_key when the more button opens the similar-listings screen.
     */
    String cityId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in rootView because initViews and onActivityCreated look up every child view from
        // it after onCreateView returns.
        rootView = inflater.inflate(R.layout.fragment_housing_periphery, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        scrollView = (CustScrollView) rootView.findViewById(R.id.sc_periphery);
        // initViews must run first, because bindListeners sets text and listeners on the views it
        // looks up.
        initViews();
        bindListeners();
    }

    /**
     * Requires onActivityCreated to have run, since it uses the adapters and views made in
     * initViews. Coordinates go through Double.parseDouble, so a non-numeric X or Y throws
     * NumberFormatException.
     */
    public void setData(HouseListData houseListData, String cityId) {
        this.sqid = houseListData.getSqid();
        if (!TextUtils.isEmpty(houseListData.getX())) {
            longitude = Double.parseDouble(houseListData.getX());
        }
        if (!TextUtils.isEmpty(houseListData.getY())) {
            latitude = Double.parseDouble(houseListData.getY());
        }
        this.cityId = cityId;
        // Each call starts from empty lists, so calling setData again replaces the rows rather
        // than appending to them.
        infoItems.clear();
        saleHouses.clear();
        rentHouses.clear();
        if (houseListData != null) {
            addInfoItems(houseListData);
            addSaleHouses(houseListData.getSqrentlist());
            addRentHouses(houseListData.getRentHouse4List());
            infoAdapter.setItems(infoItems);
            saleAdapter.setItems(saleHouses);
            rentAdapter.setItems(rentHouses);
            // With no address the whole address row is hidden rather than left blank; with no
            // sqname the name text is left as laid out.
            if (!AppUtils.isEmptyOrNull(houseListData.getSelladd())) {
                addressText.setText(houseListData.getSelladd());
            } else {
                addressContainer.setVisibility(View.GONE);
            }
            if (!AppUtils.isEmptyOrNull(houseListData.getSqname())) {
                nameText.setText(houseListData.getSqname());
            }
        }
        //对地图的处理
        if (!AppUtils.isEmptyOrNull(houseListData.getX()) && !AppUtils.isEmptyOrNull(houseListData.getY())) {
            if (getActivity() != null) {
                if (Double.parseDouble(houseListData.getX()) != 0 && Double.parseDouble(houseListData.getY()) != 0) {
                    new BaiduStaticMap(mapImageView, longitude, latitude, getActivity());//显示地图
                } else {
                    staticMapLayout.setVisibility(View.GONE);
                }
            }
        } else {
            mapImage.setVisibility(View.GONE);
            staticMapLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds every house from the given list to rentHouses; a null or empty list adds nothing, and
     * recommendContainer is made visible either way.
     */
    private void addRentHouses(List<HouseListData.RentHouse> rentHouse) {
        Log.d("ttt", "initData4");
        if (rentHouse != null && rentHouse.size() > 0) {
            rentHouses.addAll(rentHouse);
            recommendContainer.setVisibility(View.VISIBLE);
        } else {
            recommendContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends the sqrentlist houses to saleHouses; null or empty input adds nothing.
     */
    private void addSaleHouses(List<HouseListData.RentHouse> saleHouse) {
        Log.d("ttt", "initData3");
        if (saleHouse != null && saleHouse.size() > 0) {
            saleHouses.addAll(saleHouse);
        }
    }

    /**
     * Builds at most two fact rows. The house count is shown as the count followed by 套 unless it
     * is empty or "0". The location is qyname followed by sqname and is added only when sqname is
     * non-empty. If either row was added, tradeAreaLayout is hidden.
     */
    private void addInfoItems(HouseListData houseListData) {
        Log.d("ttt", "initData2");
        if (!AppUtils.isEmptyOrNull(houseListData.getCount()) && !"0".equals(houseListData.getCount())) {
            infoItems.add(new InfoItem("房源数", houseListData.getCount() + "套"));
        }
        if (!AppUtils.isEmptyOrNull(houseListData.getSqname())) {
            infoItems.add(new InfoItem("位置", houseListData.getQyname() + houseListData.getSqname()));
        }
        if (infoItems.size() != 0) {
            tradeAreaLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once from onActivityCreated; the title is fixed text, and both clickable views share
     * this fragment as their listener.
     */
    private void bindListeners() {
        titleText.setText("同片区在租房源");
        moreButton.setOnClickListener(this);
        mapClickLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Both cases read fields set in setData: sqid and cityId for the more button, longitude
        // and latitude for the map.
        switch (v.getId()) {
            case R.id.fragment_housing_periphery_gd://更多！
                Intent intent = new Intent(getActivity(), SimilarityTeancySaleActivity.class);
                intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                intent.putExtra("sqid", sqid);
                intent.putExtra("cityId_key", cityId);
                startActivity(intent);
                break;
            case R.id.map_static://静图！
                // A zero in either coordinate means setData never got a usable value, so the map
                // screen is not opened.
                if (longitude == 0 || latitude == 0) {
                    break;
                }
                // The map screen receives longitude under "x" and latitude under "y", matching the
                // X and Y fields of HouseListData.
                Intent mapIntent = new Intent(getActivity(), MapPeripheryActivity.class);
                mapIntent.putExtra("x", longitude);
                mapIntent.putExtra("y", latitude);
                startActivity(mapIntent);
                break;
        }

    }

    /**
     * Looks up every view from rootView and wires each grid to its adapter. The lists are cleared
     * first, so the adapters start empty until setData fills them.
     */
    private void initViews() {
        infoGrid = (MyGridView) rootView.findViewById(R.id.gv_prtiphery_1);
        saleGrid = (MyGridView) rootView.findViewById(R.id.gv_prtiphery_2);
        rentGrid = (MyGridView) rootView.findViewById(R.id.gv_prtiphery_3);
        moreButton = (Button) rootView.findViewById(R.id.fragment_housing_periphery_gd);
        titleText = (TextView) rootView.findViewById(R.id.fragment_housing_periphery_tv_name);
        mapImageView = (ImageView) rootView.findViewById(R.id.periphery_img_map);
        staticMapLayout = (RelativeLayout) rootView.findViewById(R.id.map_static);
        mapImage = (ImageView) rootView.findViewById(R.id.img_map);
        // mapClickLayout and staticMapLayout resolve to the same view.
        mapClickLayout = (RelativeLayout) rootView.findViewById(R.id.map_static);
        addressText = (TextView) rootView.findViewById(R.id.fragment_housing_periphery_address);
        addressContainer = (LinearLayout) rootView.findViewById(R.id.ll_address_periphery);
        nameText = (TextView) rootView.findViewById(R.id.fragment_housing_periphery_name);
        lineTop = rootView.findViewById(R.id.v_line33);
        lineBottom = rootView.findViewById(R.id.v_line34);

        tradeAreaLayout = (RelativeLayout) rootView.findViewById(R.id.layout_ari_shangquxx);
        onSaleLayout = (RelativeLayout) rootView.findViewById(R.id.layout_ari_zaishou);
        recommendLayout = (RelativeLayout) rootView.findViewById(R.id.layout_ari_tuijian);
        recommendContainer = (LinearLayout) rootView.findViewById(R.id.llout_tj);

        infoItems.clear();
        saleHouses.clear();
        rentHouses.clear();
        infoAdapter = new InfoItemAdapter(getActivity(), infoItems);
        infoGrid.setAdapter(infoAdapter);

        saleAdapter = new SaleHouseAdapter(getActivity(), saleHouses);
        saleGrid.setAdapter(saleAdapter);

        rentAdapter = new RentHouseAdapter(getActivity(), rentHouses);
        rentGrid.setAdapter(rentAdapter);
    }

    /**
     * Binds rent-house rows into rentGrid with the item_tenancy_village layout; binding also
     * updates fragment-level views.
     */
    class RentHouseAdapter extends ListBaseAdapter<HouseListData.RentHouse> {
        final TenancyDetailPerpheryFragment fragment = TenancyDetailPerpheryFragment.this;


        public RentHouseAdapter(Context context, List<HouseListData.RentHouse> items) {
            super(context, items);
        }

        public List<HouseListData.RentHouse> getItems() {
            return items;
        }

        /**
         * Inflates the row layout only when no recycled view is given. It then sets or clears
         * every field on the row, so a recycled view shows nothing left over from its earlier
         * house.
         */
        @Override
        protected View bindView(View convertView, int positon) {
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_tenancy_village, null);
            }
            // Runs on every bind, so recommendLayout is hidden only once at least one rent row is
            // bound; with an empty list it stays as laid out.
            recommendLayout.setVisibility(View.GONE);
            // getCount is the adapter's row count, so lineBottom appears only when there are three
            // or more rent houses.
            if (getCount() > 2) {
                lineBottom.setVisibility(View.VISIBLE);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.item_tenancy_village_img);
            TextView titleTextView = (TextView) convertView.findViewById(R.id.item_tenancy_village_title);
            TextView psTextView = (TextView) convertView.findViewById(R.id.tv_jushi);
            TextView mjTextView = (TextView) convertView.findViewById(R.id.tv_mianji);
            TextView priceTextView = (TextView) convertView.findViewById(R.id.item_tenancy_tv_price);

            final HouseListData.RentHouse similarityHouse = items.get(positon);
            // Optional fields are set only when present, and cleared otherwise.
            if (!AppUtils.isEmptyOrNull(similarityHouse.getImgurl())) {
                ImagePreset.INSTANCE.displayImage(imageView, similarityHouse.getImgurl());
            } else {
                imageView.setImageDrawable(null);
            }
            if (!AppUtils.isEmptyOrNull(similarityHouse.getHousetitle())) {
                titleTextView.setText(similarityHouse.getHousetitle());
            } else {
                titleTextView.setText("");
            }
            StringBuffer buffer = new StringBuffer();
            // Builds the room summary from three parts; for example bedroom 2, living room 1 and
            // toilet 1 give 2室1厅1卫.
            buffer.append(similarityHouse.getBedRoomName()).append("室").append(similarityHouse.getLivingRoomName()).append("厅").append(similarityHouse.getToiletName()).append("卫");
            psTextView.setText(buffer.toString());

            // A zero area clears the text. Otherwise the area's string form goes through
            // AppUtils.stripTrailingZeros and gets ㎡ appended.
            if (items.get(positon).getArea() != 0) {
                mjTextView.setText(AppUtils.stripTrailingZeros(items.get(positon).getArea() + "") + "㎡");
            } else {
                mjTextView.setText("");
            }
            // A price of 0 clears the price text.
            if (items.get(positon).getPrice() != 0)
                priceTextView.setText(items.get(positon).getPrice() + "元/月");
            else
                priceTextView.setText("");


            LinearLayout ll_item_tablayout = (LinearLayout) ViewHolderUtils.findCachedView(convertView, R.id.ll_item_tablayout);

            final List<String> tableNameList = items.get(positon).getTagwall();
            // Tags are rebuilt only when the first tag is non-empty. A recycled row's old tags are
            // removed first.
            ll_item_tablayout.removeAllViews();
            if (tableNameList != null && tableNameList.size() > 0 && !TextUtils.isEmpty(tableNameList.get(0))) {
                // at most three tags are shown
                for (int i = 0; i < tableNameList.size() && i != 3; i++) {
                    TextView textView = new TextView(context);
                    textView.setPadding(AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 2), AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 2));
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(tableNameList.get(i));
                    textView.setTextSize(10);
                    textView.setLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setTextColor(ResourceUtils.getColor(context, R.color.house_tab_txt));
                    textView.setBackgroundColor(ResourceUtils.getColor(getActivity(), R.color.bg_house_tab));
                    // A child's LinearLayout.LayoutParams exist only after addView, so the margin
                    // is set after adding. The first tag gets no left margin and each later one
                    // gets 4dp; three tags give margins of 0, 4 and 4 dp.
                    ll_item_tablayout.addView(textView);
                    if (i != 0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        layoutParams.leftMargin = AppUtils.dipToPx(context, 4);
                        textView.setLayoutParams(layoutParams);
                    }
                }
            }
            // Each bind installs a new PerpheryGridClickListener that holds this adapter and the
            // row position.
            convertView.setOnClickListener(new PerpheryGridClickListener(this, positon));
            return convertView;
        }
    }

    /**
     * Same row binding as RentHouseAdapter, but for saleHouses in saleGrid, with different
     * fragment-level side effects and a different click listener.
     */
    class SaleHouseAdapter extends ListBaseAdapter<HouseListData.RentHouse> {
        final TenancyDetailPerpheryFragment fragment = TenancyDetailPerpheryFragment.this;


        public SaleHouseAdapter(Context context, List<HouseListData.RentHouse> items) {
            super(context, items);
        }

        public List<HouseListData.RentHouse> getItems() {
            return items;
        }

        @Override
        protected View bindView(View convertView, int positon) {
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_tenancy_village, null);
            }
            // onSaleLayout is hidden once any sale row binds. lineTop appears from three sale
            // houses and the more button from four, so three houses show the line but not the
            // button.
            onSaleLayout.setVisibility(View.GONE);
            if (getCount() > 2) {
                lineTop.setVisibility(View.VISIBLE);
            }
            if (getCount() > 3) {
                moreButton.setVisibility(View.VISIBLE);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.item_tenancy_village_img);
            TextView titleTextView = (TextView) convertView.findViewById(R.id.item_tenancy_village_title);
            TextView psTextView = (TextView) convertView.findViewById(R.id.tv_jushi);
            TextView mjTextView = (TextView) convertView.findViewById(R.id.tv_mianji);
            TextView priceTextView = (TextView) convertView.findViewById(R.id.item_tenancy_tv_price);

            final HouseListData.RentHouse similarityHouse = items.get(positon);
            if (!AppUtils.isEmptyOrNull(similarityHouse.getImgurl())) {
                ImagePreset.INSTANCE.displayImage(imageView, similarityHouse.getImgurl());
            } else {
                imageView.setImageDrawable(null);
            }
            if (!AppUtils.isEmptyOrNull(similarityHouse.getHousetitle())) {
                titleTextView.setText(similarityHouse.getHousetitle());
            } else {
                titleTextView.setText("");
            }

            StringBuffer buffer = new StringBuffer();
            buffer.append(similarityHouse.getBedRoomName()).append("室").append(similarityHouse.getLivingRoomName()).append("厅").append(similarityHouse.getToiletName()).append("卫");
            psTextView.setText(buffer.toString());

            if (items.get(positon).getArea() != 0) {
                mjTextView.setText(AppUtils.stripTrailingZeros(items.get(positon).getArea() + "") + "㎡");
            } else {
                mjTextView.setText("");
            }
            if (items.get(positon).getPrice() != 0)
                priceTextView.setText(items.get(positon).getPrice() + "元/月");
            else
                priceTextView.setText("");


            LinearLayout ll_item_tablayout = (LinearLayout) ViewHolderUtils.findCachedView(convertView, R.id.ll_item_tablayout);

            final List<String> tableNameList = items.get(positon).getTagwall();
            // As in the rent rows, old tag views are removed before rebuilding, and tags are built
            // only when the first tag is non-empty.
            ll_item_tablayout.removeAllViews();
            if (tableNameList != null && tableNameList.size() > 0 && !TextUtils.isEmpty(tableNameList.get(0))) {
                // at most three tags are shown
                for (int i = 0; i < tableNameList.size() && i != 3; i++) {
                    TextView textView = new TextView(context);
                    textView.setPadding(AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 2), AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 2));
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(tableNameList.get(i));
                    textView.setTextSize(10);
                    textView.setLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setTextColor(ResourceUtils.getColor(context, R.color.house_tab_txt));
                    textView.setBackgroundColor(ResourceUtils.getColor(getActivity(), R.color.bg_house_tab));
                    ll_item_tablayout.addView(textView);
                    if (i != 0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        layoutParams.leftMargin = AppUtils.dipToPx(context, 4);
                        textView.setLayoutParams(layoutParams);
                    }
                }
            }
            // Sale rows get a PerpheryItemClickListener, unlike the rent rows.
            convertView.setOnClickListener(new PerpheryItemClickListener(this, positon));
            return convertView;
        }
    }

    /**
     * Shows the fact rows built by addInfoItems in infoGrid, with a name and content for each.
     */
    class InfoItemAdapter extends ListBaseAdapter<InfoItem> {
        public InfoItemAdapter(Context context, List<InfoItem> items) {
            super(context, items);
        }

        public List<InfoItem> getItems() {
            return items;
        }

        @Override
        protected View bindView(View convertView, int positon) {
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_share_houses_gridview, null);
            }
            TextView nameTextView = (TextView) convertView.findViewById(R.id.item_share_houses_tv_name);
            // Rows at odd positions, the second of each pair, get a zero left margin. Position 1
            // gives (1+1)%2 == 0, while position 0 gives 1 and keeps the margin from the layout.
            if ((positon + 1) % 2 == 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nameTextView.getLayoutParams();
                layoutParams.leftMargin = AppUtils.dipToPx(getActivity(), 0);
                nameTextView.setLayoutParams(layoutParams);
            }
            TextView contentTextView = (TextView) convertView.findViewById(R.id.item_share_houses_tv_content);
            nameTextView.setText(items.get(positon).getName());
            contentTextView.setText(items.get(positon).getMcontent());
            return convertView;
        }
    }

    /**
     * Exposes the CustScrollView found in onActivityCreated; it is null before that runs.
     */
    public View getScrollView() {
        return scrollView;
    }
}
