/*
 * Binds recommended-house rows with an image, a 3D badge, title, room layout, area, up to three
 * tag chips, total and unit price, and a reason, then attaches a click listener that opens the
 * detail page. The image, title, prices and reason are either set or cleared on each bind, so
 * recycled rows do not show another house's values. The constructors differ only in how much click
 * context they store. HousingVillageClickListener reads cityId, sourceTag, mode, collector and
 * sourceId; in the shorter forms mode is 0 and the others are null.
 */
package com.valmevan.app.adapter.housedetails2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.community.model.HouseExchangeItem;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.yfxmd.CollectUtills;

import java.util.List;

public class HousingVillageRecommendAdapter extends ListBaseAdapter<HouseExchangeItem> {
	String cityId;
	String sourceTag;
	int mode;
	String sourceId;
	CollectUtills collector;
	public HousingVillageRecommendAdapter(Context context, List<HouseExchangeItem> items) {
		super(context, items);
	}

	public HousingVillageRecommendAdapter(Context context, List<HouseExchangeItem> items,String cityId) {
		super(context, items);
		this.cityId = cityId;
	}

	/**
	 * Full form for when clicks should be reported through the collector; a null collector turns
	 * reporting off.
	 */
	public HousingVillageRecommendAdapter(Context context, List<HouseExchangeItem> items,String cityId,String sourceTag,int mode,CollectUtills collector,String sourceId) {
		super(context, items);
		this.cityId = cityId;
		this.sourceTag = sourceTag;
		this.mode = mode;
		this.collector = collector;
		this.sourceId = sourceId;
	}

	public List<HouseExchangeItem> getItems() {
		return items;
	}

	@Override
	protected View bindView(View v, int position) {
		if(v==null)
			v = View.inflate(context, R.layout.item_fragment_housing_village_tj, null);
		if(getCount()>2&&position==2){

		}
		HouseExchangeItem dataBean = items.get(position);
		//初始化视图
		ImageView img_item_tu = v.findViewById(R.id.img_item_tu);
		TextView item_fragment_hsv_zs = v.findViewById(R.id.item_fragment_hsv_zs);
		TextView item_fragment_hsv_huxing = v.findViewById(R.id.item_fragment_hsv_huxing);
		TextView item_fragment_hsv_zs_daxiao = v.findViewById(R.id.item_fragment_hsv_zs_daxiao);
		TextView item_fragment_hsv_zs_zongjia = v.findViewById(R.id.item_fragment_hsv_zs_zongjia);
		TextView item_fragment_hsv_zs_danjia = v.findViewById(R.id.item_fragment_hsv_zs_danjia);
		TextView item_tv_village = v.findViewById(R.id.item_tv_village);
		ImageView iv3DShow = v.findViewById(R.id.iv_see_house_3d_house_detail);
		//3D标识
		if (dataBean.isHouse3DExist()) {
			iv3DShow.setVisibility(View.VISIBLE);
		} else {
			iv3DShow.setVisibility(View.GONE);
		}
		//图片
		if(dataBean.getImgurl()!=null){
			// A null URL clears the drawable so the recycled image view does not show a previous
			// house.
			ImagePreset.INSTANCE.displayImage(img_item_tu, dataBean.getImgurl());
		}else{
			img_item_tu.setImageDrawable(null);
		}
		//标题
		if(!AppUtils.isEmptyOrNull(dataBean.getHousetitle())){
			item_fragment_hsv_zs.setText(dataBean.getHousetitle());
		}else{
			item_fragment_hsv_zs.setText("");
		}
		///几室
		if(!AppUtils.isEmptyOrNull(dataBean.getBedroom())){
			item_fragment_hsv_huxing.setText(dataBean.getBedroom()+"室");
			if(!AppUtils.isEmptyOrNull(dataBean.getLivingroom())){
				item_fragment_hsv_huxing.setText(dataBean.getBedroom()+"室"+items.get(position).getLivingroom()+"厅");
				if(!AppUtils.isEmptyOrNull(dataBean.getToilet())) {
					item_fragment_hsv_huxing.setText(dataBean.getBedroom() + "室" + items.get(position).getLivingroom() + "厅" + dataBean.getToilet() + "卫");
				}
			}else{
				if(!AppUtils.isEmptyOrNull(dataBean.getToilet())) {
					item_fragment_hsv_huxing.setText(dataBean.getBedroom() + "室" + dataBean.getToilet() + "卫");
				}
			}
		}
		//面积
		try{
			// A non-numeric area is caught and clears the text.
			if(!AppUtils.isEmptyOrNull(dataBean.getBuildarea())){
				item_fragment_hsv_zs_daxiao.setText(AppUtils.formatPrice(Double.parseDouble(dataBean.getBuildarea()))+"㎡");
			}
		}catch(Exception e){
			item_fragment_hsv_zs_daxiao.setText("");
		}

		LinearLayout ll_item_tablayout = ViewHolderUtils.findCachedView(v, R.id.ll_item_tablayout);
		ll_item_tablayout.setVisibility(View.VISIBLE);
		List<String> mtaglist = dataBean.getTagwall();
		// Tag chips are built anew on each bind, so the chips left on a recycled row must be
		// removed first.
		ll_item_tablayout.removeAllViews();
		// A list whose first entry is empty gets no chips at all, even if later entries are
		// filled.
		if(mtaglist != null && mtaglist.size()>0
				&&!TextUtils.isEmpty(mtaglist.get(0))) {
			for (int i = 0; i < mtaglist.size(); i++) {
				// At most three chips are shown; reaching a fourth tag stops the loop.
				if (i == 3) {
					break;
				}

				TextView tv = new TextView(context);
				int dipToPx = AppUtils.dipToPx(context, 4);
				tv.setPadding(dipToPx, AppUtils.dipToPx(context, 2), AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 2));
				tv.setGravity(Gravity.CENTER);
				tv.setText(mtaglist.get(i));
				tv.setTextSize(12f);
				tv.setLines(1);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				tv.setTextColor(ResourceUtils.getColor(context, R.color.house_tab_txt));
				tv.setBackgroundColor(ResourceUtils.getColor(context, R.color.bg_house_tab));
				ll_item_tablayout.addView(tv);
				// Spacing goes on every chip except the first, and it is set after addView because
				// the chip has no LinearLayout params until the parent assigns them.
				if (i != 0) {
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
					lp.leftMargin = AppUtils.dipToPx(context, 4);
					tv.setLayoutParams(lp);
				}

			}
		}
		//总价
		if(!AppUtils.isEmptyOrNull(dataBean.getPrice())){
			// The total price is parsed as a double, formatted by formatDecimal and given the 万
			// suffix.
			item_fragment_hsv_zs_zongjia.setText(AppUtils.formatDecimal(Double.parseDouble(dataBean.getPrice()))+"万");
		}else{
			item_fragment_hsv_zs_zongjia.setText("");
		}
		//单价
		if(!AppUtils.isEmptyOrNull(dataBean.getUnitprice())){
			// The unit price is truncated, not rounded: 12345.8 becomes 12345元/㎡.
			item_fragment_hsv_zs_danjia.setText((int)Double.parseDouble(dataBean.getUnitprice())+"元/㎡");
		}else{
			item_fragment_hsv_zs_danjia.setText("");
		}
		//推荐理由
		if(!AppUtils.isEmptyOrNull(dataBean.getReason())){
			item_tv_village.setText(dataBean.getReason());
		}else{
			item_tv_village.setText("");
		}
		//跳转详情页
		RelativeLayout relat = ViewHolderUtils.findCachedView(v, R.id.relat);
		// The click listener captures this row's house id and position, so it is replaced on every
		// bind.
		final String mhouse_id = dataBean.getHousesid();
		relat.setOnClickListener(new HousingVillageClickListener(this, mhouse_id, position));
		return v;
	}
}
