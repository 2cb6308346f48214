/*
 * Asks the package manager whether the WeChat package is installed. One lazily created instance is
 * shared by all callers.
 */
package com.talvator.smart.single;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the WeChat app is installed, before a WeChat login or binding is offered.
 */
public class WeixinAvilible {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static WeixinAvilible instance;

    private WeixinAvilible() {
    }

    /**
     * Synchronized so that two threads calling this first at the same moment cannot each create an
     * instance.
     */
    public static synchronized WeixinAvilible getInstance() {
        if (instance == null) {
            instance = new WeixinAvilible();
        }
        return instance;
    }

    public boolean isWeixinAvilible(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it is installed; flag 0 asks for no extra details.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
