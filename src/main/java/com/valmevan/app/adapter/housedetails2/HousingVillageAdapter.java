/*
 * Binds ExchangeHouseItem records into house rows showing a cover image, title, room layout, build
 * area, total price and unit price, plus a 3D badge shown or hidden per item. Each row's relat
 * container gets a HousingVillageItemClickListener carrying that item's housesid. When tapped, the
 * listener reads cityId from this adapter to open the house detail screen.
 */
package com.valmevan.app.adapter.housedetails2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.community.model.ExchangeHouseItem;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

import static com.valmevan.app.utils.AppUtils.isEmptyOrNull;

public class HousingVillageAdapter extends ListBaseAdapter<ExchangeHouseItem> {

	/**
	 * City id handed to the detail screen on every row click; the listener reads it from here when
	 * the click happens, not when the row is bound.
	 */
	String cityId;

	public HousingVillageAdapter(Context context, List<ExchangeHouseItem> list,String city) {
		super(context, list);
		this.cityId = city;
	}
	public List<ExchangeHouseItem> getList() {
		return items;
	}

	@Override
	protected View bindView(View convertView, int position) {

		// A recycled row comes back with the previous item's content, so each text field below is
		// either set or cleared on every bind.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_fragment_housing_village_tj, null);
		}
		ExchangeHouseItem info = items.get(position);


		ImageView img = (ImageView) convertView.findViewById(R.id.img_item_tu);
		TextView mianJi = (TextView) convertView.findViewById(R.id.item_fragment_hsv_huxing);
		TextView tvTitle = (TextView) convertView.findViewById(R.id.item_fragment_hsv_zs);
		TextView tvRl =	(TextView) convertView.findViewById(R.id.item_fragment_hsv_zs_danjia);
		TextView tvLhl =(TextView)convertView.findViewById(R.id.item_fragment_hsv_zs_daxiao);
		TextView tvJz =(TextView)convertView.findViewById(R.id.item_fragment_hsv_zs_zongjia);
		TextView itemTvVillage = (TextView) convertView.findViewById(R.id.item_tv_village);
		ImageView iv_see_house3d= convertView.findViewById(R.id.iv_see_house_3d_house_detail);

		// Visibility is set in both branches because a recycled row may come from an item with the
		// opposite 3D state.
		if (info.isHouse3DExist()) {
			iv_see_house3d.setVisibility(View.VISIBLE);
		} else {
			iv_see_house3d.setVisibility(View.GONE);
		}

		// A null image URL leaves the image view as it was.
		if (items.get(position).getImgurl() != null) {
			ImagePreset.INSTANCE.displayImage(img, items.get(position).getImgurl());
		}
		//小区名称
		if (!isEmptyOrNull(items.get(position).getHousetitle())) {
			tvTitle.setText(items.get(position).getHousetitle());
		} else {
			tvTitle.setText("");
		}

		//户型名称
		if (!isEmptyOrNull(items.get(position).getBedroom())) {
			// The layout text starts from bedroom and adds livingroom and toilet when present.
			// "3","2","1" gives "3室2厅1卫", no livingroom gives "3室1卫", and no bedroom clears it.
			mianJi.setText(items.get(position).getBedroom() + "室");
			if (!isEmptyOrNull(items.get(position).getLivingroom())) {
				mianJi.setText(items.get(position).getBedroom() + "室" + items.get(position).getLivingroom() + "厅");
				if (!isEmptyOrNull(items.get(position).getToilet())) {
					mianJi.setText(items.get(position).getBedroom() + "室" + items.get(position).getLivingroom() + "厅" + items.get(position).getToilet() + "卫");
				}
			} else if (!isEmptyOrNull(items.get(position).getToilet())) {
				mianJi.setText(items.get(position).getBedroom() + "室" + items.get(position).getToilet() + "卫");
			}
		} else {
			mianJi.setText("");
		}

		if (!isEmptyOrNull(items.get(position).getBuildarea())) {
			tvLhl.setText(AppUtils.stripTrailingZeros(items.get(position).getBuildarea()) + "㎡");
		} else {
			tvLhl.setText("");
		}

		if (!isEmptyOrNull(items.get(position).getPrice())) {
			// The price string is parsed as a double and cast to int, which truncates toward zero:
			// "356.8" shows as "356万".
			tvJz.setText((int)Double.parseDouble(items.get(position).getPrice()) + "万");
		} else {
			tvJz.setText("");
		}

		if (!isEmptyOrNull(items.get(position).getUnitprice())) {
			// Same truncation for the unit price: "28500.75" becomes "28500元/㎡".
			tvRl.setText((int)Double.parseDouble(items.get(position).getUnitprice()) + "元/㎡");
		} else {
			tvRl.setText("");
		}


		// The tap target is the relat container rather than the whole row. A new listener replaces
		// the old one on each bind, so a recycled row opens the house it now shows.
		RelativeLayout mRelatView = (RelativeLayout) ViewHolderUtils.findCachedView(convertView, R.id.relat);
		String housesId=items.get(position).getHousesid();

		mRelatView.setOnClickListener(new HousingVillageItemClickListener(this,housesId));


		return convertView;
	}

}
