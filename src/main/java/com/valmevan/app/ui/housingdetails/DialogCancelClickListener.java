/*
 * Close button of the add-to-cart dialog: it dismisses the CustomDialog held by its
 * BookRoomDialogInitializer owner.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

// 关闭
class DialogCancelClickListener implements View.OnClickListener {
    final BookRoomDialogInitializer owner;

    DialogCancelClickListener(BookRoomDialogInitializer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
