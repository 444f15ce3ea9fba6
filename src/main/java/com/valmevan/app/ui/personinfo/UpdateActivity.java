/*
 * Update screen that downloads an APK when created and shows its progress in a bar and a text
 * prompt, which becomes a close button once the download ends.
 */
package com.valmevan.app.ui.personinfo;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;

@org.xutils.view.annotation.ContentView(value = R.layout.activity_update)
public class UpdateActivity extends BaseActivity
{

    @org.xutils.view.annotation.ViewInject(value = R.id.tv_prompt)
    TextView statusText;
    @org.xutils.view.annotation.ViewInject(value = R.id.pb_normal)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        statusText.setText("准备下载");
        // The progress callback drives the bar and prompt during the transfer; the end callback
        // posts to the UI thread and then calls bindListeners.
        ApiClient.INSTANCES.downloadApk(new UpdateProgressCallback(this)).start("test.apk", new ApkDownloadCallback(this));
    }

    // Once the download has ended, tapping the prompt closes the screen.
    public void bindListeners()
    {
        statusText.setOnClickListener(new FinishOnClickListener(this));
    }
}
