package com.talvator.smart.sdk;

import android.content.Context;

import com.talvator.smart.app.TalvaTorApp;
import com.talvator.smart.app.TalvaTorAppIF;
import com.talvator.smart.device.TalvaTorDevice;
import com.talvator.smart.device.interf.TalvaTorDeviceIF;
import com.talvator.smart.user.TalvaTorUser;
import com.talvator.smart.user.interf.TalvaTorUserIF;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart2.device.TalvaTorDevice2;
import com.talvator.smart2.device.interf.TalvaTorDeviceIF2;

public class TalvaTorSdk {

    /**
     * Holds whatever Context was given to init, and stays null until init has run.
     */
    static Context  mContext;

    static public Context getContext(){
        return mContext;
    }

    /**
     * The context is stored before the device instance is created, so TalvaTorDevice can already
     * reach it through getContext.
     */
    public static void init(Context context) {
        mContext = context;
        getDeviceInstance();
    }

    public static void setDebugMode(boolean debug){
        LogUtils.setDebugMode(debug);
    }

    public static TalvaTorUserIF getUserInstance() {
        return TalvaTorUser.getInstance();
    }

    /**
     * device manager use this .
     */
    public static TalvaTorDeviceIF getDeviceInstance() {
        return TalvaTorDevice.getInstance();
    }

    /**
     * control device use this
     */
    public static TalvaTorDeviceIF2 getDeviceInstance2() {
        return TalvaTorDevice2.getInstance();
    }

    public static TalvaTorAppIF getAppInstance() {
        return TalvaTorApp.getInstance();
    }

    /**
     * Closes only the device-manager instance; the user, app and TalvaTorDevice2 instances are not
     * closed here.
     */
    public static void close(){
        getDeviceInstance().close();
    }
}
