/*
 * Binds each second-hand search-history record to a card row with the same layout as the rent
 * list, and returns a tapped card to the calling screen as the selected one. When a price, area or
 * room name field is empty, the name is derived from the raw value and cached on the record.
 * Build-year and orientation names are derived on every bind and never stored. Exchange needs, tag
 * names, build year and orientation are joined into one space-separated builder, which addTagViews
 * splits into at most five chips. A tap keeps a single select flag across all items, records
 * selectedIndex, and finishes the host BaseActivity with a result intent.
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
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.utils.ResourceUtils;

import java.util.List;

/**
 * 二手房选房卡列表
 * 
 */
public class SecondHandHouseSwitchAdapter extends
		ListBaseAdapter<SecondHandSmartSelectHistory> {

	/**
	 * Changes only on a tap or through setSelectedIndex and is not read from the items' select
	 * flags.
	 */
	private int selectedIndex = 0;// 默认选中第一项

	public SecondHandHouseSwitchAdapter(Context context,
			List<SecondHandSmartSelectHistory> items) {
		super(context, items);
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	protected View bindView(View view, final int position) {
		// A recycled row arrives still showing another record, so every field below is set in each
		// branch.
		if (view == null)
			view = inflater.inflate(R.layout.item_demand_switch, null);

		final SecondHandSmartSelectHistory secondHandSmartSelectHistoryBean = items
				.get(position);

		RadioButton rb_select_demand_item = ViewHolderUtils
				.findCachedView(view, R.id.rb_select_demand_item);
		rb_select_demand_item.setText("选房卡 "
				+ DateUtils.formatChatTime(secondHandSmartSelectHistoryBean.getDatetime(), 1));
		// 设置选房卡选中情况
		if (secondHandSmartSelectHistoryBean.isDemandCardSelect()) {
			// Both states are set explicitly because a reused row may still be checked.
			rb_select_demand_item.setChecked(true);
		} else {
			rb_select_demand_item.setChecked(false);
		}
		// 价格
		TextView tv_price_demand_switch = ViewHolderUtils.findCachedView(view,
				R.id.tv_price_demand_switch);
		// Three-step fallback: the cached name, then a name derived from the raw price with flag
		// 0, then the no-condition text.
		if(!TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getPricename())){
			tv_price_demand_switch
					.setText(secondHandSmartSelectHistoryBean.getPricename());
		}else {
			if(!TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getPrice())){
				secondHandSmartSelectHistoryBean
						.setPricename(secondHandSmartSelectHistoryBean.getPriceOrAreaName(secondHandSmartSelectHistoryBean.getPrice(), 0));
				tv_price_demand_switch
						.setText(secondHandSmartSelectHistoryBean.getPricename());
			}else {
				tv_price_demand_switch
						.setText(ResourceUtils.getString(context, R.string.smart_no_condition));
			}

		}
		// 面积
		TextView tv_area_demand_switch = ViewHolderUtils.findCachedView(view,
				R.id.tv_area_demand_switch);
		if(!TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getBuildareaname())){
			tv_area_demand_switch
					.setText(secondHandSmartSelectHistoryBean.getBuildareaname());
		}else {
			// Area uses flag 1 where price uses 0; a derived name is cached on the record for
			// later binds.
			if(!TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getBuildarea())){
				secondHandSmartSelectHistoryBean
						.setBuildareaname(secondHandSmartSelectHistoryBean.getPriceOrAreaName(secondHandSmartSelectHistoryBean.getBuildarea(), 1));
				tv_area_demand_switch
						.setText(secondHandSmartSelectHistoryBean.getBuildareaname());
			}else {
				tv_area_demand_switch
						.setText(ResourceUtils.getString(context, R.string.smart_no_condition));
			}

		}
		// 户型
		TextView tv_housetype_demand_switch = ViewHolderUtils.findCachedView(
				view, R.id.tv_housetype_demand_switch);
		if(!TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getRoomName())){
			tv_housetype_demand_switch
					.setText(secondHandSmartSelectHistoryBean.getRoomName());
		}else {
			if(!TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getRoom())){
				// Derived from getBroom() once getRoom() is non-empty, with commas turned into
				// spaces before caching.
				secondHandSmartSelectHistoryBean
						.setRoomName(secondHandSmartSelectHistoryBean.getRoomName(context,secondHandSmartSelectHistoryBean.getBroom()).replaceAll(",", " "));
				tv_housetype_demand_switch
						.setText(secondHandSmartSelectHistoryBean.getRoomName());
			}else {
				tv_housetype_demand_switch
						.setText(ResourceUtils.getString(context, R.string.smart_no_condition));
			}

		}


		// 地址
		TextView tv_address_demand_switch = ViewHolderUtils.findCachedView(
				view, R.id.tv_address_demand_switch);
		StringBuilder sb = new StringBuilder();
		// Area names take precedence over station and line. Here each part is appended with a
		// trailing space, so station "S" and line "L1,L2" give "S L1,L2 ", shown as "S L1 L2 ".
		if(TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getSqNames()) && TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getDistrictname())){
			if(TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getStationName()) && TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getLineName()) ){
				String noCondition = ResourceUtils.getString(context, R.string.smart_no_condition);
				tv_address_demand_switch.setText(noCondition);
			}else {
				if(!TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getStationName())){
					sb.append(secondHandSmartSelectHistoryBean.getStationName()+" ");
				}
				if(!TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getLineName())){
					sb.append(secondHandSmartSelectHistoryBean.getLineName()+" ");
				}
				tv_address_demand_switch.setText(sb.toString().replaceAll(",", " "));
			}
		}
		else {
			if(!TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getSqNames())){
				sb.append(secondHandSmartSelectHistoryBean.getSqNames()+" ");
			}
			if(!TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getDistrictname())){
				sb.append(secondHandSmartSelectHistoryBean.getDistrictname()+" ");
			}
			tv_address_demand_switch.setText(sb.toString().replaceAll(",", " "));
		}


		// 标签页
		final LinearLayout ll_tab_demand_switch = ViewHolderUtils
				.findCachedView(view, R.id.ll_tab_demand_switch);
		// Removes the chips left from the record this row showed before.
		ll_tab_demand_switch.removeAllViews();

		StringBuilder tagText = new StringBuilder();

		// Each non-empty part is appended with a trailing space; exchange "E", tags "a,b" and
		// heading name "N" build "E a,b N ".
		if(!TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getExchangeneedNames())){
			tagText.append(secondHandSmartSelectHistoryBean.getExchangeneedNames()+" ");
		}

		if(!TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getTagNames())){
			tagText.append(secondHandSmartSelectHistoryBean.getTagNames()+" ");
		}

		if(!TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getBuildyearname())){
			tagText.append(secondHandSmartSelectHistoryBean.getBuildyearname()+" ");
		}else {
			if(!TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getBuildyear())){
				// Without a cached name, the build-year name is derived from the resource array
				// and fallback string on every bind and is not written back.
				tagText.append(secondHandSmartSelectHistoryBean.getBuildYearName(context, R.array.house_list_more_houseyear_index, R.string.lower_ten_years)+" ");
			}
		}
		if(!TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getHeadingname())){
			tagText.append(secondHandSmartSelectHistoryBean.getHeadingname()+" ");
		}else {
			if(!TextUtils.isEmpty(secondHandSmartSelectHistoryBean.getHeading())){
				// Likewise, the heading name is derived on each bind from its array and fallback
				// string and is not cached.
				tagText.append(secondHandSmartSelectHistoryBean.getHeadingName(context, R.array.house_list_more_towards_index, R.string.south_north_head)+" ");
			}
		}

		// 去掉末尾多余的空格
		if(tagText.toString().length() >= 2){
			// Every non-empty part ends in a space, so a non-empty builder has at least two
			// characters and this drops only that last space: "E a,b N " becomes "E a,b N".
			tagText.deleteCharAt(tagText.toString().length() - 1);
		}

			// The builder is passed as is; addTagViews turns its commas into spaces.
			addTagViews(tagText, ll_tab_demand_switch);


		// 点击选房卡
		LinearLayout item_smart_switch = ViewHolderUtils.findCachedView(view,
				R.id.item_smart_switch);
		// A new listener per bind captures this bind's position and record.
		item_smart_switch.setOnClickListener(v -> {

			if(!items.get(position).isDemandCardSelect()) {//如果不是选中的则将此择房卡设置为选中的
				// Clearing every flag first keeps exactly one card selected.
				for (SecondHandSmartSelectHistory history : items) {
					history.setDemandCardSelect(false);
				}
				items.get(position).setDemandCardSelect(true);// 单选
				selectedIndex = position;
				notifyDataSetChanged();
			}
			// The intent names no target and only carries extras back through setResult, under key
			// SecondHandHouseHistoryBean with houseType 1.
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("SecondHandHouseHistoryBean",
					secondHandSmartSelectHistoryBean);
			bundle.putInt("houseType", 1);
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
	private void addTagViews(StringBuilder sb, LinearLayout ll_tab_demand_switch) {
		// An empty builder shows one no-condition chip. The builder must not be null, since
		// toString is called on it first.
		if (!TextUtils.isEmpty(sb.toString())) {
			ll_tab_demand_switch.removeAllViews();
        // Commas become spaces, then splitting on single spaces gives one chip per word: "E a,b N"
        // yields E, a, b and N.
        String[] tags = sb.toString().replaceAll(",", " ")
                .split(" ");

			// Chips 0 to 3 show tags, and index 4 shows "..." and stops the loop. With five or
			// more words, only four appear, followed by the ellipsis.
			for (int i = 0; i < tags.length; i++) {
				TextView textView = new TextView(context);
				textView.setGravity(Gravity.CENTER);
				textView.setMaxLines(1);
				textView.setSingleLine();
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
					textView.setText(tags[i]);
					textView.setBackgroundColor(ResourceUtils.getColor(context, R.color.popup_right_bg));

				}

				// Adding first gives the chip default LinearLayout.LayoutParams, which the cast
				// below needs.
				ll_tab_demand_switch.addView(textView);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView
						.getLayoutParams();
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				lp.gravity = Gravity.CENTER_VERTICAL; // 居中
				if (i != 0) {
					lp.leftMargin = AppUtils.dipToPx(context, 8);
				}
				// Overrides the centre gravity set above for tag chips, which align to the bottom;
				// the ellipsis stays centred.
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
		}else{
				// The fallback chip keeps default params and has no gravity, line limit or colour
				// set.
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

	/**
	 * Changes only the index: no item flags are updated and nothing is redrawn.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * 获取当前选中的历史选房卡数据
	 */
	public SecondHandSmartSelectHistory getSelectedItem() {
		// Returns null when the index is past the end, such as the default 0 on an empty list.
		return selectedIndex < items.size() ? items.get(selectedIndex) : null;
	}
}
