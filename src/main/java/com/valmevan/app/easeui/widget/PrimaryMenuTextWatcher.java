/*
 * Swaps the primary menu's voice and send buttons as the input text changes. Any non-empty text
 * shows the send button and hides the voice button, and clearing the box reverses that.
 */
package com.valmevan.app.easeui.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class PrimaryMenuTextWatcher implements TextWatcher {
    final EaseChatPrimaryMenu primaryMenu;

    PrimaryMenuTextWatcher(EaseChatPrimaryMenu easeChatPrimaryMenu) {
        this.primaryMenu = easeChatPrimaryMenu;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty is true only for null or zero length, so text made only of spaces
        // still counts as non-empty and shows send.
        if (!TextUtils.isEmpty(s)) {
            primaryMenu.voiceButton.setVisibility(View.GONE);
            primaryMenu.sendButton.setVisibility(View.VISIBLE);
        } else {
            primaryMenu.voiceButton.setVisibility(View.VISIBLE);
            primaryMenu.sendButton.setVisibility(View.GONE);
        }
    }
}
