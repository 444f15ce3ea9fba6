/*
 * Turns broadcast actions into MessageFragment updates. TAG_REFRESH_DATA posts message 1000 to the
 * fragment's handler, em_connection clears the conflict flag and posts message 1, and
 * em_unconnection passes its errorCode extra to handleConnectionError. Other actions are ignored.
 */
package com.valmevan.app.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

class MessageReceiver extends BroadcastReceiver {
    final MessageFragment fragment;

    MessageReceiver(MessageFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("TAG_REFRESH_DATA")) {
                Log.d("wh", "接收登录成功广播信息");
                Message msg = new Message();
                msg.what = 1000;
                fragment.handler.sendMessage(msg);
            } else if (action.equals("em_connection")) {
                fragment.conflict = false;
                fragment.handler.sendEmptyMessage(1);
                Log.d("wh", "onConnected--sendEmptyMessage");
            } else if (action.equals("em_unconnection")) {
                // errorCode defaults to 0 when the extra is missing. The boolean returned by
                // handleConnectionError is not used here.
                int errorCode = intent.getIntExtra("errorCode", 0);
                fragment.handleConnectionError(errorCode);
            }
        }

    }
