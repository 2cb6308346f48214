package com.talvator.smart.utils;

public class StringUtils {
    /**
     * Despite the name, this returns true when the string has non-blank content; isEmpty2 is the
     * real emptiness check.
     */
    public static Boolean isEmpty(String str) {
        if (str != null &&! "".equals(str.trim()))
            return true;
        else
            return false;
    }
    public static boolean isEmpty2(String str) {
        if (str == null || "".equals(str.trim()))
            return true;
        else
            return false;
    }
}
