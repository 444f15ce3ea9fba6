package com.valmevan.app.easeui.widget.chatrow;

import android.view.View;

/**
 * A tap on the avatar selects the message for the list's listener.
 */
class HeadClickListener implements View.OnClickListener {
    final EaseChatRow row;

    HeadClickListener(EaseChatRow row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        if (row.itemEventListener != null) {
            row.itemEventListener.onMessageSelected(row.message);
        }
    }
}
