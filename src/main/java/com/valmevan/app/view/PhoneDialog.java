/*
 * Two-button confirmation dialog whose title, message and button labels are stored by setters and
 * copied onto the phone_dialog layout in onCreate. Because onCreate runs on the first show, texts
 * set after that are not displayed, and a null text leaves the layout's default in place. Button
 * clicks go to separate listener classes that read yesCallback and noCallback at click time, so
 * the callbacks can be swapped while the dialog is open. Nothing in this class dismisses the
 * dialog on a click.
 */
package com.valmevan.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.valmevan.app.R;

public class PhoneDialog extends Dialog {

    private String yesText;
    private String noText;
    private String titleText;
    private String messageText;
    /**
     * Package-private so the click listeners can reach them; a null callback makes that click do
     * nothing.
     */
    YesCallback yesCallback;
    NoCallback noCallback;
    private Activity activity;

    private Button yesButton;
    private Button noButton;
    private TextView titleView;
    private TextView messageView;

    public void setNoButton(String text, NoCallback callback) {
        if (null != text) {
            this.noText = text;
        }
        this.noCallback = callback;
    }

    public void setYesButton(String text, YesCallback callback) {
        if (null != text) {
            this.yesText = text;
        }
        yesCallback = callback;
    }

    public PhoneDialog(Activity a) {
        super(a,R.style.MyDialog);
        activity=a;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_dialog);
        // Outside touches do not close the dialog; the back key still cancels it unless the caller
        // turns cancelable off.
        setCanceledOnTouchOutside(false);
        // The views must be looked up before applyTexts and bindListeners use them.
        findViews();
        applyTexts();
        bindListeners();
    }

    private void bindListeners() {
            yesButton.setOnClickListener(new PhoneDialogYesClickListener(this));

            noButton.setOnClickListener(new PhoneDialogNoClickListener(this));
    }

    private void applyTexts() {
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (messageText != null) {
            messageView.setText(messageText);
        }

        if (yesText != null) {
            yesButton.setText(yesText);
        }

        if (noText != null) {
            noButton.setText(noText);
        }
    }

    private void findViews() {
        yesButton = (Button) findViewById(R.id.yes);
        noButton = (Button) findViewById(R.id.no);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
    }

    /**
     * This String overload only stores the text for the layout's title view; it does not set the
     * window title.
     */
    public void setTitle(String title) {
        titleText = title;
    }

    public void setMessage(String message) {
        messageText = message;
    }

    public interface YesCallback {
        void onClick();
    }

    public interface NoCallback {
        void onClick();
    }

}
