/*
 * After a failed download, shows the default image and closes the progress dialog, but only while
 * the big-image activity is neither finishing nor destroyed.
 */
package com.valmevan.app.ui.chat;

class DownloadFailedRunnable implements Runnable {
     final DownloadStatusCallback callBack;

    DownloadFailedRunnable(DownloadStatusCallback downloadStatusCallback) {
        callBack=downloadStatusCallback;
    }

    @Override
    public void run() {
        if (!callBack.activity.isFinishing() && !callBack.activity.isDestroyed()) {
            callBack.activity.photoView.setImageResource( callBack.activity.defaultImageRes);
            callBack.activity.progressDialog.dismiss();
        }
    }
}
