package com.valmevan.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Picture files for the pickers: a new camera file (the camera is started, request 1).
 */
public class CameraUtils {

    /** Starts the camera writing to a new file and returns that file's Uri. */
    public static Uri createImageUri(Activity activity) {
        File dir = activity.getExternalFilesDir("camera");
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        dir.mkdirs();
        Uri uri = Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, 1);
        return uri;
    }
}
