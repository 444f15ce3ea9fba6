/*
 * Dismisses the filter popup on click, but only while its content view is shown.
 */
package com.valmevan.app.view;

import android.view.View;

class CloseOnClickListener implements View.OnClickListener {
    final FilterPopupWindow popup;


   CloseOnClickListener(FilterPopupWindow popup) {
       this.popup = popup;
   }

	@Override
	public void onClick(View v) {
       if(popup.contentView.isShown()){
           popup.dismiss();
       }
	}
}
