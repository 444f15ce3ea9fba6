/*
 * Renders community rows in the shared item_tenancy_village layout: image, address as the title,
 * two name fields, the build year and the average price, with the layout's tab strip always
 * hidden. Each row gets a CommunityClickListener that holds this adapter and the position. When
 * clicked, it reads the item, cityId and brokerId back from the adapter and opens the community
 * detail screen. Only the four-argument constructor sets cityId and brokerId; with the
 * two-argument constructor they stay null and are passed on as null.
 */
package com.valmevan.app.adapter.broker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.listing.CommunityList.CommunityItem;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

public class CommunityAdapter extends ListBaseAdapter<CommunityItem> {

    /**
     * Sent as the cityId_key extra when a row is clicked; it is null unless given to the
     * constructor.
     */
    String cityId;
    /**
     * Sent as the communityBrokerId extra on click; it is null with the two-argument constructor.
     */
    String brokerId;

    public CommunityAdapter(Context context, List<CommunityItem> dataList,String cityId,String brokerId) {
        super(context, dataList);
        this.cityId=cityId;
        this.brokerId=brokerId;
    }

    public CommunityAdapter(Context context, List<CommunityItem> dataList) {
        super(context, dataList);

    }


    @Override
    protected View bindView(View view, final int position) {
        if (view == null)
            view = View.inflate(context, R.layout.item_tenancy_village, null);
        CommunityItem communityItem = items.get(position);
        ImageView item_tenancy_village_img = (ImageView) view.findViewById(R.id.item_tenancy_village_img);
        TextView item_tenancy_village_title = (TextView) view.findViewById(R.id.item_tenancy_village_title);
        TextView tv_jushi = (TextView) view.findViewById(R.id.tv_jushi);
        TextView tv_mianji = (TextView) view.findViewById(R.id.tv_mianji);
        TextView prices = (TextView) view.findViewById(R.id.item_tenancy_tv_price);
        TextView tvDanjia = (TextView) view.findViewById(R.id.item_fragment_hsv_zs_danjia);
        ImageView imgyuan2 = (ImageView) view.findViewById(R.id.img_yuan2);
        ImageView imgyuan = (ImageView) view.findViewById(R.id.img_yuan);
        TextView community_buitl_year = (TextView) view.findViewById(R.id.tv_year);


        // Each image and text field is set on both branches, so a reused row does not show the
        // previous item's values.
        if(!AppUtils.isEmptyOrNull(items.get(position).getImgurl())){
            ImagePreset.INSTANCE.displayImage(item_tenancy_village_img, communityItem.getImgurl());

        } else {
            item_tenancy_village_img.setImageDrawable(null);
        }

        if(!AppUtils.isEmptyOrNull(items.get(position).getAddress())){
            item_tenancy_village_title.setText(communityItem.getAddress());

        } else {
            item_tenancy_village_title.setText("");
        }

        if (!AppUtils.isEmptyOrNull(communityItem.getQyname())) {
            tv_jushi.setText(communityItem.getQyname());
        } else {
            tv_jushi.setText("");
        }

        // The imgyuan2 image is shown only together with the second name and is hidden whenever
        // that name is empty.
        if (!AppUtils.isEmptyOrNull(communityItem.getSqname())) {
            tv_mianji.setText(communityItem.getSqname());
            imgyuan2.setVisibility(View.VISIBLE);
        } else {
            tv_mianji.setText("");
            imgyuan2.setVisibility(View.GONE);
        }

        // Keeps only the first four characters of the trimmed start date, so "2008-05-01" becomes
        // "2008年". The value must have at least four characters after trimming.
        if (!AppUtils.isEmptyOrNull(communityItem.getStartData())) {
            community_buitl_year.setVisibility(View.VISIBLE);
            community_buitl_year.setText(communityItem.getStartData().trim().substring(0,4) + "年");
        } else {
            community_buitl_year.setText("");
            community_buitl_year.setVisibility(View.GONE);
        }

        // A null price or the exact string "0" shows 暂无均价. Any other value goes through
        // AppUtils.removeDecimalPart and gets the 元/㎡ suffix.
        if (communityItem.getPrice() != null && !"0".equals(communityItem.getPrice())) {
            prices.setText(AppUtils.removeDecimalPart(communityItem.getPrice()) + "元/㎡");
        } else {
            prices.setText("暂无均价");
        }

        // The tab strip is found through ViewHolderUtils.findCachedView and hidden on every bind,
        // whatever the item.
        LinearLayout llItemTabLayout = (LinearLayout) ViewHolderUtils.findCachedView(view, R.id.ll_item_tablayout);
        llItemTabLayout.setVisibility(View.GONE);

        // A new listener is created on each bind and holds the current position, so a recycled
        // view opens the item it now shows.
        view.setOnClickListener(new CommunityClickListener(this, position));
        return view;
    }
    /**
     * Exposes the adapter's live backing list.
     */
    public List<CommunityItem> getItems() {
        return items;
    }
}
