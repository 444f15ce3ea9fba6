/*
 * Lists rental houses in the same community or the same section, chosen by the launching intent's
 * flags (3 or 4), with rent, house-type and area filter panels above the list. A chosen filter
 * option usually stores its param, relabels its checkbox and reloads from page 1. Pull-to-refresh,
 * retry taps, load-more and sort choices also go through loadData, which sets pageIndex and calls
 * requestHouseList with the current scope and filters. Results go to SimilarResultCallback.
 * showLoadError rolls pageIndex back when a later page fails, so load-more retries that page.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.houselist.HouseListAdapter;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.model.house.SecondHouseHead;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.ViewUtils;
import com.valmevan.app.view.SortPopupWindow;
import com.valmevan.app.view.XListView;
import com.valmevan.app.view.popview_select.OnConditionSelectListener;
import com.valmevan.app.view.popview_select.PopSelectView;
import com.valmevan.app.view.popview_select.PopSingleSelectView;
import com.valmevan.app.view.popview_select.SmartSelectHouseView;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 租房_ 同小区房源页面 & 同片区房源页面
 */

@ContentView(R.layout.activity_similarity_housing)
public class SimilarityTeancySaleActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
		XListView.OnXListViewListener, SortPopupWindow.SortItemSelectedListener{
	/**
	 * Set only for flag 3; otherwise it stays null and is sent as null.
	 */
	private Long communityId;
	HouseListAdapter adapter;
	@ViewInject(R.id.lv_similarity_housing)
	XListView listView;

	private String cityId;
	private String areaName = null;
	/**
	 * Null until an area option is picked, and "" after "不限".
	 */
	private String areaParam = null;
	private String priceName = null;

	private String priceParam = null;
	@ViewInject(R.id.smart_similarity_select)
	private SmartSelectHouseView filterView;
	private String houseTypeParam = null;
	@ViewInject(R.id.ib_sort_house_sale)
	private ImageButton sortButton;
	@ViewInject(R.id.pop_select_view)
	private PopSelectView popSelectView;
	View headerView;
	private BaseActivity.ActionButton menuItem;
	@ViewInject(R.id.layout_empty)
	RelativeLayout emptyLayout;
	/**
	 * 1-based page of the latest request; loadData changes it before each request.
	 */
	int pageIndex = 1;
	private int pageSize = 10;
	int dataCount = 0;
	@ViewInject(R.id.ll_nodata_agent)
	LinearLayout agentLayout;
	@ViewInject(R.id.iv_nodata_agent_head)
	ImageView agentHeadImage;
	@ViewInject(R.id.tv_nodata_agent_name)
	TextView agentNameText;
	@ViewInject(R.id.iv_nodata_agent_tell)
	ImageView agentTellImage;
	@ViewInject(R.id.iv_nodata_agent_info)
	ImageView agentInfoImage;
	private int openType;
	private String sectionId = null;
	private String filterTitle = "";
	@ViewInject(R.id.activity_similarity_housing)
	private LinearLayout rootLayout;
	SecondHouseHead brokerInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The scope is read from the intent's flags, not an extra. For any value other than 3 or
		// 4, both community and section stay null and the title stays empty.
		openType = intent.getFlags();
		cityId = intent.getStringExtra("cityId_key");
		if (TextUtils.isEmpty(cityId))
		{
			cityId = Constants.SUCCESS_CODE;
		}
		if (openType == 3)			// 同小区在租
		{
			filterTitle = "同小区在租房源";
			// The extra must be a decimal number. A missing or non-numeric value makes
			// Long.valueOf throw NumberFormatException.
			communityId = Long.valueOf(intent.getStringExtra("conmmunityid"));
		}
		else if (openType == 4)	// 同片区在租
		{
			filterTitle = "同片区在租房源";
			sectionId = intent.getStringExtra("sqid");
		}

		this.menuItem = new BaseActivity.ActionButton(R.mipmap.message);
		// Logged-out users go to login with request code 1101, which onActivityResult uses to open
		// messages after a successful login.
		this.menuItem.setClickListener(v -> {
			if (isLoggedIn())
			{
				SimilarityTeancySaleActivity.this.openActivityForResultWithExtras(MessageActivity.class, -1, null);
				return;

			}
			else
			{

				SimilarityTeancySaleActivity.this.openActivityForResult(LoginActivity.class, 1101);
				return;
			}
		});
		Toolbar toolbar = (Toolbar)findViewById(R.id.header);
		setupToolbarWithActions(toolbar, filterTitle, new BaseActivity.ActionButton[] { this.menuItem });
		setupViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Checks login state rather than resultCode.
		if ((requestCode == 1101) && (isLoggedIn())) {
			openActivity(MessageActivity.class);
		}
	}

	private void setupViews() {
		// The sort button stays hidden on this page, and showLoadError hides it again.
		this.sortButton.setVisibility(View.GONE);
		((ImageView)findViewById(R.id.iv_no_data)).setImageResource(R.mipmap.v1_new_robit);
		this.filterView.setSmartSelectedIsVisible(true);
		this.filterView.setCheckBoxText("租金", 0);
		this.filterView.setCheckBoxText("房型", 1);
		this.filterView.setCheckBoxText("面积", 2);
		// The adapter starts empty and is filled through the result callback.
		this.adapter = new HouseListAdapter(this, new ArrayList());
		this.listView.setAdapter(this.adapter);
		this.listView.setPullEnabled(true);
		this.listView.setXListViewListener(this);
		this.popSelectView.setSmartView(this.filterView);
		this.filterView.setOnCheckChangeListener(this);
		// Panel order matches the checkbox labels: rent first, house type second, area third.
		this.popSelectView.setupViews(PopSelectView.FIRST_SINGLE_AREA_B, PopSelectView.SECOND_SINGLE_AREA, PopSelectView.THIRD_SINGLE_PLAIN);
		((PopSingleSelectView)this.popSelectView.getFirstView()).setUnitTxt("元");
		// Each panel's listener is attached inside its options callback, so a panel reacts to
		// picks only after its options have been set. Rent options use
		// Constants.DEFAULT_CITY_NAME, not cityId.
		CityDataLoader.queryOptions(CityDataLoader.OptionType.RENT_PRICE, Constants.DEFAULT_CITY_NAME, options -> {
            ((PopSingleSelectView)SimilarityTeancySaleActivity.this.popSelectView.getFirstView()).setItems(options, true);
            ((PopSingleSelectView)SimilarityTeancySaleActivity.this.popSelectView.getFirstView()).setOnItemSingleClickChangeListener(new PriceSelectListener());
        });
		CityDataLoader.queryOptions(CityDataLoader.OptionType.SALE_HOUSE_TYPE, "", options -> {
            ((PopSingleSelectView)SimilarityTeancySaleActivity.this.popSelectView.getSecondView()).setItems(options, true);
            ((PopSingleSelectView)SimilarityTeancySaleActivity.this.popSelectView.getSecondView()).setOnItemSingleClickChangeListener(new SimilarityTeancySaleActivity.HouseTypeSelectListener());
        });
		// The area panel's selection is reset right after its items are set, which the other two
		// panels do not do.
		CityDataLoader.queryOptions(CityDataLoader.OptionType.AREA, "", options -> {
            ((PopSingleSelectView)SimilarityTeancySaleActivity.this.popSelectView.getThirdView()).setItems(options, true);
            ((PopSingleSelectView)SimilarityTeancySaleActivity.this.popSelectView.getThirdView()).resetSelection();
            ((PopSingleSelectView)SimilarityTeancySaleActivity.this.popSelectView.getThirdView()).setOnItemSingleClickChangeListener(new SimilarityTeancySaleActivity.AreaSelectListener());
        });
		// The first load runs with every filter param still null.
		onRefresh();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (isLoggedIn())
		{
			UserManager.refresh();
			if (!AppUtils.isEmptyOrNull(UserManager.getUnreadMessage()))
			{
				this.menuItem.getUnreadView().setVisibility(View.VISIBLE);
				return;
			}
			else
			{
				this.menuItem.getUnreadView().setVisibility(View.GONE);
				return;
			}

		}
	}

	/**
	 * Parameters in order are cityId, refresh flag, page index, page size, sectionId, communityId,
	 * area, house type, price, and a flag for the callback. The request takes price before
	 * houseType, and the callback receives showCount before refresh. Keep both orders when editing.
	 */
	public void requestHouseList(String city, boolean refresh, int page,
								 int size, String section, Long community, String area, String houseType, String price, boolean showCount)
	{
		// Of the two scope values, section is set for flag 3... no: community for flag 3 and
		// section for flag 4. The filter slots not used here are sent as null.
		ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentListSimple(city, Constants.API_VERSION,
				page, size, null, section, community, price, houseType, null, area, null, null, null, null,null,
				null, null, null, null, null, null))
				.execute(new SimilarResultCallback(this, showCount, refresh), this);
	}

	/**
	 * Removes the previous header first, so repeated calls leave exactly one header on the list.
	 */
	void updateAgentHeader(RentHouseListBean bean)
	{
		ViewUtils.removeHeaderView(this.headerView, this.listView);
		this.headerView = LayoutInflater.from(this).inflate(R.layout.activity_houselist_head, null);
		// Listeners are attached before the bean check, so they exist even when bean is null.
		this.headerView.findViewById(R.id.ll_houselist_header).setOnClickListener(new SimilarBrokerDetailClickListener(this));
		this.headerView.findViewById(R.id.iv_houstlist_tell).setOnClickListener(new SimilarBrokerPhoneClickListener(this,bean));
		this.headerView.findViewById(R.id.iv_houstlist_info).setOnClickListener(new SimilarBrokerChatClickListener(this, bean));
		LinearLayout brokerLayout = (LinearLayout)this.headerView.findViewById(R.id.ll_houselist_header);
		ImageView headImage = (ImageView)this.headerView.findViewById(R.id.iv_houselist_head);
		ImageView tellImage = (ImageView)this.headerView.findViewById(R.id.iv_houstlist_tell);
		ImageView infoImage = (ImageView)this.headerView.findViewById(R.id.iv_houstlist_info);
		TextView nameText = (TextView)this.headerView.findViewById(R.id.tv_houselist_name);
		TextView detailText = (TextView)this.headerView.findViewById(R.id.tv_houselist_detail);

		if (bean != null)
		{
			SecondHouseHead broker = bean.getExchangerecord();
			// Only a null broker or an id equal to "" hides the broker row. With a null bean the
			// row keeps its layout default.
			if ((broker == null) || ("".equals(broker.getBrokerId())))
			{
				brokerLayout.setVisibility(View.GONE);
			}
			else
			{
				brokerLayout.setVisibility(View.VISIBLE);
				// Only an exactly empty URL uses the placeholder image.
				if (!"".equals(broker.getBrokerImgUrl()))
				{
					ImagePreset.AGENT.displayImageCircle(headImage, broker.getBrokerImgUrl(), new int[0]);
				}
				else
				{
					headImage.setImageResource(R.mipmap.v1_no_agenthead_pic);
				}
				if (!"".equals(broker.getBrokerName()))
				{
					nameText.setText(broker.getBrokerName());
				}
				else
				{
					nameText.setText("");
				}
			}
		}
		this.listView.addHeaderView(this.headerView);
	}

	/**
	 * Codes: 0 no data, 1 no network, 2 service error. Other codes change no text and show no
	 * toast.
	 */
	public void showLoadError(int code)
	{
		// A failed first page replaces the list with the empty layout. Later pages keep the list
		// and only toast.
		if (this.pageIndex == 1)
		{
			this.listView.setVisibility(View.GONE);
			this.sortButton.setVisibility(View.GONE);
			this.emptyLayout.setVisibility(View.VISIBLE);
			TextView noDataText = (TextView)findViewById(R.id.tv_no_data_text);
			if (code == 0) {
				noDataText.setText(ResourceUtils.getString(this, R.string.no_message));
			} else if (code == 1) {
				noDataText.setText(ResourceUtils.getString(this, R.string.no_net_try_again));
			} else if (code == 2) {
				noDataText.setText(ResourceUtils.getString(this, R.string.no_message));
			}
		} else {
			this.listView.stopLoadMore();
			// Undoes loadData's increment. If page 3 fails, pageIndex goes back to 2, so the next
			// onLoadMore asks for page 3 again.
			SimilarityTeancySaleActivity.this.pageIndex -= 1;
			if (code == 0) {
				AppUtils.showToast(ResourceUtils.getString(this, R.string.load_more_no_data));
			} else if (code == 1) {
				AppUtils.showToast(ResourceUtils.getString(this, R.string.load_more_no_network));
			} else if (code == 2) {
				AppUtils.showToast(ResourceUtils.getString(this, R.string.load_more_service_error));
			}
		}
	}

	/**
	 * Enables pulling for more only while items remain: total 25 with 20 loaded enables it, and 20
	 * with 20 disables it.
	 */
	public void updateLoadMoreEnable(int total, int loaded)
	{
		if (total > loaded)
		{
			this.listView.setPullLoadEnable(true);
			return;
		}
		this.listView.setPullLoadEnable(false);
	}


	@Override
	public void onRefresh() {
		loadData(true, true);
	}

	/**
	 * refresh true restarts at page 1, and false advances one page. showCount is only
	 * forwarded to the callback. onRefresh passes (true, true), onItemSelected (true, false) and
	 * onLoadMore (false, false).
	 */
	private void loadData(boolean refresh, boolean showCount)
	{
		// pageIndex moves before the request, so a failure handler sees the page that failed.
		if (refresh) {
			this.pageIndex = 1;
		}else {
			this.pageIndex += 1;
		}
		requestHouseList(this.cityId, refresh, this.pageIndex, this.pageSize, sectionId, this.communityId, this.areaParam, SimilarityTeancySaleActivity.this.houseTypeParam, SimilarityTeancySaleActivity.this.priceParam, showCount);
	}

	@Override
	public void onLoadMore()
	{
		loadData(false, false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// While a filter panel is open, back closes that panel and consumes the event instead of
		// leaving the page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.popSelectView.isAnyPanelVisible()))
		{
			SimilarityTeancySaleActivity.this.popSelectView.hideCurrentPanel();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Event({R.id.iv_no_data, R.id.tv_no_data_text, R.id.fl_nodata_friendchat})
	private void onRetryClick(View v) {
		// Image and text taps restart at page 1 with the current filters.
		switch (v.getId()) {
			case R.id.iv_no_data:
			case R.id.tv_no_data_text:
				onRefresh();
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Checkbox ids map to panels 0, 1 and 2, matching the panel order set in setupViews.
		switch (buttonView.getId()) {
			case R.id.cb_first_select_condition:
				togglePopup(0, isChecked);
				break;
			case R.id.cb_second_select_condition:
				togglePopup(1, isChecked);
				break;
			case R.id.cb_third_select_condition:
				togglePopup(2, isChecked);
				break;
		}
	}

	/**
	 * Unchecking hides whichever panel is currently shown, not necessarily the one at index.
	 */
	private void togglePopup(int index, boolean show)  {
		if (show) {
			this.popSelectView.showPanel(index);
			return;
		}else {
			this.popSelectView.hideCurrentPanel();
		}
	}

	/**
	 * Reloads page 1 with showCount false whichever sort item was picked.
	 */
	@Override
	public void onItemSelected(int position, SearchFilter filter)
	{
		if (!filter.getName().equals("默认排序")) {
			filter.getParam();
		}
		loadData(true, false);
	}

	/**
	 * Applies a rent choice. Index -1 is a custom range given as "min,max", and any other index is
	 * a preset option.
	 */
	class PriceSelectListener implements OnConditionSelectListener {

		PriceSelectListener() {
		}

		@Override
		public void onConditionSelected(int index, SearchFilter filter) {
			SimilarityTeancySaleActivity.this.popSelectView.hideCurrentPanel();
			AppUtils.hideSoftInput(SimilarityTeancySaleActivity.this);
			// For a custom range the param must contain a comma. Without one the param is stored
			// but the method returns before relabeling or reloading.
			if (index == -1) {
				SimilarityTeancySaleActivity.this.priceParam = filter.getParam();
				if (!SimilarityTeancySaleActivity.this.priceParam.contains(",")) {
					return;
				}
				// "1000,3000" splits to ["1000","3000"], so the name becomes "1000-3000元" and is
				// written back into filter, which the label below reads.
				String[] range = SimilarityTeancySaleActivity.this.priceParam.split(",");
				filter.setName(SimilarityTeancySaleActivity.this.priceName = range[0] + "-" + range[1] + "元");
			} else {
				SimilarityTeancySaleActivity.this.priceParam = filter.getParam();
				SimilarityTeancySaleActivity.this.priceName = filter.getName();
			}
			// "不限" clears the param to "" and restores the plain "租金" label with the checkbox
			// content unselected.
			if (filter.getName().equals("不限")) {
				SimilarityTeancySaleActivity.this.priceParam = "";
				SimilarityTeancySaleActivity.this.filterView.setCheckBoxText("租金", 0);
				SimilarityTeancySaleActivity.this.filterView.setFirstContentSelect(false);
			} else {
				SimilarityTeancySaleActivity.this.filterView.setCheckBoxText(filter.getName(), 0);
				SimilarityTeancySaleActivity.this.filterView.setFirstContentSelect(true);
			}

			LogUtil.e("均价：" + SimilarityTeancySaleActivity.this.priceParam);
			SimilarityTeancySaleActivity.this.onRefresh();
		}
	}


	/**
	 * Same flow as the rent listener for area, with a "㎡" suffix on custom ranges and checkbox 2.
	 */
	class AreaSelectListener implements OnConditionSelectListener {

		AreaSelectListener() {
		}

		@Override
		public void onConditionSelected(int index, SearchFilter filter) {
			SimilarityTeancySaleActivity.this.popSelectView.hideCurrentPanel();
			AppUtils.hideSoftInput(SimilarityTeancySaleActivity.this);
			// "50,90" becomes "50-90㎡". A param without a comma is stored but nothing is
			// refreshed.
			if (index == -1) {
				SimilarityTeancySaleActivity.this.areaParam = filter.getParam();
				if (!SimilarityTeancySaleActivity.this.areaParam.contains(",")) {
					return;
				}
				String[] range = SimilarityTeancySaleActivity.this.areaParam.split(",");

				filter.setName(SimilarityTeancySaleActivity.this.areaName = range[0] + "-" + range[1] + "㎡");
			} else {
				SimilarityTeancySaleActivity.this.areaParam = filter.getParam();
				SimilarityTeancySaleActivity.this.areaName = filter.getName();
			}

			if (filter.getName().equals("不限")) {
				SimilarityTeancySaleActivity.this.areaParam = "";
				SimilarityTeancySaleActivity.this.filterView.setCheckBoxText("面积", 2);
				SimilarityTeancySaleActivity.this.filterView.setThirdContentSelect(false);
			} else {
				SimilarityTeancySaleActivity.this.filterView.setCheckBoxText(filter.getName(), 2);
				SimilarityTeancySaleActivity.this.filterView.setThirdContentSelect(true);
			}
			LogUtil.e("面积：" + SimilarityTeancySaleActivity.this.areaParam);
			SimilarityTeancySaleActivity.this.onRefresh();
		}
	}

	/**
	 * Applies a house-type choice. There is no custom-range case, so index is not read.
	 */
	class HouseTypeSelectListener implements OnConditionSelectListener {

		HouseTypeSelectListener() {
		}

		@Override
		public void onConditionSelected(int index, SearchFilter filter) {
			SimilarityTeancySaleActivity.this.popSelectView.hideCurrentPanel();
			AppUtils.hideSoftInput(SimilarityTeancySaleActivity.this);
			// "不限" clears the param to "" and restores the "房型" label. Any other option stores its
			// param and label.
			if (filter.getName().equals("不限")) {
				SimilarityTeancySaleActivity.this.houseTypeParam = "";
				SimilarityTeancySaleActivity.this.filterView.setCheckBoxText("房型", 1);
				SimilarityTeancySaleActivity.this.filterView.setSecondContentSelect(false);
			} else {
				SimilarityTeancySaleActivity.this.houseTypeParam = filter.getParam();
				SimilarityTeancySaleActivity.this.filterView.setCheckBoxText(filter.getName(), 1);
				SimilarityTeancySaleActivity.this.filterView.setSecondContentSelect(true);
			}
			LogUtil.e("户型：" + filter.getParam());
			SimilarityTeancySaleActivity.this.onRefresh();
		}
	}
}
