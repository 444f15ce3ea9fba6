/*
 * Turns download progress into a percentage for the screen's bar and a phase label for its prompt.
 */
package com.valmevan.app.ui.personinfo;

import com.valmevan.app.net.ProgressCallback;

class UpdateProgressCallback extends ProgressCallback
{

    final UpdateActivity activity;

    UpdateProgressCallback(UpdateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onProgress(long current, long total, boolean isDownloading)
    {
        // Multiplying before dividing keeps integer precision: 512 of 1024 gives 50, and 1023 of
        // 1024 truncates to 99.
        long progress = (100 * current / total);
        activity.progressBar.setProgress((int) progress);
        // At 100 a processing label replaces the downloading one; at 0 the prompt keeps its
        // earlier text.
        if (progress == 100)
        {
            activity.statusText.setText("处理中");
        } else if ((progress > 0 && progress < 100))
        {
            activity.statusText.setText("下载中");
        }
    }
}
