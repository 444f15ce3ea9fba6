/*
 * Rent counterpart of the smart-selection card adapter: each saved RentSearchHistory, or a default
 * condition when none are saved, becomes a card whose cells come from price, area, room and
 * optional district and subway text. The cells and a mode bit set go to a nested SmartItemAdapter
 * in a two-column grid, with a RentHouseClickListener carrying the condition and whether it is a
 * real history.
 */
package com.valmevan.app.adapter.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.view.recycleview.GridLayoutManagerForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页智选房
 */
public class MainSmartRentAadpter extends UniversalAdapter<RentSearchHistory> {
	private int type; // 为 2 时条目标题显示为租金

	public MainSmartRentAadpter(List<RentSearchHistory> items, Context context, int type) {
		super(items, context);
		this.type = type;
	}

	@Override
	public int getLayoutId(int viewType) {
		return R.layout.item_smart_choice_house;
	}

	@Override
	public int getItemCount() {
		// Reports one placeholder row for a null or empty list.
		return items != null && items.size() != 0 ? super.getItemCount() : 1;
	}

	@Override
	public void bindViewHolder(UniversalVH vh, int position) {
		vh.setPosition(position);
		if (items != null && items.size() != 0) {
			convert(vh, items.get(position), position);
		} else {
			// This null is replaced by the default condition inside convert.
			convert(vh, null, position);
		}
	}

	/**
	 * Defaults: any rent, 70 to 90 square metres stored as 70,90, two rooms, any district with
	 * empty ids.
	 */
	public RentSearchHistory createDefaultCondition() {
		RentSearchHistory rentSearchHistory = new RentSearchHistory();
		rentSearchHistory.setPrice("");
		rentSearchHistory.setPricename("不限");
		rentSearchHistory.setBuildarea("70,90");
		rentSearchHistory.setBuildareaname("70-90平");
		rentSearchHistory.setRoom("2");
		rentSearchHistory.setRoomName("2室");
		rentSearchHistory.setSqNames("不限");
		rentSearchHistory.setSqids("");
		return rentSearchHistory;
	}

	@Override
	public void convert(UniversalVH vh, RentSearchHistory rentSearchHistory, int position) {
		boolean searchHistory = true;
		if (items == null || items.size() == 0) {
			searchHistory = false;
			rentSearchHistory = createDefaultCondition();
			vh.findView(R.id.iv_recommend).setVisibility(View.VISIBLE);
		} else {
			vh.findView(R.id.iv_recommend).setVisibility(View.GONE);
		}
		// Prepares the condition's text before the name getters below run.
		rentSearchHistory.setPriceAreaRoomRentTypeTxt(context);

		GridView gvTag = (GridView) vh.findView(R.id.gv_tag);
		RecyclerView lvMain = (RecyclerView) vh.findView(R.id.rv_choice_item);
		List<String> datas = new ArrayList<>();
		String pricename = rentSearchHistory.getPricename();
		if (TextUtils.isEmpty(pricename)) {
			pricename = "未设置";
		}
		datas.add(pricename);
		String areaname = rentSearchHistory.getBuildareaname();
		if (TextUtils.isEmpty(areaname)) {
			areaname = "未设置";
		}
		datas.add(areaname);
		String roomname = rentSearchHistory.getRoomName();
		if (TextUtils.isEmpty(roomname)) {
			roomname = "未设置";
		}
		datas.add(roomname);
		// Bit 1 (type 2 only) picks rent titles, bit 2 adds a district cell and bit 4 a subway
		// cell; for example, type 2 with a line and a station gives 1|4 = 5, the rent-with-subway
		// titles.
		int mode = 1;
		switch (type) {
			case 1:
				mode = 0;
				break;
			case 2:
				break;
			default:
				mode = 0;
		}
		if (!TextUtils.isEmpty(rentSearchHistory.getSqNames())
				|| !TextUtils.isEmpty(rentSearchHistory.getDistrictnames())) {
			String text = "";
			if (!TextUtils.isEmpty(rentSearchHistory.getSqNames())) {
				text = rentSearchHistory.getSqNames();
			}
			if (!TextUtils.isEmpty(rentSearchHistory.getDistrictnames())) {
				// Joins with a newline only when community names came first; otherwise the
				// district names stand alone.
				text = (text.isEmpty() ? "" : text + "\n") + rentSearchHistory.getDistrictnames();
			}
			datas.add(text);
			mode = mode | 2;
		}
		if (!TextUtils.isEmpty(rentSearchHistory.getStationName())
				|| !TextUtils.isEmpty(rentSearchHistory.getLineName())) {
			String text = "";
			if (!TextUtils.isEmpty(rentSearchHistory.getLineName())) {
				text = rentSearchHistory.getLineName();
			}
			if (!TextUtils.isEmpty(rentSearchHistory.getStationName())) {
				// Same join: the line name, a newline, then the station, or the station alone when
				// no line is set.
				text = (text.isEmpty() ? "" : text + "\n") + rentSearchHistory.getStationName();
			}
			datas.add(text);
			mode = mode | 4;
		}
		// With no location at all, a 未设置 fourth cell is added along with bit 2, so with type 2 the
		// mode becomes 3.
		if (mode < 2) {
			mode = mode | 2;
			datas.add("未设置");
		}
		SmartItemAdapter adapter = new SmartItemAdapter(datas, context, mode);
		// searchHistory is false for the placeholder card built from the default condition.
		adapter.setOnItemClickListener(new RentHouseClickListener(this, rentSearchHistory, searchHistory));
		GridLayoutManagerForScrollView gridLayoutManager = new GridLayoutManagerForScrollView(context, 2);
		lvMain.setLayoutManager(gridLayoutManager);
		lvMain.setAdapter(adapter);
		/* 标签 */
		if (!TextUtils.isEmpty(rentSearchHistory.getTags())) {
			// With tags present, the no-tag label is hidden and the grid shows the tag names split
			// on commas.
			vh.findView(R.id.tv_no_tag).setVisibility(View.GONE);
			gvTag.setVisibility(View.VISIBLE);
			gvTag.setAdapter(new ArrayAdapter<String>(context, R.layout.item_main_grid_tag, R.id.tv_item, rentSearchHistory
					.getTagNames().split(",")));
		} else {
			// With no tags, the grid is hidden and the no-tag label is shown.
			gvTag.setVisibility(View.GONE);
			vh.findView(R.id.tv_no_tag).setVisibility(View.VISIBLE);
		}

	}

}
