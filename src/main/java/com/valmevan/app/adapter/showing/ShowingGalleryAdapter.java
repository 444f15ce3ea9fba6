/*
 * Binds a list of SecondHandHouse items to a RecyclerView and picks one of two row layouts from
 * the size of the whole list. A list of more than one item gets the compact card layout, and a
 * list of one item gets the full house-list row. onCreateViewHolder goes through
 * inflateViewHolder, which fills only the HouseViewHolder fields of the chosen layout.
 * onBindViewHolder goes through bindView to bindItem, which repeats the same size test, so the
 * list must stay on the same side of that test between creating and binding holders. Infostate 1
 * and 2 change the state image and colours, and clicking a state-2 row shows a toast instead of
 * opening a detail screen.
 */
package com.valmevan.app.adapter.showing;

import android.content.Context;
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
import com.valmevan.app.ui.housingdetails.SoldHousingDetailActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

/**
 * 房源适配器：多于一条时使用卡片布局，否则使用房源列表布局。
 */
public class ShowingGalleryAdapter extends RecyclerView.Adapter {
	/**
	 * Built once from the constructor's context and used to inflate both row layouts.
	 */
	private LayoutInflater inflater;
	/**
	 * The caller's list reference is kept as-is. Its size drives both the item count and the
	 * layout choice, so later changes to it matter at the next create or bind.
	 */
	private List<SecondHandHouse> items;
    private int[] stateIcons = {R.mipmap.not_limit_purchase, R.mipmap.near_subway, R.mipmap.full_years,R.mipmap.key_exist};
	/**
	 * Used for Glide, colours and dp conversion, and cast to BaseActivity inside the click
	 * listeners, so rows can only be clicked through when the adapter was built with a
	 * BaseActivity.
	 */
	Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted. The layout comes from the list size inside inflateViewHolder,
        // so every holder in one list uses the same layout.
        return inflateViewHolder(parent, viewType);
    }

	/**
	 * Nothing is checked here; a null list only fails later, when getItemCount or a bind reads it.
	 */
	public ShowingGalleryAdapter(Context context, List<SecondHandHouse> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder creates HouseViewHolder instances only.
        bindView((HouseViewHolder) holder, position);
    }

    @Override
	public int getItemCount() {
		// Zero items means no holders are ever created or bound.
		return items.size();
	}

	/**
	 * Inflates the layout and caches its views in the holder's fields, so bindItem never calls
	 * findViewById. The fields of the other layout stay null.
	 */
	public HouseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        HouseViewHolder holder;
        // The threshold is strict. With two items both rows are cards; with exactly one item that
        // row uses item_house_list.
        if (items.size() > 1){
		// Card branch: only image, communityNameText, infoText, priceText, clickContainer,
		// stateImage and threeDIcon are set.
		View portraitView = inflater.inflate(R.layout.item_showing_house_booking_agent_seeable, parent, false);
		holder = new HouseViewHolder(portraitView);
        holder.image = portraitView.findViewById(R.id.iv_showing_house_booking_agent_seeable);
        holder.communityNameText = portraitView.findViewById(R.id.tv_showing_house_booking_agent_seeable_communityname);
        holder.infoText = portraitView.findViewById(R.id.tv_showing_house_booking_agent_seeable_info);
        holder.priceText = portraitView.findViewById(R.id.tv_showing_house_booking_agent_seeable_money);
        holder.clickContainer = portraitView.findViewById(R.id.ll_showing_house_seeable);
        holder.stateImage = portraitView.findViewById(R.id.iv_housestate_dynamichouse);
        // threeDIcon is the one field filled by both layouts, each from its own view id.
        holder.threeDIcon = portraitView.findViewById(R.id.iv_see_house_3d_booking_agent_seeable);
        } else {
            // List branch: the card-only fields stay null, so card-branch code must never run on
            // these holders.
            holder = new HouseViewHolder(inflater.inflate(R.layout.item_house_list, parent, false));
            holder.datetimeText = holder.itemView.findViewById(R.id.tv_msg_time_houselist_item);
            holder.houseImage = holder.itemView.findViewById(R.id.iv_houselist_item);
            holder.houseStateImage = holder.itemView.findViewById(R.id.iv_housestate_dynamichouse);
            holder.threeDIcon = holder.itemView.findViewById(R.id.iv_house_3d_houselist_item);
            holder.titleText = holder.itemView.findViewById(R.id.tv_title_houselist_item);
            holder.timeText = holder.itemView.findViewById(R.id.tv_time_houlist_item);
            holder.totalPriceText = holder.itemView.findViewById(R.id.tv_totalprice_houselist_item);
            holder.houseTypeText = holder.itemView.findViewById(R.id.tv_housetype_houselist);
            holder.areaText = holder.itemView.findViewById(R.id.tv_area_houselist);
            holder.orientationText = holder.itemView.findViewById(R.id.tv_orientation_houselist);
            holder.communityText = holder.itemView.findViewById(R.id.tv_community_houselist);
            holder.businessAreaText = holder.itemView.findViewById(R.id.tv_businessarea_houselist);
            holder.unitPriceText = holder.itemView.findViewById(R.id.tv_unitprice_houselist);
            holder.priceChangeText = holder.itemView.findViewById(R.id.tv_pricechange_houselist_item);
            holder.tagLayout = holder.itemView.findViewById(R.id.ll_item_tablayout);
            holder.itemLayout = holder.itemView.findViewById(R.id.rl_item_house_list);
            // 房屋类型圆点
            holder.houseTypeDot = holder.itemView.findViewById(R.id.tv_dot_housetype_houselist);
            // 房屋面积圆点
            holder.areaDot = holder.itemView.findViewById(R.id.tv_dot_area_houselist);
            // 小区圆点
            holder.communityDot = holder.itemView.findViewById(R.id.tv_dot_community_houselist);
        }
		// The holder is returned with all lookups done, ready for repeated binding as RecyclerView
		// recycles it.
		return holder;
	}

    public void bindView(HouseViewHolder holder, final int position) {
        // Only forwards; all per-item work is in bindItem.
        bindItem(holder, position);
    }

    // 绑定单独item 对数据进行赋值
    private void bindItem(HouseViewHolder holder, int position) {
        try {
            // Held in a final local so the click lambdas below capture this exact item rather than
            // re-reading the list by position later.
            final SecondHandHouse mInfo = items.get(position);
            // This must match the test in inflateViewHolder, since each branch only touches the
            // fields that its own layout filled.
            if (items.size() > 1){
                // Glide loads imgurl centre-cropped into the card image, and list_defualt is shown
                // if loading fails.
                Glide.with(context).load(items.get(position).getImgurl()).centerCrop().error(R.mipmap.list_defualt).into(holder.image);
                holder.communityNameText.setText(mInfo.getCommunityname());
                // For example, bedroom 3, living room 2, toilet 1 and area 89 give "3室2厅1卫 89㎡".
                holder.infoText.setText(mInfo.getBedRoomName() + "室" + mInfo.getLivingRoomName() + "厅" + mInfo.getToilet() + "卫 " + mInfo.getBuildarea() + "㎡");
                holder.priceText.setText(AppUtils.formatDecimal(mInfo.getPrice()) + "万");

                // Because holders are recycled, the 3D icon is reset to hidden first. Only the
                // branch for states other than 1 and 2 can show it again.
                holder.threeDIcon.setVisibility(View.GONE);
                if (mInfo.getInfostateInt() == 1) {
                    holder.stateImage.setVisibility(View.VISIBLE);
                    holder.stateImage.setImageResource(R.mipmap.house_state_sell);

                    // Passing 1 gives the same normal colours as 0; only the state image differs
                    // from the plain case.
                    applyGalleryStateColors(1, holder.image, holder.communityNameText, holder.infoText, holder.priceText);
                } else if (mInfo.getInfostateInt() == 2) {
                    holder.stateImage.setVisibility(View.VISIBLE);
                    holder.stateImage.setImageResource(R.mipmap.house_state_stop_shell);

                    // Type 2 dims the photo to alpha 0.6 and turns the three texts grey.
                    applyGalleryStateColors(2, holder.image, holder.communityNameText, holder.infoText, holder.priceText);
                } else {
                    holder.stateImage.setVisibility(View.GONE);

                    applyGalleryStateColors(0, holder.image, holder.communityNameText, holder.infoText, holder.priceText);

                    // Only rows in neither state 1 nor state 2 can show the 3D marker.
                    if (mInfo.isHouse3DExist()) {
                        holder.threeDIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.threeDIcon.setVisibility(View.GONE);
                    }
                }

                // The state is read when the click happens, from the item captured at bind time.
                holder.clickContainer.setOnClickListener(view -> {
                    if (mInfo.getInfostateInt() == 2) {
                        // State-2 rows stop here, so no detail screen opens and no Bundle is
                        // built.
                        AppUtils.showToast("此房源已经下架，详情可咨询经纪人");
                        return;
                    }

                    Bundle bundle = new Bundle();
                    // cityId_key goes to both detail screens. State 1 sends housesid under "hid"
                    // to SoldHousingDetailActivity; any other state sends it under "houseBean" to
                    // HouseDetail2Activity. Both use request code -1.
                    bundle.putString("cityId_key", mInfo.getCityid());
                    if (mInfo.getInfostateInt() == 1) {
                        bundle.putString("hid", mInfo.getHousesid());
                        ((BaseActivity) context).openActivityForResultWithExtras(SoldHousingDetailActivity.class, -1, bundle);
                    } else {
                        bundle.putString("houseBean", mInfo.getHousesid());
                        ((BaseActivity) context).openActivityForResultWithExtras(HouseDetail2Activity.class, -1, bundle);
                    }
                });
            } else {
                // 房源列表
                if (mInfo.isDateTimeShow() && !TextUtils.isEmpty(mInfo.getDatetime())) {
                    // The row shows only when isDateTimeShow is set and datetime is non-empty.
                    holder.datetimeText.setVisibility(View.VISIBLE);
                    // The formatted value is not displayed. An empty result from formatChatTime
                    // with mode 2 hides the row; otherwise the raw datetime string is shown.
                    if (!TextUtils.isEmpty(DateUtils.formatChatTime(mInfo.getDatetime(), 2))) {
                        holder.datetimeText.setText(mInfo.getDatetime());
                    } else {
                        holder.datetimeText.setVisibility(View.GONE);
                    }
                } else {
                    holder.datetimeText.setVisibility(View.GONE);
                }
                // 图片
                if (!TextUtils.isEmpty(mInfo.getImgurl())) {
                    // ImagePreset handles non-empty URLs. An empty URL shows list_defualt
                    // directly, which also clears an image left over from a recycled row.
                    ImagePreset.INSTANCE.displayImage(holder.houseImage, mInfo.getImgurl());
                } else {
                    holder.houseImage.setImageResource(R.mipmap.list_defualt);
                }
                // 只有在售房源有3D标签
                if (mInfo.getInfostateInt() == 0) {
                    if (mInfo.isHouse3DExist()) {
                        holder.threeDIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.threeDIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.threeDIcon.setVisibility(View.GONE);
                }
                // 房源标题
                holder.titleText.setText(mInfo.getHousetitle());
                // 房源总价
                holder.totalPriceText.setText(AppUtils.formatDecimal(mInfo.getPrice()) + "万");
                // 获取房屋户型信息
                holder.houseTypeText.setText(mInfo.getBedRoomName() + "室" + mInfo.getLivingRoomName() + "厅" + mInfo.getToilet() + "卫");
                // 朝向
                if (!TextUtils.isEmpty(mInfo.getHeading())) {
                    holder.orientationText.setText(mInfo.getHeading());
                }
                // 所在小区
                holder.communityText.setText(mInfo.getCommunityname());
                // 所在商圈
                holder.businessAreaText.setText(mInfo.getSqname());
                // 每平方米价格
                if (!TextUtils.isEmpty(mInfo.getUnitprice())) {
                    // unitprice must be numeric text. It is parsed as a float and truncated toward
                    // zero, so "12345.6" shows as "12345元/㎡".
                    holder.unitPriceText.setText((int) Float.parseFloat(mInfo.getUnitprice()) + "元/㎡");
                } else {
                    holder.unitPriceText.setText("");
                }
                // 房屋面积，过滤掉小数点无用的0
                if (!TextUtils.isEmpty(String.valueOf(mInfo.getBuildarea()))) {
                    // The dot after the house type is tied to the area, since it separates those
                    // two texts.
                    holder.areaText.setText(AppUtils.stripTrailingZeros(String.valueOf(mInfo.getBuildarea())) + "㎡");
                    holder.houseTypeDot.setVisibility(View.VISIBLE);
                } else {
                    holder.areaText.setText("");
                    holder.houseTypeDot.setVisibility(View.GONE);
                }
                // 朝向
                if (!TextUtils.isEmpty(mInfo.getHeading())) {
                    holder.orientationText.setText(mInfo.getHeading());
                    holder.areaDot.setVisibility(View.VISIBLE);
                } else {
                    holder.orientationText.setText("");
                    holder.areaDot.setVisibility(View.GONE);
                }
                String[] tagwall = mInfo.getTagwall();
                // Recycled holders still carry the previous item's tag views, so the layout is
                // emptied for every item, including items with no tags.
                holder.tagLayout.removeAllViews();
                // 标签，最多显示4个
                if (tagwall != null && tagwall.length > 0 && !TextUtils.isEmpty(tagwall[0])) {
                    holder.tagLayout.removeAllViews();
                    for (int i = 0; i < tagwall.length; i++) {
                        // The loop breaks on reaching index 4, so at most indices 0 to 3 are
                        // drawn. For example, six tags give four views.
                        if (i != 4) {
                            TextView tagTxt = new TextView(context);
                            // 4dp of horizontal padding and 2dp of vertical padding, converted
                            // through the context's density.
                            tagTxt.setPadding(AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 2), AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 2));
                            tagTxt.setGravity(Gravity.CENTER);
                            tagTxt.setText(tagwall[i]);
                            tagTxt.setSingleLine();
                            tagTxt.setMaxLines(1);
                            // valueOf("END") resolves to TruncateAt.END, so overlong tag text ends
                            // with an ellipsis.
                            tagTxt.setEllipsize(android.text.TextUtils.TruncateAt.valueOf("END"));
                            tagTxt.setTextSize(10);
                            tagTxt.setTextColor(ResourceUtils.getColor(context, R.color.house_tab_txt));
                            tagTxt.setBackgroundColor(ResourceUtils.getColor(context, R.color.bg_house_tab));

                            // addView must come first. Adding to the LinearLayout gives the view
                            // default LinearLayout.LayoutParams, which the margin code then reads
                            // and casts.
                            holder.tagLayout.addView(tagTxt);
                            // 给除了第一个以外的子view添加左边距
                            if (i != 0) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tagTxt.getLayoutParams();
                                // Gives 4dp spacing between adjacent tags while the first tag
                                // stays flush left.
                                params.leftMargin = AppUtils.dipToPx(context, 4);
                                tagTxt.setLayoutParams(params);
                            }
                        } else {
                            break;
                        }
                    }
                }

                // 根据房源状态，设置相应的字体颜色和状态图
                applyHouseState(holder.houseStateImage, mInfo, 1, holder.houseImage, holder.titleText, holder.houseTypeText, holder.houseTypeDot, holder.areaText, holder.areaDot,
                        holder.orientationText, holder.priceChangeText, holder.totalPriceText, holder.communityText, holder.communityDot, holder.businessAreaText, holder.unitPriceText);
                // item布局文件中设置点击监听事件
                holder.itemLayout.setOnClickListener(view -> {
                    // Same rule as the card click: a state-2 row only shows a toast.
                    if (mInfo.getInfostateInt() == 2) {
                        AppUtils.showToast("此房源已经下架，详情可咨询经纪人");
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("cityId_key", mInfo.getCityid());
                    // The same routing as the card: state 1 opens the sold screen with "hid", and
                    // other states open HouseDetail2Activity with "houseBean".
                    if (mInfo.getInfostateInt() == 1) {
                        bundle.putString("hid", mInfo.getHousesid());
                        ((BaseActivity) context).openActivityForResultWithExtras(SoldHousingDetailActivity.class, -1, bundle);
                    } else {
                        bundle.putString("houseBean", mInfo.getHousesid());
                        bundle.putString("cityId_key", mInfo.getCityid());
                        ((BaseActivity) context).openActivityForResultWithExtras(HouseDetail2Activity.class, -1, bundle);
                    }
                });
            }
        } catch (NullPointerException e) {
            // Any NullPointerException thrown during binding, such as a null list entry, is
            // replaced by a new NullPointerException carrying this message, without the original
            // attached as its cause.
            throw new NullPointerException("获取到的字符串为空");
        }
    }

    /**
     * Maps the item's infostate to the list row's state image and colour set. An empty infostate
     * string, or any value other than 1 or 2, hides the image and uses colour set 0. States 1 and
     * 2 show their own image and pass their number on to applyListStateColors.
     */
    private void applyHouseState(ImageView houseStateImage, SecondHandHouse secondHandHouse, int type, ImageView houseImage,
                                 TextView titleText, TextView houseTypeText,TextView houseTypeDot, TextView areaText, TextView areaDot, TextView orientationText,
                                 TextView priceChangeText, TextView totalPriceText, TextView communityText, TextView communityDot, TextView businessAreaText, TextView unitPriceText) {
        // infostate为空时使用正常配色并隐藏状态图，1、2显示对应的状态图
        if (TextUtils.isEmpty(secondHandHouse.getInfostate()) || (secondHandHouse.getInfostateInt() != 1 && secondHandHouse.getInfostateInt() != 2)) {
            houseStateImage.setVisibility(View.GONE);

            applyListStateColors(0, houseImage, titleText, houseTypeText, houseTypeDot, areaText, areaDot, orientationText, priceChangeText, totalPriceText, communityText, communityDot, businessAreaText, unitPriceText);
        } else if (secondHandHouse.getInfostateInt() == 1) {
            houseStateImage.setVisibility(View.VISIBLE);
            houseStateImage.setImageResource(R.mipmap.house_state_sell);

            applyListStateColors(1, houseImage, titleText, houseTypeText, houseTypeDot, areaText, areaDot, orientationText, priceChangeText, totalPriceText, communityText, communityDot, businessAreaText, unitPriceText);
        } else if (secondHandHouse.getInfostateInt() == 2) {
            houseStateImage.setVisibility(View.VISIBLE);
            houseStateImage.setImageResource(R.mipmap.house_state_stop_shell);

            applyListStateColors(2, houseImage, titleText, houseTypeText, houseTypeDot, areaText, areaDot, orientationText, priceChangeText, totalPriceText, communityText, communityDot, businessAreaText, unitPriceText);
        }
    }

    /**
     * Applies one of three colour sets to the list row's views. An unknown type falls through the
     * switch and changes nothing.
     */
    private void applyListStateColors(int type, ImageView houseImage,
                                      TextView titleText, TextView houseTypeText, TextView houseTypeDot, TextView areaText, TextView areaDot, TextView orientationText,
                                      TextView priceChangeText, TextView totalPriceText, TextView communityText, TextView communityDot, TextView businessAreaText, TextView unitPriceText) {
        // 类型0、1使用正常配色，2使用下架置灰配色
        switch (type) {
            case 0:
            case 1:
                // Alpha is reset to 1 because a recycled row may still be dimmed from a previous
                // state-2 item.
                houseImage.setAlpha(1F);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
                houseTypeText.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
                houseTypeDot.setBackgroundResource(R.drawable.bg_black_dot);
                areaText.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
                areaDot.setBackgroundResource(R.drawable.bg_black_dot);
                orientationText.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
                // Only type 1 hides the price-change text; type 0 leaves its visibility as the
                // layout or an earlier bind left it.
                if (type == 1) {
                    priceChangeText.setVisibility(View.GONE);
                }
                totalPriceText.setTextColor(ContextCompat.getColor(context, R.color.normal_red));
                communityText.setTextColor(ContextCompat.getColor(context, R.color.normal_grey));
                communityDot.setBackgroundResource(R.drawable.bg_black_dot);
                businessAreaText.setTextColor(ContextCompat.getColor(context, R.color.normal_grey));
                unitPriceText.setTextColor(ContextCompat.getColor(context, R.color.normal_grey));
                break;
            case 2:
                // List rows dim to 0.9 for state 2, lighter than the card's 0.6.
                houseImage.setAlpha(0.9F);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey1));
                houseTypeText.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey2));
                houseTypeDot.setBackgroundResource(R.drawable.bg_grey_dot);
                areaText.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey2));
                areaDot.setBackgroundResource(R.drawable.bg_grey_dot);
                orientationText.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey2));
                // State-2 rows never show a price change.
                priceChangeText.setVisibility(View.GONE);
                totalPriceText.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_red));
                communityText.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey3));
                communityDot.setBackgroundResource(R.drawable.bg_grey_dot);
                businessAreaText.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey3));
                unitPriceText.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey3));
                break;
        }
    }

    /**
     * The card counterpart of applyListStateColors, covering only the photo and three texts. Types
     * 0 and 1 share normal colours, type 2 greys them, and any other type changes nothing.
     */
    private void applyGalleryStateColors(int type, ImageView housePhoto,
                                         TextView communityHouse, TextView line2, TextView tv_money) {


        // 类型0、1使用正常配色，2使用下架置灰配色
        switch (type) {
            case 0:
            case 1:
                housePhoto.setAlpha(1F);
                communityHouse.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
                line2.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
                tv_money.setTextColor(ContextCompat.getColor(context, R.color.normal_red));
                break;
            case 2:
                housePhoto.setAlpha(0.6F);
                communityHouse.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey1));
                line2.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey2));
                tv_money.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_red));
                break;
        }
    }

    /**
     * view缓存
     */
    static class HouseViewHolder extends RecyclerView.ViewHolder {
        //卡片布局
        ImageView image;
        /**
         * Card-layout views, set only when the list has more than one item; they are null in
         * list-layout holders.
         */
        TextView communityNameText;
        TextView infoText;
        TextView priceText;
        LinearLayout clickContainer;
        ImageView stateImage;
        //列表布局
    TextView datetimeText;
    /**
     * List-layout views, set only for a single-item list; they are null in card holders.
     * threeDIcon below is set in both layouts.
     */
    ImageView houseImage;
    ImageView houseStateImage;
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
    // 3D看房标识
    ImageView threeDIcon;

    // 房屋类型圆点
    TextView houseTypeDot;
    // 房屋面积圆点
    TextView areaDot;
    // 小区圆点
    TextView communityDot;

        /**
         * The constructor looks up no views. inflateViewHolder assigns the fields right after
         * construction, so a holder made elsewhere would have all of them null.
         */
        public HouseViewHolder(View itemView) {
            super(itemView);

        }
    }

}
