/*
 * Shows a 3D house tour in a WebView and lets the page's JavaScript call back into the activity.
 * onCreate creates the Handler and calls initWebView, which reads the url, hid, ShareContent and
 * ParamHouse extras, adds "&share=yes" to the share link and prefixes the share title. Page
 * scripts reach the JsBridge registered as "android". goBack and share post messages 1 and 2 to
 * MessageHandler. contactBroker either starts a chat or stores the broker's details and opens
 * login with request 1201. On RESULT_OK, onActivityResult resumes that chat for 1201, or opens
 * SelectContactBrokerActivity for 2101, but only if the user is now logged in.
 */
package com.valmevan.app.ui.housingdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.utils.ShareHelper;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_three_dimensiona_see_house)
public class SeeHouse3DActivity extends BaseActivity {

    @ViewInject(R.id.webview)
    private WebView webView;
    @ViewInject(R.id.pg_loading)
    ProgressBar progressBar;

    private ParamHouse houseBean;

    private String houseId;
    /**
     * Created in onCreate on the main thread. Bridge calls post to it so their UI work runs on
     * that thread.
     */
    private Handler messageHandler;
    private ShareContent shareInfo;
    /**
     * friendPic, friendName, friendMobile, brokerInfo and friendId hold the broker chosen in the
     * page across the login round trip, for use under request 1201.
     */
    private String friendPic;
    private String friendName;
    private String friendMobile;
    private String brokerInfo;
    private int friendId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionButton shareButton = new ActionButton(R.mipmap.share);
        String couName = getIntent().getStringExtra("houseTitle");
        messageHandler = new MessageHandler();
        if (TextUtils.isEmpty(couName)) {
        }

        // A tap opens the share dialog and records tracking event 149.
        shareButton.setClickListener(view -> {
            initShare();
            collectUtils.trackEvent(149);
        });

        initWebView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2101) {
                if (isLoggedIn()) {
                    Intent intent = new Intent(context, SelectContactBrokerActivity.class);
                    intent.putExtra("bean", houseBean);
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_activity_up, R.anim.open_activity_down);
                }
            } else if (requestCode == 1201) {
                if (isLoggedIn()) {
                    UserManager.startChat(this, String.valueOf(friendId), friendPic,
                            friendName, friendMobile, brokerInfo);
                }
            }
        }
    }

    /**
     * The share content is set only when shareInfo is non-null. The callback is attached after the
     * dialog is shown.
     */
    private void initShare() {
        if (shareInfo != null) {
            ShareHelper.getInstance().setShareContent(shareInfo);
        }
        ShareHelper.getInstance().showShareDialog(this, isLoggedIn(), true);
        ShareHelper.getInstance().setShareCallback(new House3DShareCallback(this));
    }

    private void initWebView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        houseId = intent.getStringExtra("hid");
        // The ShareContent extra must be present, because getTitle is called on it below without a
        // null check.
        shareInfo = (ShareContent) intent.getSerializableExtra(ShareContent.class.getSimpleName());
        if (!TextUtils.isEmpty(url)) {
            // The added text starts with "&", so the url is expected to carry a query string
            // already: "...?id=5" becomes "...?id=5&share=yes".
            shareInfo.setTitleUrl(url + "&share=yes");
        }
        if (!TextUtils.isEmpty(shareInfo.getTitle())) {
            shareInfo.setTitle("3D看房丨 " + shareInfo.getTitle());
        }

        // Kept for the 2101 result, which passes it to SelectContactBrokerActivity.
        houseBean = (ParamHouse) intent.getSerializableExtra(ParamHouse.class.getSimpleName());

        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setDomStorageEnabled(true);

        // 设置可以访问文件
        mWebSettings.setAllowFileAccess(true);
        // 设置支持缩放
        mWebSettings.setSupportZoom(true);
        // 设置显示缩放按钮
        mWebSettings.setBuiltInZoomControls(true);
        // A wide viewport together with overview mode makes the page start zoomed out to fit the
        // screen width.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        // 隐藏缩放按钮
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setLoadWithOverviewMode(true);

        // 兼容https 与 http
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets an https page load http resources; this setting exists only from API 21 on.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.loadUrl(url);
        // Page scripts call these methods as window.android.goBack() and so on.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.setWebChromeClient(new Web3DChromeClient(this));
        webView.setWebViewClient(new Web3DViewClient(this));
    }

    /**
     * WebView calls these methods off the UI thread, so UI work goes through messageHandler or
     * runOnUiThread.
     */
    class JsBridge {

        @JavascriptInterface
        public void goBack() {
            Log.d("wh", "AAAA---goBackActionCallBack");
            messageHandler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        public void share() {
            Log.d("wh", "shareActionCallBack");
            messageHandler.sendEmptyMessage(2);
        }

        @JavascriptInterface
        public void contactBroker(String name, String mobile,
                                  int id, String avatarUrl, String info) {
            // A logged-in user goes straight to chat. Otherwise the details are stored in fields
            // and login opens with request 1201, which onActivityResult uses to start the same
            // chat.
            if (isLoggedIn()) {
                UserManager.startChat(SeeHouse3DActivity.this, String.valueOf(id), avatarUrl,
                        name, mobile, info);
            } else {
                friendId = id;
                friendPic = avatarUrl;
                brokerInfo = info;
                friendName = name;
                friendMobile = mobile;
                openActivityForResult(LoginActivity.class, 1201);
            }
        }

        @JavascriptInterface
        public void keepScreenOn() {
            // Lets the page keep the screen awake during playback; releaseScreenOn undoes it.
            runOnUiThread(() -> SeeHouse3DActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        }
        @JavascriptInterface
        public void releaseScreenOn() {
            runOnUiThread(() -> SeeHouse3DActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        }
    }

    /**
     * Message 1 closes the screen with its transition. Message 2 shows the share dialog, using the
     * login state from userSession. Any other message code is ignored.
     */
    class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    exitWithTransition();
                    break;
                case 2:
                    ShareHelper.getInstance().setShareContent(shareInfo);
                    ShareHelper.getInstance().showShareDialog(SeeHouse3DActivity.this, userSession.isLogin(), true);
                    break;
            }
        }
    }

}
