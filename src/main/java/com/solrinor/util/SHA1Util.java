/*
 * Computes request signatures with the JDK's HMAC-SHA1 Mac, encoding both key and data as UTF-8 so
 * the result does not depend on the platform's default charset.
 */
package com.solrinor.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA1 signatures of the camera cloud requests.
 */
public class SHA1Util {

    /**
     * HMAC-SHA1 of data under key, as 40 lower-case hex digits.
     */
    public static String hex_hmac_sha1(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0..255 before formatting, e.g. byte
                // -1 gives "ff"; %02x keeps the leading zero, so 0x0a prints as "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked provider exceptions are wrapped, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
