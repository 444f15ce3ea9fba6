/*
 * Success casts the payload to a String and only writes a debug log under the tag "wh". onError
 * runs the base handling and logs the server message. Nothing on the fragment is read or changed.
 */
package com.valmevan.app.ui.chat;

import android.util.Log;

import com.valmevan.app.net.NetCallbacks;

class FriendRelationCallback extends NetCallbacks.NetCallback {
    final ChatListFragment fragment;

    FriendRelationCallback(ChatListFragment chatListFragment) {
        fragment = chatListFragment;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        onFriendRelationCreated((String) data, isCache);
    }

    public void onFriendRelationCreated(String data, boolean isCache) {
        Log.d("wh", "建立好友关系成功");
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        Log.d("wh", "errorMsg=" + message);

    }


}
