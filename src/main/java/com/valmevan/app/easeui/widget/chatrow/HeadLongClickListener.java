package com.valmevan.app.easeui.widget.chatrow;

import android.view.View;

/**
 * A long press goes to the list's listener, which may take the message.
 */
class HeadLongClickListener implements View.OnLongClickListener {
    final EaseChatRow row;

    HeadLongClickListener(EaseChatRow row) {
        this.row = row;
    }

    @Override
    public boolean onLongClick(View v) {
        return row.itemEventListener != null && row.itemEventListener.onMessageLongPress(row.message);
    }
}
