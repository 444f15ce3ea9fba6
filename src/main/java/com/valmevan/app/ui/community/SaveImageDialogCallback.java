/*
 * Fills in the save-image confirmation dialog for ImageDetailFragment: it sets the title with 60
 * dp side margins and wires the two buttons. Confirm closes the dialog and starts the save on a
 * new thread; cancel only closes the dialog.
 */
package com.valmevan.app.ui.community;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.CustomDialog;

class SaveImageDialogCallback implements CustomDialog.DialogCreatedCallback {
    final ImageDetailFragment fragment;

    SaveImageDialogCallback(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog dialog) {
        TextView titleView = (TextView) window.findViewById(R.id.dialog_title);
        titleView.setText("\u662F\u5426\u4FDD\u5B58\u56FE\u7247\uFF1F");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        // dipToPx converts 60 dp to pixels using the fragment's activity, so the fragment must be
        // attached when the dialog is created.
        layoutParams.leftMargin = layoutParams.rightMargin = AppUtils.dipToPx(fragment.getActivity(), 60);
        titleView.setLayoutParams(layoutParams);
        ((TextView) window.findViewById(R.id.dialog_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the save starts. SaveImageRunnable blocks while
                // loading the image, so it runs on its own thread rather than the click thread.
                fragment.loadingDialog.dismiss();
                new Thread(new SaveImageRunnable(SaveImageDialogCallback.this)).start();
            }
        });
        ((TextView) window.findViewById(R.id.dialog_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.loadingDialog.dismiss();
            }
        });
    }

}
