package com.talvator.smart.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the first screen: once it is set up it asks the platform for the runtime permissions
 * the app uses (location for the home address and gateway Wi-Fi set-up, storage and camera for
 * pictures and camera recordings, microphone for camera talk-back), then calls
 * permissionsSucceed(). A permission the user refuses is not asked for again here; the feature
 * that needs it does without.
 */
public abstract class BaseCheckPermissionsActivity extends BaseActivity {

    /**
     * Ties the reply to this request. Replies with other codes are left to the superclass.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x100;

    /**
     * A permission added here must also be declared in the manifest, or the platform never grants
     * it.
     */
    private static final String[] NEEDED_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Called once the permissions have been asked for (or were all granted already).
     */
    public abstract void permissionsSucceed();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs again after a configuration change, so permissionsSucceed can run more
        // than once.
        checkPermissions();
    }

    /**
     * Calls permissionsSucceed at once when nothing is missing. Otherwise it is called after the
     * user answers. Only the missing permissions are asked for.
     */
    private void checkPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : NEEDED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            permissionsSucceed();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // Both bounds are checked because an interrupted request returns empty arrays.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "onRequestPermissionsResult: not granted " + permissions[i]);
            }
        }
        // Called whatever the user chose. Refusals are only logged.
        permissionsSucceed();
    }
}
