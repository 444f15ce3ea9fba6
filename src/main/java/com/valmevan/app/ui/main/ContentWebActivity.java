/*
 * Screen that shows content in a WebView. The xUtils annotations bind the layout and inject the
 * header's left title, the toolbar and the WebView, and they register onBackClicked as the click
 * handler for the header's left text.
 */
package com.valmevan.app.ui.main;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.ui.BaseActivity;

@org.xutils.view.annotation.ContentView(value = R.layout.activity_contentweb)//设置布局文件
public class ContentWebActivity extends BaseActivity {

    @org.xutils.view.annotation.ViewInject(value = R.id.tv_header_left)
    TextView leftTitleView;
    @org.xutils.view.annotation.ViewInject(value = R.id.header)
    Toolbar headerToolbar;
    @org.xutils.view.annotation.ViewInject(value = R.id.webview_content)
    WebView contentWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @org.xutils.view.annotation.Event(value = {R.id.tv_header_left})
    private void onBackClicked(View view){

    }

}
