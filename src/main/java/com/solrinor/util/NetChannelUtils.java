/*
 * Sorts the active connection into the integer channel constants below and stores a readable label
 * in CHANNEL_NAME as a side effect. A value passed to setCURRENT_CHANNEL overrides detection, and
 * getNetChannel then returns it without querying ConnectivityManager. The codes do not follow
 * speed order: WIFI is 4 and 4G is 5.
 */
package com.solrinor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetChannelUtils {

    private static final String TAG = "NetChannelUtils";

    public static String CHANNEL_NAME = "";
    /**
     * 2G 网络
     */
    public static final int SIM_CHANNEL_G = 0;

    /**
     * 2.75
     */
    public static final int SIM_CHANNEL_E = 1;

    /**
     * 3.5G
     */
    public static final int SIM_CHANNEL_H = 2;

    /**
     * 3G 网络
     */
    public static final int SIM_CHANNEL_3G = 3;

    /**
     * 4G 网络
     */
    public static final int SIM_CHANNEL_4G = 5;

    /**
     * WIFI 网络
     */
    public static final int WIFI_CHANNEL = 4;

    /**
     * 网络未知
     */
    public static final int SIM_CHANNEL_UNKNOWN = -1;

    /**
     * 没有网络
     */
    public static final int NOT_CHANNEL = -2;

    /**
     * The value -10 means no override is set, so passing -10 to setCURRENT_CHANNEL turns live
     * detection back on.
     */
    private static int CURRENT_CHANNEL = -10;

    public static void setCURRENT_CHANNEL(int CURRENT_CHANNEL) {

        // Only codes 0 and 1 are labelled "2G". Every other value, including -1 and -2, gets "3G
        // or WIFI".
        if (CURRENT_CHANNEL == NetChannelUtils.SIM_CHANNEL_G
                || CURRENT_CHANNEL == NetChannelUtils.SIM_CHANNEL_E) {             //判断是否为2G
            CHANNEL_NAME = "2G";
        } else {
            CHANNEL_NAME = "3G or WIFI";
        }

        NetChannelUtils.CURRENT_CHANNEL = CURRENT_CHANNEL;
    }

    /**
     * get net channel.
     *
     * @param context context
     * @return the net channel constant
     */
    public static int getNetChannel(Context context) {

        if (CURRENT_CHANNEL != -10) {
            return CURRENT_CHANNEL;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Having no active network and having background data turned off both count as no
        // connection.
        if (networkInfo == null || !connectivityManager.getBackgroundDataSetting()) {

            CHANNEL_NAME = "当前无连接网络";
            return NOT_CHANNEL;
        }
        int nType = networkInfo.getType();
        int nSType = networkInfo.getSubtype();

        if (nType == ConnectivityManager.TYPE_WIFI) {

            CHANNEL_NAME = "WIFI";
            return WIFI_CHANNEL;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            // Mobile subtypes fall into five buckets: for example LTE returns 5 with the label
            // "4G", and HSPA returns 2. Any subtype not listed is reported as unknown.
            switch (nSType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    CHANNEL_NAME = "2G";
                    return SIM_CHANNEL_G;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    CHANNEL_NAME = "2.75G";
                    return SIM_CHANNEL_E;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    CHANNEL_NAME = "3.5G";
                    return SIM_CHANNEL_H;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    CHANNEL_NAME = "3G";
                    return SIM_CHANNEL_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    CHANNEL_NAME = "4G";
                    return SIM_CHANNEL_4G;
                default:
                    CHANNEL_NAME = "未知网络";
                    return SIM_CHANNEL_UNKNOWN;
            }
        } else {

            // Connection types other than Wi-Fi and mobile, such as Ethernet, are reported as
            // unknown.
            CHANNEL_NAME = "未知网络";
            return SIM_CHANNEL_UNKNOWN;
        }
    }
}
