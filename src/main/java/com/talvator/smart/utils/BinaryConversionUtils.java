/*
 * Formats an int as a binary string left-padded with zeros to a fixed width: five digits for one
 * method, eight for the other.
 */
package com.talvator.smart.utils;

public class BinaryConversionUtils {

    /**
     * @description integer转换成二进制，不足5位时左侧补0
     */
    public static String intTo2Decimal(int value) {
        // Only shorter strings are padded: 5 gives 101, then 00101. 40 (101000) comes back with
        // six digits, and a negative int yields its full 32-bit two's-complement form.
        String strBinary = Integer.toBinaryString(value);
        if (strBinary.length() == 1) {
            strBinary = "0000" + strBinary;
        } else if (strBinary.length() == 2) {
            strBinary = "000" + strBinary;
        } else if (strBinary.length() == 3) {
            strBinary = "00" + strBinary;
        } else if (strBinary.length() == 4) {
            strBinary = "0" + strBinary;
        }
        return strBinary;
    }

    /**
     * @description integer转换成二进制，不足8位时左侧补0
     */
    public static String intTo2DecimalDoorLock(int value) {
        // 9 is 1001, four digits, so four zeros make 00001001; 256 stays at nine digits.
        String strBinary = Integer.toBinaryString(value);
        if (strBinary.length() == 1) {
            strBinary = "0000000" + strBinary;
        } else if (strBinary.length() == 2) {
            strBinary = "000000" + strBinary;
        } else if (strBinary.length() == 3) {
            strBinary = "00000" + strBinary;
        } else if (strBinary.length() == 4) {
            strBinary = "0000" + strBinary;
        } else if (strBinary.length() == 5) {
            strBinary = "000" + strBinary;
        } else if (strBinary.length() == 6) {
            strBinary = "00" + strBinary;
        } else if (strBinary.length() == 7) {
            strBinary = "0" + strBinary;
        }
        return strBinary;
    }
}
