/*
 * Community detail screen built from two stacked fragments in a drag layout, a top panel in
 * R.id.first and a bottom panel in R.id.second, plus a toolbar message action and a bottom bar
 * with share, follow and contact-broker buttons. onCreate reads the community, broker and city ids
 * from the intent, records the community id in the local history table, and wires all listeners.
 * Following needs a logged-in user: without one the login screen opens with request 1501, and a
 * successful return retries the toggle. panelState decides whether back and exit leave the screen
 * or just drag the layout back to its top panel.
 */
package com.valmevan.app.ui.community;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.history.EstatesCookiesId;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.housingdetails.ContactBrokerActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.ShareHelper;
import com.valmevan.app.view.details.DragLayout;
import com.valmevan.app.view.tablayout.SmartTabLayout;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_comm_detail)
public class CommDetailActivity extends BaseActivity {
	
	public String sellAddress;
	public String communityId = "";
	public double latitude = 0d;
	public double longitude = 0d;
	/**
	 * Starts at 1; the value 2 makes back and exitWithTransition drag the layout back instead of
	 * closing the screen.
	 */
	int panelState = 1;
	@ViewInject(R.id.header)
	Toolbar toolbar;
	@ViewInject(R.id.ll_detail_tabs)
	LinearLayout tabsLayout;
	@ViewInject(R.id.btn_detail_back)
	private ImageButton backButton;
	
	@ViewInject(R.id.btnCommShare)
	private Button shareButton;
	@ViewInject(R.id.btnCommConcern)
	private Button concernButton;
	@ViewInject(R.id.house_details_broker)
	private Button brokerButton;
	private ActionButton headerAction;
	@ViewInject(R.id.tabs)
	SmartTabLayout tabLayout;
	
	@ViewInject(R.id.dragLayout)
	DragLayout dragLayout;
	/**
	 * Static, so it is shared by every instance and holds whatever the most recently created
	 * screen set.
	 */
	public static String communityName = "";
	CommDetailTopFragment topFragment;
	CommDetailBottomFragment bottomFragment;
	boolean concerned = false;
	public String shareContent = "";
	public String shareImageUrl = "";
	public String extraParam = "";
	public String monthDealCount = "";
	public String nearDealCount = "";
	private String brokerId = "";
	public String cityId = "";
	private String userId = "";
	/**
	 * Sent as the type argument of both follow and unfollow requests.
	 */
	private final String TYPE_COMMUNITY = "3";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The share SDK is initialised here, before the share button can be pressed.
		ShareSDK.initSDK(this);
		
		headerAction = new ActionButton(R.mipmap.message);
		headerAction.setClickListener(new MessageClickListener(this));
		
		TextView close = (TextView) findViewById(R.id.tv_header_left);
		close.setClickable(true);
		close.requestFocus();
		close.setOnClickListener(new CommDetailCloseListener(this));
		
		Intent intent = getIntent();
		communityName = intent.getStringExtra("communityName");
		brokerId = intent.getStringExtra("communityBrokerId");
		
		// Falls back to the fixed title "小区详情" when the intent gives no name.
		if (AppUtils.isEmptyOrNull(communityName))
			communityName = "小区详情";
		
		setupToolbarWithActions(toolbar, communityName, headerAction);
		
		communityId = getIntent().getStringExtra("communityId");
		cityId = getIntent().getStringExtra("cityId_key");
		// An empty city id falls back to Constants.SUCCESS_CODE, which every request below then
		// sends as the city.
		if (AppUtils.isEmptyOrNull(cityId))
			cityId = Constants.SUCCESS_CODE;
		
		topFragment = new CommDetailTopFragment();
		topFragment.setCommId(communityId);
		topFragment.setActivity(this);
		bottomFragment = new CommDetailBottomFragment();
		
		// A failed history insert is only printed, so the screen still opens; nothing is stored
		// when the community id is empty.
		try {
			if (!AppUtils.isEmptyOrNull(communityId)) {
				DatabaseManager.INSTANCE.insert(String.valueOf(communityId),EstatesCookiesId.class);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		// Both panels are added in one transaction so they appear together.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.first, topFragment).add(R.id.second, bottomFragment)
				.commit();
		
		toolbar.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeightSyncLayoutListener(this));
		
		DragPanelListener dragPanelListener = new DragPanelListener(this);
		dragLayout.setNextPageListener(dragPanelListener);
		
		backButton.setOnClickListener(new SecondDragClickListener(this));
		
		// 分享
		shareButton.setOnClickListener(share -> {
				ShareHelper shareHelper = ShareHelper.getInstance();
				ShareContent shareContent = new ShareContent();
				shareContent.setTitle(communityName);
				shareContent.setMcontent(CommDetailActivity.this.shareContent);
				shareContent.setImageurl(CommDetailActivity.this.shareImageUrl);
				// The link is built from the default city pinyin rather than cityId, e.g. BASE_URL
				// + pinyin + "/xiaoqu/42.html" for community 42.
				shareContent.setTitleUrl(
						Constants.BASE_URL + Constants.DEFAULT_CITY_PINYIN + "/xiaoqu/" + communityId + ".html");
				shareHelper.setShareContent(shareContent);
				shareHelper.showShareDialog(CommDetailActivity.this, isLoggedIn(), true);
				shareHelper.setShareCallback(new CommDetailShareCallback(this));
				collectUtils.onEvent(176);
			});
		
		concernButton.setOnClickListener(toggle -> {
				if (isLoggedIn()) {
					// The current flag is passed as the "remove" argument, so true unfollows and
					// false follows.
					CommDetailActivity.this.toggleConcern(concerned);
					collectUtils.onEvent(175);
				} else {
					openActivityForResult(LoginActivity.class, 1501);
				}
				
			});
		
		brokerButton.setOnClickListener(call -> {
				Intent contactIntent = new Intent(CommDetailActivity.this, ContactBrokerActivity.class);
				// Type 3 is passed to the contact screen; the broker id is added only when the
				// intent supplied one.
				contactIntent.putExtra("type", 3);
				if (!AppUtils.isEmptyOrNull(brokerId)) {
					contactIntent.putExtra("brokerid", brokerId);
				}
				contactIntent.putExtra("cityId_key", cityId);
				contactIntent.putExtra("hid", communityId);
				
				startActivity(contactIntent);
				overridePendingTransition(R.anim.open_activity_up, R.anim.open_activity_down);
				collectUtils.onEvent(178);
			});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 1101 and 1501 are the only request codes handled, and both act only on RESULT_OK
			// with a user now logged in.
			if (requestCode == 1101) {
				if (isLoggedIn()) {
					openActivity(MessageActivity.class);
				}
			} else if (requestCode == 1501) {
				if (isLoggedIn())
					CommDetailActivity.this.toggleConcern(concerned);
			}
		}
		
	}
	
	@Override
	protected void onResume() {
		// The analytics page name includes the community id and must match the one ended in
		// onPause.
		collectUtils.onPageStart("小区详情页" + communityId);
		super.onResume();
		// The unread badge is only refreshed for a logged-in user; otherwise it keeps its last
		// visibility.
		if (isLoggedIn()) {
			if (!AppUtils.isEmptyOrNull(UserManager.getUnreadMessage())) {
				headerAction.getUnreadView().setVisibility(View.VISIBLE);
			} else {
				headerAction.getUnreadView().setVisibility(View.GONE);
			}
		}
		
	}
	
	@Override
	protected void onPause() {
		collectUtils.onPageEnd("小区详情页" + communityId);
		super.onPause();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			// Back sets result 18688, runs exitWithTransition, and passes the key to super unless
			// the layout was only dragged.
			boolean dragOnly = panelState == 2;
			setResult(18688);
			exitWithTransition();
			if (dragOnly)
				return true;
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Fills the title with the current name, reveals the bottom bar that holds the share, follow
	 * and broker buttons, and hands this activity to the bottom fragment.
	 */
	public void showCommunityInfo() {
		titleView.setText(communityName);
		findViewById(R.id.layout_detail_bottom_bar).setVisibility(View.VISIBLE);
		bottomFragment.setData(this);
	}
	
	/**
	 * Stores the flag and updates the icon to match it.
	 */
	public void setConcerned(boolean concerned) {
		this.concerned = concerned;
		updateConcernIcon(concerned);
	}
	
	private void updateConcernIcon(boolean isConcern) {
		if (!isConcern) {
			// setBounds is required because setCompoundDrawables uses the drawable's own bounds,
			// and without them the icon would draw at zero size.
			Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.concern);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			concernButton.setCompoundDrawables(drawable, null, null, null);
		} else {
			Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.concern_yellow);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			concernButton.setCompoundDrawables(drawable, null, null, null);
		}
	}
	
	/**
	 * 添加关注（请求）
	 **/
	private void addConcern() {
		// The follow request also carries extraParam, which the unfollow request does not send.
		ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().focusHouse(cityId, Constants.API_VERSION, userId,TYPE_COMMUNITY, extraParam, communityId))
				.execute(new CommDetailFollowCallback(this), context);
	}
	
	/**
	 * 移除关注（请求）
	 **/
	private void removeConcern() {
		ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().unfocusHouse(cityId, Constants.API_VERSION, userId,TYPE_COMMUNITY, communityId))
				.execute(new CommDetailUnfollowCallback(this), context);
	}
	
	/**
	 * Refreshes userId from the current user before either request, so it must only run when a
	 * user is logged in, as both callers check.
	 */
	private void toggleConcern(boolean remove) {
		this.userId = String.valueOf(getCurrentUser().getUid());
		if (!remove)
			addConcern();
		else
			removeConcern();
	}
	
	@Override
	public void exitWithTransition() {
		
		// With the layout dragged down (state 2), exiting drags it back to the top panel instead
		// of closing the activity.
		if (panelState == 2) {
			dragLayout.setDragTop(findViewById(R.id.second));
			
		} else {
			super.exitWithTransition();
		}
		
	}
}
