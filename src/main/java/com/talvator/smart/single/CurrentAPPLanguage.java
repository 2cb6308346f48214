/*
 * Lazily created singleton that answers whether the app's current locale language ends with "zh".
 * It reads the locale from the application context's resources on every call and does not cache
 * it.
 */
package com.talvator.smart.single;

import com.talvator.smart.application.MyApplication;

/**
 * APP当前的语言
 */

public class CurrentAPPLanguage {

    private static CurrentAPPLanguage instance;

    private CurrentAPPLanguage() {

    }

    public static CurrentAPPLanguage getInstance() {
        if (instance == null) {
            synchronized (CurrentAPPLanguage.class) {
                if (instance == null) {
                    instance = new CurrentAPPLanguage();
                }
            }
        }
        return instance;
    }

   public boolean isZh(){
       // The check uses endsWith, so any language code ending in "zh" returns true. Because the
       // configuration is read on each call, a locale change shows up on the next call.
       if (MyApplication.applicationContext.getResources().getConfiguration().locale.getLanguage().endsWith("zh")) {
           return true;
       }else {
           return false;
       }
    }

}
