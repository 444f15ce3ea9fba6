/*
 * Hosts a chat screen by adding a ChatListFragment that receives the launching intent's extras,
 * including the required "userId". On create it drops a duplicate launcher start, stores itself
 * and the chat peer in static fields, and logs in to the EMClient chat service if it is not
 * connected. A new intent for a different peer restarts the activity. Back is passed to the
 * fragment, and MainActivity reopens when this is the only activity left.
 */
package com.valmevan.app.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.WindowManager;

import com.valmevan.app.R;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.MainActivity;
import com.valmevan.app.utils.AppUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EasyUtils;

public class ChatActivity extends BaseActivity {

	private ChatListFragment chatListFragment;
	public static ChatActivity instance = null;
	public static String userId;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// If a task already exists and this is a launcher MAIN start, it finishes instead of
		// stacking a second copy.
		if (!isTaskRoot()) {
			Intent intent = getIntent();
			String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
				finish();
				return;
			}
		}
		// The static instance is cleared again in onDestroy.
		instance = this;
		if (!EMClient.getInstance().isConnected()) loginChat(UserInfo.getUserInfo());
		// The extras must be present, because getExtras is dereferenced directly.
		userId = getIntent().getExtras().getString("userId");
		chatListFragment = new ChatListFragment();
		chatListFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.activity_chat, chatListFragment).commit();
	}

	/**
	 * 聊天登录
	 * @param info
	 */
	public void loginChat(UserInfo info){
		// The chat account name is the uid plus "uid" (uid 42 gives "42uid"), and the password is
		// the uid as text.
		String userName = info.getUid()+"uid";
		//环信登录
		EMClient.getInstance().login(userName, String.valueOf(info.getUid()), new ChatConnectCallback(this));
	}

	@Override protected void onStop() {
		super.onStop();
		AppUtils.hideKeyboard(this, findViewById(R.id.et_sendmessage));
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override protected void onNewIntent(Intent intent) {
		String username = intent.getStringExtra("userId");
		if (!TextUtils.isEmpty(username)) {
			// An intent with an empty userId is ignored. A different peer finishes this activity
			// and starts a new one so that the fragment reloads for that user.
			if (userId.equals(username)) {
				super.onNewIntent(intent);
			} else {
				finish();
				startActivity(intent);
			}
		}
	}

	public String getChatUserId() {
		return userId;
	}

	@Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

	}

	@Override public void onBackPressed() {
		chatListFragment.onBackPressed();
		exitWithTransition();
		// With no other activity in the task, MainActivity is opened so that leaving the chat does
		// not close the app.
		if (EasyUtils.isSingleActivity(this)) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}
	}

}
