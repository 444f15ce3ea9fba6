/*
 * Wires the call dialog after CustomDialog inflates it: only the call icon gets a listener, which
 * receives this initializer as owner to reach the activity context and the CustomDialog.
 */
package com.valmevan.app.ui.housingdetails;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.ImageView;

import com.valmevan.app.R;
import com.valmevan.app.view.CustomDialog;

class CallDialogInitializer implements CustomDialog.DialogCreatedCallback {
    final HouseDetail2Activity activity;
    /**
     * Dismissed by CallButtonClickListener; the AlertDialog parameter in onDialogCreated shares
     * this name and shadows it inside that method.
     */
    final CustomDialog dialog;

    CallDialogInitializer(HouseDetail2Activity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDialogCreated(Window window, final AlertDialog dialog) {
        ImageView callIcon = (ImageView) window.findViewById(R.id.dialog_call);
        callIcon.setOnClickListener(new CallButtonClickListener(this));
    }
}
