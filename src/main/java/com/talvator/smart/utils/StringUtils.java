/*
 * Null-safe blank checks, where a string is blank when null or empty after trimming, so "  " is
 * blank.
 */
package com.talvator.smart.utils;

public class StringUtils {
    /**
     * Returns true when the string has non-blank content.
     */
    public static Boolean isNotBlank(String str) {
        if (str != null &&! "".equals(str.trim()))
            return true;
        else
            return false;
    }
    /**
     * This is the exact negation of isNotBlank, returning a primitive instead of a Boolean.
     */
    public static boolean isBlank(String str) {
        if (str == null || "".equals(str.trim()))
            return true;
        else
            return false;
    }
}
