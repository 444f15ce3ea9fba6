/*
 * Renders a RecyclerView of detail items, where each item's type picks both the row layout and how
 * the key and value texts are filled. Types 1, 4 and 5 use the grid-style layout, type 3 uses an
 * arrow layout, and any other type gets the line layout with no binding. For types 1 and 5 the
 * name's left margin alternates by position. The first time the margin is cleared, the layout's
 * value is saved in a tag keyed by the name view's id, and restoreNameMargin later puts it back.
 */
package com.valmevan.app.adapter.housedetails2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.broker.DetailItem;
import com.valmevan.app.utils.AppUtils;

import java.util.List;

public class HouseDetailTopAdapter extends UniversalAdapter<DetailItem> {

	private List<DetailItem> items2;

	public HouseDetailTopAdapter(List<DetailItem> items, Context context) {
		super(items,context);
		this.items2 = items;
	}


	@Override
	public int getLayoutId(int viewType) {
		int layoutid = R.layout.layout_item_line;
		if(viewType==1||viewType==4||viewType==5){
			layoutid = R.layout.item_share_houses_gridview;
		}
		else if(viewType==3){
			layoutid = R.layout.item_share_houses_jiantou;
		}
		return layoutid;
	}

	@Override
	public int getItemViewType(int position) {
		// The view type is the item's own type, which getLayoutId then maps to a layout.
		return items2.get(position).getType();
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
	}

	@Override
	public void convert(UniversalVH holder, DetailItem data, int position) {
		if(data.getType()==1) {
			// Type 1 clears the margin at odd indices: position 1 gives (1+1)%2==0 and loses its
			// margin, while position 2 has it restored.
			if((position+1)%2==0){
				View findView = holder.findView(R.id.item_share_houses_tv_name);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) findView.getLayoutParams();
				// The margin is saved only once, so clearing it again never overwrites the
				// layout's value with the cleared one.
				if(findView.getTag(R.id.item_share_houses_tv_name)==null) findView.setTag(R.id.item_share_houses_tv_name, lp.leftMargin);
				lp.leftMargin=AppUtils.dipToPx(context,0);
				findView.setLayoutParams(lp);
			} else {
				restoreNameMargin(holder);
			}
			holder.setText(R.id.item_share_houses_tv_name,data.getKey());
			holder.setText(R.id.item_share_houses_tv_content,data.getChaoxiang());
		}
		else if(data.getType()==3){
			holder.setText(R.id.item_jiantou_tv_name,data.getKey());
			holder.setText(R.id.item_jiantou_tv_content,data.getChaoxiang());
		}
		else if(data.getType()==4){
			holder.setText(R.id.item_share_houses_tv_name,data.getKey());
			holder.setText(R.id.item_share_houses_tv_content,data.getChaoxiang());
		}
		else if(data.getType()==5) {
			// Type 5 uses the opposite parity: position 0 gives (0+1)%2==1 and is cleared, while
			// position 1 is restored.
			if((position+1)%2==1){
				View findView = holder.findView(R.id.item_share_houses_tv_name);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) findView.getLayoutParams();
				if(findView.getTag(R.id.item_share_houses_tv_name)==null) findView.setTag(R.id.item_share_houses_tv_name, lp.leftMargin);
				lp.leftMargin=AppUtils.dipToPx(context,0);
				findView.setLayoutParams(lp);
			} else {
				restoreNameMargin(holder);
			}
			holder.setText(R.id.item_share_houses_tv_name, data.getKey());
			holder.setText(R.id.item_share_houses_tv_content, data.getChaoxiang());
		}

	}

	private void restoreNameMargin(UniversalVH holder) {
		View findView = holder.findView(R.id.item_share_houses_tv_name);
		Object original = findView.getTag(R.id.item_share_houses_tv_name);
		// Without a saved tag the margin was never changed, so there is nothing to restore.
		if(original!=null){
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) findView.getLayoutParams();
			lp.leftMargin=(Integer) original;
			findView.setLayoutParams(lp);
		}
	}

}
