/*
 * Binds sold-house rows. The title, orientation, floor, total price, unit price and signing date
 * are each set from the item or cleared when empty, so a recycled row never keeps the previous
 * house's text. A click listener holding this row's item opens the sold-house detail page with the
 * adapter's cityId.
 */
package com.valmevan.app.adapter.housedetails2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.community.model.FormerlyCommunityItem;
import com.valmevan.app.utils.AppUtils;

import java.util.List;

public class SoldHousingAdapter extends ListBaseAdapter<FormerlyCommunityItem> {
	/**
	 * Stays null when the two-argument constructor is used; the click listener passes it on to the
	 * detail screen.
	 */
	String cityId;

	public SoldHousingAdapter(Context context, List<FormerlyCommunityItem> mlist) {
		super(context, mlist);
	}

	public SoldHousingAdapter(Context context, List<FormerlyCommunityItem> mlist,String cityId) {
		super(context, mlist);
		this.cityId=cityId;
	}
	@Override
	protected View bindView(View v, int position) {
		if(v==null){
			v = View.inflate(context, R.layout.item_fragment_housing_village_ys, null);
		}
		// Read once and used by every field and by the listener.
		FormerlyCommunityItem houseBean = items.get(position);
		//初始化视图
		TextView title = v.findViewById(R.id.item_fragment_hsv_ys);//标题
		TextView direction = v.findViewById(R.id.item_fragment_hsv_direction);//朝向
		TextView floor = v.findViewById(R.id.item_fragment_hsv_louceng);//楼层
		TextView item_fragment_hsv_zongjia = v.findViewById(R.id.item_fragment_hsv_zongjia);//总价
		TextView item_fragment_hsv_danjia = v.findViewById(R.id.item_fragment_hsv_danjia);//单价
		TextView item_fragment_hsv_data = v.findViewById(R.id.item_fragment_hsv_data);//成交日期
		//标题
		if(!AppUtils.isEmptyOrNull(houseBean.getHousetitle())){
			title.setText(houseBean.getHousetitle());
		}else{
			title.setText("");
		}
		//朝向
		if(!AppUtils.isEmptyOrNull(houseBean.getHeadingstr())){
			direction.setText(houseBean.getHeadingstr());
		}else{
			direction.setText("");
		}
		//楼层
		if(!AppUtils.isEmptyOrNull(houseBean.getFloorstr())){
			floor.setText(houseBean.getFloorstr());
		}else{
			floor.setText("");
		}
		//总价
		if(!AppUtils.isEmptyOrNull(houseBean.getRealprice())){
			// The total price is parsed as a double, passed to formatDecimal and given the 万
			// suffix.
			item_fragment_hsv_zongjia.setText(AppUtils.formatDecimal(Double.parseDouble(houseBean.getRealprice()))+"万");
		}else{
			item_fragment_hsv_zongjia.setText("");
		}
		//单价
		if(!AppUtils.isEmptyOrNull(houseBean.getUnitprice())){
			// The unit price is truncated toward zero: 28999.9 shows as 28999元/㎡.
			item_fragment_hsv_danjia.setText((int)Double.parseDouble(houseBean.getUnitprice())+"元/㎡");
		}else{
			item_fragment_hsv_danjia.setText("");
		}
		//成交日期
		if(!AppUtils.isEmptyOrNull(houseBean.getSigndate())){
			// The signing date string is shown exactly as given after its label, with no
			// reformatting.
			item_fragment_hsv_data.setText("成交日期："+houseBean.getSigndate());
		}else{
			item_fragment_hsv_data.setText("");
		}
		//item 点击事件
		v.setOnClickListener(new SoldHousingClickListener(this, houseBean));
		return v;
	}
}
