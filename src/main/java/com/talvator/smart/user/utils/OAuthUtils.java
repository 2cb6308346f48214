/*
 * Reports whether the current user's access token should be treated as expired; a missing login,
 * user or header counts as expired.
 */
package com.talvator.smart.user.utils;

import android.util.Log;

import com.talvator.smart.user.TalvaTorUser;

public class OAuthUtils {

    public static boolean outOfTime() {
        if (!TalvaTorUser.getInstance().isLogin() || TalvaTorUser.getInstance().getUser() == null || TalvaTorUser.getInstance().getUser().getHeader() == null) {
            return true;
        }

        long span = 30;
        Long expiration = TalvaTorUser.getInstance().getUser().getHeader().getAccesstokenexpir();
        Long current = System.currentTimeMillis() / 1000;

        Log.e("OAuthUtils", "outOfTime: " + current +"..."+expiration);

        // Expiry is declared 30 seconds early, in epoch seconds: an expiration of 1000 at current
        // 975 gives 1005 > 1000, so true.
        if (current + span > expiration) {
            return true;
        } else {
            return false;
        }
    }
}
