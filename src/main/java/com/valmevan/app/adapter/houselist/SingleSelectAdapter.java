/*
 * Binds plain strings into radio-button rows built from CheckableLayout, setting text, gravity and
 * the visibility of a separator view. The showSubway flag, given at construction or through
 * updateItems, decides whether the separator at position 1 may be hidden, and marginEnabled set to
 * false adds side margins to a divider line.
 */
package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.CheckableLayout;

import java.util.List;

/**
 * 单选列表的adapter
 *
 */
public class SingleSelectAdapter extends ListBaseAdapter<String> {
	/**
	 * item中文字的对齐方式，默认为center，居中
	 */
	private int textGravity = Gravity.CENTER;
	/**
	 * 为false时给分隔线设置左右边距
	 */
	private boolean marginEnabled = true;

	private boolean showSubway = false;
	
	public SingleSelectAdapter(Context context,List items){
		super(context,items);
	}

	public SingleSelectAdapter(Context context,List items,int gravity){
		super(context,items);
		this.textGravity = gravity;
	}

	public SingleSelectAdapter(Context context, List items, boolean showSubway) {
		super(context, items);
		this.showSubway = showSubway;
	}

	@Override protected View bindView(View convertView, final int position) {
		if(convertView==null){
			convertView = new CheckableLayout(context);
		}
		RadioButton rb = (RadioButton) ViewHolderUtils.findCachedView(convertView, R.id.rb_select_single_item);
		// The 20 dp margins are set on the view's existing layout params, which are cast to
		// LinearLayout.LayoutParams, so that divider must sit inside a LinearLayout.
		if(!marginEnabled){
			View lineLeft = ViewHolderUtils.findCachedView(convertView, R.id.line_multi_select_menu);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)lineLeft.getLayoutParams();
			lp.leftMargin = AppUtils.dipToPx(context, 20);
			lp.rightMargin = AppUtils.dipToPx(context, 20);
			lineLeft.setLayoutParams(lp);
			
		}
		rb.setText(items.get(position));
		rb.setGravity(textGravity);
		View lineView = ViewHolderUtils.findCachedView(convertView, R.id.item_select_single);
		// The separator is hidden only when showSubway is false, the row is at position 1 and its
		// text equals the literal compared below; every other row sets it visible, which also
		// restores it on recycled views.
		if(!showSubway){
			if(position == 1){
				if(items.get(position).equals("地铁")){
					lineView.setVisibility(View.GONE);
				}else{
					lineView.setVisibility(View.VISIBLE);
				}
			}else{
				lineView.setVisibility(View.VISIBLE);
			}
		}else {
			lineView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public void updateItems(List<String> items,boolean showSubway){
		// The flag is set before the items are replaced so rows bound for the new list read the
		// new value.
		this.showSubway = showSubway;
		super.setItems(items);
	}

	public int getTextGravity() {
		return textGravity;
	}

	public void setTextGravity(int textGravity) {
		this.textGravity = textGravity;
	}
	
	public List<String> getItems(){
		return items;
	}

	public boolean isMarginEnabled() {
		return marginEnabled;
	}

	public void setMarginEnabled(boolean marginEnabled) {
		this.marginEnabled = marginEnabled;
	}

}
