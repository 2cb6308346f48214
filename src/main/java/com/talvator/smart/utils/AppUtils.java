package com.talvator.smart.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.util.Locale;

/**
 * App facts (name, version) and the app's paths: where pictures and downloads are saved and
 * the addresses of the web pages that WebActivity shows.
 */
public class AppUtils {

    /**
     * Root of the files the app saves on external storage.
     */
    public static String SAVE_PIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * The app's own folder under SAVE_PIC_PATH; MyApplication sets it to SAVE_PIC_PATH/app name.
     */
    public static String SAVE_REAL_PATH = SAVE_PIC_PATH;

    /**
     * Base address of the app's web pages (help, agreements, voice assistant guides).
     */
    public static String APP_WEB_URL = "https://files.vendor.example/web/";

    /**
     * Falls back to the package name when the label cannot be read, so the result is never null.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            // The label is a CharSequence, so it is turned into a String here.
            return String.valueOf(packageManager.getApplicationLabel(applicationInfo));
        } catch (PackageManager.NameNotFoundException e) {
            return context.getPackageName();
        }
    }

    /**
     * Returns 0 when the package info cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Returns an empty string, not null, when the package info cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Shared lookup; null on failure lets each caller pick its own default.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Address of the web page of the given type, in the phone's language:
     * 2 privacy policy, 3 help, 4 Tmall Genie, 5 Google Home, 6 Amazon Alexa, 7 IFTTT,
     * 8 user agreement, 10 XiaoAi, 11 background music. The same type always gives the same text,
     * so WebActivity can tell the page by comparing addresses.
     */
    public static String getAppWeb(int type) {
        // Any other type, 1 and 9 included, falls back to the index page.
        String page;
        switch (type) {
            case 2:
                page = "privacy_policy";
                break;
            case 3:
                page = "help";
                break;
            case 4:
                page = "tmall_genie";
                break;
            case 5:
                page = "google_home";
                break;
            case 6:
                page = "amazon_alexa";
                break;
            case 7:
                page = "ifttt";
                break;
            case 8:
                page = "user_agreement";
                break;
            case 10:
                page = "xiaoai";
                break;
            case 11:
                page = "background_music";
                break;
            default:
                page = "index";
                break;
        }
        // getLanguage gives only the language, with no region. Type 3 on an English phone gives
        // APP_WEB_URL + "help.html?lang=en", and every Chinese variant gets lang=zh.
        return APP_WEB_URL + page + ".html?lang=" + Locale.getDefault().getLanguage();
    }
}
