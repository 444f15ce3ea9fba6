/*
 * Downloads the fragment's current image as a bitmap and writes it to storage, on a worker thread
 * started from the save dialog. It blocks on Glide until a bitmap for a 2000 by 2000 target is
 * ready. It then checks write permission and either saves two copies or requests the permission.
 * Success and failure are reported with toasts.
 */
package com.valmevan.app.ui.community;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.valmevan.app.utils.AppUtils;

class SaveImageRunnable implements Runnable {
    final SaveImageDialogCallback dialogCallback;

    SaveImageRunnable(SaveImageDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void run() {
        try {
            // A Looper is prepared for this worker thread only if it has none, since creating a
            // toast on a thread needs one.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // A null or empty URL skips everything without any toast.
            if (!TextUtils.isEmpty(dialogCallback.fragment.imageUrl)) {
                // get blocks until Glide finishes loading, which is why this code runs off the
                // main thread.
                Bitmap bitmap = (Bitmap) com.bumptech.glide.Glide.with(dialogCallback.fragment.getActivity()).load(dialogCallback.fragment.imageUrl).asBitmap().into(2000, 2000).get();
                if (bitmap != null) {
                    // Without the permission the image is not saved and permission is requested
                    // instead.
                    if (ContextCompat.checkSelfPermission(dialogCallback.fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
                    {
                        // Each call builds its own millisecond timestamp name, so the two copies
                        // can get different file names. The second copy goes to DCIM/Camera under
                        // external storage.
                        dialogCallback.fragment.saveBitmap(bitmap, (new StringBuilder()).append(System.currentTimeMillis()).append(".jpg").toString());
                        dialogCallback.fragment.saveBitmapToPath(bitmap, (new StringBuilder()).append(System.currentTimeMillis()).append(".jpg").toString(), (new StringBuilder()).append(Environment.getExternalStorageDirectory()).append("/DCIM/Camera").toString());
                        AppUtils.showToast("\u4FDD\u5B58\u6210\u529F\uFF01");
                    } else
                    {
                        // Request code 1 marks this permission request when the activity gets the
                        // result; the image is not saved on this pass.
                        ActivityCompat.requestPermissions(dialogCallback.fragment.getActivity(), new String[] {
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        }, 1);
                    }
                }
            }
        }
        catch (Exception exception) {
            // Any failure, such as a network error or a write error, is printed and a failure
            // toast is shown.
            exception.printStackTrace();
            AppUtils.showToast("\u4FDD\u5B58\u5931\u8D25\uFF01");
        }
    }
}
