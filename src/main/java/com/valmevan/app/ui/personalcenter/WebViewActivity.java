/*
 * Shows a web page in a WebView and lets the page call back into the app. onCreate reads title,
 * flag and url from the intent extras. initWebView then adds token and version query parameters
 * and per-flag headers, loads the page and exposes JsBridge to scripts. Bridge calls for sharing,
 * going back and opening a community are posted to MessageHandler; the others start screens
 * directly. The back key and header back step through WebView history until it is used up, then
 * close. onActivityResult pushes a fresh token into the page, posts MSG_RELOAD after login, or
 * delivers a chosen image to the pending file-chooser callback.
 */
package com.valmevan.app.ui.personalcenter;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.event.CouponRefreshEvent;
import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.model.param.RentHouseSearchCondition;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.push.payload.WebPageInfo;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.ui.community.CommDetail2Activity;
import com.valmevan.app.ui.houselist.HouseConditionActivity;
import com.valmevan.app.ui.houselist.HouseListActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DeviceUtils;
import com.valmevan.app.utils.ShareHelper;
import com.google.gson.Gson;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.HashMap;

/**
 * 通用WebView类。
 */
@ContentView(value = R.layout.activity_webview)
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class WebViewActivity extends BaseActivity {

	@ViewInject(value = R.id.header)
	Toolbar header;
	@ViewInject(value = R.id.activity_webview)
	WebView webView;
	@ViewInject(value = R.id.tv_header_left)
	TextView headerLeft;
	@ViewInject(value = R.id.tv_header_close)
	TextView headerClose;
	@ViewInject(value = R.id.iv_header_right)
	ImageView headerRightIcon;

	@ViewInject(value = R.id.tv_header_middle)
	TextView headerTitle;
	@ViewInject(value = R.id.tv_header_index)
	TextView headerIndex;
	@ViewInject(value = R.id.rl_no_data)
	RelativeLayout noDataLayout;
	@ViewInject(value = R.id.pg_loading)
	ProgressBar loadingBar;

	String title;
	/**
	 * Starts at -1 and is replaced by the intent's "flag" extra. It picks the toolbar visibility
	 * (1 and 4 hide it), whether the close button appears (272, 288) and the share tracking event.
	 * It also picks extra load headers (1, 320), close-button behaviour (304) and the back rule in
	 * goBackInWebView (5).
	 */
	int flag = -1;
	String backToIndex;
	boolean reloadOnReturn = false;
	//更换手机号码
	public int REQUEST_CHANGE_PHONE = 0x00e7;
	//登录页面
	public int REQUEST_LOGIN = 0x00e9;
	/**
	 * A login started with this code, when it succeeds, pushes the new token into the page through
	 * setEventToken instead of posting MSG_RELOAD. In hex these codes are 231, 233 and 234, so
	 * they do not clash with the chooser codes 1, 2 or 2201.
	 */
	public int REQUEST_LOGIN_2 = 0x00ea;
	/**
	 * Request headers for the first load only, filled in initWebView for flags 1 and 320.
	 */
	private HashMap extraHeaders = new HashMap();
	WebPageInfo shareInfo;
	/**
	 * Starts as the intent's url and gains token and version parameters in initWebView. The close
	 * button (flag 304) and the index button reload this extended URL.
	 */
	private String currentUrl;
	/**
	 * Created in onCreate on the main thread, so the JsBridge messages it receives are handled
	 * there and not on the WebView's bridge thread.
	 */
	private Handler messageHandler;

	/**
	 * Only one of the two chooser callbacks is expected to be pending. onFileChosen and
	 * CancelListener answer whichever is set and then null it, so a request is answered once.
	 */
	ValueCallback<Uri> filePathCallback;
	ValueCallback<Uri[]> filePathCallbackArray;
	public static final int MSG_GO_BACK = 1;
	public static final int MSG_SHARE = 2;
	public static final int MSG_OPEN_COMMUNITY = 3;

	boolean created = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		created = true;
		setSupportActionBar(header);

		ShareSDK.initSDK(this);

		// The handler field is built at construction, before onCreate, so it already exists here.
		// The same MSG_RELOAD is sent again after a successful REQUEST_LOGIN.
		handler.sendEmptyMessage(MSG_RELOAD);

		messageHandler = new MessageHandler();

		// The starting intent must carry extras; without them getExtras returns null and the next
		// line throws.
		Bundle extra = getIntent().getExtras();
		title = extra.getString("title");
		flag = extra.getInt("flag");
		collectUtils.collectPage(title);

		// 标题含“假一赔百”时记录该标题
		if (TextUtils.isEmpty(title)) {
			headerTitle.setText("详情");
		} else {
			headerTitle.setText(title);
			if (title.contains("假一赔百")) {
				specialTitle = title;
			}
		}

		if (flag == 4
				|| flag == 1) {
			header.setVisibility(View.GONE);
		}

		// The close button starts hidden; a back action makes it visible for flags 272 and 288.
		headerClose.setVisibility(View.GONE);
		headerRightIcon.setImageResource(R.mipmap.share);
		currentUrl = extra.getString("url");

		Log.d("wh","url=="+currentUrl);

		// This is paired with unregisterNetworkReceiver in onDestroy, so it must run exactly once
		// per instance.
		registerNetworkReceiver();
		headerTitle.setText(TextUtils.isEmpty(title) ? "详情" : title);
		initWebView(currentUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity closes only when goBackInWebView
		// says the history is used up.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (flag == 272 || flag == 288) {
				headerClose.setVisibility(View.VISIBLE);
			} else {
				headerClose.setVisibility(View.GONE);
			}
			if (goBackInWebView()) {
				exitWithTransition();
			}
			return true;
		}
		return false;
	}

	@Event(value = {R.id.tv_header_left, R.id.tv_header_close,
			R.id.iv_header_right, R.id.tv_header_index, R.id.tv_no_data_text})
	private void onHeaderClick(View v) {
		switch (v.getId()) {
			case R.id.tv_header_left:
				AppUtils.hideSoftInput(this);
				if (flag == 272 || flag == 288) {
					headerClose.setVisibility(View.VISIBLE);
				} else {
					headerClose.setVisibility(View.GONE);
				}
				if (goBackInWebView()) {
					exitWithTransition();
				}
				break;
			case R.id.iv_header_right:
				ShareContent shareContent = new ShareContent(shareInfo.getSummary(), shareInfo.getImg_url(), shareInfo.getUrl(), "", shareInfo.getTitle());
				shareContent.setFlag(flag);
				shareContent.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.share_web_default));
				ShareHelper.getInstance().setShareContent(shareContent);
				ShareHelper.getInstance().showShareDialog(this, userSession.isLogin(), true);
				// Flags 32, 128, 272 and 288 map to fixed event ids 157 to 160. Flag 320 logs a
				// labelled event with the page title, and any other flag logs nothing.
				if (flag == 32) {
					collectUtils.trackEvent(157);
				} else if (flag == 128) {
					collectUtils.trackEvent(158);
				} else if (flag == 272) {
					collectUtils.trackEvent(159);
				} else if (flag == 288) {
					collectUtils.trackEvent(160);
				} else if (flag == 320) {
					collectUtils.trackEventWithLabel("分享按钮", title);
				}
				break;
			case R.id.tv_no_data_text:
				reloadPage();
				break;
			case R.id.tv_header_close:
				// For flag 304, close returns to the start page and sets reloadOnReturn instead of
				// closing the activity.
				if (flag == 304) {
					//点击关闭按钮，重新加载首页面
					webView.loadUrl(currentUrl);
					reloadOnReturn = true;
				} else {
					exitWithTransition();
				}
				break;
			// The start URL is reloaded, and ClearHistoryRunnable is posted to run on the WebView
			// 1000 ms later.
			case R.id.tv_header_index:
				//直接返回到首页
				webView.loadUrl(currentUrl);
				webView.postDelayed(new ClearHistoryRunnable(this), 1000);
				break;
		}
	}

	static final int MSG_RELOAD = 1000;

	/**
	 * A field initializer, so the handler exists before onCreate posts MSG_RELOAD.
	 */
	protected Handler handler = new TokenHandler(this);

	public void registerNetworkReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);
	}

	/**
	 * Listens for ConnectivityManager.CONNECTIVITY_ACTION once registerNetworkReceiver has run.
	 */
	private BroadcastReceiver networkReceiver = new WebViewActionReceiver(this);

	public void unregisterNetworkReceiver() {
		unregisterReceiver(networkReceiver);
	}

	private void initWebView(String url) {
		WebSettings setting = webView.getSettings();
		// JavaScript must be on for the page to reach JsBridge.
		setting.setJavaScriptEnabled(true);

		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		setting.setCacheMode(WebSettings.LOAD_DEFAULT);
		setting.setDomStorageEnabled(true);
		setting.setAllowFileAccess(true);
		setting.setSupportZoom(true);
		setting.setBuiltInZoomControls(true);
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);
		setting.setDisplayZoomControls(false); // 隐藏缩放控件

		setting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		// setMixedContentMode exists only from Lollipop, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		//清除所有的Cookies
		clearCookies();
		// Cookies are cleared first so the page starts without old sessions. uri is parsed before
		// anything is appended, so both checks look at the original query. For example, "h/p"
		// becomes "h/p?token=T" and then "h/p?token=T&version=V"; "h/p?token=X" keeps its token
		// and gains only "&version=V".
		Uri uri = Uri.parse(currentUrl);
		if (AppUtils.isEmptyOrNull(uri.getQueryParameter("token"))) {
			if (currentUrl.contains("?")) {
				currentUrl = currentUrl + "&token="
						+ getCurrentUser().getToken();
			} else {
				currentUrl = currentUrl + "?token="
						+ getCurrentUser().getToken();
			}
		}
		if (AppUtils.isEmptyOrNull(uri.getQueryParameter("version"))) {
			currentUrl = currentUrl + "&version="
					+ AppUtils.getVersionName(this);
		}


		// Flag 1 sends platform and waptoken headers. Flag 320 sends the device id both as a query
		// parameter and as a header.
		if (flag == 1) {
			extraHeaders.put("platform", "1");
			extraHeaders.put("waptoken", getCurrentUser().getToken());
		} else if (flag == 320) {
			currentUrl = currentUrl + "&video_id=" + DeviceUtils.getDeviceUniqueId();
			extraHeaders.put("video_id", DeviceUtils.getDeviceUniqueId());
		}

		// The headers go only with this request; later reload and loadUrl(currentUrl) calls send
		// none.
		webView.loadUrl(currentUrl, extraHeaders);

		// Page scripts reach JsBridge as the global object "android".
		webView.addJavascriptInterface(new JsBridge(), "android");
		webView.setWebChromeClient(new WebViewChromeClient(this));

		webView.setWebViewClient(new WebPageClient(this));
	}

	/**
	 * Expects MSG_SHARE to carry a WebPageInfo under "value", and MSG_OPEN_COMMUNITY to carry a
	 * Bundle that is passed unchanged to CommDetail2Activity.
	 */
	class MessageHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_GO_BACK:
					exitWithTransition();
					break;
				case MSG_SHARE:
					WebPageInfo webPageInfo = (WebPageInfo) msg.getData().getSerializable("value");
					ShareContent shareContent = new ShareContent(webPageInfo.getSummary(), webPageInfo.getImg_url(), webPageInfo.getUrl(), "", webPageInfo.getTitle());
					ShareHelper.getInstance().setShareContent(shareContent);
					ShareHelper.getInstance().showShareDialog(WebViewActivity.this, userSession.isLogin(), true);
					break;
				case MSG_OPEN_COMMUNITY:
					openActivityWithExtras(CommDetail2Activity.class, msg.getData());
					break;
			}
		}
	}

	/**
	 * Called by page scripts on a WebView thread rather than the main thread. Sharing, going back
	 * and opening a community are therefore posted to messageHandler instead of run here.
	 */
	class JsBridge {

		@JavascriptInterface
		public void onShare(String content) {
			Log.d("wh", "shareActionCallBack");
			Gson gson = new Gson();
			// The JSON text from the page is mapped onto WebPageInfo by Gson, so its field names
			// must match that class.
			WebPageInfo webPageInfo = gson.fromJson(content, WebPageInfo.class);
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putSerializable("value", webPageInfo);
			message.setData(bundle);
			message.what = MSG_SHARE;
			messageHandler.sendMessage(message);
		}

		@JavascriptInterface
		public void onGoBack() {

			Log.d("wh", "AAAA---goBackActionCallBack");
			messageHandler.sendEmptyMessage(MSG_GO_BACK);
		}


		/**
		 * 打开房源列表页面
		 */
		@JavascriptInterface
		public void openHouseList() {
			Bundle bundle = new Bundle();
			bundle.putInt("houseType", 1);
			openActivityWithOptions(HouseListActivity.class, bundle, (Bundle) null);
		}

		/**
		 * 打开登录界面
		 */
		@JavascriptInterface
		public void openLogin() {
			Log.d("wh", "AAAA--登录");
			// A successful result with REQUEST_LOGIN posts MSG_RELOAD in onActivityResult.
			openActivityForResult(LoginActivity.class, REQUEST_LOGIN);
		}


		/**
		 * 打开登录界面
		 */
		@JavascriptInterface
		public void openLoginForResult() {
			Log.d("wh", "AAAA--登录");
			openActivityForResult(LoginActivity.class, REQUEST_LOGIN_2);
		}


		/**
		 * 打开更改手机号码界面
		 */
		@JavascriptInterface
		public void openChangePhone() {
			Bundle bundle = new Bundle();
			bundle.putString("type", "1000");
			openActivityForResultWithExtras(ChangePhoneNumActivity.class, REQUEST_CHANGE_PHONE, bundle);
		}

		@JavascriptInterface
		public void openHouseCondition() {
			Bundle params = new Bundle();
			//筛选界面
			params.putInt("houseType", 1);
			params.putBoolean("isResetHouseConditionSet", false);
			params.putBoolean("isNeedStartHouseListActivity", true);
			openActivityWithView(HouseConditionActivity.class, params, (View) null);
			// Closes this page so the condition screen replaces it on the back stack.
			finish();
		}

		/**
		 * 仅打开小区详情
		 *
		 * @param communityId   小区id
		 * @param communityName 小区名称
		 */
		@JavascriptInterface
		public void openCommunity(String communityId, String communityName) {
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("communityId", communityId);
			bundle.putString("communityName", communityName);
			message.setData(bundle);
			message.what = MSG_OPEN_COMMUNITY;
			messageHandler.sendMessage(message);
		}

		/**
		 * 打开经纪人详情
		 *
		 * @param brokerId 经纪人id
		 */
		@JavascriptInterface
		public void openAgentDetail(String brokerId) {
			Log.d("wh", "经纪人ID==" + brokerId);
			Bundle params = new Bundle();
			params.putString("brokerId", brokerId);
			openActivityWithExtras(AgentDetail2Activity.class, params);
		}


		/**
		 * 与经纪人聊天
		 */
		@JavascriptInterface
		public void openChat(String name, String phone, String brokerId, String imgUrl) {
			UserManager.startChat(WebViewActivity.this, brokerId, imgUrl, name, phone);
		}

		/**
		 * webApp分享回调接口方法
		 * 参数：
		 * t	分享标题
		 * s	分享摘要
		 * c	分享类型
		 * i	分享图片地址
		 */
		@JavascriptInterface
		public void shareDirect(String t, String s, int c, String i) {
			// The share type arrives as an int and is passed on as its decimal string.
			UserManager.shareDirect(WebViewActivity.this, String.valueOf(c), i, t, s);
		}

		/***
		 * 再次进入房源列表
		 */
		@JavascriptInterface
		public void openHouseListAgain() {
			openHouseList();
		}


		/***
		 * 领取优惠卡券
		 */
		@JavascriptInterface
		public void openCouponsOrLogin() {
			// Request code 2201 is handled in onActivityResult: after a successful login it opens
			// the coupon list.
			if (isLoggedIn()) {
				//已登录 直接进入卡券列表
				openActivityForResultWithExtras(MyCouponActivity.class, RESULT_OK, null);
			} else {
				//未登录 进入登录页面
				openActivityForResult(LoginActivity.class, 2201);
			}
		}

		/***
		 * 领取H5优惠卡券弹框结果
		 * @param flag "1" 表示弹框领取成功
		 */
		@JavascriptInterface
		public void onCouponResult(String flag) {
			// Only "1" posts a CouponRefreshEvent; any other value is just logged.
			if ("1".equals(flag)) {
				CouponRefreshEvent couponRefreshEvent = new CouponRefreshEvent();
				couponRefreshEvent.setMsg("已成功领取卡券");
				org.greenrobot.eventbus.EventBus.getDefault().post(couponRefreshEvent);
			} else {
				org.xutils.common.util.LogUtil.d("flag=" + flag);
			}
		}

		@JavascriptInterface
		public void openRentHouseList(String params) {
			Bundle bundle = new Bundle();
			bundle.putInt("houseType", 2);
			bundle.putBoolean("isFromWebActivity", true);
			// modelType "1" sends the smart rent card bean; anything else sends the keyword bean
			// marked FILTER_SEARCH. If parsing or either branch throws, the list still opens with
			// only houseType and isFromWebActivity.
			try {
				RentHouseSearchCondition rentHouseSearchCondition = new Gson().fromJson(params, RentHouseSearchCondition.class);
				if ("1".equals(rentHouseSearchCondition.getModelType())) {
					//默认参数
					bundle.putSerializable("RentHouseHistoryBean", rentHouseSearchCondition.getSmartRentCardBean());
				} else {
					//关键字查询
					RentHouseKeywordBean rentHouseKeywordBean = rentHouseSearchCondition.getRentHouseKeyWordBean();
					rentHouseKeywordBean.setType(RentHouseKeywordBean.FILTER_SEARCH);
					bundle.putSerializable("HouseKeyWordBean", rentHouseKeywordBean);
				}
				openActivityWithOptions(HouseListActivity.class, bundle, (Bundle) null);
			} catch (Exception e) {
				e.printStackTrace();
				openActivityWithOptions(HouseListActivity.class, bundle, (Bundle) null);
			}
		}
	}

	public void clearCookies() {
		// CookieSyncManager is created before CookieManager is used, as older platforms require.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
	}

	public void reloadPage() {
		if (webView != null) {
			webView.reload();
		}
	}

	/**
	 * Holds the page title when it contains the phrase checked in onCreate; otherwise stays empty.
	 */
	String specialTitle = "";

	@Override
	protected void onDestroy() {
		// Clearing cookies here keeps the session out of later WebViews, and unregistering
		// balances the registration in onCreate.
		super.onDestroy();

		// 清除所有的Cookies
		clearCookies();
		// 注销广播接收器
		unregisterNetworkReceiver();

	}

	/**
	 * Returns true when the caller should close the activity. That happens when there is no
	 * history, or when backToIndex is "1" and flag is not 5. Otherwise it steps back one page and
	 * returns false.
	 */
	public boolean goBackInWebView() {
		if (webView.canGoBack()) {
			if (!TextUtils.isEmpty(backToIndex) && "1".equals(backToIndex)) {
				Log.d("wh", "isBackToIndex==" + backToIndex);
				if (flag != 5) {
					return true;
				}
			}
			webView.goBack();
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Uses two passes over the result: this one handles token refresh and login reload,
			// and the next one handles choosers and coupon login.
			if (requestCode == REQUEST_CHANGE_PHONE || requestCode == REQUEST_LOGIN_2) {
				//从更换手机号或登录页面成功返回时，调用JS方法刷新token
				webView.evaluateJavascript("setEventToken('" + getCurrentUser().getToken() + "','" + Constants.SUCCESS_CODE + "')", new EmptyValueCallback(this));
			} else if (requestCode == REQUEST_LOGIN) {
				//登录 回调该方法
				handler.sendEmptyMessage(MSG_RELOAD);
			}
		}

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// The camera result carries no Uri, so onFileChosen takes cameraImageUri instead.
				case 1:           // 拍照返回
					onFileChosen(true, null);
					break;
				case 2:
					if (data != null) {
						Uri uri = data.getData();
						org.xutils.common.util.LogUtil.d("uri=" + uri);
						if (uri != null) {
							onFileChosen(false, uri);
						} else {
							AppUtils.showToast("获取数据为空");
						}
					}
					break;
				case 2201: //调取APP登录或其他权证页面返回
					// A login that succeeds continues to the coupon list; otherwise nothing opens.
					if (isLoggedIn()) {
						//已登录 进入卡券列表
						openActivityForResultWithExtras(MyCouponActivity.class, RESULT_OK, null);
					}
					break;
			}
		} else if (requestCode == 1 || requestCode == 2) {
			new CancelListener().onCancel(null);
		}
	}

	Uri cameraImageUri;

	/**
	 * The array callback is tried first and then the single-Uri one. Each is cleared after use so
	 * a later result is not delivered twice. With neither pending, only a toast is shown.
	 */
	public void onFileChosen(boolean fromCamera, Uri uri) {
		// 拍照类型的文件
		if (fromCamera) {
			uri = cameraImageUri;
		}
		if (filePathCallbackArray != null) {
			Uri[] uris = new Uri[]{uri};
			filePathCallbackArray.onReceiveValue(uris);
			filePathCallbackArray = null;
		} else if (filePathCallback != null) {
			filePathCallback.onReceiveValue(uri);
			filePathCallback = null;
		} else {
			AppUtils.showToast("无法获取数据");
		}
	}

	/**
	 * Items come from R.array.select_camera and are handled by ImageSourceDialogListener.
	 * Cancelling the dialog runs CancelListener so pending callbacks receive null.
	 */
	final void showPhotoDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setOnCancelListener(new CancelListener());
		builder.setTitle("选择");
		builder.setItems(R.array.select_camera, new ImageSourceDialogListener(this));
		builder.show();
	}

	/**
	 * onActivityResult also calls this directly with a null dialog, which works because the dialog
	 * argument is never read.
	 */
	private class CancelListener implements android.content.DialogInterface.OnCancelListener {
		@Override
		public void onCancel(DialogInterface dialog) {
			if (filePathCallback != null) {
				filePathCallback.onReceiveValue(null);
				filePathCallback = null;
			}
			if (filePathCallbackArray != null) {
				filePathCallbackArray.onReceiveValue(null);
				filePathCallbackArray = null;
			}
		}
	}
}
