package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 菜单条目的adapter，支持单选和复选布局
 *
 */
public class SelectMenuAdapter extends ListBaseAdapter<String> {

	/**
	 * 当前选中的位置
	 */
	private int selectedPosition = -1;
	
	/**
	 * 当前为第几个菜单，默认不传为0
	 */
	private int menuId = 0;
	/**
	 * 布局类型
	 */
	private int layoutType = 2;

	private Map<Integer,Boolean> checkedStates = new HashMap<Integer,Boolean>();

	/**
	 * 点击事件发生的监听器
	 */
	private OnMenuItemCheckedListener listener;
	private boolean firstCheckDone = false;
	
	
	public SelectMenuAdapter(Context context,List<String> items){
		super(context, items);
	}
	
	@Override protected View bindView(View convertView, final int position) {
//		若convertView为空
		if(convertView==null){
			// Types 2 and 3 use the same layout, and any other value leaves convertView null. The
			// type matters only when a row is first created, so recycled rows keep their earlier
			// layout.
			switch (layoutType) {
//			根据不同的类型取加载不同的布局
			case 1://单选
				convertView = inflater.inflate(R.layout.item_single_select_menu, null);
				break;
			case 2://多选 复选
				convertView = inflater.inflate(R.layout.item_multi_select_menu, null);
				break;
			case 3://复选
				convertView = inflater.inflate(R.layout.item_multi_select_menu, null);
				break;
			}
		}
//		获取到控件
		RadioButton rb = (RadioButton) ViewHolderUtils.findCachedView(convertView, R.id.rb_multi_select_menu);
//		设置其选项值
		rb.setText(items.get(position));
		rb.setTag(position);
		// The listener is attached before the check state is set below, so binding the selected
		// row can fire it. Such firings are ignored because that position is already selected.
		rb.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if(isChecked && selectedPosition != position){
				// Only one position is stored, so refreshing the list unchecks every other row.
				selectedPosition = position;
				notifyDataSetChanged();
				//选中后回调
				if(listener!=null){
//					参数为：当前视图，menuId，点击的选项位置
					listener.onItemChecked(buttonView,menuId,(int)rb.getTag());
				}
				firstCheckDone = true;
			}
		});
		if(selectedPosition == position){
			rb.setChecked(true);
		}else{
			rb.setChecked(false);
		}
		
		return convertView;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Does not refresh the list. -1 means no row is selected.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public OnMenuItemCheckedListener getListener() {
		return listener;
	}

	public void setListener(OnMenuItemCheckedListener listener) {
		this.listener = listener;
	}

	public int getMenuId() {
		return menuId;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	public int getLayoutType() {
		return layoutType;
	}

	public void setLayoutType(int layoutType) {
		this.layoutType = layoutType;
	}

	public boolean isFirstCheckDone() {
		return firstCheckDone;
	}

	/**
	 * Only records whether a check has happened; it does not affect the callback.
	 */
	public void setFirstCheckDone(boolean firstCheckDone) {
		this.firstCheckDone = firstCheckDone;
	}

	public interface OnMenuItemCheckedListener {
        /**
		 * item选中监听器
		 * @param view view
		 * @param menuId 哪个菜单，从0开始
		 * @param itemPosition 选中条目的位置
		 */
        void onItemChecked(View view, int menuId, int itemPosition);

    }


}
