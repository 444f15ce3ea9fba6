package com.valmevan.app.easeui.widget.chatrow;

/**
 * Shows a transfer's percentage in the row, where it has a percentage view.
 */
class RunOnUiPositionTask implements Runnable {
    final EaseChatRow row;
    final int percent;

    RunOnUiPositionTask(EaseChatRow row, int percent) {
        this.row = row;
        this.percent = percent;
    }

    @Override
    public void run() {
        if (row.percentageView != null) {
            row.percentageView.setText(percent + "%");
        }
    }
}
