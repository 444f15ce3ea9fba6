/*
 * Finishes a big-image download on the UI thread. It moves the temp file to the activity's local
 * path and decodes it scaled to the screen size. It then shows and caches the bitmap, or falls
 * back to the default image, and closes the progress dialog.
 */
package com.valmevan.app.ui.chat;

import android.util.DisplayMetrics;

import com.valmevan.app.easeui.cache.ImageCache;
import com.hyphenate.util.ImageUtils;

import java.io.File;

class DownloadCompleteRunnable implements Runnable {
     final DownloadStatusCallback callBack;

    DownloadCompleteRunnable(DownloadStatusCallback downloadStatusCallback) {
        callBack=downloadStatusCallback;
    }

    @Override
    public void run() {
        new File(callBack.tempPath).renameTo(new File(callBack.activity.localPath));
        DisplayMetrics metrics = new DisplayMetrics();
        callBack.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // A null decode leaves imageLoaded false, so back navigation returns no RESULT_OK.
        callBack.activity.bigBitmap = ImageUtils.decodeScaleImage( callBack.activity.localPath, screenWidth, screenHeight);
        if ( callBack.activity.bigBitmap == null) {
            callBack.activity.photoView.setImageResource( callBack.activity.defaultImageRes);
        } else {
            callBack.activity.photoView.setImageBitmap( callBack.activity.bigBitmap);
            ImageCache.getInstance().putBitmap( callBack.activity.localPath,  callBack.activity.bigBitmap);
            callBack.activity.imageLoaded = true;
        }
        // The dialog is dismissed only while the activity is alive and a dialog exists.
        if (!callBack.activity.isFinishing() && !callBack.activity.isDestroyed() && callBack.activity.progressDialog != null) {
            callBack.activity.progressDialog.dismiss();
        }
    }
}
