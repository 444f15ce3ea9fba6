package com.valmevan.app.easeui.widget.chatrow;

import com.hyphenate.EMCallBack;

/**
 * A received message's download status: each change redraws the row on the UI thread.
 */
class OnItemSingleClickChangeListener implements EMCallBack {
    final EaseChatRow row;

    OnItemSingleClickChangeListener(EaseChatRow row) {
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
