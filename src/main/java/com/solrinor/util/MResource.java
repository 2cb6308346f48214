/*
 * Finds an Android resource ID from a resource type (className) and entry name in the app's own
 * package. It returns 0 when nothing matches or the lookup throws.
 */
package com.solrinor.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MResource {


    public static int getIdByName(Context context, String className, String name) {
        String mPACKAGE ;
        int id = 0;

        PackageManager pm = context.getPackageManager();

        try {

            // Any exception here, such as a missing metadata bundle, falls back to the package
            // name.
            ApplicationInfo appInfo  = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            mPACKAGE = appInfo.metaData.getCharSequence("ITK_PACKAGE").toString();
        } catch (Exception e) {
            mPACKAGE = context.getPackageName();
        }
        try {

            id = context.getResources().getIdentifier(name, className,
                    context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

}
