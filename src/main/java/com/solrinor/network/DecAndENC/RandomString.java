package com.solrinor.network.DecAndENC;

import com.solrinor.util.RandomChar;

/**
 * Per-message key suffixes.
 */
public class RandomString {

    /**
     * 生成length位随机字符串（字母和数字）
     */
    public static String generate(int length) {
        return RandomChar.getRandomString(length);
    }
}
