/*
 * Shows search filters as a multi-select checkbox list whose checked state lives in position-keyed
 * maps rather than on the filters. initMaps fills those maps from the items, bindView restores
 * each checkbox from them and writes user changes back, and the listener then learns whether any
 * position is checked. getSelectedParams and getSelectedNames read the same maps to build
 * comma-joined strings, while selectByParamsInView sets the states from such a string and redraws.
 */
package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.popview_select.SmartSelectHouseView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class FeatureAdapter extends ListBaseAdapter<SearchFilter>{


	private OnFeatureChangeListener listener;
	private View parent;
//	保存条件的参数值
	private Map<Integer,String> params = new HashMap<Integer,String>();
//	保存条件的名称
	private Map<Integer,String> names = new HashMap<Integer,String>();
//	保存选中状态 checkbox选中没有
	private Map<Integer,Boolean> checkedStates = new HashMap<Integer,Boolean>();
	
	public FeatureAdapter(Context context,List<SearchFilter> items) {
		super(context, items);
		initMaps(items);
	}

	@Override
	public void setItems(List<SearchFilter> items) {
		super.setItems(items);
		initMaps(items);
	}

	/**
	 * All three maps are keyed by list position, and every state is reset to false. The maps are
	 * cleared first, so only keys 0 to size-1 remain.
	 */
	private void initMaps(List<SearchFilter> items){
		checkedStates.clear();
		params.clear();
		names.clear();
		for(int i=0;i<items.size();i++) {
			checkedStates.put(i, false);
			params.put(i, items.get(i).getParam());
			names.put(i, items.get(i).getName());
		}
	}
	
	/**
	 * 重置所有选中状态
	 */
	public void resetStates() {
		if(items!=null){
			initMaps(items);
		}
		this.notifyDataSetChanged();
	}
	public Map<Integer,String> getParams(){
		return params;
	}

	@Override
	public void appendItems(List<SearchFilter> items) {
		super.appendItems(items);
	}

	/**
	 * 记录父视图，供选中回调使用
	 */
	@Override 
	public View getView(int position, View convertView, ViewGroup parent){
		this.parent = parent;
		return super.getView(position, convertView, parent);
	}
	
	@Override
	protected View bindView(View view, int position) {
		if(view == null){
			view = inflater.inflate(R.layout.item_feature_houselist,null);
		}
		final CheckBox cb = (CheckBox) ViewHolderUtils.findCachedView(view, R.id.cb_feature_houselist_more);
		// Detaching the old listener before setChecked stops the restore on a recycled view from
		// firing a callback that would write this row's state under the previous row's tag.
		cb.setOnCheckedChangeListener(null);
		
		// The state is unboxed here, so every bound position needs an entry; setItems and
		// resetStates supply them through initMaps.
		if(checkedStates.get(position)){
			cb.setChecked(true);
		}else{
			cb.setChecked(false);
		}
		cb.setTag(position);
		cb.setText(items.get(position).getName());
		cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
			int pos = (int) cb.getTag();
			//记录选中状态
			checkedStates.put(pos, isChecked);
			//判断是否有checkbox选中，只要有一个则选中
			boolean hasChecked = false;
			for(Map.Entry<Integer,Boolean> entry : checkedStates.entrySet()){
				Boolean b = entry.getValue();
				if(b != null && b){
					hasChecked = true;
					break;
				}
			}
			if(listener != null){
				// The map passed is the adapter's own checkedStates, not a copy, so changes the
				// listener makes to it show up in later binds and in the getSelected methods.
				listener.onFeatureChanged(parent,hasChecked,checkedStates);
			}
		});
		return view;
	}

	public Map<Integer, String> getNames() {
		return names;
	}

	public void setNames(Map<Integer, String> names) {
		this.names = names;
	}

	public Map<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

	public void setCheckedStates(Map<Integer, Boolean> checkedStates) {
		this.checkedStates = checkedStates;
	}

	public String getSelectedParams(){
		StringBuffer buff = new StringBuffer();
		Set<Entry<Integer, String>> entries = params.entrySet();
		for (Entry<Integer, String> entry : entries) {
            Integer position = entry.getKey();
            String param = entry.getValue();
            // Only checked positions with a non-empty param are joined, in the order the HashMap
            // iterates.
            if(checkedStates.get(position) && !TextUtils.isEmpty(param)){
            	buff.append(param + ",");
            }
        }
		// Each appended param ends in a comma, so dropping the last character turns e.g. checked x
		// and z into x,z; with nothing checked the result is an empty string.
		if(buff.length()>=1){
			//去掉字符串中最后的，
			buff.deleteCharAt(buff.toString().length()-1);
		}
        return buff.toString();
	}
	
	public String getSelectedNames(){
		StringBuffer buff = new StringBuffer();
		Set<Entry<Integer, String>> entries = names.entrySet();
		for (Entry<Integer, String> entry : entries) {
            Integer position = entry.getKey();
            String name = entry.getValue();
            // Same rules as getSelectedParams, joining names instead; positions with an empty name
            // are left out.
            if(checkedStates.get(position) && !TextUtils.isEmpty(name)){
            	buff.append(entry.getValue() + ",");
            }
        }
		if(buff.length()>=1){
			buff.deleteCharAt(buff.toString().length()-1);
		}
        return buff.toString();
	}

	public void selectByParamsInView(String ps,SmartSelectHouseView view) {
//		有参数传递进来 而且参数有值
		if(!AppUtils.isEmptyOrNull(ps)) {
//			包含逗号
			String[] all ;
			// A string without a comma becomes a one-element array; e.g. "a,c" gives two tokens to
			// match.
			if(ps.contains(",")){
				all = ps.split(",");
			}else{
				all = new String[]{ps};
			}

			if(checkedStates!=null) {
				Set<Entry<Integer, String>> entries = params.entrySet();
				for(Entry<Integer, String> entry : entries) {
					Integer key = entry.getKey();
					String value = entry.getValue();
					// 将参数与传入参数相比较,若有相同值,则选中该项
					for(int j=0;all!=null && j<all.length;j++){
						// For each param a mismatch writes false and a match writes true and stops
						// the token scan, so a param ends true exactly when some token equals it;
						// an empty param is never set true.
						if(!TextUtils.isEmpty(value) && all[j].equals(value)){
							checkedStates.put(key, true);
							break;
						}else{
							checkedStates.put(key, false);
						}
					}
				}
			}
			view.setCheckBoxTextColor(R.color.select_house_yellow,2);
			// bindView detaches the checkbox listener before setChecked, so this redraw pushes the
			// new states into the checkboxes without calling onFeatureChanged.
			notifyDataSetChanged();
		}
	}

	public OnFeatureChangeListener getListener() {
		return listener;
	}

	public void setListener(OnFeatureChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * 
	 * 条件选中事件的接口
	 *
	 */
	public interface OnFeatureChangeListener {
		/**
		 * 多个条件项选中事件
		 * @param parent 操作view
		 * @param hasChecked 是否有选中项
		 * @param checkedStates 选中状态集合
		 */
		public void onFeatureChanged(View parent, boolean hasChecked, Map<Integer,Boolean> checkedStates);
	}
}
