/*
 * Receives the media scanner's completion for an image saved to the gallery and writes a debug log
 * line ending with the scanned path.
 */
package com.valmevan.app.ui.community;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ImageDetailScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final ImageDetailFragment fragment;

    ImageDetailScanListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Only the path is logged; the content URI is ignored.
        org.xutils.common.util.LogUtil.d((new StringBuilder()).append("\u540C\u6B65\u5230\u7CFB\u7EDF\u56FE\u518C\u7684\u56FE\u7247\u8DEF\u5F84").append(path).toString());
    }
}
