package com.solrinor.network.DecAndENC;

import com.solrinor.util.RandomChar;

/**
 * Per-packet key suffixes.
 */
public class KeyGenerator {

    /**
     * 生成length位随机密钥（字母和数字）
     */
    public static String randomKey(int length) {
        return RandomChar.getRandomString(length);
    }
}
