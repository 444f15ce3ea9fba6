/*
 * Sets up the shortlist dialog's content once the CustomDialog has created its window. It sizes
 * the dialog box, labels the join button from the activity's flag, and wires the cancel, join and
 * booking buttons to listeners. Those listeners reach the activity and the dialog through this
 * helper's two package-private fields.
 */
package com.valmevan.app.ui.housingdetails;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.CustomDialog;

class ShortlistDialogHelper implements CustomDialog.DialogCreatedCallback {

    /**
     * These fields are package-private so the three button listeners can read the activity's state
     * and dismiss this dialog.
     */
    final HousingDetailsActivity activity;
    final CustomDialog dialog;

    ShortlistDialogHelper(HousingDetailsActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog dialog) {
        RelativeLayout relativeLayout = (RelativeLayout) window.findViewById(R.id.layout_book_room);
        android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) relativeLayout
                .getLayoutParams();

        // dialog width: screen width minus a 100dp margin
        params.width = AppUtils.getScreenSize(activity.context)[0] - AppUtils.dipToPx(activity.context, 100);
        relativeLayout.setLayoutParams(params);

        ImageButton cancel = (ImageButton) window.findViewById(R.id.dialog_cancel);
        TextView btnJoin = (TextView) window.findViewById(R.id.dialog_btn_join);
        TextView btnBook = (TextView) window.findViewById(R.id.dialog_btn_booking);

        // The label is read only when the dialog is built, so it reflects the flag at that moment.
        if (activity.flag) {
            btnJoin.setText("已加入选房袋");

        } else {
            btnJoin.setText("加入选房袋");
        }

        cancel.setOnClickListener(new ShortlistCancelClickListener(this));

        btnJoin.setOnClickListener(new ShortlistJoinClickListener(this));

        btnBook.setOnClickListener(new ShortlistBookingClickListener(this));
    }
}
