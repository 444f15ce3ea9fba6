/*
 * Binds each community item from the home data to an item_community_evaluation row: the community
 * name as title, a composite-score line, and an image loaded through the MAIN_PAGE_GOOD_HOUSE
 * preset.
 */
package com.valmevan.app.adapter.main;

import android.content.Context;
import android.widget.ImageView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.bean.HomeData.Modules.CommunityEvaluation.CommunityItem;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

/**
 * 小区评估适配器
 * 
 */
public class CommunityEvaluationAdapter extends UniversalAdapter<CommunityItem> {
	public CommunityEvaluationAdapter(List<CommunityItem> items, Context context) {
		super(items, context);
	}

	@Override
	public int getLayoutId(int viewType) {
		return R.layout.item_community_evaluation;
	}

	@Override
	public void convert(UniversalVH vh, CommunityItem item, int position) {
		vh.setText(R.id.tv_ghe_title, item.getCommunity_name());
		// The score is wrapped in the label text, so a total score of 85 shows as 综合评分 (85分).
		vh.setText(R.id.tv_ghe_content, "综合评分 (" + item.getTotal_score() + "分)");
		ImagePreset.MAIN_PAGE_GOOD_HOUSE.displayImage((ImageView) vh.findView(R.id.iv_ce),
				item.getImg());
	}
}
