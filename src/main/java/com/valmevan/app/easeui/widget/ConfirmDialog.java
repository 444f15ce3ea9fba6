/*
 * Builds an AlertDialog that asks a question and reports the button pressed to a ConfirmCallback.
 * OK reports true. Cancel is added only when showCancel is set, and it reports false. Both buttons
 * hand back the same bundle the caller passed in, so the caller gets its own context back with the
 * answer.
 */
package com.valmevan.app.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A yes/no question; the callback hears the answer with the bundle given.
 */
public class ConfirmDialog extends AlertDialog {

    public interface ConfirmCallback {
        void onConfirm(boolean confirmed, Bundle bundle);
    }

    public ConfirmDialog(Context context, int titleRes, int messageRes, Bundle bundle, ConfirmCallback callback, boolean showCancel) {
        // Resolves both string resources with the given context and passes the text on to the
        // String constructor.
        this(context, context.getString(titleRes), context.getString(messageRes), bundle, callback, showCancel);
    }

    public ConfirmDialog(Context context, String title, String message, final Bundle bundle, final ConfirmCallback callback,
                         boolean showCancel) {
        super(context);
        // A null title leaves the dialog untitled, while the message is set even when null.
        if (title != null) {
            setTitle(title);
        }
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With a null callback the buttons just dismiss the dialog and report nothing.
                if (callback != null) {
                    callback.onConfirm(true, bundle);
                }
            }
        });
        if (showCancel) {
            setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onConfirm(false, bundle);
                    }
                }
            });
        }
    }
}
