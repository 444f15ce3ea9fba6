/*
 * Shows a paged list of broker reviews for one house, with two sort orders chosen by radio tabs.
 * loadComments requests a page and hands the sort type and refresh flag to BrokerCommentCallback.
 * pageNum is shared state: onRefresh resets it to 1, onLoadMore advances it before the request,
 * and showLoadError rolls it back when a later page fails. A tab whose cached list is non-null is
 * shown again without a request. The toolbar message button sends signed-out users to login first
 * and opens messages once the login result returns.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.housingdetails.BrokerReviewAdapter;
import com.valmevan.app.broker.HouseDetail;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.XListView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人、房源评价列表
 */
@ContentView(R.layout.activity_agent_house_comment)
public class BrokerHouseCommentActivity extends BaseActivity implements XListView.OnXListViewListener {

	@ViewInject(R.id.rg_tab_agent_comment)
	private RadioGroup tabGroup;


	@ViewInject(R.id.rec_housing_broker_comment)
	XListView listView;
	@ViewInject(R.id.layout_empty)
	RelativeLayout emptyLayout;
	private String housesId;
	private String wHouseId;
	private String brokerId;
	private String cityId;

	/**
	 * One-based; after a tab switch it is recomputed from the cached list size so load-more
	 * continues after the last cached page.
	 */
	private int pageNum = 1;
	private int pageSize = 10;
	BrokerReviewAdapter commentAdapter;
	
	String sortType = "2";// 排序条件，默认为时间
	
	private ParamHouse houseBean;
	List<HouseDetail.BrokerReview> timeSortedComments;// 按时间排序的评论
	List<HouseDetail.BrokerReview> numSortedComments;

	private BaseActivity.ActionButton messageButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupToolbar();
		initData();
	}
	
	private void setupToolbar() {
		messageButton = new BaseActivity.ActionButton(R.mipmap.message);
		// Signed-out users go to login under 1101; onActivityResult opens messages once login
		// succeeds.
		messageButton.setClickListener(view -> {
			if (isLoggedIn()) {
				openActivityForResultWithExtras(MessageActivity.class, -1, null);
			} else {
				openActivityForResult(LoginActivity.class, 1101);
			}
		});
		setupToolbarWithActions((Toolbar) findViewById(R.id.header), "经纪人房评", new BaseActivity.ActionButton[]{messageButton});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1101) {
			if (isLoggedIn()) {
				openActivityForResultWithExtras(MessageActivity.class, -1, null);
			}
		} else if ((requestCode == 1201)) {
			// After a login returned under 1201, starts a chat with the author of the adapter's
			// clicked review, so the clicked position must still index into the adapter's items.
			if (isLoggedIn()) {
				HouseDetail.BrokerReview agent = commentAdapter.getItems().get(commentAdapter.getClickedPosition());
				UserManager.startChat(context, String.valueOf(agent.getUserid()), agent.getHeader(), agent.getUsername(), agent.getHandset(), houseBean,true);
			}
		} 
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The unread badge is only updated while logged in; otherwise it keeps whatever state it
		// had.
		if (isLoggedIn()) {
			UserManager.getInstance();
			if (!AppUtils.isEmptyOrNull(UserManager.getUnreadMessage())) {
				messageButton.getUnreadView().setVisibility(View.VISIBLE);
			} else {
				messageButton.getUnreadView().setVisibility(View.GONE);
			}
		}
	}

	private void initData() {
		((ImageView) findViewById(R.id.iv_no_data)).setImageResource(R.mipmap.v1_new_robit);
		
		housesId = getIntent().getStringExtra("housesid");// 评价的房子ID
		brokerId = getIntent().getStringExtra("mBrokerid");
		wHouseId = getIntent().getStringExtra("mWHouseId");
		houseBean = (ParamHouse)getIntent().getSerializableExtra("bean");
		cityId = getIntent().getStringExtra("cityId_key");
		// A missing city key falls back to Constants.SUCCESS_CODE, and the house bean gets the
		// same city, so the bean handed to the adapter and to startChat carries it.
		if (TextUtils.isEmpty(cityId)) {
			cityId = Constants.SUCCESS_CODE;
		}
		if (houseBean != null) {
			houseBean.setCityId(cityId);
		}
		
		commentAdapter = new BrokerReviewAdapter(this, new ArrayList<>(), houseBean, housesId, wHouseId, brokerId);
		listView.setAdapter(commentAdapter);
		listView.setPullEnabled(true);
		listView.setXListViewListener(this);

		tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
			switch (checkedId) {
			case R.id.rb_time_agent_comment:
				sortType = "2";
				if (timeSortedComments == null) {
					onRefresh();
				} else {
					commentAdapter.setItems(timeSortedComments);
					// Ceiling division: 23 cached reviews with pageSize 10 give (23 + 9) / 10 = 3,
					// so the next load-more asks for page 4; an empty cached list gives 0.
					pageNum = (timeSortedComments.size() + pageSize - 1) / pageSize;
				}
				break;
			case R.id.rb_num_agent_comment:
				sortType = "1";
				if (numSortedComments == null) {
					onRefresh();
				} else {
					commentAdapter.setItems(numSortedComments);
					pageNum = (numSortedComments.size() + pageSize - 1) / pageSize;
				}
				break;
			}
		});

		// The first load uses page 1 and the default time sort, before any tab change.
		loadComments(true, pageNum, pageSize, housesId, cityId, sortType);
	}

	/**
	 * Parameters shadow the fields of the same names; page numbers are sent to the request as
	 * strings.
	 */
	private void loadComments(boolean refresh, int pageNum, int pageSize, String houseId, String cityId, String sortType) {
		ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getExchangeBrokerInfoList(cityId, Constants.API_VERSION, "" + pageNum, "" + pageSize, houseId, sortType))
				.execute(new BrokerCommentCallback(this, sortType, refresh), this);
	}


	final void showLoadError(int type) {
		// A page 1 failure replaces the list with the empty layout; types 0 and 2 share the same
		// message and type 1 shows the no-network text.
		if (pageNum == 1) {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			
			TextView t = (TextView) findViewById(R.id.tv_no_data_text);
			if (type == 0) {
				t.setText(ResourceUtils.getString(this, R.string.no_message));										
			} else if (type == 1) {
				t.setText(ResourceUtils.getString(this, R.string.no_net_try_again));
			} else if (type == 2) {
				t.setText(ResourceUtils.getString(this, R.string.no_message));
			}
		} else {
			listView.stopLoadMore();
			
			if (type == 0) {
				AppUtils.showToast(ResourceUtils.getString(this, R.string.load_more_no_data));
			} else if (type == 1) {
				AppUtils.showToast(ResourceUtils.getString(this, R.string.load_more_no_network));
			} else if (type == 2) {
				AppUtils.showToast(ResourceUtils.getString(this, R.string.load_more_service_error));
			}
			// Rolls back the increment made in onLoadMore, so page 3 failing leaves pageNum at 2
			// and the next load-more retries page 3.
			--pageNum;
		}
	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		loadComments(true, pageNum, pageSize, housesId, cityId, sortType);
	}

	@Override
	public void onLoadMore() {
		++pageNum;
		loadComments(false, pageNum, pageSize, housesId, cityId, sortType);
	}

	/**
	 * Tapping the empty image or its text reloads from page 1.
	 */
	@Event({ R.id.iv_no_data, R.id.tv_no_data_text })
	private void onEmptyClick(View v) {
		switch (v.getId()) {
		case R.id.iv_no_data:
		case R.id.tv_no_data_text:
			onRefresh();
			break;
		default:
			break;
		}
	}
}
