/*
 * Lists brokers a user can call or chat with about a house, picking the request from the "type"
 * extra: 1 loads exchange brokers, 2 rent brokers for the house, 3 community brokers. Any other
 * value, including the default 10, requests nothing. Each request hands the activity to its
 * callback, and showAdapter, bindAgentItem and showEmptyState render the list, each row and the
 * empty state. For type 2, onResume also requests campaign info each time the screen returns. Chat
 * needs login: the tapped broker is kept in the selected fields so onActivityResult can start the
 * chat after login under 1201.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.push.payload.Ticket;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.PrefsStore;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.CustomDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.math.BigDecimal;
import java.math.RoundingMode;

@ContentView(R.layout.activity_contactbrokers)
public class ContactBrokerActivity extends BaseActivity {

    int index;
	int type;
	@ViewInject(R.id.rec_contact_broker)
	private RecyclerView recyclerView;
	@ViewInject(R.id.layout_comm_prompt)
	private RelativeLayout emptyLayout;
	@ViewInject(R.id.header)
	private Toolbar toolbar;

	Ticket ticketBean;
	private String uCode;
	int pageNumber;
	private String houseId;
	private String whouseId;
	private String cityId;
	private String communityId;
	private String brokerId = "";
	String costPlus;
	private ParamHouse houseBean;
	int maxPrice;
	int minPrice;
	String topDialogTitle;

	/**
	 * Set when a row's dial button is tapped, and cleared when a 335 or 332 result returns without
	 * a logged-in user.
	 */
	Boolean phone = false;
	Boolean loggedIn = false;
	private String selectedBrokerId;
	private String selectedName;
	private String selectedPhone;
	private String selectedHeadUrl;
	Boolean rentCampaign;

	Boolean haveContactPermission;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		uCode = PrefsStore.USER.getString("", "");

        uCode = "";

		// Captured once at creation; a later login does not update it.
		if (isLoggedIn()) {
			loggedIn = true;
		}

		initHeader();
        initData();
	}

	/**
	 * Finishes the screen and applies the down/up slide animation pair.
	 */
	@Override
	public void exitWithTransition() {
		finish();
		overridePendingTransition(R.anim.open_activity_down, R.anim.close_activicy_up);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, including the first one after onCreate has set type; any exception
		// from starting the request is discarded.
		try {
			if (type == 2) {
				loadBrokerInfo();
			}
		} catch (Exception ignored) {
        }
	}

    private void loadBrokerInfo() {
		// A uid of "-1" is sent as a single space.
		ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getCampaignInfo(communityId, "zufang", "-1".equals(String.valueOf(getCurrentUser().getUid())) ? " " : String.valueOf(getCurrentUser().getUid())))
				.execute(new ContactTicketCallback(this), this);
    }

    private void showRentCampaignDialog(String uCode) {
		CustomDialog tipsDialog = new CustomDialog(this, R.layout.dialog_rent_campaign);
		tipsDialog.setCancelable(true);
		tipsDialog.setCallback(new ContactDialogBinder(this, uCode, tipsDialog));
		tipsDialog.show();
	}

    final void loadBrokerReviews() {
		// Sends the stored min and max prices and the user id; the result goes to
		// ContactPhoneCallback.
		ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getCampaignPrice(communityId, String.valueOf(minPrice), String.valueOf(maxPrice), String.valueOf(getCurrentUser().getUid())))
				.execute(new ContactPhoneCallback(this), context);
    }

	private void initData() {

		houseId = getIntent().getStringExtra("hid");
		whouseId = getIntent().getStringExtra("whouseid");
		// A missing or empty whouse id becomes "0"; it is the tracking id used when brokerId is
		// set.
		if (whouseId == null || "" .equals(whouseId)) {
			whouseId = "0";
		}
		houseBean = (ParamHouse) getIntent().getSerializableExtra("bean");
		cityId = getIntent().getStringExtra("cityId_key");
		// The community id is read from the mCityid extra and is used by both campaign requests
		// and the row gift icon check.
		communityId = getIntent().getStringExtra("mCityid");
		if (TextUtils.isEmpty(cityId)) {
			cityId = Constants.SUCCESS_CODE;
		}
		if (houseBean != null) {
			houseBean.setCityId(cityId);
		}
		brokerId = getIntent().getStringExtra("brokerid");

		// The default of 10 matches no branch in loadByType, so nothing is requested.
		type = getIntent().getIntExtra("type", 10);
		((ImageView) findViewById(R.id.iv_no_data)).setImageResource(R.mipmap.v1_new_robit);
		loadByType(type);
	}

	private void initHeader() {
		setupToolbarWithActions(toolbar, "联系经纪人",new BaseActivity.ActionButton[0]);

		// left
		Drawable ic = getResources().getDrawable(R.mipmap.v1_close);
		// Bounds must be set before setCompoundDrawables, which draws the drawable at its bounds
		// rather than measuring it.
		ic.setBounds(0, 0, ic.getMinimumWidth(), ic.getMinimumHeight());
		TextView tv = (TextView) findViewById(R.id.tv_header_left);
		tv.setCompoundDrawables(ic, null, null, null);
	}

	private void loadByType(int type) {
		if (type == 1) {
			loadAgentList();
		} else if (type == 2) {
			loadHouseBrokers();
		} else if (type == 3) {
			loadBrokerHouses(houseId);
		}
	}

	private void loadHouseBrokers() {
		ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentBrokers(cityId, Constants.API_VERSION, brokerId, houseId))
				.execute(new AgentInfoCallback(this), this);
	}

	public void showEmptyState(int type) {
		// Hides the list and shows the prompt layout; types 0 and 2 share the no-message text, 1
		// shows the no-network text, other values leave the text unchanged.
		recyclerView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);

		TextView messageView = (TextView) findViewById(R.id.tv_no_data_text);
		if (type == 0) {
			messageView.setText(ResourceUtils.getString(this, R.string.no_message));
		} else if (type == 1) {
			messageView.setText(ResourceUtils.getString(this, R.string.no_net_try_again));
		} else if (type == 2) {
			messageView.setText(ResourceUtils.getString(this, R.string.no_message));
		}
	}

	@Event({ R.id.iv_no_data, R.id.tv_no_data_text })
	private void onEmptyClick(View v) {
		switch (v.getId()) {
		case R.id.iv_no_data:
		case R.id.tv_no_data_text:
			// Retries with the same type that drove the first load.
			loadByType(type);
			break;
		}
	}

	private void loadAgentList() {
		ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getExchangeBrokers(cityId, Constants.API_VERSION, houseId, brokerId))
				.execute(new AgentListCallback(this), this);
	}

	void showAdapter(UniversalAdapter adapter) {
		// A new layout manager is created on each call, so every result set is shown with a fresh
		// manager along with its adapter.
		ScrollableLayoutManager linearLayoutManager = new ScrollableLayoutManager(this, this);
		recyclerView.setVisibility(View.VISIBLE);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Binds one broker row: each optional field is either shown with its value or cleared and
	 * hidden, so a reused row keeps no text from a previous broker.
	 */
	void bindAgentItem(UniversalAdapter.UniversalVH vh, String agentName, String agentPosition, String region, String serviceTerm,
			String agentPingjia, String headPath, String agentPhone, String agentId, String score, String commentsCount, String jobLeave,
			int position) {
		
		if (!AppUtils.isEmptyOrNull(agentName)) {
			vh.setText(R.id.item_agent_phone_tv_name, agentName);
		} else {
			vh.setText(R.id.item_agent_phone_tv_name, "");
		}
		
		if (AppUtils.containsItem(uCode, communityId)) {
			vh.findView(R.id.iv_call_present).setVisibility(View.VISIBLE);
		} else {
			vh.findView(R.id.iv_call_present).setVisibility(View.GONE);
		}
		
		TextView tvScore = (TextView) vh.findView(R.id.item_agent_phone_tv_score);
		// score must parse as a float; "4.25" rounds half-up to 4.3 and shows as 4.3分, while an
		// empty or zero score hides the label.
		if (!AppUtils.isEmptyOrNull(score) && Float.parseFloat(score) != 0) {
			tvScore.setText(new BigDecimal(score).setScale(1, RoundingMode.HALF_UP).doubleValue() + "分");
			tvScore.setVisibility(View.VISIBLE);
		} else {
			tvScore.setText("");
			tvScore.setVisibility(View.GONE);
		}
		
		TextView tvEvaluateNum = (TextView) vh.findView(R.id.item_agent_phone_tv_evaluate_num);
		// A count of "0" is treated like a missing one and hides the label; "12" shows as (12人评价).
		if (AppUtils.isEmptyOrNull(commentsCount) || commentsCount.equals("0")) {
			tvEvaluateNum.setText("");
			tvEvaluateNum.setVisibility(View.GONE);
		} else {
			tvEvaluateNum.setVisibility(View.VISIBLE);
			tvEvaluateNum.setText("(" + commentsCount + "人评价)");
		}
		
		TextView tvPosition = (TextView) vh.findView(R.id.item_agent_phone_tv_unit);
		if (!TextUtils.isEmpty(agentPosition)) {
			tvPosition.setText(agentPosition);
			tvPosition.setVisibility(View.VISIBLE);
			vh.findView(R.id.tv_dota1_agent_phone_item).setVisibility(View.VISIBLE);
		} else {
			tvPosition.setText("");
			tvPosition.setVisibility(View.GONE);
			vh.findView(R.id.tv_dota1_agent_phone_item).setVisibility(View.GONE);
		}

		TextView tvRegion = (TextView) vh.findView(R.id.item_agent_phone_tv_erea);
		if (!TextUtils.isEmpty(region)) {
			tvRegion.setText(region);
			tvRegion.setVisibility(View.VISIBLE);
			
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tvRegion.getLayoutParams(); 
			// The region's left margin is 0 when the position label is hidden, otherwise 6dp to
			// separate it from the position text.
			if (tvPosition.getVisibility() == View.GONE) {
				layoutParams.leftMargin = 0;
				tvRegion.setLayoutParams(layoutParams); 
			} else {
				layoutParams.leftMargin = AppUtils.dipToPx(this, 6);
				tvRegion.setLayoutParams(layoutParams); 
			}
		} else {
			tvRegion.setText("");
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tvRegion.getLayoutParams();
			// When the region is hidden its margin goes back to 6dp, so the next bind starts from
			// that spacing.
			layoutParams.leftMargin = AppUtils.dipToPx(this, 6);
			tvRegion.setLayoutParams(layoutParams); 
			tvRegion.setVisibility(View.GONE);
		}

		TextView agencyTv = (TextView) vh.findView(R.id.item_agent_phone_tv_evaluation);
		if (!AppUtils.isEmptyOrNull(agentPingjia)) {
			agencyTv.setText(agentPingjia);
			agencyTv.setVisibility(View.VISIBLE);
		} else {
			agencyTv.setText("");
			agencyTv.setVisibility(View.GONE);
		}

		ImageView headImgIv = (ImageView) vh.findView(R.id.item_broker_review_img_head);
		if (!AppUtils.isEmptyOrNull(headPath)) {
			ImagePreset.AGENT.displayImageCircle(headImgIv, headPath, new int[0]);
		} else {
			headImgIv.setImageResource(R.mipmap.v1_no_agenthead_pic);
		}
		// Opens broker detail for this row under request code 335, using this screen's city key
		// rather than a fixed one.
		headImgIv.setOnClickListener(view -> {
			Bundle extras = new Bundle();
			extras.putString("brokerId", agentId);
			extras.putString("brokerName", agentName);
			extras.putString("brokerPhone", agentPhone);
			extras.putString("cityId_key", cityId);
			openActivityForResultWithExtras(AgentDetail2Activity.class, 335, extras);
		});

		vh.findView(R.id.item_agent_phone_img_phone).setOnClickListener(v -> {
			// Sets phone even when the number is empty and no dial takes place.
			phone = true;
			if (!TextUtils.isEmpty(agentPhone)) {
				AppUtils.dialPhone(context, agentPhone);
			}
		});

		vh.findView(R.id.item_agent_phone_img_information).setOnClickListener(v -> {

			// Stored before the login check so onActivityResult can resume the chat with this
			// broker after a 1201 login.
			selectedBrokerId = agentId;
			this.selectedHeadUrl = headPath;
			selectedName = agentName;
			selectedPhone = agentPhone;

			if (isLoggedIn()) {
				// The tracking event id depends on type, on whether brokerId is set and, for type
				// 2 without a broker, on whether houseId starts with "9"; type 2 with an empty
				// houseId tracks nothing.
				if (type == 1) {
					if (!TextUtils.isEmpty(brokerId)) {
						collectUtils.trackEventWithId(240, whouseId);
					} else {
						collectUtils.trackEventWithId(239, houseId);
					}
				} else if (type == 2) {
					if (TextUtils.isEmpty(brokerId)) {
						if (!TextUtils.isEmpty(houseId)) {
							if (houseId.startsWith("9")) {
								collectUtils.trackEventWithId(243, houseId);
							} else {
								collectUtils.trackEventWithId(241, houseId);
							}
						}
					} else {
						collectUtils.trackEventWithId(242, whouseId);
					}
				} else if (type == 3) {
					collectUtils.trackEvent(179);
				}	
				startChat(type, agentId, headPath, agentName, agentPhone, houseBean, true);
			} else {
				openActivityForResult(LoginActivity.class, 1201);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// 1201 resumes the chat with the broker saved from the tapped row; 335 and 332 only clear
		// phone when the user is still signed out.
		if (requestCode == 1201) {
			if (isLoggedIn()) {
				startChat(type, selectedBrokerId, selectedHeadUrl, selectedName, selectedPhone, houseBean, true);
			}
		} else if (requestCode == 335) {
			if (!isLoggedIn()) {
				phone = false;
			}
		} else if (requestCode == 332) {
			if (!isLoggedIn()) {
				phone = false;
			}
		}
	}

	private void startChat(int type, String id, String headPath, String name, String phone,
						   ParamHouse bean, boolean callback) {
		// Type 3 chats without the house bean; other types pass it so the chat carries the house.
		if (type == 3) {
			UserManager.startChat(context, id, headPath, name, phone);
		} else {
			UserManager.startChat(context, id, headPath, name, phone, bean, true);
		}
	}

	private void loadBrokerHouses(String houseId) {
		ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getCommunityBrokersByCommunity(
				cityId, Constants.API_VERSION, houseId, brokerId))
				.execute(new BrokerResultCallback(this), this);
	}
}
