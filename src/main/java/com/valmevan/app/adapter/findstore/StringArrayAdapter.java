/*
 * Lists one row of a two-dimensional string array, chosen by index, and highlights the row at
 * selectedPosition. With data {{"A","B"},{"C"}} and index 1, getCount is 1 and getItem(0) is "C".
 */
package com.valmevan.app.adapter.findstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmevan.app.R;

public class StringArrayAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	/**
	 * -1 matches no position, so no row starts out highlighted; a new value shows on the next
	 * getView.
	 */
	private int selectedPosition = -1;// 选中的位置

	private String[][] data; // 数据源

	/**
	 * Fixed at construction; selects the inner array that every count, item and row reads from.
	 */
	private int index;

	public StringArrayAdapter(Context context, String[][] data, int index) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.data = data;
		this.index = index;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return data[index].length;
	}

	@Override
	public Object getItem(int position) {
		return data[index][position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ItemHolder holder = null;
		if (view == null) {
			holder = new ItemHolder();
			view = inflater.inflate(R.layout.city_select_root_listview_item,
					parent, false);
			holder.nameText = (TextView) view.findViewById(R.id.item_name_text);
			view.setTag(holder);
		} else {
			holder = (ItemHolder) view.getTag();
		}

		// Colour and background are set on both branches because a recycled row may still carry an
		// earlier highlight.
		if (selectedPosition == position) {
			holder.nameText.setTextColor(0xffffde18);
			holder.nameText.setBackgroundColor(0xffffffff);
		} else {
			holder.nameText.setTextColor(0xff000000);
			holder.nameText.setBackgroundColor(0x00000000);
		}
		holder.nameText.setText(data[index][position]);

		return view;
	}

	class ItemHolder {
		TextView nameText;
	}

}
