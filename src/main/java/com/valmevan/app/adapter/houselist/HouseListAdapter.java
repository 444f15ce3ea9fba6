/*
 * Binds RentHouse items into rows of a house list: image, optional push time with an unread dot,
 * room counts, area, orientation, price, community and business area, rent mode and up to four
 * tags. viewMode picks the extra styling: 1 draws state icons and colors through applyHouseState,
 * while 0 with an executor queues a HouseExistCheckTask per bind to recolour houses already saved.
 * A row click opens the detail screen or shows a toast by state, then sets the house's cityid to
 * Constants.SUCCESS_CODE and queues a SaveRentHouseTask, which is what the later existence check
 * finds.
 */
package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.model.house.RentHouse;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.tenancy.TenancyDetail2Activity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 房源列表适配器
 */

public class HouseListAdapter extends ListBaseAdapter<RentHouse> {

    /**
     * 0 (default) allows the saved-house check and the save on click when async is on; 1 turns on
     * the state icon and state palette; any other value gets neither.
     */
    private int viewMode = 0;

    /**
     * Set only by the executor constructor, which also turns async on; the other constructors
     * leave both off, so no background check or save runs for them.
     */
    private ExecutorService executor = null;
    private boolean async = false;

    /**
     * Set only by the brokerId constructor; when non-empty, a click also passes whouseid to the
     * detail screen.
     */
    private String brokerId;

    /**
     * IdentityHashMap compares keys with ==, so two RentHouse objects that are equal() still get
     * separate entries; entries are never removed, so every clicked object stays referenced for
     * the adapter's lifetime.
     */
    private final Map<RentHouse, String> realCityIds = new IdentityHashMap<>();

    /**
     * Returns the same list object the adapter binds from, not a copy, so changes to it show on
     * the next bind.
     */
    public List<RentHouse> getHouseList() {
        return items;
    }

    /**
     * The only constructor that enables async work; a null executor is replaced by a single-thread
     * executor, which runs check and save tasks one at a time in submission order. viewMode stays
     * 0, which both async paths require.
     */
    public HouseListAdapter(Context context, List<RentHouse> items, ExecutorService executor) {
        super(context, items);
        async = true;
        this.executor = executor;
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadExecutor();
        }
    }

    public HouseListAdapter(Context context, List<RentHouse> items) {
        super(context, items);
    }

    public HouseListAdapter(Context context, List<RentHouse> items, String brokerId) {
        super(context, items);
        this.brokerId = brokerId;
    }


    /**
     * async stays false here, so even a mode-0 adapter built this way never shows read colors or
     * saves clicks.
     */
    public HouseListAdapter(Context context, List<RentHouse> items, int viewMode) {
        super(context, items);
        this.viewMode = viewMode;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected View bindView(View view, int position) {
        // A recycled row is reused as is, so every branch in bindItem has to reset what an earlier
        // house set; inflating with a null root means the layout's own root params are not applied
        // against a parent.
        if (view == null) {
            view = inflater.inflate(R.layout.item_house_list, null);
        }
        bindItem(position, view);
        return view;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void bindItem(int position, View convertView) {
        // All binding sits in one try; any exception is printed and the row stays as far as it got
        // bound.
        try {
            final RentHouse house = items.get(position);
            ImageView ivHouse = ViewHolderUtils.findCachedView(convertView, R.id.iv_houselist_item);

            // A null or empty image URL falls back to the default image, so a recycled row never
            // keeps the previous house's picture.
            if (!TextUtils.isEmpty(house.getImgurl())) {
                ImagePreset.INSTANCE.displayImage(ivHouse, house.getImgurl());
            } else {
                ivHouse.setImageResource(R.mipmap.list_defualt);
            }

            final FrameLayout flMsgTime = ViewHolderUtils.findCachedView(convertView, R.id.fl_msg_time_houselist_item);
            TextView tvMsgTime = ViewHolderUtils.findCachedView(convertView, R.id.tv_msg_time_houselist_item);

            // The time frame shows only when the item allows it and has a push time; otherwise it
            // is hidden.
            if (!house.isDateTimeShow() || TextUtils.isEmpty(house.getPushtime())) {
                flMsgTime.setVisibility(View.GONE);
            } else {
                flMsgTime.setVisibility(View.VISIBLE);
                String msgTime = DateUtils.formatChatTime(house.getPushtime(), 2);
                Drawable mDrawable;

                //判断消息是否已读
                if (!TextUtils.isEmpty(house.getReadflag())) {
                    // Only readflag "1" draws the unread dot. setCompoundDrawables uses the
                    // drawable's current bounds, which start at zero size, so setBounds to the
                    // minimum size comes first or nothing would be drawn.
                    if (house.getReadflag().equals("1")) {
                        mDrawable = ResourceUtils.getDrawable(context, R.drawable.bg_msg_unread_shape);
                        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                        tvMsgTime.setCompoundDrawables(mDrawable, null, null, null);
                    } else {
                        // Cleared in every other case because a recycled view may still carry the
                        // dot.
                        tvMsgTime.setCompoundDrawables(null, null, null, null);
                    }
                } else {
                    tvMsgTime.setCompoundDrawables(null, null, null, null);
                }

                // If formatChatTime gives an empty result, the raw pushtime string is shown
                // instead.
                if (!TextUtils.isEmpty(msgTime)) {
                    tvMsgTime.setText(msgTime);
                } else {
                    tvMsgTime.setText(house.getPushtime());
                }
            }

            ImageView stateHouse = ViewHolderUtils.findCachedView(convertView, R.id.iv_housestate_dynamichouse);

            final TextView tvTitle = ViewHolderUtils.findCachedView(convertView, R.id.tv_title_houselist_item);
            tvTitle.setText(house.getHousetitle());

            final TextView tvHousetype = ViewHolderUtils.findCachedView(convertView, R.id.tv_housetype_houselist);
            // Room counts are joined with 室, 厅 and 卫, e.g. 2, 1 and 1 give "2室1厅1卫".
            tvHousetype.setText(house.getBedRoomName() + "室" + house.getLivingRoomName() + "厅"
                    + house.getToiletName() + "卫");

            final TextView tvArea = ViewHolderUtils.findCachedView(convertView, R.id.tv_area_houselist);
            final TextView tvDotArea = ViewHolderUtils.findCachedView(convertView, R.id.tv_dot_housetype_houselist);

            if (!TextUtils.isEmpty(String.valueOf(house.getArea()))) {
                tvArea.setText(AppUtils.stripTrailingZeros(AppUtils.formatPrice(house.getArea()))
                        + "㎡");
                tvDotArea.setVisibility(View.VISIBLE);
            } else {
                tvArea.setText("");
                tvDotArea.setVisibility(View.GONE);
            }

            final TextView tvOrientation = ViewHolderUtils.findCachedView(convertView, R.id.tv_orientation_houselist);
            final TextView tvDotOrientaion = ViewHolderUtils.findCachedView(convertView, R.id.tv_dot_area_houselist);

            // Orientation text and the dot before it are shown or hidden together; the text is
            // cleared when hidden so a recycled row shows nothing stale.
            if (!TextUtils.isEmpty(house.getHeading())) {
                tvOrientation.setText(house.getHeading());
                tvDotOrientaion.setVisibility(View.VISIBLE);
            } else {
                tvOrientation.setText("");
                tvDotOrientaion.setVisibility(View.GONE);
            }

            final TextView tvTotalPrice = ViewHolderUtils.findCachedView(convertView, R.id.tv_totalprice_houselist_item);

            // Prices of 10000 and up are shown in 万: divided by 10000, rounded half-up to two
            // decimals, then String.valueOf(doubleValue) gives text such as "2.0" for 20000, which
            // stripTrailingZeros trims before "万/月" is added. Lower prices are cast to int,
            // dropping any fraction, e.g. 3500 gives "3500元/月".
            if (house.getPrice() >= 10000) {
                String totalPrice = "";
                BigDecimal db = BigDecimal.valueOf(house.getPrice() / 10000);
                db = db.setScale(2, RoundingMode.HALF_UP);
                totalPrice = String.valueOf(db.doubleValue());
                totalPrice = AppUtils.stripTrailingZeros(totalPrice);
                tvTotalPrice.setText(totalPrice + "万/月");
            } else {
                tvTotalPrice.setText((int) house.getPrice() + "元/月");
            }

            TextView tvCommName = ViewHolderUtils.findCachedView(convertView, R.id.tv_community_houselist);
            tvCommName.setText(house.getCommunityname());

            TextView tvBA = ViewHolderUtils.findCachedView(convertView, R.id.tv_businessarea_houselist);
            TextView tvDotCommunity = ViewHolderUtils.findCachedView(convertView, R.id.tv_dot_community_houselist);

            //根据商圈名是否存在,设置小区名的左边距
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvCommName.getLayoutParams();

            // Margin and separator dot are written in both branches because a recycled row keeps
            // the previous house's layout params; the cast needs the community view's parent to be
            // a LinearLayout.
            if (!TextUtils.isEmpty(house.getSqname())) {
                tvBA.setText(house.getSqname());
                tvDotCommunity.setVisibility(View.VISIBLE);

                lp.leftMargin = AppUtils.dipToPx(context, 6);
                tvCommName.setLayoutParams(lp);
            } else {
                tvBA.setText("");
                tvDotCommunity.setVisibility(View.GONE);

                lp.leftMargin = 0;
                tvCommName.setLayoutParams(lp);
            }


            TextView tvRentMode = ViewHolderUtils.findCachedView(convertView, R.id.tv_unitprice_houselist);

            if (!TextUtils.isEmpty(house.getRentmodename())) {
                tvRentMode.setVisibility(View.VISIBLE);
                tvRentMode.setText(house.getRentmodename());
            } else {
                tvRentMode.setVisibility(View.GONE);
                tvRentMode.setText("");
            }

            tvRentMode.setText(house.getRentmodename());
            // setBackground needs API 16, which is why bindView and bindItem carry the JELLY_BEAN
            // annotation; background and 2dp/1dp padding are applied on every bind whatever the
            // visibility above.
            tvRentMode.setBackground(ResourceUtils.getDrawable(context, R.drawable.bg_tab_house_unselect_shape));
            tvRentMode.setPadding(AppUtils.dipToPx(context, 2),
                    AppUtils.dipToPx(context, 1),
                    AppUtils.dipToPx(context, 2),
                    AppUtils.dipToPx(context, 1));

            LinearLayout tablayout = ViewHolderUtils.findCachedView(convertView, R.id.ll_item_tablayout);
            // Tag views are created fresh on each bind, so a recycled row's old tags are removed
            // first.
            tablayout.removeAllViews();

            String[] tagarray = house.getTagwall();

            // Tags show only when the first entry is non-empty, and then at most four, since the
            // loop stops at index 4; six tags give four views.
            if (tagarray != null && tagarray.length > 0 && !TextUtils.isEmpty(tagarray[0])) {
                for (int i = 0; i < tagarray.length; i++) {
                    if (i == 4) {
                        break;
                    }

                    TextView textView = new TextView(context);
                    textView.setPadding(AppUtils.dipToPx(context, 4),
                            AppUtils.dipToPx(context, 2),
                            AppUtils.dipToPx(context, 4),
                            AppUtils.dipToPx(context, 2));
                    textView.setGravity(Gravity.CENTER);
                    textView.setSingleLine();
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    textView.setText(tagarray[i]);
                    textView.setTextSize(12);
                    textView.setTextColor(ResourceUtils.getColor(context, R.color.house_tab_txt));
                    textView.setBackgroundColor(ResourceUtils.getColor(context, R.color.bg_house_tab));

                    tablayout.addView(textView);

                    // The margin is set after addView because only then does the child hold
                    // LinearLayout params for the cast; every tag but the first gets a 4dp left
                    // gap.
                    if (i != 0) {
                        LinearLayout.LayoutParams tablp = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        tablp.leftMargin = AppUtils.dipToPx(context, 4);
                        textView.setLayoutParams(tablp);
                    }
                }
            }

            //根据房源状态设置样式
            TextView dotArea = convertView.findViewById(R.id.tv_dot_area_houselist);
            // dotArea and dotCom use the ids of tvDotOrientaion and tvDotCommunity, so they are
            // those same views, passed to applyHouseState as its orientation and community dots.
            TextView dotCom = convertView.findViewById(R.id.tv_dot_community_houselist);

            // Only mode 1 shows the state icon and state palette; other modes hide the icon so a
            // recycled row doesn't keep it.
            if (viewMode == 1) {
                applyHouseState(stateHouse, house, 1, ivHouse, tvTitle, tvHousetype, tvDotArea, tvArea, dotArea,
                        tvOrientation, tvTotalPrice, tvCommName, dotCom, tvBA, tvRentMode, tablayout);
            } else {
                stateHouse.setVisibility(View.GONE);
            }

            // One check is queued per bind; it recolours the title, type, area, orientation,
            // business area and community views later on the UI thread through ColorUpdateTask.
            if (viewMode == 0) {
                if (async && executor != null) {
                    executor.execute(new HouseExistCheckTask(HouseListAdapter.this, house, tvTitle, tvHousetype, tvArea, tvOrientation, tvBA, tvCommName));
                }
            }

            RelativeLayout rlHouse = ViewHolderUtils.findCachedView(convertView, R.id.rl_item_house_list);
            // The listener captures this bind's house, so each bind replaces it with one for the
            // current item.
            rlHouse.setOnClickListener(v -> {
                if (!realCityIds.containsKey(house)) {
                    realCityIds.put(house, house.getCityid());
                }
                //出售、出租状态不跳转
                if (house.getInfoStateInt() == 0) {
                    // Only state 0 opens TenancyDetail2Activity, passing housesid, the first-click
                    // city id and brokerId, with request code 17920; getContext() must be a
                    // BaseActivity for the cast.
                    Bundle bundle = new Bundle();
                    bundle.putString("houseBean", house.getHousesid());
                    // The real cityid is kept on the first click, before it is overwritten further down in this listener.
                    bundle.putString("cityId_key", realCityIds.get(house));
                    bundle.putString("brokerid", brokerId);
                    if (!AppUtils.isEmptyOrNull(brokerId)) {
                        bundle.putLong("whouseid", house.getWhouseid());
                    }
                    ((BaseActivity) getContext()).openActivityForResultWithExtras(TenancyDetail2Activity.class, 17920, bundle);
                } else if (house.getInfoStateInt() == 1) {
                    AppUtils.showToast(ResourceUtils.getString(context, R.string.house_is_rented_sign));
                } else if (house.getInfoStateInt() == 2) {
                    AppUtils.showToast(ResourceUtils.getString(context, R.string.house_is_sold_out_sign));
                }

                // Every click, whatever the state and mode, stamps the save time and sets cityid
                // to Constants.SUCCESS_CODE on this in-memory object; HouseExistCheckTask matches
                // on that value, so once saved the house shows read colors on later binds.
                long currentTime = System.currentTimeMillis();

                house.setSaveToDBTime(currentTime);
                house.setCityid(Constants.SUCCESS_CODE);

                // Saving runs under the same condition as the check, on the executor thread, with
                // the object already changed above.
                if (viewMode == 0) {
                    if (async && executor != null) {
                        executor.execute(new SaveRentHouseTask(HouseListAdapter.this, house));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the UI thread from ColorUpdateTask and only tests readFlag against 0: 0 gives
     * black title, type, area and orientation with grey business area and community, and any other
     * value paints all six in bg_house_read. Price, rent mode and dots are left unchanged.
     */
    final void applyTextColor(TextView mTvTitle,
                              TextView mTvHousetype,
                              TextView mTvArea,
                              TextView mTvOrientation,
                              TextView mTvSqname,
                              TextView mTvCommunityname,
                              int readFlag) {

        if (readFlag == 0) {
            mTvTitle.setTextColor(ResourceUtils.getColor(context, R.color.normal_black));
            mTvHousetype.setTextColor(ResourceUtils.getColor(context, R.color.normal_black));
            mTvArea.setTextColor(ResourceUtils.getColor(context, R.color.normal_black));
            mTvOrientation.setTextColor(ResourceUtils.getColor(context, R.color.normal_black));
            mTvSqname.setTextColor(ResourceUtils.getColor(context, R.color.normal_grey));
            mTvCommunityname.setTextColor(ResourceUtils.getColor(context, R.color.normal_grey));
        } else {
            mTvTitle.setTextColor(ResourceUtils.getColor(context, R.color.bg_house_read));
            mTvHousetype.setTextColor(ResourceUtils.getColor(context, R.color.bg_house_read));
            mTvArea.setTextColor(ResourceUtils.getColor(context, R.color.bg_house_read));
            mTvOrientation.setTextColor(ResourceUtils.getColor(context, R.color.bg_house_read));
            mTvSqname.setTextColor(ResourceUtils.getColor(context, R.color.bg_house_read));
            mTvCommunityname.setTextColor(ResourceUtils.getColor(context, R.color.bg_house_read));
        }
    }

    /**
     * Shows house_state_sell for state 1 and house_state_stop_shell for state 2, hides the icon
     * for anything else, and passes 1, 2 or 0 on, so unknown states get the normal palette.
     */
    private void applyHouseState(ImageView stateHouse, RentHouse house, int readFlag, ImageView ivHouse, TextView tvTitle, TextView tvHousetype, TextView tvDotArea, TextView tvArea, TextView tvDotOrientaion, TextView tvOrientation, TextView tvTotalPrice, TextView tvCommName, TextView tvDotCommunity, TextView tvBA, TextView tvRentMode, LinearLayout tablayout) {

        if (house.getInfoStateInt() == 1) {
            stateHouse.setVisibility(View.VISIBLE);
            stateHouse.setImageResource(R.mipmap.house_state_sell);
            applyStateColors(1, ivHouse, tvTitle, tvHousetype, tvDotArea, tvArea, tvDotOrientaion, tvOrientation, tvTotalPrice, tvCommName, tvDotCommunity, tvBA, tvRentMode, tablayout);
        } else if (house.getInfoStateInt() == 2) {
            stateHouse.setVisibility(View.VISIBLE);
            stateHouse.setImageResource(R.mipmap.house_state_stop_shell);
            applyStateColors(2, ivHouse, tvTitle, tvHousetype, tvDotArea, tvArea, tvDotOrientaion, tvOrientation, tvTotalPrice, tvCommName, tvDotCommunity, tvBA, tvRentMode, tablayout);
        } else {
            stateHouse.setVisibility(View.GONE);
            applyStateColors(0, ivHouse, tvTitle, tvHousetype, tvDotArea, tvArea, tvDotOrientaion, tvOrientation, tvTotalPrice, tvCommName, tvDotCommunity, tvBA, tvRentMode, tablayout);
        }
    }

    /**
     * States 0 and 1 share the normal palette (black text, red price, grey secondary text, black
     * dots); state 2 uses the house_stop_sell greys and red with grey dots; any other value
     * changes nothing. Both cases set the same eleven views, so a recycled row switching state is
     * fully restyled.
     */
    private void applyStateColors(int state, ImageView ivHouse, TextView tvTitle, TextView tvHousetype, TextView tvDotArea, TextView tvArea, TextView tvDotOrientaion, TextView tvOrientation, TextView tvTotalPrice, TextView tvCommName, TextView tvDotCommunity, TextView tvBA, TextView tvRentMode, LinearLayout tablayout) {
        switch (state) {
            case 0:
            case 1:
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
                tvHousetype.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
                tvDotArea.setBackgroundResource(R.drawable.bg_black_dot);
                tvArea.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
                tvDotOrientaion.setBackgroundResource(R.drawable.bg_black_dot);
                tvOrientation.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
                tvTotalPrice.setTextColor(ContextCompat.getColor(context, R.color.normal_red));
                tvCommName.setTextColor(ContextCompat.getColor(context, R.color.normal_grey));
                tvDotCommunity.setBackgroundResource(R.drawable.bg_black_dot);
                tvBA.setTextColor(ContextCompat.getColor(context, R.color.normal_grey));
                tvRentMode.setTextColor(ContextCompat.getColor(context, R.color.normal_grey));
                break;

            case 2:
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey1));
                tvHousetype.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey2));
                tvDotArea.setBackgroundResource(R.drawable.bg_grey_dot);
                tvArea.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey2));
                tvDotOrientaion.setBackgroundResource(R.drawable.bg_grey_dot);
                tvOrientation.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey2));
                tvTotalPrice.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_red));
                tvCommName.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey3));
                tvDotCommunity.setBackgroundResource(R.drawable.bg_grey_dot);
                tvBA.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey3));
                tvRentMode.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey3));
                break;
        }
    }
}
