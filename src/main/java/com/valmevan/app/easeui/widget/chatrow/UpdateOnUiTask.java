package com.valmevan.app.easeui.widget.chatrow;

/**
 * Redraws the list the row is in.
 */
class UpdateOnUiTask implements Runnable {
    final EaseChatRow row;

    UpdateOnUiTask(EaseChatRow row) {
        this.row = row;
    }

    @Override
    public void run() {
        row.refreshList();
    }
}
