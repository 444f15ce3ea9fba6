/*
 * Binds each district to a checkbox cell in a grid and picks that cell's background from the
 * district's own selection flag and from whether any of its sub-entries is selected. bindView
 * works out the sub-entry flag, stores it back on the district, then hands both flags to
 * updateBackground, where the district's own selection outranks the sub-entry one.
 */
package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.search.DistrictData;

import java.util.List;

public class DistrictGridAdapter extends ListBaseAdapter<DistrictData> {

	private SqHouseConditionAdapter listener;
	private View parent;
	private int mode;

	public DistrictGridAdapter(Context context,List<DistrictData> items) {
		super(context, items);
	}

	public DistrictGridAdapter(Context context,List<DistrictData> items,SqHouseConditionAdapter adapter,int mode) {
		super(context, items);
		this.listener = adapter;
		this.mode = mode;
	}

	/**
	 * 记录父视图
	 */
	@Override public View getView(int position, View convertView, ViewGroup parent) {
		this.parent = parent;
		return super.getView(position, convertView, parent);
	}

	@Override protected View bindView(View convertView, int position) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_distric_grid_house_condition, null);
		}
		final DistrictData data = items.get(position);
		final  CheckBox cb = (CheckBox) ViewHolderUtils.findCachedView(convertView, R.id.cb_ditrict_grid_house_condition);
		cb.setTag(position);
		cb.setText(data.getName());
		// With mode 0 the first cell skips the sub-entry scan and is drawn from the flags it
		// already holds; in any other mode position 0 goes through the scan like every other cell.
		if(mode==0 && position==0 ){
			updateBackground(data,cb);
		}else{
			if(data.getSqlist()!=null){
				boolean sqMenuSelect = false;
				for(DistrictData.SqlistBean sq : data.getSqlist()){
					if(sq.isSelect()){
						sqMenuSelect = true;
						break;
					}
				}
				// The result is written back onto the district on every bind, so an earlier value
				// is replaced; e.g. two sub-entries with only the second selected give true.
				data.setSqSelect(sqMenuSelect);
				updateBackground(data,cb);
				return convertView;
			}
			updateBackground(data,cb);
		}
		return convertView;
	}


	private void updateBackground(DistrictData data,CheckBox cb){
		if(data.isSelect()){
			cb.setBackgroundResource(R.mipmap.tab_select_bg);
		}else if(data.isSqSelect()){
			cb.setBackgroundResource(R.mipmap.bg_content_select);
		}else{
			cb.setBackgroundResource(R.mipmap.tab_unselect_bg);
		}
	}


	public SqHouseConditionAdapter getListener() {
		return listener;
	}

	public void setListener(SqHouseConditionAdapter listener) {
		this.listener = listener;
	}
}
