/*
 * Binds broker entries into list rows. Each bindView call looks up the row's cached child views,
 * applies fixed dp margins and text sizes, fills name, shop, years, area, deal counts and rating,
 * and attaches three click listeners that share this adapter and the row's item. Counts are shown
 * with only the number coloured by highlightText. Phone, chat and row taps go to
 * CallAgentClickListener, ChatAgentClickListener and AgentDetailClickListener, which read the
 * context from this adapter.
 */
package com.valmevan.app.adapter.community;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.community.BrokerList;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

public class AgentListAdapter extends ListBaseAdapter<BrokerList.BrokerItem> {

	public AgentListAdapter(Context context,
			List<BrokerList.BrokerItem> items) {
		super(context, items);
	}

	/**
	 * 获取经济人
	 */
	public List<BrokerList.BrokerItem> getAgents() {
		// Returns the same list the adapter binds from, not a copy.
		return this.items;
	}

	@Override
	protected View bindView(View convertView, int position) {
		if (convertView == null) {
			// Inflates without a parent view; a non-null convertView is a recycled row and is
			// rebound below.
			convertView = inflater.inflate(R.layout.item_agent_list, null);
		}

		// Out-of-range positions, including any position on an empty list, return the row unbound,
		// still showing whatever it showed before.
		if (items.size() > 0 && items.size() > position) {
			RelativeLayout rl_main = (RelativeLayout) ViewHolderUtils.findCachedView(
					convertView, R.id.rv_agent_main);
			ImageView cimg_icon = (ImageView) ViewHolderUtils.findCachedView(convertView,
					R.id.cimg_agent);
			TextView tv_name = (TextView) ViewHolderUtils.findCachedView(convertView,
					R.id.tv_agent_name);
			TextView tv_shop = (TextView) ViewHolderUtils.findCachedView(convertView,
					R.id.tv_agent_shop);
			TextView tv_ages = (TextView) ViewHolderUtils.findCachedView(convertView,
					R.id.tv_agent_ages);
			TextView tv_address = (TextView) ViewHolderUtils.findCachedView(convertView,
					R.id.tv_agent_address);
			ImageButton img_phone = (ImageButton) ViewHolderUtils.findCachedView(convertView,
					R.id.img_agent_phone);
			ImageButton img_im = (ImageButton) ViewHolderUtils.findCachedView(convertView,
					R.id.img_agent_im);
			
			TextView his_record = (TextView) ViewHolderUtils.findCachedView(convertView,
					R.id.tv_history_record);

			TextView see_record = (TextView) ViewHolderUtils.findCachedView(convertView,
					R.id.tv_see_record);
			
			TextView rentTv = (TextView)ViewHolderUtils.findCachedView(convertView,
					R.id.tv_history_rent_record);;
			
			View lineView = ViewHolderUtils.findCachedView(convertView, R.id.line_agent_list);
			
			TextView	scoreTv = (TextView)ViewHolderUtils.findCachedView(convertView,
					R.id.tv_agent_score);;
			TextView	rankTv =(TextView)ViewHolderUtils.findCachedView(convertView,
					R.id.tv_agent_rating);
			
			TextView scoreTvTemp = (TextView)ViewHolderUtils.findCachedView(convertView,
					R.id.tv_agent_score);;
			TextView rankTvTemp =(TextView)ViewHolderUtils.findCachedView(convertView,
					R.id.tv_agent_rating);
			
			ImageView img_1 = (ImageView)ViewHolderUtils.findCachedView(convertView,
					R.id.dot_1);
			ImageView img_2 = (ImageView)ViewHolderUtils.findCachedView(convertView,
					R.id.dot_2);

			// Padding of 5 dp for both action buttons, converted to pixels for this device.
			int po = AppUtils.dipToPx(getContext(), 5);
			RelativeLayout.LayoutParams tv_ages_layprop = (RelativeLayout.LayoutParams) img_phone
					.getLayoutParams();
			// 边距按 dp 换算成像素后再设置
			tv_ages_layprop.rightMargin = AppUtils.dipToPx(getContext(), 8);
			img_phone.setLayoutParams(tv_ages_layprop);
			img_phone.setPadding(po, po, po, po);

			RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams)lineView.getLayoutParams();
			lineParams.rightMargin = AppUtils.dipToPx(getContext(), 8);
			
			lineView.setLayoutParams(lineParams);

			RelativeLayout.LayoutParams tv_ages_layprop_im = (RelativeLayout.LayoutParams) img_im
					.getLayoutParams();
			// 边距按 dp 换算成像素后再设置
			tv_ages_layprop_im.rightMargin = AppUtils.dipToPx(getContext(), 8);
			img_im.setLayoutParams(tv_ages_layprop_im);
			img_im.setPadding(po, po, po, po);

			// setTextSize(float) uses sp: 16 for the name, 12 for address, shop and years, 10 for
			// the record and rating lines.
			float textSizeTitle = 16;
			tv_name.setTextSize(textSizeTitle);
			float textSizeMini = 12;

			tv_address.setTextSize(textSizeMini);
			tv_shop.setTextSize(textSizeMini);
			tv_ages.setTextSize(textSizeMini);
			float textSizeMicro = 10;
			his_record.setTextSize(textSizeMicro);

			see_record.setTextSize(textSizeMicro);
			scoreTv.setTextSize(textSizeMicro);
			rankTv.setTextSize(textSizeMicro);

			BrokerList.BrokerItem item = items.get(position);
			ImagePreset.AGENT.displayImageCircle(
					cimg_icon,
					item.getBrokerimg(),
					AppUtils.dipToPx(getContext(), -4)
					);

			/** 经纪人姓名 */
			tv_name.setText(item.getBname());
			/** 门店名字 */
			String shop = item.getShopname();
			tv_shop.setText(shop);
			/** 经纪人从业年限 */
			String ages = AppUtils.isEmptyOrNull(item.getNx()) ? "1" : item
					.getNx();
			tv_ages.setText(ages + "年");

			/** 经纪人的经营区 */
			String address = item.getSqname();
			tv_address.setText(address);
			// text分隔

			if (AppUtils.isEmptyOrNull(tv_address.getText().toString())
					|| AppUtils.isEmptyOrNull(tv_shop.getText().toString())) {
				img_1.setVisibility(View.GONE);
			} else {
				img_1.setVisibility(View.VISIBLE);
			}

			if (AppUtils.isEmptyOrNull(tv_ages.getText().toString())) {
				img_2.setVisibility(View.GONE);
			}

			/** 电话 */
			img_phone.setOnClickListener(new CallAgentClickListener(this, item));
			img_im.setOnClickListener(new ChatAgentClickListener(this,
					item));
			/** 成交记录 */
			String reg;
			String sell_turnover_cnt_s = "0";
			String rent_turnover_cnt_s = "0";
			String cnt_30_showings_s = "0";

			// Empty or null counts display as "0"; the rent count also maps any value
			// AppUtils.isZeroOrEmpty accepts to "0".
			sell_turnover_cnt_s = AppUtils.isEmptyOrNull(item
					.getSell_turnover_cnt()) ? "0" : item
					.getSell_turnover_cnt();

			cnt_30_showings_s = AppUtils
					.isEmptyOrNull(item.getCnt_30_showings()) ? "0" : item
					.getCnt_30_showings();

			rent_turnover_cnt_s = AppUtils.isZeroOrEmpty(item.getRent_turnover_cnt()) ? "0"
					: item.getRent_turnover_cnt();

			/* 历史成交(买卖A套、租赁B套)，近30天带看C次 */

			// 买卖
			reg = "历史成交(买卖" + sell_turnover_cnt_s + "套";

			// Each start offset equals the length of its fixed prefix: "历史成交(买卖" is 7 characters,
			// so a sell count "12" is coloured over characters 7 to 9, end exclusive.
			highlightText(7, reg, sell_turnover_cnt_s, his_record);

			reg = "租赁" + rent_turnover_cnt_s + "套)";

			// Prefix "租赁" is 2 characters, so only the rent count after it is coloured.
			highlightText(2, reg, rent_turnover_cnt_s, rentTv);

			reg = "近30天带看" + cnt_30_showings_s + "次";

			// Prefix "近30天带看" is 6 characters; changing any prefix text means changing its offset
			// as well.
			highlightText(6, reg, cnt_30_showings_s, see_record);

			// 经纪人的评分 没有数据时隐藏
			String score = item.getDkscore();
			String rank = item.getPjcnt();

			// INVISIBLE rather than GONE keeps the score's space in the layout; a score "4.5"
			// shows as "4.5分".
			if (!AppUtils.isEmptyOrNull(score)) {
				scoreTvTemp.setVisibility(View.VISIBLE);
				scoreTvTemp.setText(score + "分");
			} else {
				scoreTvTemp.setVisibility(View.INVISIBLE);
			}
			// A rating count "12" shows as "(12人评)"; an empty one is hidden while keeping its
			// space.
			if (!AppUtils.isEmptyOrNull(rank)) {
				rankTvTemp.setVisibility(View.VISIBLE);
				rankTvTemp.setText("(" + rank + "人评)");
			} else {
				// 隐藏
				rankTvTemp.setVisibility(View.INVISIBLE);
			}

			/** 点击事件 */
			rl_main.setOnClickListener(new AgentDetailClickListener(this, item));

		}
		return convertView;
	}

	/**
	 * Colours key_words.length() characters from start in #ff4444; start plus that length must not
	 * exceed text.length(), or setSpan throws.
	 */
	private void highlightText(int start, String text, String key_words,
			TextView tv) {

		SpannableStringBuilder builder = new SpannableStringBuilder(text);

		builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4444")),
				start, start + key_words.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		tv.setText(builder);

	}
}
