package com.valmevan.app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Picture files for the pickers: a new camera file (the camera is started, request 1).
 */
public class CameraUtils {

    /** Starts the camera writing to a new file and returns that file's content Uri. */
    public static Uri createImageUri(Activity activity) {
        File dir = activity.getExternalFilesDir("camera");
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        dir.mkdirs();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The Uri rides as clip data too, so the write grant reaches the camera on Android 4.4 as well.
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 1);
        return uri;
    }
}
