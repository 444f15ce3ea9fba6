/*
 * Binds home-page knowledge entries of any KnowledgeData subtype to item_knowledge rows: a photo
 * through the skill-bag image preset, the title, the summary and a tag grid, then records each
 * row's position as its view tag.
 */
package com.valmevan.app.adapter.main;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.bean.HomeData.KnowledgeData;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.TagView;

import java.util.List;

/**
 * 首页专业知识适配器
 */
public class MainKnowledgeAdapter<T extends KnowledgeData> extends UniversalAdapter<T> {
	public MainKnowledgeAdapter(List<T> items, Context context) {
		super(items, context);
	}

	@Override
	public int getLayoutId(int viewType) {
		return R.layout.item_knowledge;
	}

	@Override
	public void convert(com.valmevan.app.adapter.UniversalAdapter.UniversalVH vh, T item, int position) {
		ImagePreset.MAIN_PAGE_SKILLBAG.displayImage((ImageView) vh.findView(R.id.iv_photo),
				item.getImg_url());
		vh.setText(R.id.tv_title, item.getTitle());
		vh.setText(R.id.tv_content, item.getSummary());
		((TagView) vh.findView(R.id.gv_tag)).setAdapter(new ArrayAdapter<>(context,
				R.layout.item_main_grid_sub_tag, R.id.tv_item, item.getTags()));
		// Set after the tag grid gets a fresh ArrayAdapter of item_main_grid_sub_tag cells; a
		// recycled row has its tag overwritten on every bind, so the tag holds the latest
		// position.
		vh.getItemView().setTag(position);
	}
}
