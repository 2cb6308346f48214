/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS5 padding, keyed by the UTF-8 bytes of
 * sKey. Those bytes must number 16, 24 or 32 or init throws, and the Base64 that Encrypt returns
 * is what Decrypt takes back.
 */
package com.solrinor.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with a 16-character key; the ciphertext travels as Base64.
 */
public class AES {

    /**
     * 加密
     */
    public static String Encrypt(String sSrc, String sKey) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sKey.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] encrypted = cipher.doFinal(sSrc.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encrypted);
    }

    /**
     * 解密
     */
    public static String Decrypt(String sSrc, String sKey) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sKey.getBytes(StandardCharsets.UTF_8), "AES"));
        // The MIME decoder skips line breaks and other non-Base64 characters, so ciphertext that
        // was wrapped in transit still decodes.
        byte[] original = cipher.doFinal(Base64.getMimeDecoder().decode(sSrc));
        return new String(original, StandardCharsets.UTF_8);
    }
}
