/*
 * List screen of the brokers serving one community, with two tabs that switch between sale and
 * rental brokers. setCommunity stores the community and triggers the first page load; switching
 * tabs resets paging to page 1 and reloads with deal type "1" or "2". loadAgents sends the paged
 * request and hands the reply to AgentListCallback, while the scroll listener also receives this
 * fragment. Each row is filled by AgentListAdapter, whose buttons open a call, a consultation or
 * the broker's detail through listener classes that are given the row's broker.
 */
package com.valmevan.app.ui.community;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.agent.AgentBase;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.yfxmd.CollectUtills;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class CommDetailAgentFragment extends BaseFragment {
	
	/**
	 * Inflates without a parent and binds all views and listeners; the analytics helper is created
	 * here only if the base class did not already provide one.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_comm_details_agent, null);
		
		bindViews(view);
		
		if (collectUtils == null)
			collectUtils = new CollectUtills(getActivity());
		
		return view;
	}
	
	/**
	 * Fills broker rows from the shared list; rows are recycled and subviews are looked up through
	 * ViewHolderUtils' per-view cache.
	 */
	class AgentListAdapter extends ListBaseAdapter<AgentBase> {
		/**
		 * Explicit reference to the enclosing fragment for the row listeners built below.
		 */
		final CommDetailAgentFragment fragment = CommDetailAgentFragment.this;

		public AgentListAdapter(Context context, List<AgentBase> list) {
			super(context, list);
			
		}
		
		public List<AgentBase> getAgents() {
			return items;
		}
		
		@Override
		protected View bindView(View convertView, int position) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_agent_list, null);
			}
			
			// A position outside the list returns the recycled view unfilled instead of throwing.
			if (items.size() > 0 && items.size() > position) {
				
				RelativeLayout rv_agent_main = ViewHolderUtils.findCachedView(
						convertView, R.id.rv_agent_main);
				
				ImageView img_agent = ViewHolderUtils.findCachedView(
						convertView, R.id.cimg_agent);
				
				TextView tv_agent_name = ViewHolderUtils.findCachedView(
						convertView, R.id.tv_agent_name);
				
				TextView tv_agent_shop = ViewHolderUtils.findCachedView(
						convertView, R.id.tv_agent_shop);
				
				TextView tv_agent_ages = ViewHolderUtils.findCachedView(
						convertView, R.id.tv_agent_ages);
				
				TextView tv_agent_address = ViewHolderUtils.findCachedView(
						convertView, R.id.tv_agent_address);
				
				ImageButton img_agent_phone = ViewHolderUtils.findCachedView(
						convertView, R.id.img_agent_phone);
				
				ImageButton img_agent_im = ViewHolderUtils.findCachedView(
						convertView, R.id.img_agent_im);
				
				TextView tv_history_record = ViewHolderUtils.findCachedView(
						convertView, R.id.tv_history_record);
				
				TextView tv_see_record = ViewHolderUtils.findCachedView(
						convertView, R.id.tv_see_record);
				
				TextView tv_history_rent_record = ViewHolderUtils.findCachedView(
						convertView, R.id.tv_history_rent_record);
				
				View line_agent_list = ViewHolderUtils.findCachedView(
						convertView, R.id.line_agent_list);

				TextView tv_agent_score = ViewHolderUtils.findCachedView(
						convertView, R.id.tv_agent_score);
				
				TextView tv_agent_rating = ViewHolderUtils.findCachedView(
						convertView, R.id.tv_agent_rating);
				
				TextView tv_score = ViewHolderUtils.findCachedView(
						convertView, R.id.tv_agent_score);
				
				TextView tv_rating = ViewHolderUtils.findCachedView(
						convertView, R.id.tv_agent_rating);
				
				ImageView img_dot1 = ViewHolderUtils.findCachedView(
						convertView, R.id.dot_1);
				
				ImageView img_dot2 = ViewHolderUtils.findCachedView(
						convertView, R.id.dot_2);
				
				// Margins and paddings are converted from dp so they keep the same physical size
				// on every screen density.
				int padding = AppUtils.dipToPx(getActivity(),5);
				
				RelativeLayout.LayoutParams lytp_call = (RelativeLayout.LayoutParams) img_agent_phone
						.getLayoutParams();
				lytp_call.rightMargin = AppUtils.dipToPx(getActivity(),8);
				img_agent_phone.setLayoutParams(lytp_call);
				img_agent_phone.setPadding(padding, padding, padding, padding);
				
				RelativeLayout.LayoutParams lytp_call_line = (RelativeLayout.LayoutParams) line_agent_list
						.getLayoutParams();
				lytp_call_line.rightMargin = AppUtils.dipToPx(getActivity(),8);
				line_agent_list.setLayoutParams(lytp_call_line);
				
				RelativeLayout.LayoutParams lytp_im = (RelativeLayout.LayoutParams) img_agent_im
						.getLayoutParams();
				lytp_im.rightMargin = AppUtils.dipToPx(getActivity(),8);
				img_agent_im.setLayoutParams(lytp_im);
				img_agent_im.setPadding(padding, padding, padding, padding);
				
				tv_agent_name.setTextSize(16);
				tv_agent_address.setTextSize(12);
				tv_agent_shop.setTextSize(12);
				tv_agent_ages.setTextSize(12);
				tv_history_record.setTextSize(10);
				tv_see_record.setTextSize(10);
				tv_agent_score.setTextSize(10);
				tv_agent_rating.setTextSize(10);
				
				final AgentBase ab = items.get(position);
				
				// The avatar is drawn as a circle with a -4 dp value passed to the image preset.
				ImagePreset.AGENT.displayImageCircle(
						img_agent,
						ab.getBrokerimg(),
						AppUtils.dipToPx(getActivity(),-4));
				
				tv_agent_name.setText(ab.getBname());
				tv_agent_shop.setText(ab.getShopname());
				// A missing years-of-service value shows as "1年".
				tv_agent_ages.setText(
						((AppUtils.isEmptyOrNull(ab.getNx()) ? "1" : ab.getNx()))
								+ "年");
				tv_agent_address.setText(ab.getSqname());
				
				// The separator dot between shop and area is shown only when both texts are
				// present.
				if(AppUtils.isEmptyOrNull(tv_agent_address.getText().toString())||AppUtils.isEmptyOrNull(tv_agent_shop.getText().toString())){
					img_dot1.setVisibility(View.GONE);
				} else {
					img_dot1.setVisibility(View.VISIBLE);
				}
				if(AppUtils.isEmptyOrNull(tv_agent_ages.getText().toString())){
					img_dot2.setVisibility(View.GONE);
				}
				
				img_agent_phone.setOnClickListener(new AgentCallClickListener(this, ab));
				img_agent_im.setOnClickListener(new AgentConsultClickListener(this, ab));
				// Counts default to "0" so the highlighted phrases below always have a number to
				// colour.
				String buys = "0";
				String rents = "0";
				String reches_30 = "0";
				
				if (!AppUtils.isEmptyOrNull(ab.getSell_turnover_cnt())) {
					buys = ab.getSell_turnover_cnt();
				}
				
				if (!AppUtils.isEmptyOrNull(ab.getCnt_30_showings())) {
					reches_30 = ab.getCnt_30_showings();
				}
				
				if (!AppUtils.isEmptyOrNull(ab.getRent_turnover_cnt())) {
					rents = ab.getRent_turnover_cnt();
				}
				
				// Each start offset equals the length of the fixed text before the number:
				// "历史成交(买卖" is 7 characters, "租赁" 2 and "近30天带看" 6, so editing that text means
				// changing the offset too.
				setHighlightText(7,"历史成交(买卖" + buys + "套", buys,
						tv_history_record);
				
				setHighlightText(2,"租赁" + rents + "套)", rents,
						tv_history_rent_record);
				
				setHighlightText(6,"近30天带看" + reches_30 + "次", reches_30,
						tv_see_record);
				
				// A missing score or review count is made INVISIBLE rather than GONE, so the row
				// layout keeps its space.
				if (!AppUtils.isEmptyOrNull(ab.getDkscore())) {
					tv_score.setVisibility(View.VISIBLE);
					tv_score.setText(ab.getDkscore() + "分");
				} else {
					tv_score.setVisibility(View.INVISIBLE);
				}
				
				if (!AppUtils.isEmptyOrNull(ab.getPjcnt())) {
					tv_rating.setVisibility(View.VISIBLE);
					tv_rating.setText("(" + ab.getPjcnt() + "人评)");
				} else {
					tv_rating.setVisibility(View.INVISIBLE);
				}
				
				rv_agent_main.setOnClickListener(new AgentDetailClickListener(this, ab));
			}
			return convertView;
		}
	}
	
	/** * 设置部分字符串的颜色 **/
	private void setHighlightText(int start, String content, String result,
			TextView textView) {
		// Colours the characters from start to start plus the result's length, e.g. start 7 with
		// result "12" colours characters 7 and 8, the number inside the phrase.
		SpannableStringBuilder spannableString = new SpannableStringBuilder(
				content);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(
				Color.parseColor("#ff4444"));
		spannableString.setSpan(colorSpan, start, start + result.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
	}
	
	/**
	 * Creates the empty broker list and adapter before any load, so the callback has a list to
	 * fill and the ListView is never without an adapter.
	 */
	private void bindViews(View view) {
		agentList = (ListView) view.findViewById(R.id.rv_agent_list);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.layout_empty);
		emptyText = (TextView) view.findViewById(R.id.tv_prompt_info);
		loadingView = (LoadingView) view.findViewById(R.id.loadingView);
		buyButton = (TextView) view.findViewById(R.id.btn_agent_buy);
		leaseButton = (TextView) view.findViewById(R.id.btn_agent_lease);
		
		agents = new ArrayList<AgentBase>();
		
		agentAdapter = new AgentListAdapter(getActivity(), agents);
		agentList.setAdapter(agentAdapter);
		
		// Each tab gets its own listener, which tells them apart by view id.
		leaseButton.setOnClickListener(new TabClickListener());
		buyButton.setOnClickListener(new TabClickListener());
		agentList.setOnScrollListener(new CommDetailAgentScrollListener(this));
	}
	
	/**
	 * Highlights the chosen tab, shows the loading view, then resets to page 1 and scrolls to the
	 * top so the new deal type starts a fresh list.
	 */
	private void switchDealType(boolean buy) {
		if (buy) {
			buyButton.setBackgroundResource(R.drawable.btn_agent_buy_select);
			leaseButton.setBackgroundResource(R.drawable.btn_agent_lease_unselect);
			dealType = "1";
		} else {
			buyButton.setBackgroundResource(R.drawable.btn_agent_buy_unselect);
			leaseButton.setBackgroundResource(R.drawable.btn_agent_lease_select);
			dealType = "2";
		}
		loadingView.setVisibility(View.VISIBLE);
		loadingView.start();
		pageIndex = 1;
		agentList.setSelection(0);
		loadAgents();
	}
	
	/**
	 * Must be called before any load can happen, since loadAgents does nothing while the community
	 * id is empty.
	 */
	public void setCommunity(String communityId, String communityName) {
		this.communityId = communityId;
		this.communityName = communityName;
		loadAgents();
	}
	
	/**
	 * The page number is sent as a string together with page size "15", the community id and the
	 * deal type ("1" sale, "2" rent).
	 */
	final void loadAgents() {
		if (!AppUtils.isEmptyOrNull(communityId)) {
			ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getCommunityBrokerList(Constants.SUCCESS_CODE, Constants.API_VERSION, "" + pageIndex, pageSize, communityId, dealType))
					.execute(new AgentListCallback(this), getActivity());
		}
	}
	
	private class TabClickListener implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_agent_buy:
				switchDealType(true);
				break;
			case R.id.btn_agent_lease:
				switchDealType(false);
				break;
			}
		}
	}
	
	/**
	 * The dialog is created once and reused; each call installs a new confirm callback carrying
	 * the phone number to dial.
	 */
	private void showDialog(final String phone) {
		
		if (dialog == null) {
			dialog = new CustomDialog(getActivity(), R.layout.layout_dialog_white);
			dialog.setCancelable(true);
		}
		
		dialog.setCallback(new CallConfirmDialogHandler(this, phone));
		dialog.show();
	}
	
	/**
	 * True when the list has no child yet or its first visible row starts exactly at the top edge.
	 */
	public boolean isAtTop() {
		View view = agentList.getChildAt(0);
		return view == null || (view != null && view.getTop() == 0);
	}
	
	private String communityId = "";
	private String communityName;
	/**
	 * 1-based page number that a tab switch resets to 1.
	 */
	int pageIndex = 1;
	private String pageSize = "15";
	/**
	 * Starts at "1", matching the sale tab.
	 */
	private String dealType = "1";
	
	ListView agentList;
	AgentListAdapter agentAdapter;
	List<AgentBase> agents;
	RelativeLayout emptyLayout;
	LoadingView loadingView;
	TextView emptyText;
	int totalCount;
	CustomDialog dialog;
	private TextView buyButton;
	private TextView leaseButton;
}
