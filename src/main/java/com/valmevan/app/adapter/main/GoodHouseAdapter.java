/*
 * Fills each item_home_ghe row with a good-house item's title, subtitle and image, loading the
 * image from its image URL through the MAIN_PAGE_GOOD_HOUSE preset.
 */
package com.valmevan.app.adapter.main;

import android.content.Context;
import android.widget.ImageView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.bean.HomeData.GoodHouseBean.GoodHouseItem;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

/**
 * 优选好房子适配器
 */
public class GoodHouseAdapter extends UniversalAdapter<GoodHouseItem> {

    int itemWidth;

    public GoodHouseAdapter(List<GoodHouseItem> items, Context context) {
        super(items, context);
        // A fixed 120 dp width converted to pixels for this context's screen density, computed
        // once when the adapter is built.
        itemWidth = AppUtils.dipToPx(context, 120);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_ghe;
    }

    @Override
    public void convert(UniversalVH vh, GoodHouseItem item, int position) {
        vh.setText(R.id.tv_ghe_title, item.getTitle());
        vh.setText(R.id.tv_ghe_content, item.getSub_title());
        // The view under R.id.iv_img has to be an ImageView or this cast throws.
        ImagePreset.MAIN_PAGE_GOOD_HOUSE.displayImage((ImageView) vh.findView(R.id.iv_img),
                item.getImg_url());
    }
}
