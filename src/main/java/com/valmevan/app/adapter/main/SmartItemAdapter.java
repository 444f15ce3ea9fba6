/*
 * Binds one condition cell per string: an icon, a title and the string itself. Position picks the
 * icon and the title from four-entry parallel arrays, and the mode passed in by the
 * smart-selection adapters picks which title set is used.
 */
package com.valmevan.app.adapter.main;

import android.content.Context;
import android.text.TextUtils;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;

import java.util.List;

/**
 * 智选房适配器
 */
public class SmartItemAdapter extends UniversalAdapter<String> {
	/**
	 * Every array here is indexed by position, so the item list can hold at most four entries.
	 */
	final int[] iconRes = new int[] { R.mipmap.v1_t_price, R.mipmap.v1_m_area, R.mipmap.v1_m_house_type, R.mipmap.v1_m_district };
	final int[] grayIconRes = new int[] { R.mipmap.v1_t_price_gray, R.mipmap.v1_m_area_gray, R.mipmap.v1_m_house_type_gray, R.mipmap.v1_m_district_gray };
	final String[] sellTitles = new String[] { "总价", "面积", "户型", "城区" };
	final String[] rentTitles = new String[] { "租金", "面积", "户型", "城区" };
	final String[] sellSubwayTitles = new String[] { "总价", "面积", "户型", "地铁" };
	final String[] rentSubwayTitles = new String[] { "租金", "面积", "户型", "地铁" };
	private int mode;

	public SmartItemAdapter(List<String> items, Context context, int mode) {
		super(items, context);
		this.mode = mode;
	}

	@Override
	public int getLayoutId(int viewType) {
		return R.layout.item_rent_requirment;
	}

	@Override
	public void convert(UniversalVH vh, String item, int position) {
		// Empty or 不限 values get the gray icon; for example, a price of 不限 at position 0 shows
		// v1_t_price_gray.
		vh.setImageResource(R.id.iv_photo, TextUtils.isEmpty(item) || item.equals("不限") ? grayIconRes[position] : iconRes[position]);
		String[] titles;
		// Modes 3 and 5 carry the rent bit and modes 4 and 5 carry the subway bit; any other value
		// falls back to the sale titles.
		switch (mode) {
		case 2:
			titles = sellTitles;
			break;
		case 3:
			titles = rentTitles;
			break;
		case 4:
			titles = sellSubwayTitles;
			break;
		case 5:
			titles = rentSubwayTitles;
			break;
		default:
			titles = sellTitles;
			break;

		}
		vh.setText(R.id.tv_title, titles[position]);
		vh.setText(R.id.tv_content, item);
	}
}
