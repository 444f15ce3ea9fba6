/*
 * Fills in the add-to-cart dialog once CustomDialog has inflated it: sizes the panel, labels the
 * join button from the activity's inCart flag and attaches the cancel, join and booking listeners.
 * Each listener receives this initializer as owner so it can reach both the activity and the
 * CustomDialog it must dismiss.
 */
package com.valmevan.app.ui.housingdetails;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.CustomDialog;

//添加到选房袋dialog
class BookRoomDialogInitializer implements CustomDialog.DialogCreatedCallback {
    final HouseDetail2Activity activity;
    /**
     * The CustomDialog that the listeners dismiss; inside onDialogCreated the AlertDialog
     * parameter of the same name shadows it, so listeners go through owner.dialog.
     */
    final CustomDialog dialog;

    BookRoomDialogInitializer(HouseDetail2Activity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog dialog) {
        RelativeLayout bRoomLayout = (RelativeLayout) window.findViewById(R.id.layout_book_room);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bRoomLayout.getLayoutParams();
        // Panel width is the screen width minus 50dp on each side; for example a 1080px screen at
        // density 3 gives 1080 - 300 = 780px.
        layoutParams.width = AppUtils.getScreenSize(activity.context)[0] - AppUtils.dipToPx(activity.context, 2 * 50);
        bRoomLayout.setLayoutParams(layoutParams);


        ImageButton dialogCancel = (ImageButton) window.findViewById(R.id.dialog_cancel);
        TextView dialogBtnJoin = (TextView) window.findViewById(R.id.dialog_btn_join);
        TextView dialogBtnBooking = (TextView) window.findViewById(R.id.dialog_btn_booking);

        // The label is chosen once when the dialog is built and is not refreshed while the dialog
        // stays open.
        if (activity.inCart) {
            dialogBtnJoin.setText("已加入选房袋");
        } else {
            dialogBtnJoin.setText("加入选房袋");
        }

        dialogCancel.setOnClickListener(new DialogCancelClickListener(this));
        dialogBtnJoin.setOnClickListener(new JoinCartClickListener(this));

        // 跳转预约看房
        dialogBtnBooking.setOnClickListener(new ShowingBookClickListener(this));
    }
}
