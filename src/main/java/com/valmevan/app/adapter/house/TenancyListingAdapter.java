/*
 * Fills item_tenancy_village rows from HouseListData.RentHouse entries: image, title, room counts,
 * area, price and at most three tag labels. Each bind attaches a TenancyListingClickListener for
 * the row's position. That listener reads this adapter's items and cityId at click time, not at
 * bind time.
 */
package com.valmevan.app.adapter.house;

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
import com.valmevan.app.broker.HouseListData;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

 /**
  * List adapter for HouseListData.RentHouse rows. cityId comes only from the three-argument
  * constructor and is null with the two-argument one.
  */
 public class TenancyListingAdapter extends ListBaseAdapter<HouseListData.RentHouse> {

     /**
      * Package-private so TenancyListingClickListener can read it when a row is clicked.
      */
     String cityId;

     public TenancyListingAdapter(Context context, List<HouseListData.RentHouse> list) {
         super(context, list);
     }

     public TenancyListingAdapter(Context context, List<HouseListData.RentHouse> list , String cityId) {
         super(context, list);
         this.cityId = cityId;
     }

     /**
      * Gives out the items list directly; the click listener finds the clicked row through it.
      */
     public List<HouseListData.RentHouse> getItems() {
         return items;
     }

     @Override
     protected View bindView(View itemView, int position) {
         // A recycled view keeps whatever the last row put in it, so each field below is written
         // or cleared on every bind.
         if (itemView == null) {
             itemView = View.inflate(context, R.layout.item_tenancy_village, null);
         }
         if (getCount() > 2){
         }
         final HouseListData.RentHouse houseBean = items.get(position);
         ImageView imgUrl = (ImageView) itemView.findViewById(R.id.item_tenancy_village_img);             //小区图片地址
         TextView Communityname = (TextView) itemView.findViewById(R.id.item_tenancy_village_title);            //小区名称
         TextView bedcrap = (TextView) itemView.findViewById(R.id.tv_jushi);                              // 室数
         TextView area = (TextView) itemView.findViewById(R.id.tv_mianji);                              // 面积
         TextView price = (TextView) itemView.findViewById(R.id.item_tenancy_tv_price);            // 价格
         // A null or empty URL clears the image view.
         if (!AppUtils.isEmptyOrNull(items.get(position).getImgurl())) {
                ImagePreset.INSTANCE.displayImage(imgUrl, houseBean.getImgurl());
         } else {
             imgUrl.setImageDrawable(null);
         }
         // The title is set from getHousetitle when getCommunityname is non-empty, and cleared otherwise.
         if (!AppUtils.isEmptyOrNull(items.get(position).getCommunityname())) {
             Communityname.setText(houseBean.getHousetitle());
         } else {
             Communityname.setText("");
         }
         // For example, values 3, 2 and 1 build "3室2厅1卫".
         bedcrap.setText(new StringBuffer().append(houseBean.getBedRoomName()).append("室")
                 .append(houseBean.getLivingRoomName()).append("厅").append(houseBean.getToiletName()).append("卫").toString());

         // A zero area clears the field.
         if (houseBean.getArea() != 0) {
             // +"" makes the area a string for stripTrailingZeros, and ㎡ follows it.
             area.setText(AppUtils.stripTrailingZeros(houseBean.getArea() + "") + "㎡");
         } else {
             area.setText("");
         }

         // The price is appended with no int cast, so it shows in the default string form of
         // getPrice's type. A zero price clears the field.
         if (houseBean.getPrice() != 0){
             price.setText(houseBean.getPrice() + "元/月");
         } else {
             price.setText("");
         }

         // 获取标签
         LinearLayout ll_layout_tabs = ViewHolderUtils.findCachedView(itemView,R.id.ll_item_tablayout);
         List<String> getTabs = items.get(position).getTagwall();
         // Old labels are removed before new ones are added, since the layout may come from
         // another row.
         ll_layout_tabs.removeAllViews();
         // Labels are built only when the list is non-null, non-empty and its first entry is
         // non-empty.
         if (null != getTabs && getTabs.size() > 0 && !TextUtils.isEmpty(getTabs.get(0))) {
             // The loop stops at index 3, so no more than three labels are shown.
             for (int i = 0; i < getTabs.size()&&i!=3; i++) {
                 TextView tabTextView = new TextView(context);
                 tabTextView.setPadding(AppUtils.dipToPx(context,4), AppUtils.dipToPx(context,2), AppUtils.dipToPx(context,4), AppUtils.dipToPx(context,2));
                 tabTextView.setGravity(Gravity.CENTER);
                 tabTextView.setText(getTabs.get(i));
                 tabTextView.setTextSize(10.0f);
                 tabTextView.setLines(1);
                 tabTextView.setEllipsize(TextUtils.TruncateAt.END);
                 tabTextView.setTextColor(ResourceUtils.getColor(context,R.color.house_tab_txt));
                 tabTextView.setBackgroundColor(ResourceUtils.getColor(context,R.color.bg_house_tab));
                 // The view must be added before getLayoutParams, or there are no
                 // LinearLayout.LayoutParams to cast.
                 ll_layout_tabs.addView(tabTextView);
                 if (i != 0) {
                     LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabTextView.getLayoutParams();
                     // Only labels after the first are spaced 4dp from the one before.
                     params.leftMargin = AppUtils.dipToPx(context,4);
                     tabTextView.setLayoutParams(params);
                 }
             }
         }

         // Replaces any listener the reused view had, binding it to this position.
         itemView.setOnClickListener(new TenancyListingClickListener(this,position));

         return itemView;
     }

 }
