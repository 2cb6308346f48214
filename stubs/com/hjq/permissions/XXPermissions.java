/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: asks the platform
 * whether permissions are granted, and opens the app's page in the system settings where the user
 * can grant them.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

public final class XXPermissions {

    private XXPermissions() {
    }

    /** True when every one of the permissions is granted. */
    public static boolean isHasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when every permission of every group is granted. */
    public static boolean isHasPermission(Context context, String[]... permissionGroups) {
        for (String[] group : permissionGroups) {
            if (!isHasPermission(context, group)) return false;
        }
        return true;
    }

    /** Opens the app's details page of the system settings. */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
