/*
 * Backs a checkable list of second-hand houses from which the user picks houses for one viewing
 * order, with a header row and group checkbox for each qyname and sqname pair. setItems rebuilds
 * three state maps keyed by list position; bindItem reads them on every bind and its click
 * listeners write them. Each change goes through setAreaChecked or setAreaSelected, which recount
 * the picks, post the count to ShowingHouseListActivity and redraw the list. Unless the static
 * selectAllStates flag is true, a pick from a second sqname is refused with a toast, and sold or
 * off-shelf houses (state 1 or 2) get no row checkbox and are left out of the count.
 */
package com.valmevan.app.adapter.showing;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.model.house.SecondHandHouse;
import com.valmevan.app.event2.EventBus;
import com.valmevan.app.event2.EventMessage;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;
import com.valmevan.app.ui.housingdetails.SoldHousingDetailActivity;
import com.valmevan.app.ui.showing.ShowingHouseListActivity;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 预约看房选房源列表界面
 */


public class ShowingHouseCastAdapter extends ListBaseAdapter<SecondHandHouse> {

	/**
	 * Tick state of each house row, keyed by list position. initCheckState fills an entry for
	 * every index, and the counting and id methods below unbox these values directly, so they rely
	 * on setItems having run.
	 */
	public HashMap<Integer, Boolean> itemChecked;
	/**
	 * Maps qyname concatenated with sqname to the first position holding that pair, so only that
	 * row shows the group header. For qyname "A" and sqname "B" the key is "AB", and a null sqname
	 * concatenates as "null".
	 */
	private HashMap<String, Integer> firstIndexByArea;
	/**
	 * Tick state of the group header checkbox, keyed by position; setAreaSelected writes it at the
	 * first index of an area.
	 */
	public HashMap<Integer, Boolean> boxChecked;

	/**
	 * Static, so it applies to every instance. When true, sold and off-shelf houses keep their
	 * checkbox and are counted, and the single-area check in both click handlers is skipped.
	 */
	public static boolean selectAllStates = false;

	private int[] badgeIcons = {R.mipmap.not_limit_purchase,R.mipmap.near_subway,R.mipmap.full_years,R.mipmap.key_exist};

	public ShowingHouseCastAdapter(Context context, List<SecondHandHouse> items) {
		super(context, items);
	}

	public List<SecondHandHouse> getItems() {
		return items;
	}

	public ShowingHouseCastAdapter(Context context,List<SecondHandHouse> items,int flag) {
		super(context, items);
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	protected View bindView(View itemView, final int position) {
		if (itemView == null) {
			itemView = inflater.inflate(R.layout.item_showing_housecast, null);
		}
		bindItem(position, itemView);
		return itemView;
	}

	@Override
	public void setItems(List<SecondHandHouse> items) {
		// Check state is keyed by position, so each new list resets every entry to unticked.
		super.setItems(items);
		 initCheckState();
	}

	private void initCheckState() {
		if(itemChecked == null){
			itemChecked = new HashMap<>();
		}
		if(firstIndexByArea == null){
			firstIndexByArea = new HashMap<>();
		}
		if(boxChecked == null ){
			boxChecked = new HashMap<Integer,Boolean>();
		}
		// The maps are created once and cleared on each call, so all three hold exactly the
		// indexes of the current list.
		itemChecked.clear();
		firstIndexByArea.clear();
		boxChecked.clear();

		for(int i = 0; i < items.size(); i++){
				itemChecked.put(i, false);
				boxChecked.put(i, false);

			// A null or empty qyname is stored back as "" so the group key gets no "null" prefix
			// and setAreaChecked can call equals on it.
			if(TextUtils.isEmpty(items.get(i).getQyname())){
				items.get(i).setQyname("");
			}
			// 记录每个区域+片区第一条房源的位置，用于显示片区标题
			if (firstIndexByArea.get(items.get(i).getQyname() + items.get(i).getSqname()) == null) {
				firstIndexByArea.put(items.get(i).getQyname() + items.get(i).getSqname(), i);
			}
		}
	}

	private void bindItem(final int position, View itemView) {

		try {
			final SecondHandHouse bean = items.get(position);

			final LinearLayout ll_sqname = (LinearLayout) ViewHolderUtils.findCachedView(
					itemView, R.id.ll_item_showing_sqname);

			final CheckBox cb_sqname = (CheckBox) ViewHolderUtils.findCachedView(itemView,
					R.id.cb_shwoing_sqname);

			TextView tv_sqname = (TextView) ViewHolderUtils.findCachedView(itemView,
					R.id.tv_shwoing_sqname);

			if(TextUtils.isEmpty(bean.getQyname())){

				bean.setQyname("");

			}
			// The header joins qyname and sqname with a dash, or shows sqname alone when qyname is
			// empty: "X" and "Y" give "X-Y", while "" and "Y" give "Y".
			tv_sqname.setText(bean.getQyname()+(TextUtils.isEmpty(bean.getQyname())?"":"-")+bean.getSqname());

			final CheckBox cb_house_sq = (CheckBox) ViewHolderUtils.findCachedView(itemView,
					R.id.cb_shwoing_housecast_item);

			View sq_line = ViewHolderUtils.findCachedView(itemView,
					R.id.view_sq);
			View house_line = ViewHolderUtils.findCachedView(itemView,
					R.id.view_house);
			// The separator above the header is hidden on the first row; the non-header branch
			// further down hides it again on every row without a header.
			if(position==0){
				sq_line.setVisibility(View.GONE);
			}else{
				sq_line.setVisibility(View.VISIBLE);
			}
			ImageView iv_house_3d = (ImageView) ViewHolderUtils.findCachedView(itemView,
					R.id.iv_house_3d_houselist_item);

			/** 判断无锁房源是否显示3D角标 */
			if ( (bean.getInfostateInt()== 0 ) &&
					null != bean.getFlag3d() && bean.getFlag3d().equals("1") &&
					!TextUtils.isEmpty(bean.getImg3durl()))
				iv_house_3d.setVisibility(View.VISIBLE);
			else
				iv_house_3d.setVisibility(View.GONE);

			// 不允许选择全部状态时，已售、下架房源隐藏勾选框
			if(!selectAllStates && (bean.getInfostateInt()==1 || bean.getInfostateInt()==2)){
				// INVISIBLE rather than GONE keeps the checkbox's space, so the row layout does
				// not shift.
				cb_house_sq.setVisibility(View.INVISIBLE);
			} else {
				cb_house_sq.setVisibility(View.VISIBLE);
				cb_sqname.setVisibility(View.VISIBLE);
			}


			// Both checkboxes are restored from the maps on every bind, since a recycled row may
			// have shown another position. setChecked does not fire the click listeners set here.
			cb_sqname.setChecked(boxChecked.get(position) == null ? false:boxChecked.get(position));

			// Listeners are set on each bind so they capture this position and bean. Every branch
			// updates the whole group through setAreaChecked, whose notifyDataSetChanged redraws
			// the boxes from the maps, so a refused tick is undone on screen.
			cb_sqname.setOnClickListener(v -> {
				CheckBox cb_sq = (CheckBox)v;
				// Ticking a group is refused when a house with a different sqname is already
				// picked. For example, with a house in "B" picked, ticking group "C" shows the
				// toast and leaves "C" unticked. Only sqname is compared here, while
				// setAreaChecked matches on both names.
				if (!TextUtils.equals(bean.getSqname(), getSelectedArea()) &&!"".equals(getSelectedArea()) && cb_sq.isChecked() && !selectAllStates) {
					AppUtils.showToast("单个订单只能选择同片区房源");
					boxChecked.put(position, false);
					setAreaChecked(bean.getQyname(), bean.getSqname(), false);
				} else if (countSelectedAreas() > 0 && !cb_sq.isChecked() && !selectAllStates) {
					// Unticking while any area is picked clears this group. Unticking with nothing
					// picked falls to the last branch, with the same result.
					boxChecked.put(position, false);
					setAreaChecked(bean.getQyname(), bean.getSqname(), false);
				} else {
					// Otherwise the group takes the checkbox's new state; setAreaChecked skips
					// sold and off-shelf houses even when selectAllStates is true.
					boxChecked.put(position, cb_sq.isChecked());
					setAreaChecked(bean.getQyname(), bean.getSqname(), cb_sq.isChecked());
				}
			});

			// Only the row at the first index of its key shows the header, and that row hides the
			// house separator because the header sits above it.
			if(firstIndexByArea.get(bean.getQyname() + bean.getSqname()) != null && position == firstIndexByArea.get(bean.getQyname() + bean.getSqname())){
				ll_sqname.setVisibility(View.VISIBLE);
				house_line.setVisibility(View.GONE);
			} else {
				ll_sqname.setVisibility(View.GONE);
				sq_line.setVisibility(View.GONE);
				house_line.setVisibility(View.VISIBLE);

			}
			cb_house_sq.setOnClickListener(v -> {
				CheckBox cb_housecast_sq = (CheckBox)v;
				// A house with no sqname cannot be grouped, and setAreaSelected calls equals on
				// it. The click therefore leaves the maps unchanged, and the next rebind restores
				// the old tick.
				if (bean.getSqname() == null) {
					return;
				}
				// This applies the same single-area rule as the header checkbox: ticking a house
				// whose sqname differs from the picked one is refused unless selectAllStates is
				// true.
				if (!bean.getSqname().equals(getSelectedArea()) &&
						!"".equals(getSelectedArea()) && cb_housecast_sq.isChecked() && !selectAllStates) {
					AppUtils.showToast("单个订单只能选择同片区房源");
					itemChecked.put(position, false);
					setAreaSelected(bean.getSqname(), false);
				} else {
					// The house's own tick is stored first so setAreaSelected can recompute the
					// group header from it.
					itemChecked.put(position, cb_housecast_sq.isChecked());
					setAreaSelected(bean.getSqname(), cb_housecast_sq.isChecked());
				}
			});

			cb_house_sq.setChecked(itemChecked.get(position) == null ? false : itemChecked.get(position));


			ImageView housephoto = (ImageView) ViewHolderUtils.findCachedView(itemView,
					R.id.iv_houselist_item);
			// An empty url clears the image so a recycled row does not keep the previous house's
			// photo.
			if(!TextUtils.isEmpty(bean.getImgurl()))
			ImagePreset.INSTANCE.displayImage(housephoto, bean.getImgurl());
			else
			housephoto.setImageDrawable(null);

			TextView hometitle = (TextView) ViewHolderUtils.findCachedView(itemView,
					R.id.tv_title_houselist_item);

			hometitle.setText(bean.getHousetitle());

			ImageView housestate = (ImageView) ViewHolderUtils.findCachedView(itemView,
					R.id.iv_housestate_dynamichouse);
			TextView lookhousetime = (TextView) ViewHolderUtils.findCachedView(itemView,
					R.id.tv_time_houlist_item);
			TextView updatetime = (TextView) ViewHolderUtils.findCachedView(itemView,
					R.id.tv_pricechange_houselist_item);
			TextView price = (TextView) ViewHolderUtils.findCachedView(itemView,
					R.id.tv_totalprice_houselist_item);
			//总价
			price.setText(AppUtils.formatDecimal(bean.getPrice()) + "万");
			//户型
			TextView houseconfig = (TextView) ViewHolderUtils.findCachedView(itemView, R.id.tv_housetype_houselist);
			// An empty toilet count is written back as "0", so bedroom 3, living room 2 and no
			// toilet value give the layout text for 3, 2 and 0.
			if(AppUtils.isEmptyOrNull(bean.getToilet())){
				bean.setToilet("0");
			}
			houseconfig.setText(bean.getBedRoomName() + "室" + bean.getLivingRoomName() + "厅" + bean.getToilet()+ "卫");
			//面积
			TextView housearea = (TextView) ViewHolderUtils.findCachedView(itemView, R.id.tv_area_houselist);
			housearea.setText(AppUtils.formatPrice(bean.getBuildarea()) + "㎡");
			//朝向
			TextView houstdir = (TextView) ViewHolderUtils.findCachedView(itemView, R.id.tv_orientation_houselist);
			if(!TextUtils.isEmpty(bean.getHeading())){
				houstdir.setText(bean.getHeading());
			} else {
				houstdir.setText("");
			}
			//小×点
			TextView type_dot = (TextView) itemView.findViewById(R.id.tv_dot_housetype_houselist);
			TextView area_dot = (TextView) itemView.findViewById(R.id.tv_dot_area_houselist);
			TextView dir_dot = (TextView) itemView.findViewById(R.id.tv_dot_community_houselist);

			//小区名
			TextView community = (TextView) ViewHolderUtils.findCachedView(itemView, R.id.tv_community_houselist);
			community.setText(bean.getCommunityname());
			//区域名
			TextView area = (TextView) ViewHolderUtils.findCachedView(itemView, R.id.tv_businessarea_houselist);
			area.setText(bean.getSqname());
			//均价
			TextView unitprice = (TextView) ViewHolderUtils.findCachedView(itemView, R.id.tv_unitprice_houselist);
			try {
				// The unit price string is parsed as a float and truncated to int, so "12345.9"
				// shows 12345; a null or non-numeric value leaves the text empty.
				unitprice.setText((int)Float.parseFloat(bean.getUnitprice()) + "元/㎡");
			} catch (NumberFormatException | NullPointerException e) {
				unitprice.setText("");
			}

			//标签
			LinearLayout house_tag = (LinearLayout)ViewHolderUtils.findCachedView(itemView, R.id.ll_item_tablayout);

			String[] tags = bean.getTagwall();

			// Old tag views are removed first because a recycled row still holds the previous
			// house's tags.
			house_tag.removeAllViews();
			// Tags are drawn only when the first one is non-empty, and at most four appear: five
			// tags give views for indexes 0 to 3.
			if(tags != null && tags.length > 0 && !TextUtils.isEmpty(tags[0])){
				for(int i = 0; i < tags.length; i++){
					if(i == 4) break;

					TextView tv = new TextView(context);
					tv.setPadding(AppUtils.dipToPx(context,4),AppUtils.dipToPx(context,2),AppUtils.dipToPx(context,4),AppUtils.dipToPx(context,2));
					tv.setGravity(Gravity.CENTER);
					tv.setSingleLine();
					tv.setMaxLines(1);
					tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
					tv.setText(tags[i]);
					tv.setTextSize(12);
					tv.setTextColor(ResourceUtils.getColor(context, R.color.house_tab_txt));
					tv.setBackgroundColor(ResourceUtils.getColor(context, R.color.bg_house_tab));
					house_tag.addView(tv);

					// The params are read after addView, which gives the TextView default
					// LinearLayout params, so the cast holds. Every tag but the first gets a 4dp
					// left gap.
					if (i != 0) {
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
						params.leftMargin = AppUtils.dipToPx(context,4);
						tv.setLayoutParams(params);
					}

				}
			}

			// Status views are reset to hidden before bindHouseState, which shows the state icon
			// only for sold or off-shelf houses.
			lookhousetime.setVisibility(View.GONE);
			housestate.setVisibility(View.GONE);
			updatetime.setVisibility(View.GONE);

			bindHouseState(housestate, bean, 1, housephoto, hometitle, houseconfig, type_dot, housearea, area_dot, houstdir, updatetime, price, community, dir_dot, area, unitprice);

			RelativeLayout rl_house_item = (RelativeLayout)ViewHolderUtils.findCachedView(itemView, R.id.rl_item_house_list);
			// Off-shelf houses (state 2) only show a toast. Sold houses (state 1) open the sold
			// detail screen with the id under "hid", and any other state opens the detail screen
			// with the id under "houseBean". Both carry the city id, and the context must be a
			// BaseActivity.
			rl_house_item.setOnClickListener(v -> {

				if (bean.getInfostateInt() == 2) {
					//房源已下架
					AppUtils.showToast("此房源已经下架，详情可咨询经纪人");
				} else {
					Bundle parambundle = new Bundle();
					parambundle.putString("cityId_key",bean.getCityid());
					if (bean.getInfostateInt() == 1) {
						//跳转到已销售房源详情界面
						parambundle.putString("hid", bean.getHousesid());
						((BaseActivity) context).openActivityForResultWithExtras(SoldHousingDetailActivity.class, -1, parambundle);
					} else {
						//跳转到二手房源详情界面
						parambundle.putString("houseBean", bean.getHousesid());
						((BaseActivity) context).openActivityForResultWithExtras(HouseDetail2Activity.class, -1, parambundle);

					}
				}
			});
		}catch(NullPointerException e){
			e.printStackTrace();
		}
	}


	/**
	 * Sets the state icon and text colours from infostate. Empty or 0 uses the normal look, 1 the
	 * sold icon, and 2 the off-shelf icon with grey colours. Any other value changes nothing
	 * here, and the icon stays hidden from the reset in bindItem.
	 */
	private void bindHouseState(ImageView img, SecondHandHouse bean, int isRightSquareIcon,
								ImageView mSquareIconImageView, TextView tv_title,
								TextView tv_unit_house, TextView tv_house_type_dot,
								TextView tv_unit_area, TextView tv_house_area_dot,
								TextView tv_unit_community, TextView tv_price_change,
								TextView tv_sale_price, TextView tv_unit_community2, TextView tv_house_ori_dot,
								TextView tv_unit_community_area, TextView tv_unit_price) {

		// An empty infostate is taken as the normal state before its int value is consulted.
		if(TextUtils.isEmpty(bean.getInfostate()) || bean.getInfostateInt() == 0){
			img.setVisibility(View.GONE);

			applyStateColors(0,mSquareIconImageView, tv_title, tv_unit_house, tv_house_type_dot,
					tv_unit_area, tv_house_area_dot, tv_unit_community, tv_price_change,
					tv_sale_price, tv_unit_community2, tv_house_ori_dot,
					tv_unit_community_area, tv_unit_price);

		} else if (bean.getInfostateInt() == 1) {
			// 显示已售房源
			img.setVisibility(View.VISIBLE);
			img.setImageResource(R.mipmap.house_state_sell);

			applyStateColors(1,mSquareIconImageView, tv_title, tv_unit_house, tv_house_type_dot,
					tv_unit_area, tv_house_area_dot, tv_unit_community, tv_price_change,
					tv_sale_price, tv_unit_community2, tv_house_ori_dot,
					tv_unit_community_area, tv_unit_price);
		} else if(bean.getInfostateInt()==2){
			img.setVisibility(View.VISIBLE);
			img.setImageResource(R.mipmap.house_state_stop_shell);

			applyStateColors(2,mSquareIconImageView, tv_title, tv_unit_house, tv_house_type_dot,
					tv_unit_area, tv_house_area_dot, tv_unit_community, tv_price_change,
					tv_sale_price, tv_unit_community2, tv_house_ori_dot,
					tv_unit_community_area, tv_unit_price);
		}
	}

	private void applyStateColors(int stateCode,ImageView squareIconImageView, TextView tv_title, TextView tv_unit_house,
								  TextView tv_house_type_dot, TextView tv_unit_area, TextView tv_house_area_dot,
								  TextView tv_unit_community, TextView tv_price_change, TextView tv_sale_price,
								  TextView tv_unit_community2, TextView tv_house_ori_dot,
								  TextView tv_unit_community_area, TextView tv_unit_price){

		// States 0 and 1 share the normal colours, and 1 also hides the price change text. State 2
		// dims the photo to 0.9 alpha and greys the text; any other code changes nothing.
		switch (stateCode){
			case 0:
			case 1:
				squareIconImageView.setAlpha(1.0f);
				tv_title.setTextColor(ContextCompat.getColor(context,R.color.normal_black));
				tv_unit_house.setTextColor(ContextCompat.getColor(context,R.color.normal_black));
				tv_house_type_dot.setBackgroundResource(R.drawable.bg_black_dot);
				tv_unit_area.setTextColor(ContextCompat.getColor(context,R.color.normal_black));
				tv_house_area_dot.setBackgroundResource(R.drawable.bg_black_dot);
				tv_unit_community.setTextColor(ContextCompat.getColor(context,R.color.normal_black));
				if(stateCode==1){
					tv_price_change.setVisibility(View.GONE);
				}
				tv_sale_price.setTextColor(ContextCompat.getColor(context,R.color.normal_red));
				tv_unit_community2.setTextColor(ContextCompat.getColor(context,R.color.normal_grey));
				tv_house_ori_dot.setBackgroundResource(R.drawable.bg_black_dot);
				tv_unit_community_area.setTextColor(ContextCompat.getColor(context,R.color.normal_grey));
				tv_unit_price.setTextColor(ContextCompat.getColor(context,R.color.normal_grey));
				break;
			case 2:
				squareIconImageView.setAlpha(0.9f);
				tv_title.setTextColor(ContextCompat.getColor(context,R.color.house_stop_sell_grey1));
				tv_unit_house.setTextColor(ContextCompat.getColor(context,R.color.house_stop_sell_grey2));
				tv_house_type_dot.setBackgroundResource(R.drawable.bg_grey_dot);
				tv_unit_area.setTextColor(ContextCompat.getColor(context,R.color.house_stop_sell_grey2));
				tv_house_area_dot.setBackgroundResource(R.drawable.bg_grey_dot);
				tv_unit_community.setTextColor(ContextCompat.getColor(context,R.color.house_stop_sell_grey2));
				tv_price_change.setVisibility(View.GONE);
				tv_sale_price.setTextColor(ContextCompat.getColor(context,R.color.house_stop_sell_red));
				tv_unit_community2.setTextColor(ContextCompat.getColor(context,R.color.house_stop_sell_grey3));
				tv_house_ori_dot.setBackgroundResource(R.drawable.bg_grey_dot);
				tv_unit_community_area.setTextColor(ContextCompat.getColor(context,R.color.house_stop_sell_grey3));
				tv_unit_price.setTextColor(ContextCompat.getColor(context,R.color.house_stop_sell_grey3));
		}
	}

	/**
	 * Ticks or unticks every row and header, sold and off-shelf ones included, then recounts and
	 * redraws. Before setItems has created the maps, it does nothing.
	 */
	public void setAllChecked(boolean _bool){

		if (itemChecked != null){
			for(int i=0;i < itemChecked.size();i++){

				itemChecked.put(i,_bool);
				boxChecked.put(i,_bool);
			}
			refreshSelectedCount();
			notifyDataSetChanged();
		}

	}

	/**
	 * Counts ticked rows, skipping sold and off-shelf houses unless selectAllStates is true, and
	 * posts the count to ShowingHouseListActivity through the app's event bus. Three ticked rows
	 * with one sold give 2, or 3 with selectAllStates set.
	 */
	public int refreshSelectedCount(){
		int	count=0;
		for(int i=0;i<items.size();i++){
			if(itemChecked.get(i)){
				SecondHandHouse secondHandhouse = items.get(i);
				if (selectAllStates){
					count++;
				}else {
					if (secondHandhouse.getInfostateInt() != 1 && secondHandhouse.getInfostateInt() !=2) {
						count++;
					}
				}
			}
		}
		EventBus.getInstance().post(new EventMessage(count),ShowingHouseListActivity.class);

		return  count;
	}

	/**
	 * Like setAllChecked, but rows in state 1 or 2 keep their current ticks.
	 */
	public void setAllCheckableChecked(boolean _bool) {

		if (itemChecked != null) {
			for (int i = 0; i < itemChecked.size(); i++) {
				SecondHandHouse updateBean = items.get(i);
				if (updateBean.getInfostateInt() != 1 && updateBean.getInfostateInt() != 2) {
					itemChecked.put(i, _bool);
					boxChecked.put(i, _bool);
				}
			}
			refreshSelectedCount();
			notifyDataSetChanged();
		}

	}

	/**
	 * Every ticked row's id is included whatever its state, each followed by a comma: ids 11 and
	 * 12 give "11,12,", and no ticks give an empty string.
	 */
	public String getSelectedHouseIds(){
		StringBuffer houseIds = new StringBuffer("");
		for(int i=0;i<items.size();i++){
			SecondHandHouse house = items.get(i);
			if(itemChecked.get(i)){
				houseIds.append(house.getHousesid());
				houseIds.append(",");
			}
		}
		return houseIds.toString();
	}

	/**
	 * Counts the distinct sqname values among ticked rows; a null sqname counts as one value.
	 */
	public int countSelectedAreas(){
		Set<String> areaSet = new HashSet<>();
		for(Map.Entry<Integer, Boolean> entry: itemChecked.entrySet()){
			if(entry.getValue()){
				int order = entry.getKey();
				SecondHandHouse bean = items.get(order);
				areaSet.add(bean.getSqname());
			}
		}
		return areaSet.size();
	}

	/**
	 * Returns the sqname of the last ticked row in the map's iteration order, or "" when nothing
	 * is ticked. If the ticks span several areas, which one is returned depends on that order.
	 */
	private String getSelectedArea(){
		String sqName = "";
		for(Map.Entry<Integer, Boolean> entry: itemChecked.entrySet()){
			if(entry.getValue()){
				int order = entry.getKey();
				SecondHandHouse bean = items.get(order);
				sqName = bean.getSqname();
			}
		}
		return sqName;
	}
	/**
	 * Sets both maps for every house matching qyname and sqname, except sold and off-shelf ones,
	 * then recounts and redraws. A null sqName does nothing, not even a redraw. qyName must be
	 * non-null, which initCheckState ensures for list items.
	 */
	private void setAreaChecked(String qyName, String sqName, boolean checked){
		if(sqName != null) {
			for (int i = 0; i < this.items.size(); i++) {
				SecondHandHouse fangYuan = this.items.get(i);

				if (qyName.equals(fangYuan.getQyname()) && sqName.equals(fangYuan.getSqname())) {
					if (fangYuan.getInfostateInt() != 1 && fangYuan.getInfostateInt() != 2) {
						itemChecked.put(i, checked);
						boxChecked.put(i, checked);
					}
				}
			}

			refreshSelectedCount();
			notifyDataSetChanged();
		}
	}

	private void setAreaSelected(String sqName, boolean checked){
		// Index of the area's first row, where its header checkbox state is stored.
		int firstSelected = -1;
		/**
		 * 片区勾选框只有在该片区所有房源的勾选状态都与 checked 一致时才同步为 checked，否则取消勾选
		 */
		int totalNum = 0, selecdtedNum = 0;
		// Counts the area's rows and how many of them have a tick equal to checked. Sold and
		// off-shelf rows count too, so in an area of three houses with one sold, the header stays
		// unticked after the other two are ticked.
		for(int i=0 ; i<this.items.size() ;i++){
			if(sqName.equals(items.get(i).getSqname())){
				if(-1 == firstSelected){//该片区第一条房源的位置
					firstSelected = i;
				}
				totalNum++;
				if(itemChecked.get(i) == checked){
					selecdtedNum++;
				}
			}
		}
		// The header follows checked only when every row agrees: ticking the last unticked house
		// of an area ticks the header, and unticking any house unticks it.
		if(totalNum == selecdtedNum){
			boxChecked.put(firstSelected, checked);
		}else {
			boxChecked.put(firstSelected, false);
		}

		refreshSelectedCount();

		notifyDataSetChanged();
	}

}
