package com.talvator.smart.user.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvator.smart.sdk.TalvaTorSdk;

public class TalvaTorSPUtils {

    private static SharedPreferences sp;

    /**
     * Lazily creates the shared "talvator" preferences; getMac, saveMac and the token methods read
     * the cached field directly, so this must run once before any of them.
     */
    public synchronized static SharedPreferences getSP() {
        if (sp == null) {
            sp = TalvaTorSdk.getContext().getSharedPreferences("talvator", Context.MODE_PRIVATE);
        }
        return sp;
    }

    public static String getMac() {
        return sp.getString("mac", null);
    }

    public static String saveMac(String mac) {
        sp.edit().putString("mac", mac).commit();
        return mac;
    }

    /**
     * Writes only when the new MAC is non-null and differs from the stored one; a null argument
     * never clears the saved value.
     */
    public static void updateMac(String mac) {
        String macOld = getMac();

        if (mac != null) {
            if (!mac.equals(macOld)) {
                saveMac(mac);
            }
        }
    }

    public static String saveAccessToken(String token) {
        sp.edit().putString("accesstoken", token).commit();
        return token;
    }

    public static String getAccessToken() {
        return sp.getString("accesstoken", null);
    }
}
