/*
 * Binds name and content texts for info items in a grid and alternates the name's left margin by
 * position, keeping the original margin in the view's unkeyed tag.
 */
package com.valmevan.app.adapter.housedetails2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.broker.InfoItem;
import com.valmevan.app.utils.AppUtils;

import java.util.List;

public class HouseShareGridAdapterAlt extends ListBaseAdapter<InfoItem> {

	public HouseShareGridAdapterAlt(Context context, List<InfoItem> items) {
		super(context, items);
	}

	public List<InfoItem> getItems() {
		return items;
	}

	@Override
	protected View bindView(View v, int position) {
		if(v==null)
			v = View.inflate(context, R.layout.item_share_houses_gridview, null);

		TextView tv_name = v.findViewById(R.id.item_share_houses_tv_name);
		// Saves the layout's margin once, before any position clears it; the later Integer cast
		// requires that the tag holds this value.
		if(tv_name.getTag()==null)
			tv_name.setTag(((LinearLayout.LayoutParams) tv_name.getLayoutParams()).leftMargin);
		// Odd indices such as 1, where (1+1)%2==0, get the margin dipToPx(context, 0); even
		// indices get the saved margin back.
		if((position+1)%2==0){
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_name.getLayoutParams();
			lp.leftMargin=AppUtils.dipToPx(context,0);
			tv_name.setLayoutParams(lp);
		}else{
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_name.getLayoutParams();
			lp.leftMargin=(Integer) tv_name.getTag();
			tv_name.setLayoutParams(lp);
		}
		TextView tv_content = v.findViewById(R.id.item_share_houses_tv_content);

		tv_name.setText(items.get(position).getName());
		tv_content.setText(items.get(position).getMcontent());

		return v;
	}
	
}
