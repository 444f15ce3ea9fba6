package com.valmevan.app.easeui.widget.chatrow;

import android.view.View;

/**
 * A tap on the bubble opens the message (its row decides how).
 */
class BubbleClickListener implements View.OnClickListener {
    final EaseChatRow row;

    BubbleClickListener(EaseChatRow row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        row.onBubbleClick();
    }
}
