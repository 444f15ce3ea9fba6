/*
 * Runnable that shows the input menu's panel container with the emoji panel visible and the voice
 * panel gone, so only one of the two panels shows.
 */
package com.valmevan.app.easeui.widget;

import android.view.View;

class ShowEmojiconMenuTask implements Runnable {
    final EaseChatInputMenu inputMenu;

    ShowEmojiconMenuTask(EaseChatInputMenu easeChatInputMenu) {
        this.inputMenu = easeChatInputMenu;
    }

    @Override
    public void run() {
        inputMenu.menuContainer.setVisibility(View.VISIBLE);
        inputMenu.emojiconMenu.setVisibility(View.VISIBLE);
        inputMenu.voiceMenu.setVisibility(View.GONE);
    }
}
