/*
 * Sets the chat fragment's subtitle to the peer's online state, read from a small JSON reply.
 * Every error or empty case falls back to the offline label.
 */
package com.valmevan.app.ui.chat;

import android.text.TextUtils;
import android.util.Log;

import com.valmevan.app.net.NetCallbacks;

class OnlineStatusCallback extends NetCallbacks.NetCallback {
    final ChatListFragment fragment;
    final String jsonKey;

    OnlineStatusCallback(ChatListFragment chatListFragment, String key) {
        fragment=chatListFragment;
        jsonKey=key;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        updateOnlineStatus((String) data, fromCache);

    }

    public void updateOnlineStatus(String body, boolean fromCache) {
        Log.d("wh", "str==" + body);
        Log.d("wh","获取在线离线");
        if (!TextUtils.isEmpty(body)) {          //在线状态
            String jsonObject;
            try {
                // Instead of being parsed, the body has its braces, colons, key text and quotes
                // stripped; for key "u1", the body {"u1":"online"} leaves "online". jsonKey is
                // treated as a regex, so a malformed pattern throws PatternSyntaxException and the
                // subtitle shows offline.
                jsonObject= body.replaceAll("\\{","").replaceAll("\\}","").replaceAll(":","").replaceAll(jsonKey,"").replaceAll("\"","").trim();
                Log.d("wh", jsonObject);
            } catch (Exception e) {
                fragment.subTitleText.setText("离线");
                return;
            }
            if (!TextUtils.isEmpty(jsonObject)) {
                // The online and offline values map to their labels; any other remainder is shown
                // verbatim, and an empty remainder counts as offline.
                if ("online".equals(jsonObject)) {
                    fragment.subTitleText.setText("在线");
                } else if ("offline".equals(jsonObject)) {
                    fragment.subTitleText.setText("离线");
                } else {
                    fragment.subTitleText.setText(jsonObject);
                }
            } else {
                fragment.subTitleText.setText("离线");
            }
        } else {
            fragment.subTitleText.setText("离线");
        }
    }

    @Override
    public void onNetError(int code) {
        super.onNetError(code);
        fragment.subTitleText.setText("离线");
    }

    @Override
    public void onError(int code, String errorMessage) {
        super.onError(code, errorMessage);
        fragment.subTitleText.setText("离线");
    }

    @Override
    public void noData(int code, String errorMessage) {
        super.noData(code, errorMessage);
        fragment.subTitleText.setText("离线");
    }
}
