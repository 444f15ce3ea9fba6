/*
 * Updates the download dialog's text on the UI thread, and does nothing once the activity is
 * finishing or destroyed.
 */
package com.valmevan.app.ui.chat;

class DownloadProgressRunnable implements Runnable {


    final DownloadStatusCallback callBack;
    final String message;
    final  int percent;

    DownloadProgressRunnable(DownloadStatusCallback downloadStatusCallback, String text, int progress) {
        callBack=downloadStatusCallback;
        message=text;
        percent=progress;
    }

    @Override
    public void run() {
        if (!callBack.activity.isFinishing() && !callBack.activity.isDestroyed()) {
            // Message and percent are joined directly; for example, "Loading" and 45 give
            // "Loading45%".
            callBack.activity.progressDialog.setMessage(message + percent + "%");
        }
    }
}
