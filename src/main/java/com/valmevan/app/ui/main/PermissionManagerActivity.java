/*
 * Checks runtime permissions for the caller and reports the outcome as its result. onCreate
 * requests only the permissions still missing. onRequestPermissionsResult and onResume decide by
 * re-checking the live grant state. The inSettings flag links onPermissionDialogConfirm to the
 * next onResume, so a trip to the settings page always ends in a final answer.
 */
package com.valmevan.app.ui.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions in the "permissions" extra. All granted: RESULT_OK. Any refused: a
 * dialog offers the app's settings page or gives up with result 1.
 */
public class PermissionManagerActivity extends AppCompatActivity {

    public static final String EXTRA_PERMISSIONS = "permissions";
    /** The result when a permission stays refused. */
    public static final int RESULT_REFUSED = 1;

    /**
     * Tags the runtime request, so onRequestPermissionsResult ignores callbacks that carry any
     * other code.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    private String[] permissions;
    /**
     * Set just before the settings page opens and cleared on the next onResume, so only the return
     * from settings is judged, not the first resume after onCreate.
     */
    private boolean inSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A missing extra becomes an empty list, so nothing is missing and the activity finishes
        // at once with RESULT_OK.
        if (permissions == null) {
            permissions = new String[0];
        }
        String[] missing = missingPermissions();
        if (missing.length == 0) {
            grantedAndFinish();
        } else {
            // Only ungranted permissions are asked for: if location and storage are requested and
            // storage is already granted, the system prompt shows location alone.
            ActivityCompat.requestPermissions(this, missing, REQUEST_PERMISSIONS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the settings page: it counts only if everything is granted now.
        if (inSettings) {
            inSettings = false;
            if (missingPermissions().length == 0) {
                grantedAndFinish();
            } else {
                setResult(RESULT_REFUSED);
                finish();
            }
        }
    }

    private String[] missingPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    private void grantedAndFinish() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requested, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // The answer comes from checkSelfPermission, not grantResults, so an interrupted request
        // with empty arrays still reaches the dialog while anything is missing.
        if (missingPermissions().length == 0) {
            grantedAndFinish();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("权限申请")
                    .setMessage("应用需要定位和存储权限才能正常使用，请在设置中开启")
                    .setCancelable(false)
                    .setPositiveButton("去设置", new PermissionSettingsListener(this))
                    .setNegativeButton("取消", new FinishActivityListener(this))
                    .show();
        }
    }

    /** Opens this app's settings page, where the permissions can be turned on. */
    void onPermissionDialogConfirm() {
        inSettings = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
}
