/*
 * Runnable that shows the input menu's panel container with the voice panel visible and the emoji
 * panel gone, so only one of the two panels shows.
 */
package com.valmevan.app.easeui.widget;

import android.view.View;

class ShowVoiceMenuTask implements Runnable {
    final EaseChatInputMenu inputMenu;

    ShowVoiceMenuTask(EaseChatInputMenu easeChatInputMenu) {
        this.inputMenu = easeChatInputMenu;
    }

    @Override
    public void run() {
        inputMenu.menuContainer.setVisibility(View.VISIBLE);
        inputMenu.emojiconMenu.setVisibility(View.GONE);
        inputMenu.voiceMenu.setVisibility(View.VISIBLE);
    }
}
