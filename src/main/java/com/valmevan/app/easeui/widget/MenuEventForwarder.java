/*
 * Adapts primary menu events to the owning chat input menu. Send and touch events go to the menu's
 * outside listener when one is set, while the emoji, extend and keyboard events call the input
 * menu's own methods.
 */
package com.valmevan.app.easeui.widget;

import android.view.MotionEvent;
import android.view.View;

class MenuEventForwarder implements EaseChatPrimaryMenuBase.PrimaryMenuListener {
    final EaseChatInputMenu inputMenu;

    MenuEventForwarder(EaseChatInputMenu easeChatInputMenu) {
        this.inputMenu = easeChatInputMenu;
    }

    @Override
    public void sendText(String content) {
        if (inputMenu.chatInputMenuListener != null) {
            inputMenu.chatInputMenuListener.onSendText(content);
        }
    }

    @Override
    public void onToggleEmoji() {
        inputMenu.toggleEmojicon();
    }

    @Override
    public void onToggleExtend() {
        inputMenu.toggleExtend();
    }

    @Override
    public void onHideKeyboard() {
        inputMenu.hideKeyboard();
    }

    @Override
    public void onShowKeyboard() {
        // When the keyboard is shown, the input menu's panels are hidden so they do not sit beside
        // it.
        inputMenu.hideMenus();
    }

    @Override
    public boolean onMenuTouch(View v, MotionEvent event) {
        // With no listener the method returns false, so the touch is not consumed and the view
        // handles it in the normal way.
        if (inputMenu.chatInputMenuListener != null) return inputMenu.chatInputMenuListener.onRecordTouch(v, event);
        return false;
    }
}
