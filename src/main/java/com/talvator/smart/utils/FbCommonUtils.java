/*
 * Small helpers around network requests and device identity. The user token combines a 100-second
 * time bucket with the user id, language detection reduces the system locale to a short code, and
 * the device id is read from TalvaTorSPUtils first and written there after a successful telephony
 * lookup.
 */
package com.talvator.smart.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.utils.TalvaTorSPUtils;
import com.talvator.smart.user.utils.MD5Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Locale;

import okhttp3.logging.HttpLoggingInterceptor;

public class FbCommonUtils {
    /**
     * HTML escaping is off, so characters such as <, > and = are written literally in JSON.
     */
    public static Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Routes OkHttp logging lines to LogUtils under the tag HttpLogInfo.
     */
    public static class HttpLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            LogUtils.d("HttpLogInfo", message);
        }
    }


    public static String encryptWithUser(String uid) {
        String token;
        long millis = System.currentTimeMillis();
        // Dividing by 100000 ms changes the time part every 100 seconds, so calls for one uid
        // inside the same window give the same token. Base64 flag 0 is DEFAULT, which ends the
        // encoded uid with a newline.
        String tokenTime = millis / 100000 + "";
        token = MD5Utils.encrypt(tokenTime) + Base64.encodeToString(uid.getBytes(), 0);
        return token;
    }

    public static boolean isZh(Context context) {
        String lang = getLang(context);
        // getLang maps Taiwan, Hong Kong and Macau to "tw", so only other Chinese locales give
        // true.
        if (lang.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }

    private static String getLang(Context ctx) {
        if (ctx == null) {
            return "";
        }
        String lang = "";
        //首先获取当前系统的语言环境
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = ctx.getResources().getConfiguration().getLocales().get(0);
            lang = locale.getLanguage();
        } else {
            lang = ctx.getResources().getConfiguration().locale.getLanguage();
        }
        if (TextUtils.equals(lang, "zh")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Locale locale = ctx.getResources().getConfiguration().getLocales().get(0);
                String country = locale.getCountry();
                if (TextUtils.equals(country, "TW")) {
                    lang = "tw";
                } else if (TextUtils.equals(country, "HK")) {
                    lang = "tw";
                } else if (TextUtils.equals(country, "MO")) {
                    lang = "tw";
                }
            } else {
                String country = ctx.getResources().getConfiguration().locale.getCountry();
                if (TextUtils.equals(country, "TW")) {
                    lang = "tw";
                } else if (TextUtils.equals(country, "HK")) {
                    lang = "tw";
                } else if (TextUtils.equals(country, "MO")) {
                    lang = "tw";
                }
            }

        }
        return lang;
    }

    /**
     * 获得机器唯一的id , 通过imei 或 sim serial number
     *
     * @return
     */
    public static String getDeviceId() {

        String deviceId = TalvaTorSPUtils.getMac();
        if (deviceId != null) {
            return deviceId;
        }
        String platform = "android";

        StringBuilder sb = new StringBuilder();
        sb.append(platform).append("_");
        try {
            TelephonyManager tm = (TelephonyManager) TalvaTorSdk.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            // IMEI is tried first, then the SIM serial; the first non-empty one is stored through
            // saveMac and its return value is handed back.
            if (!TextUtils.isEmpty(imei)) {
                sb.append("imei").append(imei);
                LogUtils.e(TAG, sb.toString());
                deviceId = TalvaTorSPUtils.saveMac(sb.toString());
                return deviceId;
            } else {
                String sn = tm.getSimSerialNumber();
                if (!TextUtils.isEmpty(sn)) {
                    sb.append("sn").append(sn);
                    LogUtils.e(TAG, sb.toString());
                    deviceId = TalvaTorSPUtils.saveMac(sb.toString());
                    return deviceId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when neither identifier is available or the lookup threw; the bare "android_"
        // prefix is returned without being stored.
        LogUtils.e(TAG, sb.toString());
        deviceId = sb.toString();
        return deviceId;
    }
    public static String TAG = "FbCommonUtils";

}
