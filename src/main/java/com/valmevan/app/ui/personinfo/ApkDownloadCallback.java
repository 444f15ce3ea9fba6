/*
 * Receives the end of the APK download and posts a success or failure task to the UI thread, which
 * updates the prompt and lets it close the screen.
 */
package com.valmevan.app.ui.personinfo;

import com.valmevan.app.net.ApiClient;

class ApkDownloadCallback implements ApiClient.Download.DownloadCallback
{

    final UpdateActivity activity;

    ApkDownloadCallback(UpdateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String file)
    {
        activity.runOnUiThread(new DownloadSuccessTask(this));
    }

    @Override
    public void onFailure(String errMsg)
    {
        activity.runOnUiThread(new DownloadFailureTask(this));
    }

}
