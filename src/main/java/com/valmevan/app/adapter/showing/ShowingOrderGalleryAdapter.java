/*
 * Shows an agent's second-hand houses in one of two layouts, chosen by list size: more than one
 * house uses a compact card, a single house uses the full house-list row. createHouseViewHolder
 * fills only the HouseViewHolder fields of the chosen layout, and bindHouseItem reads those same
 * fields under the same size test. The list must therefore stay on the same side of one house that
 * it was on when holders were created. In the card layout, whether a house id is in houseIdList
 * decides if the card is clickable and normally coloured. In the single layout, applyHouseState
 * and applyStateColors restyle the row from the house's state, and the row click opens the detail
 * screen unless the house is in state 2.
 */
package com.valmevan.app.adapter.showing;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valmevan.app.R;
import com.valmevan.app.model.house.SecondHandHouse;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.Arrays;
import java.util.List;

/**
 * Description: 一个房源或者多个房源显示的适配器
 */

public class ShowingOrderGalleryAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private int[] tagIcons = {R.mipmap.not_limit_purchase, R.mipmap.near_subway, R.mipmap.full_years, R.mipmap.key_exist};
    /**
     * Houses in display order; ShowingBookingAgentAdapter passes the showable ones first.
     */
    private List<SecondHandHouse> houses;

    private String houseIdList;

    Context context;
    
    /**
     * houseIdList is the comma-joined ids of the houses the agent may show, and houses whose ids
     * are among them get a click listener.
     */
    public ShowingOrderGalleryAdapter(Context context, List<SecondHandHouse> houses, String houseIdList) {
        this.inflater = LayoutInflater.from(context);
        this.houses = houses;
        this.context = context;
        this.houseIdList = houseIdList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HouseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is picked from the list size alone; viewType does not take part.
        return createHouseViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return houses.size();
    }

    /**
     * The size test runs when each holder is created, so every holder of one list gets the same
     * layout as long as the list size stays on one side of one.
     */
    public HouseViewHolder createHouseViewHolder(ViewGroup parent, int viewType) {
        HouseViewHolder houseViewHolder = null;
        //涉及到一个房源和多个房源两个不同的布局
        if (houses.size() > 1) {
            View view = this.inflater.inflate(R.layout.item_showing_house_booking_agent_seeable, parent, false);
            houseViewHolder = new HouseViewHolder(view);
            houseViewHolder.houseImage = (ImageView) view.findViewById(R.id.iv_showing_house_booking_agent_seeable);
            houseViewHolder.communityNameText = (TextView) view.findViewById(R.id.tv_showing_house_booking_agent_seeable_communityname);
            houseViewHolder.infoText = (TextView) view.findViewById(R.id.tv_showing_house_booking_agent_seeable_info);
            // The card's original text colours are kept here so a recycled card that was greyed
            // can get them back when bound to a showable house.
            houseViewHolder.communityNameColors = houseViewHolder.communityNameText.getTextColors();
            houseViewHolder.infoColors = houseViewHolder.infoText.getTextColors();
            houseViewHolder.priceText = (TextView) view.findViewById(R.id.tv_showing_house_booking_agent_seeable_money);
            houseViewHolder.seeableLayout = (LinearLayout) view.findViewById(R.id.ll_showing_house_seeable);
            houseViewHolder.house3dIcon = (ImageView) view.findViewById(R.id.iv_see_house_3d_booking_agent_seeable);
        } else {
            // A single house reuses the general house-list row, so every view the single-house
            // bind path touches is looked up here.
            View view = this.inflater.inflate(R.layout.item_house_list, parent, false);
            houseViewHolder = new HouseViewHolder(view);
            houseViewHolder.house3dIcon = (ImageView) view.findViewById(R.id.iv_house_3d_houselist_item);
            houseViewHolder.timeMsgText = (TextView) view.findViewById(R.id.tv_msg_time_houselist_item);
            houseViewHolder.listImage = (ImageView) view.findViewById(R.id.iv_houselist_item);
            houseViewHolder.stateImage = (ImageView) view.findViewById(R.id.iv_housestate_dynamichouse);
            houseViewHolder.titleText = (TextView) view.findViewById(R.id.tv_title_houselist_item);
            houseViewHolder.timeText = (TextView) view.findViewById(R.id.tv_time_houlist_item);
            houseViewHolder.totalPriceText = (TextView) view.findViewById(R.id.tv_totalprice_houselist_item);
            houseViewHolder.houseTypeText = (TextView) view.findViewById(R.id.tv_housetype_houselist);
            houseViewHolder.areaText = (TextView) view.findViewById(R.id.tv_area_houselist);
            houseViewHolder.orientationText = (TextView) view.findViewById(R.id.tv_orientation_houselist);
            houseViewHolder.communityText = (TextView) view.findViewById(R.id.tv_community_houselist);
            houseViewHolder.businessAreaText = (TextView) view.findViewById(R.id.tv_businessarea_houselist);
            houseViewHolder.unitPriceText = (TextView) view.findViewById(R.id.tv_unitprice_houselist);
            houseViewHolder.priceChangeText = (TextView) view.findViewById(R.id.tv_pricechange_houselist_item);
            houseViewHolder.tagLayout = (LinearLayout) view.findViewById(R.id.ll_item_tablayout);
            houseViewHolder.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_item_house_list);
            houseViewHolder.dotHouseTypeView = (TextView) view.findViewById(R.id.tv_dot_housetype_houselist);
            houseViewHolder.dotAreaView = (TextView) view.findViewById(R.id.tv_dot_area_houselist);
            houseViewHolder.dotCommunityView = (TextView) view.findViewById(R.id.tv_dot_community_houselist);
        }
        return houseViewHolder;
    }

    public void bindHolder(HouseViewHolder holder, int position) {
        bindHouseItem(holder, position);
    }

    private void bindHouseItem(final HouseViewHolder holder, final int position) {
        try {
            // Both branches repeat the size test from createHouseViewHolder, so each branch
            // touches only the holder fields that branch filled.
            final SecondHandHouse house = this.houses.get(position);
            //涉及到一个二手房源与多个之间的数据设置
            if (houses.size() > 1) {
                //图片
                Glide.with(this.context).load(this.houses.get(position).getImgurl()).centerCrop().error(R.mipmap.list_defualt).into(holder.houseImage);
                holder.communityNameText.setText(house.getCommunityname());
                holder.infoText.setText(house.getBedRoomName() + "室" + house.getLivingRoomName() + "厅" + house.getToilet() + "卫 " + house.getBuildarea() + "㎡");
                holder.priceText.setText(AppUtils.formatDecimal(house.getPrice()) + "万元");
                // The price colour is reset on every bind because the grey branch below changes it
                // and cards are recycled; the showable branch leaves the price colour as set here.
                holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.normal_red));

                // Houses whose id is in the list stay clickable with normal colours, and the rest
                // are greyed and get no listener.
                if(Arrays.asList(houseIdList.split(",")).contains(house.getHousesid())){
                    holder.seeableLayout.setOnClickListener(new HouseClickListener(this, house));
                    holder.communityNameText.setTextColor(holder.communityNameColors);
                    holder.infoText.setTextColor(holder.infoColors);
                } else {
                    //不可带看的房源
                    holder.seeableLayout.setOnClickListener(null);
                    holder.communityNameText.setTextColor(context.getResources().getColor(R.color.normal_text_gray));
                    holder.infoText.setTextColor(context.getResources().getColor(R.color.normal_text_gray));
                    holder.priceText.setTextColor(context.getResources().getColor(R.color.house_stop_sell_red));
                }

                // The 3D icon appears only for a house in state 0 that has a 3D view; every other
                // state hides it.
                if (house.getInfostateInt() == 0) {
                    if (house.isHouse3DExist()) {
                        holder.house3dIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.house3dIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.house3dIcon.setVisibility(View.GONE);
                }
            } else {
                //时间,如果要显示，就显示，否则就隐藏
                if (house.isDateTimeShow() && !TextUtils.isEmpty(house.getDatetime())) {
                    holder.timeMsgText.setVisibility(View.VISIBLE);
                    // An empty formatted time hides the row even though the house asks for the
                    // time to be shown.
                    if (!TextUtils.isEmpty(DateUtils.formatChatTime(house.getDatetime(), 2))) {
                        String msgTime = DateUtils.formatChatTime(house.getDatetime(), 2);
                        holder.timeMsgText.setText(msgTime);
                    } else {
                        holder.timeMsgText.setVisibility(View.GONE);
                    }
                } else {
                    holder.timeMsgText.setVisibility(View.GONE);
                }
                //设置图片
                if (!TextUtils.isEmpty(house.getImgurl())) {
                    // No image load is started when the URL is empty.
                    ImagePreset.INSTANCE.displayImage(holder.listImage, house.getImgurl());
                }

                holder.titleText.setText(house.getHousetitle());

                if (house.getInfostateInt() == 0) {
                    if (house.isHouse3DExist()) {
                        holder.house3dIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.house3dIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.house3dIcon.setVisibility(View.GONE);
                }

                // The total price is truncated, not rounded, to whole 万; e.g. 235.8 shows "235万".
                holder.totalPriceText.setText((int) house.getPrice() + "万");       // 销售总价

                holder.houseTypeText.setText(house.getBedRoomName() + "室" + house.getLivingRoomName() + "厅" + house.getToilet() + "卫");//户型

                if (!TextUtils.isEmpty(house.getHeading())) {
                    holder.orientationText.setText(house.getHeading());
                }

                holder.communityText.setText(house.getCommunityname());                 //小区名字

                holder.businessAreaText.setText(house.getSqname());

                if (!TextUtils.isEmpty(house.getUnitprice())) {
                    // The unit price string is parsed as a float and truncated; e.g. "12345.6"
                    // shows "12345元/㎡".
                    int price = (int) Float.parseFloat(house.getUnitprice());
                    holder.unitPriceText.setText(price + "元/㎡");
                }
                //面积或者朝向为空时，隐藏其后的点
                if (!TextUtils.isEmpty(String.valueOf(house.getBuildarea()))) {
                    holder.areaText.setText(AppUtils.stripTrailingZeros
                            (String.valueOf(house.getBuildarea())) + "㎡");
                    // Each dot follows the value before it: dotHouseTypeView is toggled with the
                    // area, and dotAreaView with the orientation.
                    holder.dotHouseTypeView.setVisibility(View.VISIBLE);
                } else {
                    holder.areaText.setText("");
                    holder.dotHouseTypeView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(house.getHeading())) {
                    holder.orientationText.setText(house.getHeading());
                    holder.dotAreaView.setVisibility(View.VISIBLE);
                } else {
                    holder.orientationText.setText("");
                    holder.dotAreaView.setVisibility(View.GONE);
                }
            /* 设置TabLayout */
                String tags[] = house.getTagwall();
                // Tags are laid out only when the first entry is non-empty. The old tag views are
                // removed first because the row may be recycled.
                if (tags != null && tags.length > 0 && !TextUtils.isEmpty(tags[0])) {
                    holder.tagLayout.removeAllViews();
                    //最多显示4个标签
                    for (int i = 0; i < tags.length && i != 4; i++) {
                        TextView textView = new TextView(this.context);
                        textView.setPadding(AppUtils.dipToPx(this.context, 4), AppUtils.dipToPx(this.context, 2),
                                AppUtils.dipToPx(this.context, 4), AppUtils.dipToPx(this.context, 2));
                        textView.setGravity(Gravity.CENTER);                //居中
                        textView.setText(tags[i]);
                        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));   //后面显示省略号
                        textView.setTextSize(10);
                        textView.setTextColor(ResourceUtils.getColor(this.context, R.color.house_tab_txt));
                        textView.setBackgroundColor(ResourceUtils.getColor(this.context, R.color.bg_house_tab));
                        holder.tagLayout.addView(textView);
                        // The margin is set after addView because a new TextView has no layout
                        // params until LinearLayout gives it LinearLayout.LayoutParams on adding.
                        // The first tag gets no left margin, so the spacing falls only between
                        // tags.
                        if (i != 0) {
                            LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) textView.getLayoutParams();
                            l.leftMargin = AppUtils.dipToPx(this.context, 4);
                            textView.setLayoutParams(l);
                        }
                    }
                }
            /* END 设置TabLayout */
                applyHouseState(
                        holder.stateImage,
                        house,
                        1,
                        holder.listImage,
                        holder.titleText,
                        holder.houseTypeText,
                        holder.dotHouseTypeView,
                        holder.areaText,
                        holder.dotAreaView,
                        holder.orientationText,
                        holder.priceChangeText,
                        holder.totalPriceText,
                        holder.communityText,
                        holder.dotCommunityView,
                        holder.businessAreaText,
                        holder.unitPriceText
                );

                //房源item的点击事件
                holder.itemLayout.setOnClickListener(v -> {
                    // A house in state 2 only shows a toast. Any other state opens
                    // HouseDetail2Activity with the house id under the key "houseBean".
                    if (house.getInfostateInt() == 2) {
                        AppUtils.showToast("此房源已经下架，详情可咨询经纪人");
                    } else {
                        // The cast below needs the adapter's context to be a BaseActivity; any
                        // other context throws ClassCastException when the row is tapped.
                        Bundle bundle = new Bundle();
                        bundle.putString("houseBean", house.getHousesid());
                        ((BaseActivity) context).openActivityForResultWithExtras(HouseDetail2Activity.class, -1, bundle);
                    }
                });
            }
        } catch (NullPointerException e) {
            // Any NullPointerException during binding is replaced by a new one with a fixed
            // message and no cause, so binding still fails and the exception still propagates.
            throw new NullPointerException("获取到的字符串为空");
        }
    }

    /*根据房源的状态，对页面元素进行相应设置*/
    private void applyHouseState(ImageView stateImage
            , SecondHandHouse house
            , int i
            , ImageView listImage
            , TextView titleText
            , TextView houseTypeText
            , TextView dotHouseTypeView
            , TextView areaText
            , TextView dotAreaView
            , TextView orientationText
            , TextView priceChangeText
            , TextView totalPriceText
            , TextView communityText
            , TextView dotCommunityView
            , TextView businessAreaText
            , TextView unitPriceText) {
        // An empty state string is styled as state 0 with the badge hidden, and states 1 and 2
        // show their own badges. Any other value changes neither the badge nor the colours.
        if (TextUtils.isEmpty(house.getInfostate())) {
            stateImage.setVisibility(View.GONE);
            applyStateColors(0,
                    listImage,
                    titleText,
                    houseTypeText,
                    dotHouseTypeView,
                    areaText,
                    dotAreaView,
                    orientationText,
                    priceChangeText,
                    totalPriceText,
                    communityText,
                    dotCommunityView,
                    businessAreaText,
                    unitPriceText);
        } else if (house.getInfostateInt() == 1) {
            stateImage.setVisibility(View.VISIBLE);
            stateImage.setImageResource(R.mipmap.house_state_sell);
            applyStateColors(1,
                    listImage,
                    titleText,
                    houseTypeText,
                    dotHouseTypeView,
                    areaText,
                    dotAreaView,
                    orientationText,
                    priceChangeText,
                    totalPriceText,
                    communityText,
                    dotCommunityView,
                    businessAreaText,
                    unitPriceText);
        } else if (house.getInfostateInt() == 2) {
            stateImage.setVisibility(View.VISIBLE);
            stateImage.setImageResource(R.mipmap.house_state_stop_shell);
            applyStateColors(2,
                    listImage,
                    titleText,
                    houseTypeText,
                    dotHouseTypeView,
                    areaText,
                    dotAreaView,
                    orientationText,
                    priceChangeText,
                    totalPriceText,
                    communityText,
                    dotCommunityView,
                    businessAreaText,
                    unitPriceText);
        }
    }

    /**
     * Sets text colours, dot backgrounds and image alpha for one state, so a recycled row takes on
     * the look of the state it is bound to. Values other than 0, 1 and 2 match no case and change
     * nothing.
     */
    private void applyStateColors(int state
            , ImageView listImage                       //图片透明度
            , TextView titleText                        //标题
            , TextView houseTypeText                    //户型
            , TextView dotHouseTypeView                 //户型view中dot
            , TextView areaText                         //面积
            , TextView dotAreaView                      //面积后dot
            , TextView orientationText                  //朝向
            , TextView priceChangeText                  //降价信息
            , TextView totalPriceText                   //总价
            , TextView communityText                    //小区名
            , TextView dotCommunityView                 //小区后dot
            , TextView businessAreaText                 //商圈信息
            , TextView unitPriceText                    //单价
    ) {
        switch (state) {
            //状态0与状态1的颜色是一样的
            case 0:
            case 1:
                listImage.setAlpha(1.0F);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
                houseTypeText.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
                dotHouseTypeView.setBackgroundResource(R.drawable.bg_black_dot);
                areaText.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
                dotAreaView.setBackgroundResource(R.drawable.bg_black_dot);
                orientationText.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
                // Only state 1 hides the price-change text here; state 0 leaves its visibility as
                // it was.
                if (state == 1) {
                    priceChangeText.setVisibility(View.GONE);
                }
                totalPriceText.setTextColor(ContextCompat.getColor(context, R.color.normal_red));
                communityText.setTextColor(ContextCompat.getColor(context, R.color.normal_grey));
                dotCommunityView.setBackgroundResource(R.drawable.bg_black_dot);
                businessAreaText.setTextColor(ContextCompat.getColor(context, R.color.normal_grey));
                unitPriceText.setTextColor(ContextCompat.getColor(context, R.color.normal_grey));
                break;
            case 2:
                // Dimming the picture to 0.9 alpha, together with grey text, grey dots and the
                // stop-sell red price, marks a house in state 2.
                listImage.setAlpha(0.9F);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey1));
                houseTypeText.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey2));
                dotHouseTypeView.setBackgroundResource(R.drawable.bg_grey_dot);
                areaText.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey2));
                dotAreaView.setBackgroundResource(R.drawable.bg_grey_dot);
                orientationText.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey2));
                priceChangeText.setVisibility(View.GONE);   //下架状态下不显示价格变动
                totalPriceText.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_red));
                communityText.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey3));
                dotCommunityView.setBackgroundResource(R.drawable.bg_grey_dot);
                businessAreaText.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey3));
                unitPriceText.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey3));
                break;
        }
    }

    /**
     * Holds the views of either layout. Only the fields looked up for the layout chosen in
     * createHouseViewHolder are set, and the rest stay null.
     */
    static class HouseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fields down to dotCommunityView belong to the single-house row.
         */
        TextView timeMsgText;
        ImageView house3dIcon;
        ImageView listImage;
        ImageView stateImage;
        TextView titleText;
        TextView timeText;
        TextView totalPriceText;
        TextView houseTypeText;
        TextView areaText;
        TextView orientationText;
        TextView communityText;
        TextView businessAreaText;
        TextView unitPriceText;
        TextView priceChangeText;
        LinearLayout tagLayout;
        RelativeLayout itemLayout;
        TextView dotHouseTypeView;
        TextView dotAreaView;
        TextView dotCommunityView;

        /**
         * Fields from here down belong to the multi-house card; communityNameColors and infoColors
         * keep the card's original text colours for restoring after greying.
         */
        ImageView houseImage;
        TextView communityNameText;
        TextView infoText;
        TextView priceText;
        LinearLayout seeableLayout;
        ColorStateList communityNameColors;
        ColorStateList infoColors;

        public HouseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
