package com.valmevan.app.net;

/**
 * Progress of a download, reported on the main thread while the file is written.
 */
public abstract class ProgressCallback {

    /**
     * @param current bytes written so far
     * @param total length of the file, always positive
     * @param isDownloading false once the last byte is written
     */
    protected abstract void onProgress(long current, long total, boolean isDownloading);
}
