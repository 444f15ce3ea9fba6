/*
 * Touching the chat list hides the soft keyboard and collapses the fragment's input menus, then
 * returns false so the touch is not consumed and the list still handles it.
 */
package com.valmevan.app.ui.chat;

import android.view.MotionEvent;
import android.view.View;

class ChatListTouchListener implements View.OnTouchListener {
    final ChatListFragment fragment;

    ChatListTouchListener(ChatListFragment chatListFragment) {
        fragment = chatListFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideSoftInput();
        fragment.inputMenu.collapseMenus();

        return false;
    }
}
