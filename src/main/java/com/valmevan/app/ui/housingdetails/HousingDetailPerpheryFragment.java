/*
 * Shows the surroundings tab of a housing detail page: area facts, listings for sale in the same
 * community, recommended houses and a static map. The host must call setDetailInfo before
 * onActivityCreated, because initViews and the empty-data check read the stored info and
 * coordinates. onActivityCreated looks up the views, builds the three grid adapters over the
 * fragment's own lists, then refreshData refills those lists from the info. The adapters' bindView
 * methods also toggle fragment-level views (divider lines, the "more" button, placeholder layouts)
 * based on item counts. Click handling opens either a similar-listings screen keyed by community
 * id and city id, or a map screen with the stored coordinates.
 */
package com.valmevan.app.ui.housingdetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.valmevan.app.broker.HouseExchangeInfo;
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
 * 周边信息Fragment
 * 
 */
public class HousingDetailPerpheryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 布局
     */
    private View rootView;

    /**
     * 网格布局
     */
    private MyGridView mInfoGrid, mResaleGrid, mRecommendGrid;

    /**
     * 推荐布局
     */
    private LinearLayout ll_tj;

    /**
     * 更多按钮
     */
    private Button mButton;

    /**
     * 地址 小区名 简介
     */
    private TextView mTextView_address;
    private TextView mtv_name, tv_jianjie;

    /**
     * 小图静态地图img_map_map1
     */
    private ImageView img_map_map1;
    /**
     * Large map container; it is hidden when either coordinate is zero, while img_map_map1
     * receives the static map otherwise.
     */
    private ImageView img_map;

    /**
     * 中间的虚线
     */
    private View v_line2, v_line3;

    /**
     * 设置地图点击布局
     */
    private RelativeLayout map_static;

    /**
     * 商圈信息布局
     */

    private RelativeLayout ll_shangquxx;

    /**
     * 在售布局
     */
    private RelativeLayout ll_zaishou;

    /**
     * 推荐布局
     */
    private RelativeLayout ll_tuijian;

    /**
     * 空数据布局
     */
    private RelativeLayout layout_empty;

    /**
     * 内容布局
     */
    private LinearLayout ll_content;

    /**
     * 房源信息对象
     */
    private HouseExchangeInfo newHouseDetailInfo;
    /**
     * Despite the names, this InfoAdapter feeds mInfoGrid, mRecommendAdapter (SaleAdapter) feeds
     * mRecommendGrid, and mSatisfactoryAdapter (RentalAdapter) feeds mResaleGrid.
     */
    private InfoAdapter mFindHouseAdapter;
    private SaleAdapter mRecommendAdapter;
    private RentalAdapter mSatisfactoryAdapter;
    /**
     * Passed on as the "cityId_key" extra when the "more" button opens the similar-listings
     * screen.
     */
    String cityId;
    private CustScrollView scrollView;

    /**
     * Parsed from the info's x and y strings in setDetailInfo; a value of exactly 0 is treated as
     * "no coordinates", which hides the map and makes map clicks do nothing.
     */
    private double xUser;
    private double yUser;
    /**
     * Taken from the first resale item's sqid; it stays at its earlier value (null at first) when
     * the resale list is empty.
     */
    private String communityId;
    /**
     * 数据设置需要的list
     */
    private ArrayList<InfoItem> mList = new ArrayList<InfoItem>();
    /**
     * This list backs the resale grid (mResaleGrid) through RentalAdapter. Its first item supplies
     * communityId.
     */
    private List<HouseExchangeInfo.ExchangeSqHouse> mList_zaishou = new ArrayList<HouseExchangeInfo.ExchangeSqHouse>();
    /**
     * This list backs the recommendation grid (mRecommendGrid) through SaleAdapter.
     */
    private List<HouseExchangeInfo.ExchangeHouse> mList_tuijian = new ArrayList<HouseExchangeInfo.ExchangeHouse>();
    /**
     * Set from the info's sqname each time buildInfoItems runs.
     */
    private String communityName;


    private int[] mDrawerssss = new int[]{
            R.mipmap.not_limit_purchase,
            R.mipmap.near_subway,
            R.mipmap.full_years,
            R.mipmap.key_exist,
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's own root layout_* attributes are not
        // applied against the container.
        rootView = inflater.inflate(R.layout.fragment_housing_periphery, null);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up here rather than in onCreateView, so getScrollView returns null before this
        // point.
        scrollView = (CustScrollView) rootView.findViewById(R.id.sc_periphery);
        initViews();
        // No info means setDetailInfo was never called before this lifecycle step; the empty
        // layout replaces the content and no lists are filled.
        if (newHouseDetailInfo == null) {
            // 无数据显示
            viewHelper.showMessage(R.string.no_data, 0);
            layout_empty.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
        } else {
            layout_empty.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);

            // Runs after initViews because refreshData writes into the adapters and listener
            // targets that initViews creates.
            refreshData();
        }
    }

    /**
     * Must be called before the fragment reaches onActivityCreated. Double.parseDouble throws if x
     * or y is null or not a number, and a null info fails at the first line, so nothing is stored
     * in either case.
     */
    public void setDetailInfo(HouseExchangeInfo info, String cityId) {
        xUser = Double.parseDouble(info.getX());
        yUser = Double.parseDouble(info.getY());
        newHouseDetailInfo = info;
        this.cityId = cityId;
    }

    /**
     * 添加推荐列表数据
     *
     * @param items
     */
    private void addRecommendItems(List<HouseExchangeInfo.ExchangeHouse> items) {
        // Only appends; refreshData clears the list first so repeated refreshes do not duplicate
        // items.
        mList_tuijian.addAll(items);
    }

    /**
     * 添加再售列表数据
     *
     * @param items
     */
    private void addSatisfactoryItems(List<HouseExchangeInfo.ExchangeSqHouse> items) {
        mList_zaishou.addAll(items);
        // The null check on the first element guards getSqid; for an empty list communityId is
        // left unchanged.
        if (mList_zaishou.size() > 0 && mList_zaishou.get(0) != null) {
            communityId = mList_zaishou.get(0).getSqid();
        }
    }

    /**
     * 组建数据
     *
     * @param info 属性值，即{key:value}
     */
    private void buildInfoItems(HouseExchangeInfo info) {
        // Each entry is added only when its source is present, so the grid can hold zero to three
        // items. Example: count "12", qyname "East", sqname null, sqprice "0" gives "房源数: 12套" and
        // "位置: East", and no price row because "0" is skipped.
        communityName = info.getSqname();
        if (!AppUtils.isEmptyOrNull(info.getCount()))
            mList.add(new InfoItem("房源数", info.getCount() + "套"));
        // Location joins district and community names without a separator, substituting an empty
        // string for whichever one is missing.
        if (!AppUtils.isEmptyOrNull(info.getQyname()) || !AppUtils.isEmptyOrNull(info.getSqname()))
            mList.add(new InfoItem("位置", (AppUtils.isEmptyOrNull(info.getQyname()) ? "" : info.getQyname())
                    + (AppUtils.isEmptyOrNull(info.getSqname()) ? "" : info.getSqname())));
        if (!AppUtils.isEmptyOrNull(info.getSqprice()) && !"0".equals(info.getSqprice()))
            mList.add(new InfoItem("均价", info.getSqprice() + "元/㎡"));

        // Any built item hides this layout; with no items its visibility is left as the layout
        // defines it.
        if (mList.size() != 0) {
            ll_shangquxx.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新界面数据
     */
    private void refreshData() {
        // All three lists are emptied before rebuilding so a second call replaces rather than
        // accumulates data.
        mList.clear();
        mList_tuijian.clear();
        mList_zaishou.clear();
        if (newHouseDetailInfo != null) {
            buildInfoItems(newHouseDetailInfo);

            if (newHouseDetailInfo.getSqexchangelist() != null)
                addSatisfactoryItems(newHouseDetailInfo.getSqexchangelist());
            // The recommendation section is made visible only when the list has at least one
            // house; otherwise its visibility is left as is.
            if (newHouseDetailInfo.getExchangehouselist() != null  && newHouseDetailInfo.getExchangehouselist().size() > 0) {
                ll_tj.setVisibility(View.VISIBLE);
                addRecommendItems(newHouseDetailInfo.getExchangehouselist());
            }
            mFindHouseAdapter.appendItems(mList);
            mRecommendAdapter.appendItems(mList_tuijian);
            mSatisfactoryAdapter.appendItems(mList_zaishou);
        }
        // Listeners are attached even when there is no info, so the buttons still respond with
        // whatever ids and coordinates are stored.
        mButton.setOnClickListener(this);
        map_static.setOnClickListener(this);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_housing_periphery_gd:
                Intent intent = new Intent(getActivity(), SimilarityHousingSaleActivity.class);
                // idType 2 lists the same business area; the target activity reads "idType", "sqid"
                // and "cityId_key".
                intent.putExtra("idType", 2);
                intent.putExtra("sqid", communityId);
                intent.putExtra("cityId_key", cityId);
                startActivity(intent);
                break;
            case R.id.map_static:
                // Skips the map screen when coordinates were missing or parsed as zero, matching
                // the hidden map in initViews.
                if (xUser == 0 || yUser == 0) {
                    return;
                }
                // The map screen receives the coordinates under the keys "x" and "y" as doubles.
                Bundle bundle = new Bundle();
                bundle.putDouble("x", xUser);
                bundle.putDouble("y", yUser);
                startPageWithBundle(MapPeripheryActivity.class, bundle);

                break;
            default:
                break;
        }
    }


    /**
     * 界面初始化
     */
    private void initViews() {
        // 初始化控件
        mInfoGrid = (MyGridView) rootView
                .findViewById(R.id.gv_prtiphery_1);

        mResaleGrid = (MyGridView) rootView
                .findViewById(R.id.gv_prtiphery_2);
        mRecommendGrid = (MyGridView) rootView
                .findViewById(R.id.gv_prtiphery_3);

        ll_tj = (LinearLayout) rootView
                .findViewById(R.id.llout_tj);

        mButton = (Button) rootView
                .findViewById(R.id.fragment_housing_periphery_gd);

        mtv_name = (TextView) rootView
                .findViewById(R.id.fragment_housing_periphery_tv_name);

        mTextView_address = (TextView) rootView
                .findViewById(R.id.fragment_housing_periphery_address);


        tv_jianjie = (TextView) rootView
                .findViewById(R.id.fragment_housing_periphery_name);


        img_map_map1 = (ImageView) rootView.findViewById(R.id.periphery_img_map);

        img_map = (ImageView) rootView.findViewById(R.id.img_map);


        v_line2 = (View) rootView.findViewById(R.id.v_line33);
        v_line3 = (View) rootView.findViewById(R.id.v_line34);

        map_static = (RelativeLayout) rootView.findViewById(R.id.map_static);

        ll_shangquxx = (RelativeLayout) rootView.findViewById(R.id.layout_ari_shangquxx);

        ll_zaishou = (RelativeLayout) rootView.findViewById(R.id.layout_ari_zaishou);

        ll_tuijian = (RelativeLayout) rootView.findViewById(R.id.layout_ari_tuijian);

        layout_empty = (RelativeLayout) rootView.findViewById(R.id.layout_empty);
        ll_content = (LinearLayout) rootView.findViewById(R.id.layout_content);


        // A single zero coordinate is enough to hide the map; otherwise the static map is loaded
        // into the small image view using the stored coordinates.
        if (xUser == 0 || yUser == 0) {
            img_map.setVisibility(View.GONE);

        } else {
            //加载静态地图
            new BaiduStaticMap(img_map_map1, xUser, yUser, getActivity());
        }

        // 每次创建视图时清空列表，防止追加上次的数据
        mList.clear();
        // Clearing here keeps a re-created view from showing data left over from the previous one,
        // since the lists are fields that outlive the view.
        mList_tuijian.clear();
        mList_zaishou.clear();

        // 详细信息Adapter
        mFindHouseAdapter = new InfoAdapter(getActivity(), mList);
        mInfoGrid.setAdapter(mFindHouseAdapter);

        mSatisfactoryAdapter = new RentalAdapter(getActivity(), mList_zaishou);
        mResaleGrid.setAdapter(mSatisfactoryAdapter);

        //推荐
        mRecommendAdapter = new SaleAdapter(getActivity(), mList_tuijian);
        mRecommendGrid.setAdapter(mRecommendAdapter);


        // Address and community name are set here only when present; an empty value leaves the
        // layout's default text.
        if (newHouseDetailInfo != null) {
            if (!AppUtils.isEmptyOrNull(newHouseDetailInfo.getSelladd()))
                mTextView_address.setText(newHouseDetailInfo.getSelladd());
            if (!AppUtils.isEmptyOrNull(newHouseDetailInfo.getSqname()))
                tv_jianjie.setText(newHouseDetailInfo.getSqname());

        }
    }

    /**
     * This is null until onActivityCreated has looked up the CustScrollView.
     */
    public View getScrollView() {
        return scrollView;
    }

    /**
     * 在售Adapter
     */
    class SaleAdapter extends ListBaseAdapter<HouseExchangeInfo.ExchangeHouse> {
        /**
         * Holds a reference to the enclosing fragment instance.
         */
        final HousingDetailPerpheryFragment fragment = HousingDetailPerpheryFragment.this;


        public SaleAdapter(Context context, List<HouseExchangeInfo.ExchangeHouse> items) {
            super(context, items);
        }

        public List<HouseExchangeInfo.ExchangeHouse> getSaleItems() {
            return items;
        }

        /**
         * Builds one recommended-house cell; each bind also hides the recommendation placeholder
         * and, when more than two items exist, shows the divider line v_line3.
         */
        @Override
        protected View bindView(View convertView, int position) {
            if (convertView == null) {
                convertView = View.inflate(getActivity(),
                        R.layout.item_fragment_housing_village_tj, null);
            }

            HouseExchangeInfo.ExchangeHouse item = items.get(position);

            ll_tuijian.setVisibility(View.GONE);
            if (getCount() > 2) {
                v_line3.setVisibility(View.VISIBLE);
            }
            ImageView img_item_tu = (ImageView) convertView
                    .findViewById(R.id.img_item_tu);
            TextView tv_name = (TextView) convertView
                    .findViewById(R.id.item_fragment_hsv_zs);
            TextView tv_lh = (TextView) convertView
                    .findViewById(R.id.item_fragment_hsv_huxing);
            TextView tv_area = (TextView) convertView
                    .findViewById(R.id.item_fragment_hsv_zs_daxiao);
            TextView tv_price = (TextView) convertView
                    .findViewById(R.id.item_fragment_hsv_zs_zongjia);
            TextView tv_now_sale = (TextView) convertView
                    .findViewById(R.id.item_fragment_hsv_zs_danjia);
            TextView tv_name_xxz = (TextView) convertView
                    .findViewById(R.id.item_tv_village);
            //3df图片
            ImageView iv_3df = (ImageView) convertView
                    .findViewById(R.id.iv_see_house_3d_house_detail);
            // The 3D icon appears only when the flag is exactly "1" and a 3D image URL is
            // non-empty; every other case hides it, which also resets recycled cells.
            if (item.getFlag3d() != null && "1".equals(item.getFlag3d()) && !TextUtils.isEmpty(item.getImg3durl())) {
                iv_3df.setVisibility(View.VISIBLE);
            } else {
                iv_3df.setVisibility(View.GONE);
            }

            if (items.get(position).getImgurl() != null)
                ImagePreset.INSTANCE.displayImage(img_item_tu, items.get(position).getImgurl());
            if (!AppUtils.isEmptyOrNull(items.get(position).getHousetitle()))
                tv_name.setText(items.get(position).getHousetitle());

            // Builds the room layout text step by step, each setText overwriting the last.
            // Example: bedroom "3", living room "2", toilet "1" gives "3室2厅1卫"; with no living
            // room it gives "3室1卫". Without a bedroom value nothing is set.
            if (!AppUtils.isEmptyOrNull(items.get(position).getBedroom())) {
                tv_lh.setText(items.get(position).getBedroom() + "室");
                if (!AppUtils.isEmptyOrNull(items.get(position).getLivingroom())) {
                    tv_lh.setText(items.get(position).getBedroom() + "室"
                            + items.get(position).getLivingroom() + "厅");
                    if (!AppUtils.isEmptyOrNull(items.get(position).getToilet())) {
                        tv_lh.setText(items.get(position).getBedroom() + "室"
                                + items.get(position).getLivingroom() + "厅"
                                + items.get(position).getToilet() + "卫");
                    }
                } else if (!AppUtils.isEmptyOrNull(items.get(position).getToilet())) {
                    tv_lh.setText(items.get(position).getBedroom() + "室"
                            + items.get(position).getToilet() + "卫");
                }
            }
            // An area of 0 is treated as unknown and leaves the field untouched.
            if (items.get(position).getBuildarea() != 0) {
                tv_area.setText(AppUtils.formatArea(items.get(position).getBuildarea())
                        + "㎡");
            }
            if (!AppUtils.isEmptyOrNull(items.get(position).getPrice())) {
                // The price string is parsed and truncated toward zero, so "125.8" shows as
                // "125万"; a non-numeric string makes parseDouble throw.
                tv_price.setText((int) Double.parseDouble(items.get(position).getPrice())
                        + "万");
            }
            if (!AppUtils.isEmptyOrNull(items.get(position).getUnitprice())) {
                tv_now_sale.setText((int) Double.parseDouble(items.get(position).getUnitprice())
                        + "元/㎡");
            }


            // Each bind installs a fresh listener carrying this row's house id, so recycled cells
            // never open the previous row's house.
            RelativeLayout relat = (RelativeLayout) ViewHolderUtils.findCachedView(convertView,
                    R.id.relat);

            String housesid = items.get(position).getHousesid();
            relat.setOnClickListener(new PerpheryHouseItemClickListener(this, housesid));

            return convertView;
        }
    }

    /**
     * 再售列表
     */
    class RentalAdapter extends ListBaseAdapter<HouseExchangeInfo.ExchangeSqHouse> {
        final HousingDetailPerpheryFragment fragment = HousingDetailPerpheryFragment.this;



        public RentalAdapter(Context context, List<HouseExchangeInfo.ExchangeSqHouse> items) {
            super(context, items);
        }

        public List<HouseExchangeInfo.ExchangeSqHouse> getRentalItems() {
            return items;
        }

        /**
         * Builds one resale-listing cell; each bind hides the resale placeholder, shows divider
         * v_line2 once there are more than two items, and shows the "more" button once there are
         * more than three.
         */
        @Override
        protected View bindView(View convertView, int position) {
            if (convertView == null) {
                convertView = View.inflate(getActivity(),
                        R.layout.item_tenancy_village, null);
            }
            HouseExchangeInfo.ExchangeSqHouse item = items.get(position);

            ll_zaishou.setVisibility(View.GONE);
            if (getCount() > 2) {
                v_line2.setVisibility(View.VISIBLE);
            }
            if (getCount() > 3) {
                mButton.setVisibility(View.VISIBLE);

            }
            ImageView mImageView = (ImageView) convertView
                    .findViewById(R.id.item_tenancy_village_img);
            TextView mTextViewTitle = (TextView) convertView
                    .findViewById(R.id.item_tenancy_village_title);
            TextView tv_lh = (TextView) convertView
                    .findViewById(R.id.tv_jushi);
            TextView tv_area = (TextView) convertView
                    .findViewById(R.id.tv_mianji);

            TextView mTextViewPrice = (TextView) convertView
                    .findViewById(R.id.item_tenancy_tv_price);
            TextView mTextViewPrice_12000 = (TextView) convertView.findViewById(R.id.item_fragment_hsv_zs_danjia);

            //3df图片
            ImageView iv_3df = (ImageView) convertView
                    .findViewById(R.id.iv_see_house_3d_house_detail);
            // Same 3D rule as the recommendation cells: flag "1" plus a non-empty 3D URL.
            if (item.getFlag3d() != null && "1".equals(item.getFlag3d()) && !TextUtils.isEmpty(item.getImg3durl())) {
                iv_3df.setVisibility(View.VISIBLE);
            } else {
                iv_3df.setVisibility(View.GONE);
            }
            // Forced visible on every bind so a recycled cell always shows the unit-price field.
            mTextViewPrice_12000.setVisibility(View.VISIBLE);
            if (items.get(position).getImgurl() != null)
                ImagePreset.INSTANCE.displayImage(mImageView, items.get(position).getImgurl());
            if (!AppUtils.isEmptyOrNull(items.get(position).getHousetitle()))
                mTextViewTitle.setText(items.get(position).getHousetitle());

            // Room text follows the same overwrite sequence as SaleAdapter, e.g. "2室1厅1卫", or
            // "2室1卫" when the living-room value is missing.
            if (!AppUtils.isEmptyOrNull(items.get(position).getBedroom())) {
                tv_lh.setText(items.get(position).getBedroom() + "室");
                if (!AppUtils.isEmptyOrNull(items.get(position).getLivingroom())) {
                    tv_lh.setText(items.get(position).getBedroom() + "室"
                            + items.get(position).getLivingroom() + "厅");
                    if (!AppUtils.isEmptyOrNull(items.get(position).getToilet())) {
                        tv_lh.setText(items.get(position).getBedroom() + "室"
                                + items.get(position).getLivingroom() + "厅"
                                + items.get(position).getToilet() + "卫");
                    }
                } else if (!AppUtils.isEmptyOrNull(items.get(position).getToilet())) {
                    tv_lh.setText(items.get(position).getBedroom() + "室"
                            + items.get(position).getToilet() + "卫");
                }
            }
            if (items.get(position).getBuildarea() != 0) {
                tv_area.setText(AppUtils.formatArea(items.get(position).getBuildarea())
                        + "㎡");
            }
            // Unlike SaleAdapter, prices here go through AppUtils.formatNumber instead of an int
            // truncation.
            if (!AppUtils.isEmptyOrNull(items.get(position).getPrice())) {
                mTextViewPrice.setText(AppUtils.formatNumber(items.get(position).getPrice())
                        + "万");
            }
            if (!AppUtils.isEmptyOrNull(items.get(position).getUnitprice())) {
                mTextViewPrice_12000.setText(AppUtils.formatNumber(items.get(position).getUnitprice())
                        + "元/㎡");
            }


            LinearLayout ll_item_tablayout = (LinearLayout) ViewHolderUtils.findCachedView(convertView,
                    R.id.ll_item_tablayout);

            List<String> tagwall = items.get(position).getTagwall();
            // Tags are rebuilt only when the list is non-empty and its first entry has text; the
            // old tag views are removed first so a recycled cell does not stack tags.
            if (tagwall != null && tagwall.size() > 0 && !TextUtils.isEmpty(tagwall.get(0))) {
                ll_item_tablayout.removeAllViews();
                // 最多显示4个标签
                for (int i = 0; i < tagwall.size() && i != 4; i++) {
                    TextView item_txt = new TextView(context);
                    item_txt.setPadding(AppUtils.dipToPx(context, 4),
                            AppUtils.dipToPx(context, 2), AppUtils.dipToPx(context, 4),
                            AppUtils.dipToPx(context, 2));
                    item_txt.setGravity(Gravity.CENTER);
                    item_txt.setText(tagwall.get(i));
                    item_txt.setTextSize(10);
                    item_txt.setLines(1);
                    item_txt.setEllipsize(TextUtils.TruncateAt.END);
                    item_txt.setTextColor(ResourceUtils.getColor(context,
                            R.color.house_tab_txt));
                    item_txt.setBackgroundColor(ResourceUtils.getColor(getActivity(),
                            R.color.bg_house_tab));
                    ll_item_tablayout.addView(item_txt);
                    // Layout params are read after addView because the container supplies
                    // LinearLayout params then; every tag after the first gets a 4dp left gap.
                    if (i != 0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item_txt
                                .getLayoutParams();
                        layoutParams.leftMargin = AppUtils.dipToPx(context, 4);
                        item_txt.setLayoutParams(layoutParams);
                    }
                }
            }
            String housesid = items.get(position).getHousesid();
            // The whole cell is the click target here, carrying this row's house id.
            convertView.setOnClickListener(new PerpheryHouseClickListener(this, housesid));

            return convertView;

        }
    }


    /**
     * 详细信息Adapter
     */
    class InfoAdapter extends ListBaseAdapter<InfoItem> {
        public InfoAdapter(Context context, List<InfoItem> items) {
            super(context, items);
        }

        public List<InfoItem> getInfoItems() {
            return items;
        }

        /**
         * Renders one label/value pair; the grid is treated as two columns and only the first
         * column keeps the layout's left margin.
         */
        @Override
        protected View bindView(View convertView, int position) {
            if (convertView == null) {
                convertView = View.inflate(getActivity(),
                        R.layout.item_share_houses_gridview, null);
            }


            TextView mTextViewName = (TextView) convertView
                    .findViewById(R.id.item_share_houses_tv_name);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTextViewName.getLayoutParams();
            // On a view's first bind its original left margin is saved in a tag, so a recycled
            // view moved between columns can restore it later.
            if (mTextViewName.getTag(R.id.item_share_houses_tv_name) == null) {
                mTextViewName.setTag(R.id.item_share_houses_tv_name, params.leftMargin);
            }
            //判断第二列布局设置间距
            //把偶数列的左边距设置为0
            if ((position + 1) % 2 == 0) {
                params.leftMargin = AppUtils.dipToPx(getActivity(), 0);
            } else {
                params.leftMargin = (Integer) mTextViewName.getTag(R.id.item_share_houses_tv_name);
            }
            mTextViewName.setLayoutParams(params);
            TextView mTextViewContent = (TextView) convertView
                    .findViewById(R.id.item_share_houses_tv_content);
            mTextViewName.setText(items.get(position).getName());
            mTextViewContent.setText(items.get(position).getMcontent());
            return convertView;
        }

    }

}
