package com.valmevan.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.message.MessageAttr;
import com.valmevan.app.model.message.QueueRecord;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.ui.chat.ChatActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.ShareHelper;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.model.message.ParamHouse;

/**
 * The user's chat side: opens a chat with a broker (whose chat id is the broker id followed by
 * "id"), keeps the broker's name, picture and phone for the chat rows, and reports unread
 * messages.
 */
public class UserManager {

    private static final UserManager instance = new UserManager();

    /** The last chat connection error; 0 while connected. */
    public static int ERROR_CODE = 0;

    public static UserManager getInstance() {
        return instance;
    }

    /**
     * Shares a web page's content straight to one platform, without the share panel: type "1"
     * WeChat, "2" WeChat Moments, "3" QQ, "4" Weibo.
     */
    public static void shareDirect(Activity activity, String type, String imageUrl, String title, String summary) {
        ShareHelper.getInstance().setShareContent(new ShareContent(summary, imageUrl, null, "", title));
        int which;
        try {
            which = Integer.parseInt(type) - 1;
        } catch (NumberFormatException e) {
            which = 0;
        }
        ShareHelper.getInstance().shareTo(activity, Math.max(0, Math.min(which, 3)), UserInfo.getUserInfo().isLogin());
    }

    public static void startChat(Context context, String brokerId, String brokerImg, String brokerName, String mobile) {
        startChat(context, brokerId, brokerImg, brokerName, mobile, Constants.SUCCESS_CODE);
    }

    /**
     * Opens the chat with the broker in the given city. A guest is sent to login (request 1201)
     * instead.
     */
    public static void startChat(Context context, String brokerId, String brokerImg, String brokerName, String mobile, String cityId) {
        Bundle extras = new Bundle();
        extras.putString(Constants.CITY_ID_KEY, cityId);
        openChat(context, brokerId, brokerImg, brokerName, mobile, extras);
    }

    /**
     * Opens the chat about a house; with fromHouseDetail the house card is sent as the chat
     * opens.
     */
    public static void startChat(Context context, String brokerId, String brokerImg, String brokerName, String mobile, ParamHouse house, boolean fromHouseDetail) {
        Bundle extras = new Bundle();
        extras.putBoolean("from_house_detail", fromHouseDetail);
        extras.putSerializable("HOUSE_INFO", house);
        openChat(context, brokerId, brokerImg, brokerName, mobile, extras);
    }

    private static void openChat(Context context, String brokerId, String brokerImg, String brokerName, String mobile, Bundle extras) {
        if (!UserInfo.getUserInfo().isLogin()) {
            Intent login = new Intent(context, LoginActivity.class);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(login, 1201);
            } else {
                context.startActivity(login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return;
        }
        String chatId = brokerId + "id";
        new MessageAttr(chatId, brokerImg, brokerName, mobile).insertValue();
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtras(extras);
        intent.putExtra("userId", chatId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The saved name, picture and phone of a chat partner, or null. */
    public static MessageAttr findMessageAttr(String chatId) {
        try {
            return DatabaseManager.INSTANCE.selectSome(MessageAttr.class).where("userhid", "=", chatId).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Loads the saved conversations so unread counts are current. */
    public static void refresh() {
        if (UserInfo.getUserInfo().isLogin()) {
            EMClient.getInstance().chatManager().loadAllConversations();
        }
    }

    /** The number of unread messages as text, or "" when there are none. */
    public static String getUnreadMessage() {
        int count = QueueRecord.getMsgALLCount();
        return count > 0 ? String.valueOf(count) : "";
    }

    public boolean isLogin() {
        return UserInfo.getUserInfo().isLogin();
    }

    public String getToken() {
        return UserInfo.getUserInfo().getToken();
    }

    /** Signs the user out of chat. */
    public void logout(boolean unbindDevice, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDevice, callback);
    }
}
