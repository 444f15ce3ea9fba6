/*
 * Dismisses the PicSelectPopup on click; it is attached to the popup's cancel button.
 */
package com.valmevan.app.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PicSelectPopup popup;


    CancelClickListener(PicSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
