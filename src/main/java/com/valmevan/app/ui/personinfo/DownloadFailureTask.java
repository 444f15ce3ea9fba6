/*
 * Runs on the UI thread after a failed download: shows a failure prompt, then makes a tap on it
 * close the screen.
 */
package com.valmevan.app.ui.personinfo;

class DownloadFailureTask implements Runnable
{

    final ApkDownloadCallback callback;

    DownloadFailureTask(ApkDownloadCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.activity.statusText.setText("下载失败");
        callback.activity.bindListeners();
    }
}
