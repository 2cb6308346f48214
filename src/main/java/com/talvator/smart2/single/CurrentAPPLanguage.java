/*
 * Reports whether the app's current UI locale is Chinese, through one lazily created shared
 * instance that holds no state.
 */
package com.talvator.smart2.single;

import com.talvator.smart.application.MyApplication;

import java.util.Locale;

/**
 * @desc 单利模式-获取当前语言
 */

public class CurrentAPPLanguage {
    private static CurrentAPPLanguage instance = null;
    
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
    
    public boolean isZh() {
        Locale locale = MyApplication.applicationContext.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // getLanguage gives only the language code, so any Chinese locale, such as zh_CN or zh_TW,
        // gives "zh" and returns true.
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }
}
