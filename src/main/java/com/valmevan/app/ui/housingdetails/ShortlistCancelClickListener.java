/*
 * Cancel button of the shortlist dialog. It only dismisses the shared CustomDialog held by
 * ShortlistDialogHelper and changes no activity state.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

class ShortlistCancelClickListener implements View.OnClickListener {
    private final ShortlistDialogHelper shortlistDialog;

    ShortlistCancelClickListener(ShortlistDialogHelper shortlistDialog) {
        this.shortlistDialog = shortlistDialog;
    }

    @Override
    public void onClick(View v) {
        shortlistDialog.dialog.dismiss();
    }
}
