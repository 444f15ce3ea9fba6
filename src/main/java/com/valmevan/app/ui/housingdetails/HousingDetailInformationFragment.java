/*
 * Shows a housing community's details inside a custom scroll view: an info grid, houses now on
 * sale, houses already sold, and recommended houses. onCreateView inflates the layout, and
 * onActivityCreated looks up every view and wires the three "more" buttons. bindVillage must come
 * after that, because each bind step writes straight into those view fields. Each list section
 * keeps at most its first four entries, and its "more" button is shown once there are four or
 * more. The adapters' bindView methods also hide section headers and show dividers on the fragment
 * as a side effect, so some section chrome changes only once rows are actually drawn.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Context;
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
import com.valmevan.app.broker.CommunityInfo;
import com.valmevan.app.broker.InfoItem;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.MyGridView;
import com.valmevan.app.view.MyListView;
import com.valmevan.app.view.details.CustScrollView;

import java.util.ArrayList;
import java.util.List;

public class HousingDetailInformationFragment extends BaseFragment {

    /**
     * Built when the fragment is constructed, and given the fragment itself. bindClickListeners
     * gives this one instance to all three "more" buttons.
     */
    View.OnClickListener clickListener = new VillageButtonClickListener(HousingDetailInformationFragment.this);
    private View rootView;
    private RelativeLayout emptyLayout;
    private LinearLayout saleLayout;
    private LinearLayout formerlyLayout;
    private LinearLayout recommendLayout;
    private RelativeLayout communityInfoLayout;
    private RelativeLayout tenancyLayout;
    private RelativeLayout recommendTitleLayout;
    private TextView addressView;
    private View saleDivider;
    private View recommendDivider;
    private CustScrollView scrollView;
    private MyGridView infoGrid, tenancyGrid, recommendGrid;
    private MyListView formerlyListView;

    /**
     * Created once and reused by every bind. bindInfo clears it and then refills it, and
     * InfoAdapter is built over this same list object.
     */
    private ArrayList<InfoItem> infoItems = new ArrayList<>();
    private InfoAdapter infoAdapter;
    private TenancyAdapter tenancyAdapter;
    private RecommendAdapter recommendAdapter;

    /**
     * Rebuilt on each bindNowHouses call that gets a non-null list. It holds at most four entries
     * and backs the tenancy grid.
     */
    private List<CommunityInfo.NowCommunityHouse> nowHouses;
    private List<CommunityInfo.ExchangeHouse> recommendHouses;
    private Button infoMoreButton;
    private Button soldMoreButton;
    private Button saleMoreButton;
    RelativeLayout soldLayout;
    private LinearLayout propertyLayout;
    private TextView propertyNameView;
    private TextView propertyContentView;
    private LinearLayout developersLayout;
    private TextView developersNameView;
    private TextView developersContentView;
    long villageId;
    /**
     * Filled by bindFormerlyHouses with at most four entries. When the incoming sold list is null
     * or empty, it keeps whatever an earlier bind put in it.
     */
    List<CommunityInfo.FormerlyCommunityHouse> formerlyHouses;
    String source;

    /* 图标 */
    private int[] houseIcons = {R.mipmap.not_limit_purchase, R.mipmap.near_subway,
            R.mipmap.full_years, R.mipmap.key_exist};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the view is returned unattached and the container's
        // layout params are not applied to it. rootView is kept because every later findViewById
        // goes through it.
        rootView = inflater.inflate(R.layout.fragment_housing_village, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Views are looked up here rather than in onCreateView. Any bindVillage call made before
        // this point would hit null view fields.
        super.onActivityCreated(savedInstanceState);
        scrollView = (CustScrollView) rootView.findViewById(R.id.sc_village);
        initViews();
    }

    // 绑定页面数据源
    public void bindVillage(long villageId, CommunityInfo village, String source) {
        // village must be non-null, since bindInfo reads it at once. The info grid and
        // recommendations are bound first, then current listings, then sold listings; the three
        // steps touch separate views.
        this.villageId = villageId;
        this.source = source;
        bindInfo(village);
        bindNowHouses(village);
        bindFormerlyHouses(village);
    }

    private void bindFormerlyHouses(CommunityInfo village) {
        // A null or empty sold list returns before anything is touched, so formerlyLayout and
        // soldMoreButton keep their earlier visibility.
        if (village.getFormerlycommunitylist() == null || village.getFormerlycommunitylist().size() == 0) return;
        formerlyHouses = new ArrayList<>();
        List<CommunityInfo.FormerlyCommunityHouse> formerlycommunitylist = village.getFormerlycommunitylist();
        formerlyLayout.setVisibility(View.VISIBLE);
        // Example: 6 sold entries copy entries 0 to 3 and show the button; exactly 4 copy all four
        // and also show the button; 3 copy all three and leave the button as it was.
        if (formerlycommunitylist.size() > 4) {  // 如果多于四条数据显示摘要
            soldMoreButton.setVisibility(View.VISIBLE);
            for (int i = 0; i < 4; i++) {
                formerlyHouses.add(formerlycommunitylist.get(i));
            }
        } else {
            if (formerlycommunitylist.size() == 4) {
                soldMoreButton.setVisibility(View.VISIBLE);
            }
            formerlyHouses.addAll(formerlycommunitylist);
        }
        // A new adapter is created on each bind, and it receives the fragment rather than the
        // list.
        formerlyListView.setAdapter(new VillageHousesAdapter(this));
    }

    private void bindNowHouses(CommunityInfo village) {
        // Only a null list hides saleMoreButton and skips the section. An empty list still makes
        // saleLayout visible, with an empty grid.
        if (village.getNowcommunitylist() == null) {
            saleMoreButton.setVisibility(View.GONE);
            return;
        }
        nowHouses = new ArrayList<>();
        List<CommunityInfo.NowCommunityHouse> list = village.getNowcommunitylist();
        if (list.size() > 4) {  // 如果多于四条数据显示摘要
            saleMoreButton.setVisibility(View.VISIBLE);
            for (int i = 0; i < 4; i++) {
                nowHouses.add(list.get(i));
            }
        } else {
            if (list.size() == 4) {
                saleMoreButton.setVisibility(View.VISIBLE);
            }
            nowHouses.addAll(list);
        }
        // If the fragment is detached, the truncated list is still built and saleMoreButton may
        // already be visible, but saleLayout and the grid are left unchanged.
        if (getActivity() == null) return;
        tenancyAdapter = new TenancyAdapter(getActivity(), nowHouses);
        saleLayout.setVisibility(View.VISIBLE);
        tenancyGrid.setAdapter(tenancyAdapter);

    }

    // 绑定小区数据
    private void bindInfo(CommunityInfo village) {
        // Clearing the reused list keeps a second bind from appending to the items of the first.
        infoItems.clear();
        if (!AppUtils.isEmptyOrNull(village.getAddress()))
            addressView.setText(village.getAddress());
        if (!AppUtils.isEmptyOrNull(village.getStartData())) {
            // Takes the first four characters of the start date, so "2005-06-01" becomes "2005年".
            // A non-empty value shorter than four characters throws
            // StringIndexOutOfBoundsException.
            String year = village.getStartData().substring(0, 4);
            infoItems.add(new InfoItem("年代", year + "年"));
        }
        if (!AppUtils.isEmptyOrNull(village.getSqname())) {
            infoItems.add(new InfoItem("位置", village.getSqname()));
        }
        if (!AppUtils.isEmptyOrNull(village.getCommunitytype())) {
            infoItems.add(new InfoItem("类型", village.getCommunitytype()));
        }
        if (!AppUtils.isEmptyOrNull(village.getHeating())) {
            infoItems.add(new InfoItem("供暖", village.getHeating()));
        }
        // The price is kept only when AppUtils.removeDecimalPart does not return "0". The same
        // helper result, followed by "元/㎡", is the text shown.
        if (!AppUtils.isEmptyOrNull(village.getPrice()) && !"0".equals(AppUtils.removeDecimalPart(village.getPrice()))) {
            infoItems.add(new InfoItem("均价", AppUtils.removeDecimalPart(village.getPrice()) + "元/㎡"));
        }
        // The property and developer rows are only ever made visible here, each with its fixed
        // label; this method never hides them.
        if (!AppUtils.isEmptyOrNull(village.getRealty_management())) {
            propertyLayout.setVisibility(View.VISIBLE);
            propertyNameView.setText("物业");
            propertyContentView.setText(village.getRealty_management());
        }
        if (!AppUtils.isEmptyOrNull(village.getDevelop())) {
            developersLayout.setVisibility(View.VISIBLE);
            developersNameView.setText("开发商");
            developersContentView.setText(village.getDevelop());
        }
//        显示九宫格—小区信息
        if (getActivity() != null) {
            // Skipped while detached, because the adapter needs the activity as its context. In
            // that case the grid keeps any earlier adapter.
            infoAdapter = new InfoAdapter(getActivity(), infoItems);
            infoGrid.setAdapter(infoAdapter);
        }
        // recommendLayout is made visible before the activity check, so a detached fragment shows
        // the section with no new adapter. The return that follows only ends bindInfo, whose last
        // step this is.
        if (village.getExchangehouselist() != null && village.getExchangehouselist().size() > 0) {
            recommendHouses = village.getExchangehouselist();
            recommendLayout.setVisibility(View.VISIBLE);
            if (getActivity() == null) return;
            recommendAdapter = new RecommendAdapter(getActivity(), recommendHouses);
            recommendGrid.setAdapter(recommendAdapter);
        }
    }

    /**
     * Returns null until onActivityCreated has run.
     */
    public View getScrollView() {
        return scrollView;
    }


    // 初始化控件
    private void initViews() {
        // Each cast must match the element type in fragment_housing_village. A missing id leaves
        // the field null, and the first use then fails, for example the setOnClickListener calls
        // in bindClickListeners.
        infoMoreButton = (Button) rootView.findViewById(R.id.fragment_housing_village_tv_gd);
        soldMoreButton = (Button) rootView.findViewById(R.id.fragment_housing_village_tv_gd2);
        saleMoreButton = (Button) rootView.findViewById(R.id.fragment_housing_village_tv_gd3);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.layout_empty);
        saleLayout = (LinearLayout) rootView.findViewById(R.id.llout_zs);
        formerlyLayout = (LinearLayout) rootView.findViewById(R.id.llout_ys);
        recommendLayout = (LinearLayout) rootView.findViewById(R.id.llout_tj);
        addressView = (TextView) rootView.findViewById(R.id.tv_xiaoquname2);
        saleDivider = rootView.findViewById(R.id.v_line11);
        recommendDivider = rootView.findViewById(R.id.v_line22);
        communityInfoLayout = (RelativeLayout) rootView.findViewById(R.id.layout_ari_xiaoquxx);
        tenancyLayout = (RelativeLayout) rootView.findViewById(R.id.layout_ari_tongzaishou);
        soldLayout = (RelativeLayout) rootView.findViewById(R.id.layout_ari_tongyishou);
        recommendTitleLayout = (RelativeLayout) rootView.findViewById(R.id.layout_ari_tuijian);
        infoGrid = (MyGridView) rootView.findViewById(R.id.gv_village_1);
        tenancyGrid = (MyGridView) rootView.findViewById(R.id.gv_village_2);
        recommendGrid = (MyGridView) rootView.findViewById(R.id.gv_village_3);
        formerlyListView = (MyListView) rootView.findViewById(R.id.clist_yishou);
        propertyLayout = (LinearLayout) rootView.findViewById(R.id.ll_house_village_property);
        propertyNameView = (TextView) rootView.findViewById(R.id.item_houses_property_tv_name);
        propertyContentView = (TextView) rootView.findViewById(R.id.item_houses_property_tv_content);
        developersLayout = (LinearLayout) rootView.findViewById(R.id.ll_house_village_developers);
        developersNameView = (TextView) rootView.findViewById(R.id.item_houses_developers_tv_name);
        developersContentView = (TextView) rootView.findViewById(R.id.item_houses_developers_tv_content);
        bindClickListeners();
    }

    /**
     * Clicks from all three buttons reach one shared listener instance, so that listener is where
     * they are told apart.
     */
    private void bindClickListeners() {
        infoMoreButton.setOnClickListener(clickListener);
        soldMoreButton.setOnClickListener(clickListener);
        saleMoreButton.setOnClickListener(clickListener);
    }

    // 同在售的信息
    class TenancyAdapter extends ListBaseAdapter<CommunityInfo.NowCommunityHouse> {
        /**
         * Explicit reference to the enclosing fragment instance, fixed when the adapter is
         * created.
         */
        final HousingDetailInformationFragment fragment = HousingDetailInformationFragment.this;


        public TenancyAdapter(Context context, List<CommunityInfo.NowCommunityHouse> list) {
            super(context, list);
        }

        public List<CommunityInfo.NowCommunityHouse> getItems() {
            return items;
        }

        @Override
        protected View bindView(View inflate, final int position) {
            // A row is inflated only when there is no view to reuse. Every field below is
            // therefore set on each bind, with empty text or a null image as the fallback, so a
            // recycled row cannot keep the previous house's values.
            if (inflate == null) {
                inflate = View.inflate(getActivity(), R.layout.item_tenancy_village, null);
            }

            // Binding any row hides tenancyLayout and may show saleDivider. With no rows these
            // headers keep their layout state.
            tenancyLayout.setVisibility(View.GONE);
            // With two or fewer rows the divider is left in whatever state it already had.
            if (getCount() > 2)
                saleDivider.setVisibility(View.VISIBLE);

            CommunityInfo.NowCommunityHouse house = items.get(position);
            final ImageView houseImg = (ImageView) inflate.findViewById(R.id.item_tenancy_village_img);
            final ImageView iv3D = (ImageView) inflate.findViewById(R.id.iv_see_house_3d_house_detail);
            // The 3D badge needs both the flag "1" and a non-empty 3D image URL. Any other case
            // hides it, which also resets recycled rows.
            if (house.getFlag3d() != null && "1".equals(house.getFlag3d()) && !TextUtils.isEmpty(house.getImg3durl())) {
                iv3D.setVisibility(View.VISIBLE);
            } else {
                iv3D.setVisibility(View.GONE);
            }
            final TextView houseTitle = (TextView) inflate.findViewById(R.id.item_tenancy_village_title);
            final TextView room = (TextView) inflate.findViewById(R.id.tv_jushi);
            final TextView buildArea = (TextView) inflate.findViewById(R.id.tv_mianji);
            final TextView price = (TextView) inflate.findViewById(R.id.item_tenancy_tv_price);
            final TextView unitPrice = (TextView) inflate.findViewById(R.id.item_fragment_hsv_zs_danjia);
            // Forced visible on every bind, whatever the data.
            unitPrice.setVisibility(View.VISIBLE);

            // Clearing the drawable stops a recycled row from showing the previous house's picture
            // while this row has no image URL.
            if (items.get(position).getImgurl() != null) {
                ImagePreset.INSTANCE.displayImage(houseImg, items.get(position).getImgurl());
            } else {
                houseImg.setImageDrawable(null);
            }

            if (!AppUtils.isEmptyOrNull(items.get(position).getHousetitle())) {
                houseTitle.setText(items.get(position).getHousetitle());
            } else {
                houseTitle.setText("");
            }

            // The bedroom count is required. For example, 3/2/1 gives "3室2厅1卫", 3/empty/1 gives
            // "3室1卫", and an empty bedroom count clears the text.
            if (!AppUtils.isEmptyOrNull(items.get(position).getBedroom())) {      // 室
                room.setText(items.get(position).getBedroom() + "室");
                if (!AppUtils.isEmptyOrNull(items.get(position).getLivingroom())) {  // 厅
                    room.setText(items.get(position).getBedroom() + "室" + items.get(position).getLivingroom() + "厅");
                    if (!AppUtils.isEmptyOrNull(items.get(position).getToilet())) {   // 卫
                        room.setText(items.get(position).getBedroom() + "室" + items.get(position).getLivingroom() + "厅" + items.get(position).getToilet() + "卫");
                    }
                } else if (!AppUtils.isEmptyOrNull(items.get(position).getToilet())){
                    room.setText(items.get(position).getBedroom() + "室" + items.get(position).getToilet() + "卫");
                }
            } else {
                room.setText("");
            }

            // The area goes through AppUtils.stripTrailingZeros before "㎡" is appended.
            if (!AppUtils.isEmptyOrNull(items.get(position).getBuildarea())) {
                buildArea.setText(AppUtils.stripTrailingZeros(items.get(position).getBuildarea()) + "㎡");
            } else {
                buildArea.setText("");
            }

            if (!AppUtils.isEmptyOrNull(items.get(position).getPrice())) {
                // The (int) cast truncates toward zero, so "125.8" shows "125万". A non-numeric
                // price throws NumberFormatException out of bindView.
                price.setText((int) Double.parseDouble(items.get(position).getPrice()) + "万");
            } else {
                price.setText("");
            }

            if (!AppUtils.isEmptyOrNull(items.get(position).getUnitprice())) {
                // Same truncation, so "35678.9" shows "35678元/㎡". An empty unit price leaves the
                // text as it was.
                unitPrice.setText((int) Double.parseDouble(items.get(position).getUnitprice()) + "元/㎡");
            }
            String housesid = items.get(position).getHousesid();  // 设置点击跳转详情
            final LinearLayout linearLayout = (LinearLayout) ViewHolderUtils.findCachedView(inflate, R.id.ll_item_tablayout);
            List<String> taglist = items.get(position).getTagwall();
            // Tags are rebuilt only when the first tag is non-empty. The container is cleared
            // first in any case.
            linearLayout.removeAllViews();
            // Only the first tag is checked for emptiness; later empty tags still get a TextView.
            if (taglist != null && taglist.size() > 0 && !TextUtils.isEmpty(taglist.get(0))) {
                for (int i = 0; i < taglist.size(); i++) {
                    // Caps the tags at four, so a list of six shows entries 0 to 3.
                    if (i == 4) break;
                    TextView text = new TextView(context);
                    text.setPadding(AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 2),
                            AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 2));
                    text.setGravity(Gravity.CENTER);
                    text.setText(taglist.get(i));
                    text.setTextSize(10);
                    text.setLines(1);
                    text.setEllipsize(TextUtils.TruncateAt.END);
                    text.setTextColor(ResourceUtils.getColor(context, R.color.house_tab_txt));
                    text.setBackgroundColor(ResourceUtils.getColor(getActivity(), R.color.bg_house_tab));
                    linearLayout.addView(text);
                    // The layout params exist only after addView, which is why the margin is set
                    // afterwards. The first tag has no left margin, and each later one gets 4dp.
                    if (i != 0) {
                        ViewGroup.LayoutParams layoutParams = text.getLayoutParams();
                        ((LinearLayout.LayoutParams) layoutParams).leftMargin = AppUtils.dipToPx(context, 4);
                        text.setLayoutParams(layoutParams);
                    }
                }
            }
            // A new listener is attached on every bind, so a recycled row opens the house now
            // bound to it and not an earlier one.
            inflate.setOnClickListener(new InformationHouseClickListener(this, housesid));
            return inflate;
        }
    }

    // 小区信息展示
    class InfoAdapter extends ListBaseAdapter<InfoItem> {

        public InfoAdapter(Context context, List<InfoItem> list) {
            super(context, list);
        }

        public List<InfoItem> getItems() {
            return items;
        }

        @Override
        protected View bindView(View inflate, final int position) {
            if (inflate == null) {
                // Inflated only when no recycled cell is supplied. The name's margin and both
                // texts are set on every bind.
                inflate = View.inflate(context, R.layout.item_share_houses_gridview, null);
            }
            // Binding any cell hides the community info layout and shows infoMoreButton. An empty
            // infoItems list leaves both unchanged.
            communityInfoLayout.setVisibility(View.GONE);
            infoMoreButton.setVisibility(View.VISIBLE);

            final TextView nameView = (TextView) inflate.findViewById(R.id.item_share_houses_tv_name);
            // The layout's original left margin is saved in the tag the first time a cell is seen.
            // A recycled cell moved from an odd position to an even one can then get that margin
            // back instead of keeping zero.
            if (nameView.getTag() == null)
                nameView.setTag(((LinearLayout.LayoutParams) nameView.getLayoutParams()).leftMargin);
            // Cells at positions 1, 3, 5 and so on get a zero left margin; the others get the
            // layout's margin back.
            if ((position + 1) % 2 == 0) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) nameView.getLayoutParams();
                // With a null context the margin keeps its current value, but the params are still
                // reapplied.
                if (context != null)
                    lp.leftMargin = AppUtils.dipToPx(context, 0);
                nameView.setLayoutParams(lp);
            } else {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) nameView.getLayoutParams();
                lp.leftMargin = (Integer) nameView.getTag();
                nameView.setLayoutParams(lp);
            }
            final TextView valView = (TextView) inflate.findViewById(R.id.item_share_houses_tv_content);

            // Name and value come straight from the InfoItem that bindInfo built, for example "年代"
            // and "2005年".
            nameView.setText(items.get(position).getName());
            valView.setText(items.get(position).getMcontent());
            return inflate;
        }
    }

    // 同类型推荐
    class RecommendAdapter extends ListBaseAdapter<CommunityInfo.ExchangeHouse> {
        final HousingDetailInformationFragment fragment = HousingDetailInformationFragment.this;


        public RecommendAdapter(Context context, List<CommunityInfo.ExchangeHouse> list) {
            super(context, list);
        }

        public List<CommunityInfo.ExchangeHouse> getItems() {
            return items;
        }

        @Override
        protected View bindView(View inflate, final int position) {
            // Same recycling rule as the sale rows: every field below is rewritten on each bind.
            if (inflate == null) {
                inflate = View.inflate(context, R.layout.item_fragment_housing_village_tj, null);
            }

            CommunityInfo.ExchangeHouse house = items.get(position);
            // The recommendation title layout is hidden as soon as any recommended row is bound.
            recommendTitleLayout.setVisibility(View.GONE);
            // Same rule as saleDivider: shown only for more than 2 recommended houses.
            if (getCount() > 2)
                recommendDivider.setVisibility(View.VISIBLE);
            final ImageView houseImg = (ImageView) inflate.findViewById(R.id.img_item_tu);
            final TextView houseTitle = (TextView) inflate.findViewById(R.id.item_fragment_hsv_zs);
            final TextView room = (TextView) inflate.findViewById(R.id.item_fragment_hsv_huxing);
            final TextView buildArea = (TextView) inflate.findViewById(R.id.item_fragment_hsv_zs_daxiao);
            final TextView totalPrice = (TextView) inflate.findViewById(R.id.item_fragment_hsv_zs_zongjia);
            final TextView unitPrice = (TextView) inflate.findViewById(R.id.item_fragment_hsv_zs_danjia);
            final TextView villageName = (TextView) inflate.findViewById(R.id.item_tv_village);
            final ImageView iv3D = (ImageView) inflate.findViewById(R.id.iv_see_house_3d_house_detail);
            // Same 3D badge rule as the sale rows: flag "1" plus a non-empty 3D image URL.
            if (house.getFlag3d() != null && "1".equals(house.getFlag3d()) && !TextUtils.isEmpty(house.getImg3durl())) {
                iv3D.setVisibility(View.VISIBLE);
            } else {
                iv3D.setVisibility(View.GONE);
            }

            if (items.get(position).getImgurl() != null) {
                ImagePreset.INSTANCE.displayImage(houseImg, items.get(position).getImgurl());
            } else {
                houseImg.setImageDrawable(null);
            }

            if (!AppUtils.isEmptyOrNull(items.get(position).getHousetitle())) {
                houseTitle.setText(items.get(position).getHousetitle());
            } else {
                houseTitle.setText("");
            }

            // Same room-text rules as the sale rows. For example, 2/1/1 gives "2室1厅1卫", and an
            // empty bedroom count clears the text.
            if (!AppUtils.isEmptyOrNull(items.get(position).getBedroom())) {      // 室
                room.setText(items.get(position).getBedroom() + "室");
                if (!AppUtils.isEmptyOrNull(items.get(position).getLivingroom())) {  // 厅
                    room.setText(items.get(position).getBedroom() + "室" + items.get(position).getLivingroom() + "厅");
                    if (!AppUtils.isEmptyOrNull(items.get(position).getToilet())) {   // 卫
                        room.setText(items.get(position).getBedroom() + "室" + items.get(position).getLivingroom() + "厅" + items.get(position).getToilet() + "卫");
                    }
                } else if (!AppUtils.isEmptyOrNull(items.get(position).getToilet())){
                    room.setText(items.get(position).getBedroom() + "室" + items.get(position).getToilet() + "卫");
                }
            } else {
                room.setText("");
            }

            if (!AppUtils.isEmptyOrNull(items.get(position).getBuildarea())) {
                buildArea.setText(AppUtils.stripTrailingZeros(items.get(position).getBuildarea()) + "㎡");
            } else {
                buildArea.setText("");
            }

            // The total price is truncated to whole 万 by the (int) cast, for example "98.6" shows
            // "98万". Non-numeric input throws NumberFormatException.
            if (!AppUtils.isEmptyOrNull(items.get(position).getPrice())) {
                totalPrice.setText((int) Double.parseDouble(items.get(position).getPrice()) + "万");
            } else {
                totalPrice.setText("");
            }

            // Unlike the sale rows, an empty unit price here clears the text.
            if (!AppUtils.isEmptyOrNull(items.get(position).getUnitprice())) {
                unitPrice.setText((int) Double.parseDouble(items.get(position).getUnitprice()) + "元/㎡");
            } else {
                unitPrice.setText("");
            }

            // The item's reason text fills the view held in villageName, and an empty reason
            // clears it.
            if (!AppUtils.isEmptyOrNull(items.get(position).getReason())) {
                villageName.setText(items.get(position).getReason());
            } else {
                villageName.setText("");
            }

            // 设置点击跳转详情
            RelativeLayout relativeLayout = (RelativeLayout) ViewHolderUtils.findCachedView(inflate, R.id.relat);
            // Here the click target is the inner relat layout, not the whole row, and it gets a
            // new InformationHouseItemClickListener with this row's house id on every bind.
            String housesid = items.get(position).getHousesid();
            relativeLayout.setOnClickListener(new InformationHouseItemClickListener(this, housesid));
            return inflate;
        }
    }
}
