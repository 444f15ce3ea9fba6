/*
 * Handles the confirm button of the entrust dialog: it closes the dialog, opens ToEntrustActivity
 * with the house id, an empty agent id and the trimmed phone number, then finishes the selling
 * activity.
 */
package com.valmevan.app.ui.owner;

import android.os.Bundle;
import android.view.View;

/**
 * 确定转委托
 */
class EntrustConfirmClickListener implements View.OnClickListener {

    final EntrustConfirmDialogListener dialogListener;

    EntrustConfirmClickListener(EntrustConfirmDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(View v) {
        dialogListener.activity.confirmDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("houseId", dialogListener.houseId);
        bundle.putString("agentId", "");
        bundle.putString("phoneNum", dialogListener.activity.phoneEdit.getText().toString().trim());
        dialogListener.activity.openActivityWithExtras(ToEntrustActivity.class, bundle);
        // Finishing after the launch removes the selling screen, so leaving ToEntrustActivity does
        // not return to it.
        dialogListener.activity.finish();
    }
}
