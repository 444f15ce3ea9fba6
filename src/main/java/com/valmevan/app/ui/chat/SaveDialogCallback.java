/*
 * Wires up the save dialog's views once CustomDialog has created its window. xUtils injection
 * fills in the save and cancel buttons and routes their clicks to onDialogClick.
 */
package com.valmevan.app.ui.chat;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.valmevan.app.R;
import com.valmevan.app.view.CustomDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

class SaveDialogCallback implements CustomDialog.DialogCreatedCallback {
    final ShowBigImageActivity activity;
    @ViewInject(R.id.mBtnDialogSave)
     Button saveButton;

    @ViewInject(R.id.mBtnDialogCancel)
     Button cancelButton;

    SaveDialogCallback(ShowBigImageActivity showBigImageActivity) {

        activity=showBigImageActivity;
    }

    @Event({R.id.mBtnDialogCancel, R.id.mBtnDialogSave})
    private void onDialogClick(View view) {
        switch (view.getId()) {
            case R.id.mBtnDialogCancel:
                break;
            case R.id.mBtnDialogSave:

                break;
        }
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog alertDialog) {
        // Injection targets the dialog window's decor view because the buttons live in the dialog
        // layout, not in the activity's content. It must run after creation so that those views
        // exist.
        x.view().inject(this, window.getDecorView());
    }
}
