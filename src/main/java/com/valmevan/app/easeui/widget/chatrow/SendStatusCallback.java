package com.valmevan.app.easeui.widget.chatrow;

import com.hyphenate.EMCallBack;

/**
 * A sent message's status: each change redraws the row on the UI thread, progress shows the
 * percentage.
 */
class SendStatusCallback implements EMCallBack {
    final EaseChatRow row;

    SendStatusCallback(EaseChatRow row) {
        this.row = row;
    }

    @Override
    public void onSuccess() {
        row.updateOnUi();
    }

    @Override
    public void onError(int code, String error) {
        row.updateOnUi();
    }

    @Override
    public void onProgress(int progress, String status) {
        row.runOnUiWithPosition(progress, status);
    }
}
