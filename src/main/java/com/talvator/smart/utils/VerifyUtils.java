package com.talvator.smart.utils;

import android.text.TextUtils;

/**
 * Checks of what the user types in.
 */
public class VerifyUtils {

    /**
     * Passwords are 6 to 16 characters of letters, digits and symbols, without spaces.
     */
    public static final String REGEX_PASSWORD = "^[\\x21-\\x7e]{6,16}$";

    public static boolean verifyPassword(String password) {
        // \x21-\x7e is printable ASCII without the space, so non-ASCII letters fail.
        return !TextUtils.isEmpty(password) && password.matches(REGEX_PASSWORD);
    }
}
