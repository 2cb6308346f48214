/*
 * Builds random strings from ASCII letters and digits, with a new java.util.Random on each call.
 */
package com.solrinor.util;

import java.util.Random;

public class RandomChar {
    /**
     * 获取随机字符串
     */
    public static String getRandomString(int length){
        String str="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random=new Random();
        StringBuffer sb=new StringBuffer();

        for(int i=0;i<length;i++){
            // 62 is the alphabet's length (26+26+10), so every index is valid. A length of 0 or
            // less returns "".
            int number=random.nextInt(62);
            sb.append(str.charAt(number));
        }

        return sb.toString();
    }


    public static void main(String[] args) {
        System.out.println(RandomChar.getRandomString(16));
    }
}
