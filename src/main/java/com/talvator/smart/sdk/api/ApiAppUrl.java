package com.talvator.smart.sdk.api;

public class ApiAppUrl {

    /**
     * Base address of the app information (&lt;appName&gt;.js) and the apk files; a setting the start and tests
     * point at the cloud stand-in.
     */
    public static String FEIBI_URL_APK = "https://files.vendor.example/apk/";
    /**
     * Built by plain string concatenation, so FEIBI_URL_APK must keep its trailing slash.
     */
    public static final String FEIBI_URL_gateway_APK = FEIBI_URL_APK+"com.fbee.huiguanjia_p.apk";

}
