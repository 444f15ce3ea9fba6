/*
 * Shows each home-page recommend item as a single image in an item_main_recommend row, loaded from
 * the item's real URL with the MAIN_PAGE_GOOD_HOUSE preset; no text is bound.
 */
package com.valmevan.app.adapter.main;

import android.content.Context;
import android.widget.ImageView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.bean.HomeData.Modules.Recommend.RecommendItem;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

/**
 * 首页推荐
 */
public class MainRecommendAdapter extends UniversalAdapter<RecommendItem> {
    public MainRecommendAdapter(List<RecommendItem> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_main_recommend;
    }

    @Override
    public void convert(UniversalVH vh, RecommendItem item, int position) {
        // Only the image view is set, so any other views in the layout keep their inflated state.
        ImagePreset.MAIN_PAGE_GOOD_HOUSE.displayImage((ImageView) vh.findView(R.id.iv_recommend),
                item.getReal_url());
    }


}
