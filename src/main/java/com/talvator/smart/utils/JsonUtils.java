package com.talvator.smart.utils;

/**
 * Helpers for the JSON text the cloud answers with.
 */
public class JsonUtils {

    /**
     * Turns \\uXXXX escapes in the text into the characters they stand for; everything else
     * (including other backslash escapes) is kept as it is.
     */
    public static String decodeUnicode(String text) {
        // Null in gives null out; every other input gives a new string, possibly unchanged.
        if (text == null) {
            return null;
        }
        int len = text.length();
        StringBuilder out = new StringBuilder(len);
        int i = 0;
        while (i < len) {
            char c = text.charAt(i);
            // A lone backslash at the very end fails this test and is copied by the last branch.
            if (c == '\\' && i + 1 < len) {
                char next = text.charAt(i + 1);
                if (next == 'u' && i + 5 < len && isHex(text, i + 2, i + 6)) {
                    out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                }
                // keep an escaped pair as it is, so "\\\\u0041" stays an escaped backslash
                out.append(c).append(next);
                i += 2;
                continue;
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    private static boolean isHex(String s, int start, int end) {
        for (int i = start; i < end; i++) {
            if (Character.digit(s.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
