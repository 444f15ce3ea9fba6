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
import com.valmevan.app.broker.RentCommunityInfo;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

 /**
  * List adapter for RentCommunityInfo.TjHouse rows on the item_tenancy_village layout. cityId is
  * only set by the three-argument constructor and is null otherwise.
  */
 public class TenancyRoomAdapter extends ListBaseAdapter<RentCommunityInfo.TjHouse> {

     String cityId;

     public TenancyRoomAdapter(Context context, List<RentCommunityInfo.TjHouse> list) {
         super(context, list);
     }

     public TenancyRoomAdapter(Context context, List<RentCommunityInfo.TjHouse> list , String cityId) {
         super(context, list);
         this.cityId = cityId;
     }

     public List<RentCommunityInfo.TjHouse> getItems() {
         return items;
     }

     @Override
     protected View bindView(View itemView, int position) {
         if (itemView == null) {
             itemView = View.inflate(context, R.layout.item_tenancy_village, null);
         }
         if (getCount() > 2){
         }
         final RentCommunityInfo.TjHouse houseBean = items.get(position);
         ImageView imgUrl = (ImageView) itemView.findViewById(R.id.item_tenancy_village_img);             //小区图片地址
         TextView Communityname = (TextView) itemView.findViewById(R.id.item_tenancy_village_title);            //小区名称
         TextView bedcrap = (TextView) itemView.findViewById(R.id.tv_jushi);                              // 室数
         TextView area = (TextView) itemView.findViewById(R.id.tv_mianji);                              // 面积
         TextView price = (TextView) itemView.findViewById(R.id.item_tenancy_tv_price);            // 价格
         // A null or empty image URL skips loading and clears the image view.
         if (!AppUtils.isEmptyOrNull(items.get(position).getImgurl())) {
             ImagePreset.INSTANCE.displayImage(imgUrl, houseBean.getImgurl());
         } else {
             imgUrl.setImageDrawable(null);
         }
         // A null or empty house title clears the title field.
         if (!AppUtils.isEmptyOrNull(houseBean.getHousetitle())) {
             Communityname.setText(houseBean.getHousetitle());
         } else {
             Communityname.setText("");
         }
         // Unit characters follow each count, so 3, 2, 1 becomes "3室2厅1卫".
         bedcrap.setText(new StringBuffer().append(houseBean.getBedRoomName()).append("室")
                 .append(houseBean.getLivingRoomName()).append("厅").append(houseBean.getToiletName()).append("卫").toString());

         // A zero area is treated as absent, and the field is cleared.
         if (houseBean.getArea() != 0) {
             area.setText(AppUtils.stripTrailingZeros(houseBean.getArea() + "") + "㎡");
         } else {
             area.setText("");
         }

         // The int cast truncates, so 1800.5 shows as "1800元/月". Zero clears the field.
         if (houseBean.getPrice() != 0){
             price.setText((int)houseBean.getPrice() + "元/月");
         } else {
             price.setText("");
         }

         // 获取标签
         LinearLayout ll_layout_tabs = ViewHolderUtils.findCachedView(itemView,R.id.ll_item_tablayout);
         List<String> getTabs = items.get(position).getTagwall();
         // Tags are rebuilt only if the first entry is non-empty. Clearing always, first, stops tags
         // from a recycled row staying or being added to twice.
         ll_layout_tabs.removeAllViews();
         if (null != getTabs && getTabs.size() > 0 && !TextUtils.isEmpty(getTabs.get(0))) {
             // i stops at 3, so at most three tags appear.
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
                 ll_layout_tabs.addView(tabTextView);
                 // addView must come before this, since it creates the LinearLayout params that
                 // are cast here. Tags after the first get a 4dp left gap.
                 if (i != 0) {
                     LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabTextView.getLayoutParams();
                     params.leftMargin = AppUtils.dipToPx(context,4);
                     tabTextView.setLayoutParams(params);
                 }
             }
         }

         // A new listener per bind holds the current position.
         itemView.setOnClickListener(new TenancyRoomClickListener(this,position));

         return itemView;
     }
 }
