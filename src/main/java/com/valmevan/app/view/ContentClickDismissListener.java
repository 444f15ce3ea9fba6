/*
 * Dismisses the owning AreaPopupWindow when clicked, provided its content view is currently shown.
 */
package com.valmevan.app.view;

import android.view.View;

class ContentClickDismissListener implements View.OnClickListener{
   final AreaPopupWindow owner;


    ContentClickDismissListener(AreaPopupWindow owner){
        this.owner=owner;

    }
    @Override
    public void onClick(View v) {
        if (owner.contentView.isShown()) {
            owner.dismiss();
        }
    }
}
