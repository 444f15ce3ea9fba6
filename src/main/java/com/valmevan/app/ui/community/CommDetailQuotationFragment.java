/*
 * Shows the quotation and transactions page for one community: reference price figures, recent
 * transaction records with a link to the full list, a trend chart and similar communities shown
 * two to a row. The parent calls loadData to store the ids and start the record and price
 * requests, and calls setLatLng to store the location. Answers go to callback objects that are
 * handed this fragment; the render and show...State methods are package-visible, so code in the
 * package can call them. updateEmptyState swaps the whole scroll view for one empty layout when
 * three empty reports have built up.
 */
package com.valmevan.app.ui.community;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.adapter.community.CommRecordTimeAdapter;
import com.valmevan.app.broker.SignedRecordList;
import com.valmevan.app.model.detail.CommunityListItem;
import com.valmevan.app.model.detail.CommunityListResult;
import com.valmevan.app.model.quotation.HousePriceStats;
import com.valmevan.app.model.quotation.TransferData;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.ui.housingdetails.SameCommunitySoldActivity;
import com.valmevan.app.ui.marketquotations.MarketChartHelper;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.utils.yfxmd.CollectUtills;
import com.valmevan.app.view.trend.RecyclerViewChartView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 小区详情 - 行情和成交 fragment
 */
public class CommDetailQuotationFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Counts empty reports from the three show...State methods. It only goes up, and a repeated
	 * report from the same section counts again.
	 */
	private int emptyStateCount = 0;
	// 余房出售和预约看房
	TextView tvAppointmentNumber;
	// 热度趋势
	private RelativeLayout layoutEmptyChart;
	private TextView tvChartPrompt;
	// 成交记录
	private RecyclerView recyclerRecord;
	private List<SignedRecordList.SignedRecord> recordList;
	private CommRecordTimeAdapter recordAdapter;
	private RelativeLayout layoutEmptyRecord;
	private TextView tvRecordPrompt;
	// 相似引荐
	private RecyclerView recyclerRecommend;
	UniversalAdapter recommendAdapter;
	private List<QuotationPair> recommendRows;
	private RelativeLayout layoutEmptyRecommend;
	private TextView tvRecommendPrompt;

	private ArrayList<TransferData> beanList;
	/**
	 * Not assigned in this class; resetTrendTab skips its work while this is null.
	 */
	MarketChartHelper chartHelper;
	// 整个滑动布局
	private ScrollView scrollView;
	private TextView tvRecordTimeMore;

	private RadioGroup rgTrends;
	private RadioButton rbAll, rbOne, rbTwo, rbThree;
	private RelativeLayout layoutEmpty;

	private String communityId;
	private String cityId = "";


	RecyclerViewChartView chartView;
	private double lat, lng;
	List<HousePriceStats.MonthlyStats> trendList;
	TextView tvRefPriceHint, tvSellersHint, tvRefPrice, tvSellNumber;

	/**
	 * Created during field setup with this fragment, then attached to the trend radio group in
	 * initViews.
	 */
	private RadioGroup.OnCheckedChangeListener trendCheckListener = new QuotationTrendsCheckListener(this);


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_comm_details_quotation, null);
		initViews(view);
		// Created at most once per fragment instance; onClick uses it to record taps on the
		// more-records link.
		if (collectUtils == null) {
			collectUtils = new CollectUtills(getActivity());
		}
		return view;
	}

	private void initViews(View view) {
		scrollView = (ScrollView) view.findViewById(R.id.scroll_comm_quotation);
		layoutEmpty = (RelativeLayout) view.findViewById(R.id.layout_empty);

		recyclerRecord = (RecyclerView) view.findViewById(R.id.recycler_record_time);
		tvRefPriceHint = (TextView) view.findViewById(R.id.tv_quotation_reference_price_hint);
		tvSellersHint = (TextView) view.findViewById(R.id.tv_quotation_reference_sellers_number_hint);
		tvRefPrice = (TextView) view.findViewById(R.id.tv_quotation_reference_price);
		tvSellNumber = (TextView) view.findViewById(R.id.tv_quotation_sell_number);
		tvAppointmentNumber = (TextView) view.findViewById(R.id.tv_quotation_appointment_number);
		// 更多
		tvRecordTimeMore = (TextView) view.findViewById(R.id.tv_record_time_more);
		rgTrends = (RadioGroup) view.findViewById(R.id.rg_quotation_trends);
		rbAll = (RadioButton) view.findViewById(R.id.rb_quotation_trends_all);
		rbOne = (RadioButton) view.findViewById(R.id.rb_quotation_trends_one);
		rbTwo = (RadioButton) view.findViewById(R.id.rb_quotation_trends_two);
		rbThree = (RadioButton) view.findViewById(R.id.rb_quotation_trends_three);
		// 热度趋势
		layoutEmptyChart = (RelativeLayout) view.findViewById(R.id.layout_empty_chart);
		// Each empty-state layout holds its own prompt text under the same id, so the lookup is
		// made inside that layout rather than in the whole view.
		tvChartPrompt = (TextView) layoutEmptyChart.findViewById(R.id.tv_prompt_info);
		chartView = (RecyclerViewChartView) view.findViewById(R.id.recycler_quotation_chart);
		// 相似引荐
		layoutEmptyRecommend = (RelativeLayout) view.findViewById(R.id.layout_empty_recommend);
		tvRecommendPrompt = (TextView) layoutEmptyRecommend.findViewById(R.id.tv_prompt_info);
		// 成交记录
		layoutEmptyRecord = (RelativeLayout) view.findViewById(R.id.layout_empty_record);
		tvRecordPrompt = (TextView) layoutEmptyRecord.findViewById(R.id.tv_prompt_info);

		tvRecordTimeMore.setOnClickListener(this);
		rgTrends.setOnCheckedChangeListener(trendCheckListener);
		/*** 成交记录 */
		recordList = new ArrayList<>();
		// Both adapters start on empty lists; the render methods fill them later.
		recordAdapter = new CommRecordTimeAdapter(recordList, getActivity());
		QuotationRecordLayoutManager layoutManagerRecord = new QuotationRecordLayoutManager(this, getActivity());
		recyclerRecord.setLayoutManager(layoutManagerRecord);
		recyclerRecord.setAdapter(recordAdapter);


		/*** 相似引荐 */
		recyclerRecommend = (RecyclerView) view.findViewById(R.id.recycler_quotation_recommend);
		recommendRows = new ArrayList<>();
		recommendAdapter = new QuotationAdapter(this, recommendRows, getActivity());
		QuotationListLayoutManager layoutManager = new QuotationListLayoutManager(this, getActivity());
		recyclerRecommend.setLayoutManager(layoutManager);
		recyclerRecommend.setAdapter(recommendAdapter);

	}


	/** 设置地理位置 */
	public void setLatLng(double lat, double lng) {
		this.lat = lat;
		this.lng = lng;
	}

	/** 加载相关数据 */
	public void loadData(String communityId, String cityId) {
		// The ids are stored before the requests start, because both request methods read these
		// fields.
		this.communityId = communityId;
		this.cityId = cityId;
		loadRecords(); // 成交记录
		loadPrices(); // 参考成交价
	}

	/** 余房出售等模块数据 */
	public void setPrices(String refPrice, String sellNumber, String appointmentNumber) {
		// Empty or null values show as "0"; for example, ("", "12", null) displays 0, 12 and 0.
		refPrice = AppUtils.isEmptyOrNull(refPrice) ? "0" : refPrice;
		sellNumber = AppUtils.isEmptyOrNull(sellNumber) ? "0" : sellNumber;
		appointmentNumber = AppUtils.isEmptyOrNull(appointmentNumber) ? "0" : appointmentNumber;
		tvRefPrice.setText(refPrice);
		tvSellNumber.setText(sellNumber);
		tvAppointmentNumber.setText(appointmentNumber);
	}

	// 加载成交记录数据
	private void loadRecords() {
		// The response goes to QuotationDataCallback, which is given this fragment.
		ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
				.getBeforeExchangeList(cityId, Constants.API_VERSION, "1", "5", communityId, "", "", "")).execute(new QuotationDataCallback(this), getActivity());
	}

	// 数据渲染 成交记录
	void renderRecords(SignedRecordList responseBean) {
		// An empty or null count leaves the section unchanged. A count of 8 shows the more link
		// and 5 hides it. A count that is not a number throws inside the try after the old list
		// has been cleared, and the error is only logged.
		if (!AppUtils.isEmptyOrNull(responseBean.getCount())) {
			if (recordList == null)
				recordList = new ArrayList<>();
			recordList.clear();
			try {
				showRecordState(false, "");
				if (Integer.valueOf(responseBean.getCount()) > 5) {
					tvRecordTimeMore.setVisibility(View.VISIBLE);
				} else {
					tvRecordTimeMore.setVisibility(View.GONE);
				}
				// The field is replaced by the response's list, which setRecords then hands to the
				// adapter to refresh the view.
				recordList = responseBean.getList();
				recordAdapter.setRecords(recordList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 加载相似引荐数据
	private void loadRecommend() {
		// The location is sent as lat and lng joined by a comma, for example "31.2,121.5".
		ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
				.getRecommendCommunities(cityId, Constants.API_VERSION, lat + "," + lng)).execute(new RecommendDataCallback(this), getActivity());
	}

	// 加载参考成交价数据
	private void loadPrices() {
		// The label number is API_VERSION_FLAG minus one. A flag of 5 gives "4月成交均价", and a
		// flag of 1 gives "12月成交均价".
		tvRefPriceHint.setText(Constants.previousMonth() + "月成交均价");
		tvSellersHint.setText(Constants.previousMonth() + "月成交量");
		// Prices are requested through getHomePage with this community's ids, and
		// HousePriceDataCallback is given this fragment.
		ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getHomePage(cityId, "3", communityId))
				.execute(new HousePriceDataCallback(this), getActivity());
	}


	/** 重置热度趋势 */
	public void resetTrendTab() {
		// Does nothing until chartHelper is assigned. showSeries(0) selects the first series.
		if (chartHelper != null)
			chartHelper.showSeries(0);
	}

	void clearRecords(String message) {
	}

	//渲染相似的引荐
	void renderRecommend(CommunityListResult responseBean) {
		if (!AppUtils.isEmptyOrNull(responseBean.getCount())) {
			if (recommendRows == null)
				recommendRows = new ArrayList<>();
			try {
				recommendRows.clear();
				int count = Integer.valueOf(responseBean.getCount());
				// With a count of 4 or more, only the first four items are used, as two full pairs
				// marked with a count of 4. A list shorter than four then throws inside the try,
				// and the error is only logged after the rows were cleared.
				if (count >= 4) {
					recommendRows.add(new QuotationPair(4,responseBean.getList().get(0),responseBean.getList().get(1)));
					recommendRows.add(new QuotationPair(4,responseBean.getList().get(2),responseBean.getList().get(3)));
					// 刷新Recommend
					recommendAdapter.setItems(recommendRows);
				} else {
					// Each pair takes items 2i and 2i+1. A list of 3 makes (3+1)/2 = 2 rows, and
					// the second row has only bean_1 set. Item 2i always exists, because i stays
					// below (size+1)/2.
					for (int i = 0; i < (responseBean.getList().size() + 1) / 2; i++) {
						QuotationPair pair = new QuotationPair();
						pair.setCounts(count);
						if (responseBean.getList().get(i * 2) != null) {
							pair.setBean_1(responseBean.getList().get(i * 2));
						}
						if ((i * 2 + 1) < responseBean.getList().size() && responseBean.getList().get(i * 2 + 1) != null) {
							pair.setBean_2(responseBean.getList().get(i * 2 + 1));
						}
						recommendRows.add(pair);
					}
					// 刷新Recommend
					recommendAdapter.setItems(recommendRows);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public View getScrollView() {
		return scrollView;
	}

	@Override
	public void onClick(View v) {
		// Only the more link is handled. It opens the sold list with the stored community and city
		// ids and records the tap through collectUtils.
		switch (v.getId()) {
			case R.id.tv_record_time_more:// 成交历史记录更多
				Bundle bundle = new Bundle();
				bundle.putString("conmmunityid", communityId);
				bundle.putString("cityId_key", cityId);
				startPageWithBundle(SameCommunitySoldActivity.class, bundle);
				collectUtils.collect(172);
				break;
			default:
				break;
		}
	}

	// 成交记录模块状态
	void showRecordState(boolean isEmpty, String message) {
		// Empty hides the list and shows the prompt, using "暂无信息" when no message is given. Filled
		// does the reverse but does not lower emptyStateCount.
		if (isEmpty) {
			layoutEmptyRecord.setVisibility(View.VISIBLE);
			recyclerRecord.setVisibility(View.GONE);
			message = AppUtils.isEmptyOrNull(message) ? "暂无信息" : message;
			tvRecordPrompt.setText(message);
			emptyStateCount += 1;
		} else {
			layoutEmptyRecord.setVisibility(View.GONE);
			recyclerRecord.setVisibility(View.VISIBLE);
		}
		updateEmptyState();
	}

	// 热度趋势模块状态
	final void showChartState(boolean isEmpty, String message) {
		if (isEmpty) {
			layoutEmptyChart.setVisibility(View.VISIBLE);
			// The empty chart state also hides the period radio group along with the chart.
			chartView.setVisibility(View.GONE);
			rgTrends.setVisibility(View.GONE);
			message = AppUtils.isEmptyOrNull(message) ? "暂无信息" : message;
			tvChartPrompt.setText(message);
			emptyStateCount += 1;
		} else {
			layoutEmptyChart.setVisibility(View.GONE);
			chartView.setVisibility(View.VISIBLE);
			rgTrends.setVisibility(View.VISIBLE);
		}
		updateEmptyState();
	}

	// 相似引荐模块状态
	final void showRecommendState(boolean isEmpty, String message) {
		// Unlike the other two sections, the recommend list itself stays visible; only its empty
		// layout is toggled.
		if (isEmpty) {
			layoutEmptyRecommend.setVisibility(View.VISIBLE);
			message = AppUtils.isEmptyOrNull(message) ? "暂无信息" : message;
			tvRecommendPrompt.setText(message);
			emptyStateCount += 1;
		} else {
			layoutEmptyRecommend.setVisibility(View.GONE);
		}
		updateEmptyState();
	}

	// 刷新全部的状态
	private void updateEmptyState() {
		// With exactly three empty reports, the page is replaced by layoutEmpty; any other count
		// shows the scroll view.
		if (emptyStateCount == 3) {
			scrollView.setVisibility(View.GONE);
			layoutEmpty.setVisibility(View.VISIBLE);
		} else {
			scrollView.setVisibility(View.VISIBLE);
			layoutEmpty.setVisibility(View.GONE);
		}
	}


	// 相似引荐列表数据
	class QuotationPair implements Serializable {
		private int counts;
		private CommunityListItem bean_1;
		private CommunityListItem bean_2;

		public QuotationPair() {
		}

		public QuotationPair(int counts, CommunityListItem bean_1, CommunityListItem bean_2) {
			this.counts = counts;
			this.bean_1 = bean_1;
			this.bean_2 = bean_2;
		}

		public int getCounts() {
			return counts;
		}

		public void setCounts(int counts) {
			this.counts = counts;
		}

		public CommunityListItem getBean_1() {
			return bean_1;
		}

		public void setBean_1(CommunityListItem bean_1) {
			this.bean_1 = bean_1;
		}

		public CommunityListItem getBean_2() {
			return bean_2;
		}

		public void setBean_2(CommunityListItem bean_2) {
			this.bean_2 = bean_2;
		}
	}

}
