/*
 * Acts on the choice made in WebViewActivity's photo-source dialog. Index 0 means camera and any
 * other index means gallery. For the camera it first checks the CAMERA permission: if the
 * permission is missing it requests it with request code 3, otherwise it stores a new image Uri in
 * cameraImageUri. For the gallery it starts a pick intent for external images with request code 2.
 */
package com.valmevan.app.ui.personalcenter;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.valmevan.app.utils.CameraUtils;

/**
 * Isolated anonymous listener for photo source dialog (camera / gallery).
 */
class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    final WebViewActivity activity;

    ImageSourceDialogListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // Camera
            if (ContextCompat.checkSelfPermission(activity.context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // When the permission is missing, this click creates no image Uri; only the
                // permission request is sent.
                ActivityCompat.requestPermissions((Activity) (activity.context), new String[]{Manifest.permission.CAMERA}, 3);
            } else {
                activity.cameraImageUri = CameraUtils.createImageUri(activity);
            }
        } else {
            // Gallery
            Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            ((Activity) (activity.context)).startActivityForResult(openAlbumIntent, 2);
        }
    }
}
