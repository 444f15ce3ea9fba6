/*
 * Handles the confirm button of the clear-cache dialog, reaching SettingActivity through the
 * dialog callback that built it.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.utils.CacheManager;

class ClearCacheConfirmListener implements View.OnClickListener {
    final SettingClearCacheDialogCallback dialogCallback;

    ClearCacheConfirmListener(SettingClearCacheDialogCallback callback) {
        this.dialogCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, then the shown cache size is blanked, and only then does
        // CacheManager clear the caches for that activity.
        dialogCallback.settingActivity.clearCacheDialog.dismiss();
        dialogCallback.settingActivity.cacheSizeText.setText("");
        CacheManager.getInstance().clearAllCache(dialogCallback.settingActivity);
    }
}
