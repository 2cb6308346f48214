package com.talvator.smart.sdk.api;

public class ApiAppUrl {

    public static final String FEIBI_URL_APK = "https://dev.smarthome-cloud.example/apk/";
    /**
     * Built by plain string concatenation, so FEIBI_URL_APK must keep its trailing slash.
     */
    public static final String FEIBI_URL_gateway_APK = FEIBI_URL_APK+"com.fbee.huiguanjia_p.apk";

}
