/*
 * Shows a plain string array as rows and marks the row whose index equals selectedPosition with
 * its own text and background colours. setData must supply an array before the list asks for
 * getCount, which reads its length.
 */
package com.valmevan.app.adapter.findstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;

public class RootListViewAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	/**
	 * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;// 选中的位置

	private String[] data; // 数据源

	public RootListViewAdapter(Context context) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Only stores the index; the highlight appears when the list next calls getView, for example
	 * after notifyDataSetChanged.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public void setData(String[] data) {
		this.data = data;
	}

	@Override
	public int getCount() {

		return data.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object or id is provided; only the position identifies a row.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		RootItemHolder holder = null;
		// A new row inflates the layout and caches its views in a holder stored as the view tag;
		// recycled rows reuse that holder.
		if (view == null) {
			holder = new RootItemHolder();
			view = inflater.inflate(R.layout.city_select_root_listview_item,
					parent, false);
			holder.nameText = (TextView) view.findViewById(R.id.item_name_text);
			holder.rootLayout = (LinearLayout) view.findViewById(R.id.root_item);
			view.setTag(holder);
		} else {
			holder = (RootItemHolder) view.getTag();
		}

		// Rows are recycled, so the text colour and background are set on both branches.
		if (selectedPosition == position) {
			holder.nameText.setTextColor(0xffffde18);
			holder.nameText.setBackgroundColor(0xffffffff);
		} else {
			holder.nameText.setTextColor(0xff000000);
			holder.nameText.setBackgroundColor(0x00000000);
		}
		holder.nameText.setText(data[position]);

		return view;
	}

	class RootItemHolder {
		TextView nameText;
		LinearLayout rootLayout;
	}
}
