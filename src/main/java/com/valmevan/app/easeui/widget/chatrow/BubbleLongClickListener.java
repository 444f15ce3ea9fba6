package com.valmevan.app.easeui.widget.chatrow;

import android.view.View;

/**
 * A long press goes to the list's listener, which may take the message.
 */
class BubbleLongClickListener implements View.OnLongClickListener {
    final EaseChatRow row;

    BubbleLongClickListener(EaseChatRow row) {
        this.row = row;
    }

    @Override
    public boolean onLongClick(View v) {
        return row.itemEventListener != null && row.itemEventListener.onMessageLongPress(row.message);
    }
}
