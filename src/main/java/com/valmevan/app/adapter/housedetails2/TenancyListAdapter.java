/*
 * Binds HouseInfo records into the same item_tenancy_village row layout: image, title, room
 * layout, area, price, unit price, a 3D badge and at most four tag labels. Area and price parsing
 * catch only NumberFormatException, so other exceptions raised while binding are not absorbed
 * here. A row tap goes through TenancyListClickListener, which forwards the house id and this
 * adapter's cityId to the detail screen.
 */
package com.valmevan.app.adapter.housedetails2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.community.model.HouseInfo;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

import static com.valmevan.app.utils.AppUtils.isEmptyOrNull;

public class TenancyListAdapter extends ListBaseAdapter<HouseInfo> {


	String cityId;
	/**
	 * This constructor leaves cityId null, so row clicks then put a null city id into the bundle.
	 */
	public TenancyListAdapter(Context context, List<HouseInfo> list) {
		super(context, list);

	}
	public TenancyListAdapter(Context context, List<HouseInfo> list, String city) {
		super(context, list);
		this.cityId = city;

	}
	public List<HouseInfo> getList() {
		return items;
	}
	@Override
	protected View bindView(View convertView, int position) {

			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_tenancy_village, null);

			}
			int s = getCount();

			if(s>2) {
			}
			HouseInfo house = items.get(position);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.item_tenancy_village_img);
		    ImageView iv_see_house3d= convertView.findViewById(R.id.iv_see_house_3d_house_detail);

			if (house.isHouse3DExist()) {
				iv_see_house3d.setVisibility(View.VISIBLE);
			} else {
				iv_see_house3d.setVisibility(View.GONE);
			}
			TextView village = (TextView) convertView.findViewById(R.id.item_tenancy_village_title);
			// 居室
			TextView juShi = (TextView) convertView.findViewById(R.id.tv_jushi);
			// 面积
			TextView mianji = (TextView) convertView.findViewById(R.id.tv_mianji);
			// 价格
			TextView price = (TextView) convertView.findViewById(R.id.item_tenancy_tv_price);
			TextView mRl = (TextView) convertView.findViewById(R.id.item_fragment_hsv_zs_danjia);
			mRl.setVisibility(View.VISIBLE);
			// The image is only updated when a URL is present; with a null URL the view keeps
			// whatever it already showed.
			if (house.getImgurl() != null) {
				ImagePreset.INSTANCE.displayImage(imageView, house.getImgurl());
			}
			//小区名称
			if (!isEmptyOrNull(house.getHousetitle())) {
				village.setText(house.getHousetitle());
			}

		//户型名称
		if (!isEmptyOrNull(house.getBedroom())) {
			juShi.setText(house.getBedroom() + "室");
			if (!isEmptyOrNull(house.getLivingroom())) {
				juShi.setText(house.getBedroom() + "室" + items.get(position).getLivingroom() + "厅");
				if (!isEmptyOrNull(house.getToilet())) {
					juShi.setText(house.getBedroom() + "室" + items.get(position).getLivingroom() + "厅" +house.getToilet() + "卫");
				}
			} else if (!isEmptyOrNull(house.getToilet())) {
				juShi.setText(house.getBedroom() + "室" + house.getToilet() + "卫");
			}
		} else {
			juShi.setText("");
		}

		 // Only NumberFormatException is caught. The area is parsed in its own block, so a bad
		 // area does not skip price and unit price.
		 try {
			 if (!isEmptyOrNull(house.getBuildarea())) {
				 mianji.setText(AppUtils.formatPrice(Double.parseDouble(house.getBuildarea())) + "㎡");
			 }
		 }catch (NumberFormatException e){
			 mianji.setText("");
		 }
		 // Price and unit price sit in one block: a price that is not a number skips the unit
		 // price too.
		 try {
			 if (!isEmptyOrNull(house.getPrice())) {
				 price.setText(AppUtils.formatDecimal(Double.parseDouble(house.getPrice())) + "万");
			 }

			 if (!isEmptyOrNull(house.getUnitprice())) {
				 // The unit price is truncated by the int cast rather than formatted, so "12345.9"
				 // shows "12345元/㎡".
				 mRl.setText((int)Double.parseDouble(house.getUnitprice()) + "元/㎡");
			 }
		 }catch (NumberFormatException e){
		 }
		// The id is captured per bind and handed to a fresh listener, so the tap opens the item
		// this row currently holds.
		String housesId=house.getHousesid();

			// The tag container is cleared before new tags are added; without that, every rebind
			// of a recycled row would stack tags onto the old ones.
			LinearLayout llItemTablayout = (LinearLayout) ViewHolderUtils.findCachedView(convertView, R.id.ll_item_tablayout);
			//llItemTablayout  和价格同一行的线性布局
			// 获取标签列表
			List<String> mTagList = house.getTagwall();
			// 清除  上面布局中的动态布局
			llItemTablayout.removeAllViews();
			// A list whose first entry is empty shows no tags at all, even when later entries have
			// text.
			if (mTagList == null || mTagList.size() <= 0 || TextUtils.isEmpty(mTagList.get(0))) {
			} else {
				for (int i = 0; i < mTagList.size(); i++) {
					//  因为只显示4个  所以跳出循环
					if (i == 4){
						break;
					}
					// 创建 TextView
					TextView tagText = new TextView(context);
					tagText.setPadding(AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 2), AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 2));
					tagText.setGravity(Gravity.CENTER);
					tagText.setText(mTagList.get(i));
					tagText.setTextSize(12); // 字号
					tagText.setLines(1); //  限制行数
					tagText.setEllipsize(TextUtils.TruncateAt.END);
					// 设置字体颜色
					tagText.setTextColor(ResourceUtils.getColor(context, R.color.house_tab_txt));
					// 设置背景颜色
					tagText.setBackgroundColor(ResourceUtils.getColor(context, R.color.bg_house_tab));
					llItemTablayout.addView(tagText); // 这儿走完以后   列表已经去掉间隔距离  全部紧密排列
					// 第一个不设置间隔
					if (i != 0){
						// This only works after addView: the parent gives the TextView its
						// LinearLayout.LayoutParams when adding it, and before that the params are
						// null.
						LinearLayout.LayoutParams tagTextParams = (LinearLayout.LayoutParams) tagText.getLayoutParams();
						tagTextParams.leftMargin = AppUtils.dipToPx(context, 4); // 添加间隔距离
						tagText.setLayoutParams(tagTextParams); //  设置 LayoutParams  加载到布局中
					}
				}
			}

		//  点击条目进入房源详情
			convertView.setOnClickListener(new TenancyListClickListener(this,housesId));
		return convertView;
	}



}
