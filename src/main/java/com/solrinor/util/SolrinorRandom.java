/*
 * Produces a random string of lowercase letters and digits, and a random integer within a range.
 */
package com.solrinor.util;

import java.util.Random;

public class SolrinorRandom {

    /**
     * 获取数字和字符随机数
     */
    public static String getCharAndNumr(int length) {
        String val = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            // 输出字母还是数字
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            // 字符串
            if ("char".equalsIgnoreCase(charOrNum)) {
                val += (char) (random.nextInt(26) + 97);
            } else if ("num".equalsIgnoreCase(charOrNum)) { // 数字
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    /**
     * 获取随机数
     */
    public static int getRandom(int min, int max){
        Random random = new Random();
        // max must be positive or nextInt throws. For min 1 and max 6, nextInt gives 0..5, modulo
        // 6 leaves it unchanged, and adding 1 gives 1..6.
        return random.nextInt(max) % (max - min + 1) + min;
    }
}
