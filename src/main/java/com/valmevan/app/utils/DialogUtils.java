/*
 * Builds and shows a cancelable CustomDialog from the caller's layout, filling title, prompt and
 * two button texts in the callback the dialog runs with its window and underlying alert dialog.
 * Each button dismisses the dialog first, then runs its listener when one was given, so a null
 * listener just closes it.
 */
package com.valmevan.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valmevan.app.view.CustomDialog;

/**
 * A prompt dialog from a layout: its title, prompt and two buttons (each closes the dialog and
 * runs its listener).
 */
public class DialogUtils {

    public static CustomDialog showCustomDialog(Context context, int layoutId, int promptId, int titleId, int okId, int cancelId,
                                                String title, String prompt, String ok, String cancel,
                                                View.OnClickListener okListener, View.OnClickListener cancelListener) {
        // The context is cast to Activity, so passing any other context throws ClassCastException
        // here.
        CustomDialog dialog = new CustomDialog((Activity) context, layoutId);
        dialog.setCancelable(true);
        // Views are found through the callback's window, so every id must exist in layoutId, or
        // findViewById returns null and setText throws.
        dialog.setCallback((window, alertDialog) -> {
            ((TextView) window.findViewById(titleId)).setText(title);
            ((TextView) window.findViewById(promptId)).setText(prompt);
            TextView okView = (TextView) window.findViewById(okId);
            TextView cancelView = (TextView) window.findViewById(cancelId);
            okView.setText(ok);
            cancelView.setText(cancel);
            okView.setOnClickListener(v -> {
                alertDialog.dismiss();
                if (okListener != null) okListener.onClick(v);
            });
            cancelView.setOnClickListener(v -> {
                alertDialog.dismiss();
                if (cancelListener != null) cancelListener.onClick(v);
            });
        });
        dialog.show();
        return dialog;
    }
}
