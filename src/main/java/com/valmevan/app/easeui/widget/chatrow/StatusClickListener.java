package com.valmevan.app.easeui.widget.chatrow;

import android.view.View;

/**
 * A tap on a failed message's status icon asks the list's listener to resend it.
 */
class StatusClickListener implements View.OnClickListener {
    final EaseChatRow row;

    StatusClickListener(EaseChatRow row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        if (row.itemEventListener != null) {
            row.itemEventListener.onResendRequested(row.message);
        }
    }
}
