package com.valmevan.app.ui.chat;

import com.valmevan.app.R;
import com.hyphenate.EMCallBack;

/**
 * The full-size picture's download: progress, the finished file (downloaded to tempPath) or the
 * failure is shown on the UI thread.
 */
class DownloadStatusCallback implements EMCallBack {
    final ShowBigImageActivity activity;
    final String tempPath;

    DownloadStatusCallback(ShowBigImageActivity activity, String tempPath) {
        this.activity = activity;
        this.tempPath = tempPath;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new DownloadCompleteRunnable(this));
    }

    @Override
    public void onError(int code, String error) {
        activity.runOnUiThread(new DownloadFailedRunnable(this));
    }

    @Override
    public void onProgress(int progress, String status) {
        activity.runOnUiThread(new DownloadProgressRunnable(this, activity.getString(R.string.Download_the_pictures), progress));
    }
}
