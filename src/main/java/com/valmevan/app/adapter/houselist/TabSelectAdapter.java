/*
 * Shows search filters as checkbox tabs whose selection is stored on each SearchFilter through
 * setSelected, with multi-select and a single-select mode. bindView draws each tab from that flag
 * and, when items are enabled, attaches a click handler that changes the flags and redraws; in
 * multi-select mode it also tells the listener whether anything is selected. The getSelected
 * methods read the same flags to build lists and joined strings, and the select and clear methods
 * set them from positions or comma-separated params before redrawing.
 */
package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.popview_select.SmartSelectHouseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件标签的列表适配器，支持单选与多选
 */
public class TabSelectAdapter extends ListBaseAdapter<SearchFilter> {

	private OnTabSelectListener listener;
	/**
	 * 设置单选还是多选
	 */
	private boolean singleSelect = false;
	/**
	 * 设置是否可用，用于控制用户点击事件
	 */
	private boolean itemsEnabled = true;
	private View parent;

	public TabSelectAdapter(Context context, List<SearchFilter> items) {
		super(context, items);
	}

	public TabSelectAdapter(Context context,List<SearchFilter> items,boolean singleSelect){
		super(context,items);
		this.singleSelect = singleSelect;
	}
	/**
	 * The same value is returned for every position, so all rows are enabled or disabled together.
	 */
	@Override public boolean isEnabled(int position) {
		return itemsEnabled;
	}
	public boolean isItemsEnabled() {
		return itemsEnabled;
	}
	public void setItemsEnabled(boolean itemsEnabled) {
		this.itemsEnabled = itemsEnabled;
	}
	@Override
	public void appendItems(List<SearchFilter> items) {
		super.appendItems(items);
	}
	/**
	 * 记录父视图，供选中回调使用
	 */
	@Override public View getView(int position, View convertView, ViewGroup parent) {
		this.parent = parent;
		return super.getView(position, convertView, parent);
	}

	@Override protected View bindView(View convertView, int position) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_tab, null);
		}
		final SearchFilter data = items.get(position);
		final CheckBox cb = (CheckBox) ViewHolderUtils.findCachedView(convertView, R.id.cb_item_tab);
		cb.setText(items.get(position).getName());
		// Every row gets its check state bound here; only enabled items get a click handler.
		if (data.isSelected()) {
			cb.setChecked(true);
		} else {
			cb.setChecked(false);
		}
		cb.setTag(position);
		LinearLayout lay = (LinearLayout) ViewHolderUtils.findCachedView(convertView, R.id.ll_tab_item);
		// Clearing first means a recycled row does not keep a click handler from an earlier bind
		// when items are now disabled.
		lay.setOnClickListener(null);
		if(itemsEnabled) {
			lay.setOnClickListener(v -> {

				// Multi-select toggles the clicked filter, redraws, then reports whether any
				// filter is still selected; the single-select branch below does not call the
				// listener.
				if (!singleSelect) {
					if(data.isSelected()){
						data.setSelected(false);
					}else{
						data.setSelected(true);
					}
					TabSelectAdapter.this.notifyDataSetChanged();
					boolean hasSelect = false;
					for(SearchFilter other : items){
						if(other.isSelected()){
							hasSelect = true;
							break;
						}
					}
					if(listener!=null){
						listener.onSelectChanged(parent,hasSelect);
					}
					return;
				}
				if(data.isSelected()) {
					data.setSelected(false);
				}else{
					// Single-select keeps the clicked filter and every filter with an equal param
					// selected and clears the rest; e.g. params a, b, a with the first clicked
					// leave positions 0 and 2 selected. A null param on the clicked filter selects
					// only that filter, and clicking an already selected tab only deselects it.
					for(SearchFilter other : items) {
//						单选：只保留当前点击项选中
						if (other != data && (data.getParam() == null || !data.getParam().equals(other.getParam()))) {
							other.setSelected(false);
						} else {
							other.setSelected(true);
						}
					}
				}
				TabSelectAdapter.this.notifyDataSetChanged();
			});
		}
		return convertView;
	}
	public List<SearchFilter> getItems() {
		return items;
	}

//	获得选中项
	public List<SearchFilter> getSelectedItems() {
		List<SearchFilter> selects = new ArrayList<>();
		for(SearchFilter item : items){
			if(item.isSelected()){
				selects.add(item);
			}
		}
		return selects;
	}
	/**
	 * 获取已选中的参数值，以字符串形式返回
	 */
	public String getSelectedParams() {
		StringBuffer buff = new StringBuffer();
		for(SearchFilter data : items){
			if (data.isSelected() && !TextUtils.isEmpty(data.getParam())) {
				buff.append(data.getParam()+",");
			}
		}
		// Every appended entry is at least one character plus a comma, so any non-empty buffer
		// passes this check and loses only its trailing comma.
		if(buff.length()>=2){
			buff.deleteCharAt(buff.toString().length()-1);
		}
		return buff.toString();
	}
//	获取前maxPosition项中选中的参数值
	public String getSelectedParamsUpTo(int maxPosition){
		StringBuffer buff = new StringBuffer();
		// Only positions below maxPosition are read, and items.get is called for each, so
		// maxPosition must not exceed the item count.
		for(int p=0;p<maxPosition;p++){
			SearchFilter data = items.get(p);
			if (data.isSelected() && !TextUtils.isEmpty(data.getParam())) {
				buff.append(data.getParam()+",");
			}
		}
		if(buff.length()>=2){
			buff.deleteCharAt(buff.toString().length()-1);
		}
		return buff.toString();
	}

	public String getSelectedNamesUpTo(int maxPosition){
		StringBuffer buff = new StringBuffer();
		// Names are joined with spaces and empty names are skipped; the trailing space is dropped,
		// e.g. A and B give "A B".
		for(int p=0;p<maxPosition;p++){
			SearchFilter data = items.get(p);
			if (data.isSelected() && !TextUtils.isEmpty(data.getName())) {
				buff.append(data.getName()+" ");
			}
		}
		if(buff.length()>=2){
			buff.deleteCharAt(buff.toString().length()-1);
		}
		return buff.toString();
	}

	/**
	 * 获取选中的项的名字，以字符串形式返回
	 */
	public String getSelectedNames() {
		StringBuffer buff = new StringBuffer();
		for (SearchFilter data : items) {
			if (data.isSelected()) {
				buff.append(data.getName() + " ");
			}
		}
		if (buff.length() >= 2) {
			buff.deleteCharAt(buff.toString().length() - 1);
		}
		return buff.toString();
	}
	/**
	 * 清除所有选项
	 */
	public void clearSelection() {
		if(items!=null && items.size()>0) {
			for (SearchFilter data : items) {
				data.setSelected(false);
			}
		}
		this.notifyDataSetChanged();
	}
	/**
	 * 选中特定位置的checkbox
	 */
	public void selectPosition(int position) {
		// Positions at or beyond the item count are ignored, and other selections are left as they
		// are.
		if(position<items.size()) {
			items.get(position).setSelected(true);
			notifyDataSetChanged();
		}
	}
	/**
	 * 根据参数值来选中特定的checkbox
	 */
	public void selectByParams(String params) {
		if(!TextUtils.isEmpty(params)) {
			this.clearSelection();
			String[] sp = params.split(",");
			// Each token selects only the first filter with an equal param; tokens matching
			// nothing are ignored, and earlier selections were cleared above.
			for(int i=0;i<sp.length;i++) {
				for(int j=0;j<items.size();j++) {
					SearchFilter data = items.get(j);
					if(data.getParam()!=null && data.getParam().equals(sp[i])) {
						data.setSelected(true);
						break;
					}
				}
			}
			notifyDataSetChanged();
		}
	}
//	param可能是一个字符串数组  遍历
	public void selectByParamsInView(String params,SmartSelectHouseView view) {
		if(!AppUtils.isEmptyOrNull(params)) {
			String[] all ;
			if(params.contains(",")){
				all = params.split(",");
			}else{
				all = new String[]{params};
			}
			this.clearSelection();
			for(int i=0;i<all.length;i++) {
				for(int j=0;j<items.size();j++) {
					SearchFilter data = items.get(j);
					if(data.getParam()!=null && data.getParam().equals(all[i])) {
						data.setSelected(true);
						break;
					}
				}
			}
			// Unlike selectByParams, this path also sets the text color on the given view before
			// redrawing.
			view.setCheckBoxTextColor(R.color.select_house_yellow,2);
			notifyDataSetChanged();
		}
	}

	public boolean isSingleSelect() {
		return singleSelect;
	}

	public void setSingleSelect(boolean singleSelect) {
		this.singleSelect = singleSelect;
	}

	public void selectByParamsLimit(String params,int limit){
		if(!TextUtils.isEmpty(params)){
			this.clearSelection();
			String[] sp = params.split(",");
			for(int i=0;i<sp.length;i++){
				for(int j=0;j<limit;j++){
					// The limit is checked inside the loop, so a limit above the item count
					// returns on the first iteration with everything already cleared and no
					// notifyDataSetChanged; within range only the first limit filters are
					// searched.
					if(limit>items.size()){
						return;
					}
					SearchFilter data = items.get(j);
					if(data.getParam()!=null && data.getParam().equals(sp[i])){
						data.setSelected(true);
						break;
					}
				}
			}
			notifyDataSetChanged();
		}
	}


	public OnTabSelectListener getListener() {
		return listener;
	}

	public void setListener(OnTabSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 
	 * 条件选中事件的接口
	 *
	 */
	public interface OnTabSelectListener {
		/**
		 * 
		 * 多个条件项选中事件
		 * @param parent 操作view
		 * @param hasSelect 是否有选中项
		 */
		public void onSelectChanged(View parent, boolean hasSelect);
	}
}
