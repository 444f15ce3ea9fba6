/*
 * Runs on the UI thread after a finished download: shows a completion prompt, then makes a tap on
 * it close the screen.
 */
package com.valmevan.app.ui.personinfo;

class DownloadSuccessTask implements Runnable
{

    final ApkDownloadCallback callback;

    DownloadSuccessTask(ApkDownloadCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.activity.statusText.setText("下载完成");
        callback.activity.bindListeners();
    }
}
