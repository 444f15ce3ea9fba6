/*
 * Binds each rent search-history record to a row of the card list, showing a dated title, price,
 * area, room type, location and up to five tag chips, and turns a tap into a single selection
 * passed back to the calling screen. Price, area and room names are filled lazily: if a cached
 * name is empty but its raw value is set, the name is derived and written back onto the record, so
 * later binds reuse it. A tap clears every item's select flag and sets the tapped one, then stores
 * its position in selectedIndex. It then puts the record in a result intent and finishes the host,
 * which is cast to BaseActivity.
 */
package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.houselist.HouseListActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.utils.ResourceUtils;

import java.util.List;

/**
 * 租房选房卡列表
 *
 */
public class RentHouseSwitchAdapter extends ListBaseAdapter<RentSearchHistory> {

	/**
	 * Changes only on a tap or through setSelectedIndex and is never read from the items' select
	 * flags, so the two can disagree until the first tap.
	 */
	private int selectedIndex = 0;// 默认选中第一项

	public RentHouseSwitchAdapter(Context context, List<RentSearchHistory> items) {
		super(context, items);
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	protected View bindView(View view, final int position) {
		// A null view means there is no row to reuse; a recycled row still shows another record,
		// which is why every field below is set in each of its branches.
		if (view == null)
			view = inflater.inflate(R.layout.item_demand_switch, null);

		final RentSearchHistory rentHouseHistoryBean = items.get(position);

		RadioButton rb_select_demand_item = ViewHolderUtils
				.findCachedView(view, R.id.rb_select_demand_item);
		// The title is a fixed label plus the record's datetime, formatted by
		// DateUtils.formatChatTime with mode 1.
		rb_select_demand_item.setText("选房卡 "
				+ DateUtils.formatChatTime(rentHouseHistoryBean.getDatetime(), 1));
		// 设置选房卡选中情况
		if (rentHouseHistoryBean.isDemandCardSelect()) {
			// Both states are set explicitly, since a reused row may still be checked from the
			// item it showed before.
			rb_select_demand_item.setChecked(true);
		} else {
			rb_select_demand_item.setChecked(false);
		}
		// 价格
		TextView tv_price_demand_switch = ViewHolderUtils.findCachedView(view,
				R.id.tv_price_demand_switch);
		// Price falls back in three steps: the cached name, then a name derived from the raw price
		// with flag 0 (area below uses 1), then the no-condition text when both are empty.
		if(!TextUtils.isEmpty(rentHouseHistoryBean.getPricename())){
			tv_price_demand_switch
					.setText(rentHouseHistoryBean.getPricename());
		}else {
			if(!TextUtils.isEmpty(rentHouseHistoryBean.getPrice())){
				rentHouseHistoryBean
						.setPricename(rentHouseHistoryBean.getPriceOrAreaName(rentHouseHistoryBean.getPrice(), 0));
				tv_price_demand_switch
						.setText(rentHouseHistoryBean.getPricename());
			}else {
				tv_price_demand_switch
						.setText(ResourceUtils.getString(context, R.string.smart_no_condition));
			}

		}


		// 面积
		TextView tv_area_demand_switch = ViewHolderUtils.findCachedView(view,
				R.id.tv_area_demand_switch);
		if(!TextUtils.isEmpty(rentHouseHistoryBean.getBuildareaname())){
			tv_area_demand_switch
					.setText(rentHouseHistoryBean.getBuildareaname());
		}else {
			if(!TextUtils.isEmpty(rentHouseHistoryBean.getBuildarea())){
				rentHouseHistoryBean
						.setBuildareaname(rentHouseHistoryBean.getPriceOrAreaName(rentHouseHistoryBean.getBuildarea(), 1));
				tv_area_demand_switch
						.setText(rentHouseHistoryBean.getBuildareaname());
			}else {
				tv_area_demand_switch
						.setText(ResourceUtils.getString(context, R.string.smart_no_condition));
			}
		}


		// 户型
		TextView tv_housetype_demand_switch = ViewHolderUtils.findCachedView(
				view, R.id.tv_housetype_demand_switch);
		if(!TextUtils.isEmpty(rentHouseHistoryBean.getRoomName())){
			tv_housetype_demand_switch
					.setText(rentHouseHistoryBean.getRoomName());
		}else {
			if(!TextUtils.isEmpty(rentHouseHistoryBean.getRoom())){
				// The name is derived from getBroom() once getRoom() is non-empty, and its commas
				// become spaces before it is cached on the record.
				rentHouseHistoryBean
						.setRoomName(rentHouseHistoryBean.getRoomName(context, rentHouseHistoryBean.getBroom()).replaceAll(",", " "));
				tv_housetype_demand_switch
						.setText(rentHouseHistoryBean.getRoomName());
			}else {
				tv_housetype_demand_switch
						.setText(ResourceUtils.getString(context, R.string.smart_no_condition));
			}
		}


		// 地址
		TextView tv_address_demand_switch = ViewHolderUtils.findCachedView(
				view, R.id.tv_address_demand_switch);
		StringBuilder sb = new StringBuilder();
		// Area names take precedence: station and line are shown only when sqNames and
		// districtnames are both empty, and the no-condition text only when all four are. Example:
		// sqNames "A,B" and districtnames "C" build "A,B C", shown as "A B C".
		if(TextUtils.isEmpty(rentHouseHistoryBean.getSqNames()) && TextUtils.isEmpty(rentHouseHistoryBean.getDistrictnames())){
			if(TextUtils.isEmpty(rentHouseHistoryBean.getStationNames()) && TextUtils.isEmpty(rentHouseHistoryBean.getLineName()) ){
				String noCondition = ResourceUtils.getString(context, R.string.smart_no_condition);
				tv_address_demand_switch.setText(noCondition);
			}else {
				if(!TextUtils.isEmpty(rentHouseHistoryBean.getStationNames())){
					sb.append(rentHouseHistoryBean.getStationNames()+" ");
				}
				if(!TextUtils.isEmpty(rentHouseHistoryBean.getLineName())){
					sb.append(rentHouseHistoryBean.getLineName());
				}
				tv_address_demand_switch.setText(sb.toString().replaceAll(",", " "));
			}
		}
		else {
			if(!TextUtils.isEmpty(rentHouseHistoryBean.getSqNames())){
				sb.append(rentHouseHistoryBean.getSqNames()+" ");
			}
			if(!TextUtils.isEmpty(rentHouseHistoryBean.getDistrictnames())){
				sb.append(rentHouseHistoryBean.getDistrictnames());
			}
			tv_address_demand_switch.setText(sb.toString().replaceAll(",", " "));
		}

		// 标签页
		final LinearLayout ll_tab_demand_switch = ViewHolderUtils
				.findCachedView(view, R.id.ll_tab_demand_switch);
		// Removes the chips of the record this row showed before; otherwise the new chips would be
		// appended after them.
		ll_tab_demand_switch.removeAllViews();


		StringBuilder tagText = new StringBuilder();

		// Tag text is the rent-type name, cached or derived from the raw rent type, followed by
		// the tag names, with commas turned into spaces. For rent type "X" and tags "a,b" it
		// becomes "X a b", which is split into three chips.
		if(!TextUtils.isEmpty(rentHouseHistoryBean.getRenttypename())){
			tagText.append(rentHouseHistoryBean.getRenttypename().replaceAll(",",
					" "))
					.append(" ");
		}else {
			if(!TextUtils.isEmpty(rentHouseHistoryBean.getRentType())){
				tagText.append(rentHouseHistoryBean.getRentTypename(rentHouseHistoryBean.getRenttype()).replaceAll(",", " ")).append(" ");
			}
		}

		if(!TextUtils.isEmpty(rentHouseHistoryBean.getTagNames())){
			tagText.append(rentHouseHistoryBean.getTagNames()
					.replaceAll(",", " "));
		}

		// An empty builder passes null, so addTagViews shows the no-condition text.
		addTagViews(TextUtils.isEmpty(tagText) ? null : tagText.toString().split(" "), ll_tab_demand_switch);


		// 点击选房卡
		LinearLayout item_smart_switch = ViewHolderUtils.findCachedView(view,
				R.id.item_smart_switch);
		// A new listener is set on every bind, so it captures this bind's position and record
		// rather than those of the row's earlier item.
		item_smart_switch.setOnClickListener(v -> {

			if(!items.get(position).isDemandCardSelect() ) {//如果不是选中的则将此择房卡设置为选中的

				// Clearing every flag before setting one keeps exactly one card selected across
				// the list.
				for (RentSearchHistory history : items) {
					history.setDemandCardSelect(false);
				}
				items.get(position).setDemandCardSelect(true);// 单选
				selectedIndex = position;
				notifyDataSetChanged();
			}
			// The record is sent under the key RentHouseHistoryBean with houseType 2; the
			// second-hand list sends its own key with houseType 1.
			Intent intent = new Intent(context, HouseListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("RentHouseHistoryBean", rentHouseHistoryBean);
			bundle.putInt("houseType", 2);
			intent.putExtras(bundle);
			((BaseActivity) context).setResult(8194, intent);
			((BaseActivity) context).finish();
			((BaseActivity) context).overridePendingTransition(
					R.anim.slide_left_in, R.anim.slide_left_exit);
		});

		return view;
	}

	/**
	 * 绑定标签视图
	 */
	private void addTagViews(String[] tabs, LinearLayout ll_tab_demand_switch) {
		// A null array, which bindView passes when no tag text was built, shows one no-condition
		// chip instead of tags.
		if (tabs != null) {

			// At most five chips are built: indices 0 to 3 show tags, and index 4 shows "..." and
			// ends the loop. With six tags, four appear plus the ellipsis; with exactly five, the
			// fifth is replaced by the ellipsis.
			for (int i = 0; i < tabs.length; i++) {
				TextView textView = new TextView(context);
				textView.setGravity(Gravity.CENTER);
				textView.setMaxLines(1);
				textView.setSingleLine();
				// Keeps a chip to about six characters on one line, and longer tags are cut with
				// an ellipsis at the end.
				textView.setMaxEms(6);
				textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				textView.setTextSize(14);
				final int color = ResourceUtils.getColor(context, R.color.normal_black);
				textView.setTextColor(color);
				if (i == 4) {
					textView.setText("...");
					textView.setPadding(0, 0, 0, 0);
					textView.setBackgroundColor(ResourceUtils.getColor(context, R.color.white));

				} else {
					textView.setPadding(AppUtils.dipToPx(context, 12),
							AppUtils.dipToPx(context, 6), AppUtils.dipToPx(
									context, 12), AppUtils.dipToPx(context, 6));
					textView.setText(tabs[i]);
					textView.setBackgroundColor(ResourceUtils.getColor(context, R.color.popup_right_bg));

				}
				// The chip is added before its params are read, because addView gives it default
				// LinearLayout.LayoutParams; before that the TextView has none, and the cast below
				// would fail.
				ll_tab_demand_switch.addView(textView);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView
						.getLayoutParams();
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				lp.gravity = Gravity.CENTER_VERTICAL; // 居中
				// Only chips after the first get an 8dp gap on their left.
				if (i != 0) {
					lp.leftMargin = AppUtils.dipToPx(context, 8);
				}
				// Overrides the gravity set just above: the ellipsis stays centred while tag chips
				// align to the bottom.
				if (i == 4) {
					lp.gravity = Gravity.CENTER_VERTICAL; // 居中
				} else {
					lp.gravity = Gravity.BOTTOM; // 底部对齐
				}

				textView.setLayoutParams(lp);
				if (i == 4) {// 如果大于3则不添加
					break;
				}
			}
		} else {
			// The fallback chip keeps its default layout params and has no gravity, line limit or
			// text colour set.
			TextView textView = new TextView(context);
			textView.setTextSize(14);
			textView.setText(ResourceUtils.getString(context, R.string.smart_no_condition));
			textView.setPadding(AppUtils.dipToPx(context, 12),
					AppUtils.dipToPx(context, 6), AppUtils.dipToPx(context, 12),
					AppUtils.dipToPx(context, 6));
			textView.setBackgroundColor(ResourceUtils.getColor(context, R.color.popup_right_bg));
			ll_tab_demand_switch.addView(textView);
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * Returns the adapter's own list, not a copy.
	 */
	public List<RentSearchHistory> getItems() {
		return items;
	}

	/**
	 * 获取当前选中的历史选房卡数据
	 */
	public RentSearchHistory getSelectedItem() {
		// Returns null when the index is past the end, for example the default 0 on an empty list.
		// It reads selectedIndex, not the items' flags.
		return selectedIndex < items.size() ? items.get(selectedIndex) : null;
	}
}
