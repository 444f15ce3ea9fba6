/*
 * Shows the user agreement from a bundled HTML asset in a WebView, under a toolbar whose left
 * header text closes the screen. setStyledTitle gives a label two text appearances.
 */
package com.valmevan.app.ui.login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.ui.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * UserAgreementActivity: 用户协议页面
 */

@ContentView(R.layout.activity_useragreement)
public class UserAgreementActivity extends BaseActivity {

    @ViewInject(R.id.header)
    Toolbar toolbar;
    @ViewInject(R.id.tv_header_left)
    TextView headerLeftText;
    @ViewInject(R.id.useragree_webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarWithActions(toolbar, "用户协议");
        headerLeftText.setOnClickListener(new CloseClickListener(this));
        webView.loadUrl("file:///android_asset/user_agreement.html");
    }

    public void setStyledTitle(TextView titleText, String prefix,
                               String content) {
        // The first span covers characters 0 to 3 and the second runs from 3 to content.length() +
        // 3, so prefix must be exactly 3 characters for the second style to cover the content
        // exactly. For example, prefix "ABC" with content "hello" gives spans 0-3 and 3-8. If the
        // combined text is shorter than content.length() + 3, setSpan throws
        // IndexOutOfBoundsException.
        SpannableString spanString = new SpannableString(prefix + content);
        spanString.setSpan(new TextAppearanceSpan(this,
                        R.style.style_textview_first), 0, 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new TextAppearanceSpan(this,
                        R.style.style_textview_second), 3, content.length() + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(spanString, TextView.BufferType.SPANNABLE);
    }

}
