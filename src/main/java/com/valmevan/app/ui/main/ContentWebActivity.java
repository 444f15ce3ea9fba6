package com.valmevan.app.ui.main;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.ui.BaseActivity;

@org.xutils.f.a.a_2(a = R.layout.activity_contentweb)//设置布局文件
public class ContentWebActivity extends BaseActivity {

    @org.xutils.f.a.c_2(a = R.id.tv_header_left)
    TextView leftTitleView;
    @org.xutils.f.a.c_2(a = R.id.header)
    Toolbar headerToolbar;
    @org.xutils.f.a.c_2(a = R.id.webview_content)
    WebView contentWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @org.xutils.f.a.b_2(a = {R.id.tv_header_left})
    private void onBackClicked(View view){

    }

}
