package com.solrinor.network.DecAndENC;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stream cipher of the camera protocol's JSON messages. The key is the session key followed by a
 * random suffix chosen per message, so every message is RC4-encrypted under a fresh key; the
 * ciphertext travels as lower-case hex so it fits both URLs and packet bodies.
 */
public class DecAndEncCipher {

    /**
     * 加密，返回十六进制密文
     */
    public String encrypt(String text, String key) {
        byte[] data = crypt(text.getBytes(StandardCharsets.UTF_8), key, Cipher.ENCRYPT_MODE);
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Each byte becomes two hex digits, high nibble first; the 0xf mask keeps a negative
            // byte's sign bits out, so 0xA3 gives "a3".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /**
     * 解密十六进制密文
     */
    public String decrypt(String hex, String key) {
        hex = hex.trim();
        // Halving drops an odd trailing digit, and a non-hex pair makes parseInt throw
        // NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(crypt(data, key, Cipher.DECRYPT_MODE), StandardCharsets.UTF_8);
    }

    private static byte[] crypt(byte[] data, String key, int mode) {
        try {
            Cipher cipher = Cipher.getInstance("RC4");
            // A new cipher per call, so each message starts the keystream afresh from its key
            // bytes.
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "RC4"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
