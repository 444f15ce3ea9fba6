/*
 * Binds house items into list rows and keeps the multi-select state used to pick rows for
 * deletion. bindView fills each row from a HouseListData.HouseItem, switching between sale and
 * rental text on listMode, and styles it by sale state through setHouseState and selectAdapter.
 * Selection lives in two public structures: isSelected, keyed by row position, and deleteItemList,
 * holding the chosen items. ConcernCheckBoxClickListener updates them per tap, while
 * setAllChecked, selectAll and clearSelection reset them in bulk. getSelectedIds turns
 * deleteItemList into a comma-separated id string.
 */
package com.valmevan.app.adapter.personal;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.model.history.HouseListData;
import com.valmevan.app.ui.personalcenter.MyConcernActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.SwipeLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConcernHouseAdapter extends ListBaseAdapter<HouseListData.HouseItem> {

	/**
	 * When true, bindView hides the remark view and relabels the swipe action button as "删除".
	 */
	private boolean deleteMode = false;
	/**
	 * When true, rows show their checkbox and swiping is turned off.
	 */
	private boolean selectMode = false;
	/**
	 * Compared with MyConcernActivity.TYPE_SECOND_HAND in bindView; any other value takes the
	 * rental branch.
	 */
	public int listMode;
	/**
	 * Called by ConcernCheckBoxClickListener after every checkbox tap.
	 */
	CommunityActionListener selectionListener;
	private int[] iconIds = { R.mipmap.not_limit_purchase, R.mipmap.near_subway, R.mipmap.full_years, R.mipmap.key_exist };
	/**
	 * Row position to ticked state, read by bindView to restore each recycled checkbox.
	 */
	public HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	/**
	 * Items currently chosen, in the order they were ticked; getSelectedIds reads ids from here.
	 */
	public ArrayList<HouseListData.HouseItem> deleteItemList = new ArrayList<HouseListData.HouseItem>();

	public ConcernHouseAdapter(Context context, ArrayList<HouseListData.HouseItem> mList) {
		super(context, mList);
		// Seeds isSelected with false for every index of the initial list so each starting row has
		// an entry.
		setAllChecked(false);
	}

	public void setDeleteMode(boolean deleteMode) {
		this.deleteMode = deleteMode;
	}

	public void setListMode(int listMode) {
		this.listMode = listMode;
	}

	public void setSelectionListener(CommunityActionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	/**
	 * Leaving select mode clears both the pending item list and the per-position flags in
	 * isSelected.
	 */
	public void setSelectMode(boolean selectMode) {
		if (!selectMode) {
			clearSelection();
		}
		// Assigned after clearSelection so the refresh below redraws rows with the new mode and no
		// ticks.
		this.selectMode = selectMode;
		notifyDataSetChanged();
	}

	@Override
	protected View bindView(View convertView, int position) {
		if (convertView == null) {
			// A recycled row keeps every view and listener from its previous item, so each field
			// below is set again on every bind.
			convertView = inflater.inflate(R.layout.layout_adapter_secondrental, null);
		}

		SwipeLayout swipeLayout = ViewHolderUtils.findCachedView(convertView, R.id.mSwipeLayout);
		CheckBox mCheckDelete = ViewHolderUtils.findCachedView(convertView, R.id.mCheckDelete);
		LinearLayout mLayoutContent = ViewHolderUtils.findCachedView(convertView, R.id.mLayoutContent);

		ImageView mImgHouse = ViewHolderUtils.findCachedView(convertView, R.id.mImgHouse);
		ImageView mImgConcluded = ViewHolderUtils.findCachedView(convertView, R.id.mImgConcluded);
		TextView mTxtHouseName = ViewHolderUtils.findCachedView(convertView, R.id.mTxtHouseName);
		TextView mTxtHouseTypeAcreageOrientation = ViewHolderUtils.findCachedView(convertView, R.id.mTxtHouseTypeAcreageOrientation);
		TextView mTxtPrice = ViewHolderUtils.findCachedView(convertView, R.id.mTxtPrice);
		TextView mTxtCommunityBussines = ViewHolderUtils.findCachedView(convertView, R.id.mTxtCommunityBussines);
		TextView mTxtSinglePrice = ViewHolderUtils.findCachedView(convertView, R.id.mTxtSinglePrice);

		LinearLayout mLayoutLable = ViewHolderUtils.findCachedView(convertView, R.id.mLayoutLable);

		TextView txt_mark = ViewHolderUtils.findCachedView(convertView, R.id.mTextMark);
		TextView tv_cancel_care = ViewHolderUtils.findCachedView(convertView, R.id.tv_cancel_care);
		if (deleteMode) {
			txt_mark.setVisibility(View.GONE);
			tv_cancel_care.setText("删除");
		}
		// With no list, the inflated view is returned without any data bound.
		if (items != null) {
			HouseListData.HouseItem mContent = items.get(position);
			if (selectMode) {
				mCheckDelete.setVisibility(View.VISIBLE);
				swipeLayout.setSlide(false);
			} else {
				mCheckDelete.setVisibility(View.GONE);
				swipeLayout.setSlide(true);
			}
			// A position without an isSelected entry (rows set after construction) counts as
			// unticked.
			mCheckDelete.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
			ImagePreset.INSTANCE.displayImage(mImgHouse, mContent.getImgurl());
			mTxtHouseName.setText(mContent.getHousetitle());
			mTxtCommunityBussines.setText(Html.fromHtml(mContent.getCommunityBussines()));
			// Sale rows show total price with 万, unit price in 元/㎡, the remark and the 3D icon;
			// rental rows reuse the unit-price view as a rent-mode tag.
			if (listMode == MyConcernActivity.TYPE_SECOND_HAND) {
				mTxtHouseTypeAcreageOrientation.setText(Html.fromHtml(mContent.getHouseTypeAcreageOrientation()));
				mTxtPrice.setText((AppUtils.formatDecimal(mContent.getPrice()) + "万"));
				mTxtSinglePrice.setText((AppUtils.removeDecimalPart(mContent.getUnitprice()) + "元/㎡"));
				// An empty remark shows a centred "添加备注" prompt without the arrow; a remark shows
				// its text left-aligned with a right arrow.
				if (TextUtils.isEmpty(mContent.getRemark())) {
					txt_mark.setText("添加备注");
					txt_mark.setCompoundDrawables(null, null, null, null);
					txt_mark.setGravity(Gravity.CENTER);
				} else {
					txt_mark.setText(mContent.getRemark());
					txt_mark.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(context, R.mipmap.icon_arrow_right), null);
					txt_mark.setGravity(Gravity.CENTER_VERTICAL);
				}
				// The 3D icon needs all three: infostate 0, flag3d exactly "1" and a non-empty
				// img3durl.
				ImageView iv_3d_houselist_item = ViewHolderUtils.findCachedView(convertView, R.id.iv_house_3d_houselist_item);
				// flag3d为0 和 img3dur为空的时候，不显示3d图标
				if (mContent.getInfostateInt() == 0 && mContent.getFlag3d() != null && mContent.getFlag3d().equals("1")
						&& !TextUtils.isEmpty(mContent.getImg3durl())) {
					iv_3d_houselist_item.setVisibility(View.VISIBLE);
				} else {
					iv_3d_houselist_item.setVisibility(View.GONE);
				}
			} else {
				// Rental rows use the second type/area/orientation string.
				mTxtHouseTypeAcreageOrientation.setText(Html.fromHtml(mContent.getHouseTypeAcreageOrientation2()));
				// Large rents are shown in units of ten thousand rounded to two places, e.g. 15000
				// becomes 1.50 and then the double 1.5 before trailing zeros are stripped and
				// "万/月" is added.
				if (mContent.getPrice() >= 10000) {// 判断租金元/月>=10000，那么除以万
					String prices = AppUtils.stripTrailingZeros(String.valueOf(BigDecimal.valueOf((float) mContent.getPrice() / 10000).setScale(2, RoundingMode.HALF_UP)
							.doubleValue()));// 保留两位小数点
					mTxtPrice.setText((prices + "万/月"));
				} else {
					String prices = AppUtils.stripTrailingZeros(String.valueOf(mContent.getPrice()));
					mTxtPrice.setText((prices + "元/月"));
				}
				// 出租列表中的出租方式标签
				if (TextUtils.isEmpty(mContent.getRentmodename())) {
					mTxtSinglePrice.setText("");
					mTxtSinglePrice.setVisibility(View.GONE);
				} else {
					mTxtSinglePrice.setVisibility(View.VISIBLE);
					mTxtSinglePrice.setText(mContent.getRentmodename());
				}
				// This background and padding make the unit-price view look like a tag in rental
				// rows.
				mTxtSinglePrice.setBackground(ResourceUtils.getDrawable(context, R.drawable.bg_tab_house_unselect_shape));
				mTxtSinglePrice.setPadding(AppUtils.dipToPx(context, 2), AppUtils.dipToPx(context, 1), AppUtils.dipToPx(context, 2), AppUtils
						.dipToPx(context, 1));
				// Rental rows never show the remark.
				txt_mark.setVisibility(View.GONE);
			}
			// tablayout中添加标签
			LinearLayout ll_tablylayout = ViewHolderUtils.findCachedView(convertView, R.id.ll_item_tablayout);
			List<String> tagwall = mContent.getTagwall();
			// Tags from the previous item bound to this recycled row would otherwise pile up.
			if (ll_tablylayout.getChildCount() > 0) {
				ll_tablylayout.removeAllViews();
			}
			if (mContent.getTagwall() != null && mContent.getTagwall().size() > 0) {
				mLayoutLable.setVisibility(View.VISIBLE);
				// Only tags at indices 0 to 3 are considered. An empty tag still uses up its
				// index, so fewer than four may be shown. Every tag whose index is not 0 gets a
				// 4dp left margin.
				for (int i = 0; i < tagwall.size(); i++) {
					String tabs = tagwall.get(i);
					if (TextUtils.isEmpty(tabs))
						continue;
					if (i == 4)
						break;
					TextView tv_item_tab = new TextView(context);
					tv_item_tab.setPadding(AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 2), AppUtils.dipToPx(context, 4), AppUtils
							.dipToPx(context, 2));
					tv_item_tab.setGravity(Gravity.CENTER);
					tv_item_tab.setSingleLine();
					tv_item_tab.setMaxLines(1);
					tv_item_tab.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
					tv_item_tab.setText(tabs);
					tv_item_tab.setTextSize(12);
					tv_item_tab.setTextColor(ResourceUtils.getColor(context, R.color.house_tab_txt));
					tv_item_tab.setBackgroundColor(ResourceUtils.getColor(context, R.color.bg_house_tab));
					ll_tablylayout.addView(tv_item_tab);
					if (i != 0) {
						// Layout params are read after addView, since the LinearLayout supplies
						// them when the view is added.
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_item_tab.getLayoutParams();
						params.leftMargin = AppUtils.dipToPx(context, 4);
						tv_item_tab.setLayoutParams(params);
					}
				}
			} else {
				// 当没有数据的时候layout 设置为不可见的
				mLayoutLable.setVisibility(View.INVISIBLE);
			}
			// Every branch of setHouseState sets all five text colours, so a recycled row does not
			// keep grey text from a delisted house.
			setHouseState(mContent.getInfostate(), mImgHouse, mImgConcluded, mTxtHouseName, mTxtHouseTypeAcreageOrientation, mTxtPrice,
					mTxtCommunityBussines, mTxtSinglePrice, mLayoutLable);
			// New listeners are made on each bind so they capture this row's item and position,
			// not those of the row the view last showed.
			mCheckDelete.setOnClickListener(new ConcernCheckBoxClickListener(this, mCheckDelete, mContent, position));
			mLayoutContent.setOnClickListener(new ConcernHouseClickListener(this, mContent));

			txt_mark.setOnClickListener(new ConcernCancelClickListener(this, mContent));

			tv_cancel_care.setOnClickListener(new ConcernActionClickListener(this, mContent));

		}
		return convertView;
	}

	// 根据房源状态显示成交/下架标识并设置文字颜色
	private void setHouseState(String infostate, ImageView mImgHouse, ImageView mImgConcluded, TextView mTxtHouseName,
			TextView mTxtHouseTypeAcreageOrientation, TextView mTxtPrice, TextView mTxtCommunityBussines, TextView mTxtSinglePrice,
			LinearLayout label) {
		// Compares the raw state text: "已成交" shows the sold badge, "已下架" the delisted badge, and
		// anything else, including null, hides the badge.
		if ("已成交".equals(infostate)) {
			mImgConcluded.setVisibility(View.VISIBLE);
			mImgConcluded.setImageResource(R.mipmap.house_state_sell);
			selectAdapter(1, mImgHouse, mImgConcluded, mTxtHouseName, mTxtHouseTypeAcreageOrientation, mTxtPrice, mTxtCommunityBussines,
					mTxtSinglePrice, label);
		} else if ("已下架".equals(infostate)) {
			mImgConcluded.setVisibility(View.VISIBLE);
			mImgConcluded.setImageResource(R.mipmap.house_state_stop_shell);
			selectAdapter(2, mImgHouse, mImgConcluded, mTxtHouseName, mTxtHouseTypeAcreageOrientation, mTxtPrice, mTxtCommunityBussines,
					mTxtSinglePrice, label);
		} else {
			mImgConcluded.setVisibility(View.GONE);
			selectAdapter(0, mImgHouse, mImgConcluded, mTxtHouseName, mTxtHouseTypeAcreageOrientation, mTxtPrice, mTxtCommunityBussines,
					mTxtSinglePrice, label);
		}
	}

	// 设置文字颜色，type 为 2（已下架）时显示为灰色，其余为正常颜色
	private void selectAdapter(int type, ImageView mImgHouse, ImageView mImgConcluded, TextView mTxtHouseName, TextView mTxtHouseTypeAcreageOrientation,
			TextView mTxtPrice, TextView mTxtCommunityBussines, TextView mTxtSinglePrice, LinearLayout label) {
		switch (type) {
			case 2:
				mTxtHouseName.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey1));
				mTxtHouseTypeAcreageOrientation.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey2));
				mTxtPrice.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_red));
				mTxtCommunityBussines.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey3));
				mTxtSinglePrice.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey3));
				break;
			case 1:
			case 0:
			default:
				mTxtHouseName.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
				mTxtHouseTypeAcreageOrientation.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
				mTxtPrice.setTextColor(ContextCompat.getColor(context, R.color.normal_red));
				mTxtCommunityBussines.setTextColor(ContextCompat.getColor(context, R.color.normal_grey));
				mTxtSinglePrice.setTextColor(ContextCompat.getColor(context, R.color.normal_grey));
				break;
		}
	}

	// 设置全局的CheckBox 是否被选中
	public void setAllChecked(boolean AllCheck) {
		// A null or empty list leaves isSelected untouched; otherwise it is rebuilt with one entry
		// per index, all set to AllCheck.
		if (items != null && items.size() > 0) {
			isSelected.clear();
			for (int i = 0; i < items.size(); i++) {
				isSelected.put(i, AllCheck);
			}
		}
		notifyDataSetChanged();
	}

	// 设置全选状态
	public void selectAll(boolean isSlectAll) {
		// Selecting all puts every current item in deleteItemList; deselecting empties it. Either
		// way isSelected is reset to match.
		if (isSlectAll) {
			setAllChecked(isSlectAll);
			deleteItemList.clear();
			deleteItemList.addAll(items);
		} else {
			setAllChecked(isSlectAll);
			deleteItemList.clear();
		}
		notifyDataSetChanged();
	}

	// 获取选中房源的ID，以逗号分隔
	public String getSelectedIds() {
		// Ids are joined in deleteItemList order, e.g. items with ids 11 and 27 give "11,27"; an
		// empty list gives an empty string.
		StringBuilder idsBuilder = new StringBuilder();
		// Logs the count and the joined ids through xUtils LogUtil.
		org.xutils.common.util.LogUtil.d("数据集合长度==" + deleteItemList.size());
		for (int i = 0; i < deleteItemList.size(); i++) {
			HouseListData.HouseItem mContent = deleteItemList.get(i);
			if (i == 0) {
				idsBuilder.append(mContent.getHousesid());
			} else {
				idsBuilder.append("," + mContent.getHousesid());
			}
		}
		org.xutils.common.util.LogUtil.d("ID数据==" + idsBuilder.toString());
		return idsBuilder.toString();
	}

	public void clearSelection() {
		deleteItemList.clear();
		isSelected.clear();
		// selectAll(false) refills isSelected with false for each row, so positions keep entries
		// after the clear.
		selectAll(false);
	}
}
