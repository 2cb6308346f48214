package com.solrinor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared-preference store of the camera SDK. config must be called once with a context before
 * the first read or write; values are kept as strings under the names of ShareKeys.
 */
public class SpUtil {

    private static final String SP_NAME = "solrinor_config";

    private static SharedPreferences sp;

    /**
     * 初始化存储
     */
    public static void config(Context context) {
        // The application context is kept, so the preferences do not hold an activity alive.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据
     */
    public static void putShareData(String key, String value) {
        // Before config, sp is null and every method throws NullPointerException. apply writes to
        // disk in the background, but the value can be read at once.
        sp.edit().putString(key, value).apply();
    }

    /**
     * 读取数据，未保存时返回空串
     */
    public static String getShareData(String key) {
        // A missing key and a stored empty string look the same here.
        return sp.getString(key, "");
    }

    /**
     * 删除数据
     */
    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
