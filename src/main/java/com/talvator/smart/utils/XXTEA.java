/*
 * XXTEA block cipher working on little-endian 32-bit words. The byte methods pack bytes into words
 * without a length word and unpack every word back to 4 bytes, so decrypted output keeps the zero
 * padding added before encryption.
 */
package com.talvator.smart.utils;

public class XXTEA
{
    private XXTEA() {}

    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data.length == 0) {
            return data;
        }
        // No length word is stored, so the data is zero-padded to a multiple of 4 and to at
        // least two words, and the decrypted output keeps that padding.
        int[] v = toIntArray(data, false);
        if (v.length == 1) {
            v = new int[] { v[0], 0 };
        }
        // The key bytes are packed the same way as the data, so the key words are read in
        // little-endian order.
        return toByteArray(encrypt(v, toIntArray(key, false)), false);
    }


    public static byte[] decrypt(byte[] data, byte[] key) {
        if (data.length == 0) {
            return data;
        }
        return toByteArray(decrypt(toIntArray(data, false), toIntArray(key, false)), false);
    }


    /**
     * Works in place on v and returns the same array.
     */
    public static int[] encrypt(int[] v, int[] k) {
        int n = v.length;
        int z = v[n - 1], y = v[0], sum = 0, e;
        int DELTA = 0x9e3779b9;
        // The round count shrinks as the block grows: n = 2 gives 32 rounds and n = 100 gives 6.
        int q = 6 + 52 / n;

        while (q-- > 0) {
            sum += DELTA;
            // e takes bits 2 and 3 of the running sum and, XORed with the word position, picks
            // which key word mixes into each step.
            e = (sum >>> 2) & 3;

            int p;
            // Each word is updated from its already-updated left neighbour z and its
            // not-yet-updated right neighbour y.
            for (p = 0; p < n - 1; p++) {
                y = v[p + 1];
                z = v[p] += (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) +
                        (k[p & 3 ^ e] ^ z);
            }
            y = v[0];
            // After the loop p equals n - 1, and the last word wraps around to use v[0] as its
            // right neighbour.
            z = v[n - 1] += (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) +
                    (k[p & 3 ^ e] ^ z);
        }
        return v;
    }


    public static int[] decrypt(int[] v, int[] k) {
        int n = v.length;
        int z = v[n - 1], y = v[0], sum, e;
        int DELTA = 0x9e3779b9;
        int q = 6 + 52 / n;
        // Decryption starts from the sum that encryption ended with and subtracts DELTA per round
        // until it reaches zero, so it runs the same number of rounds.
        sum = q * DELTA;

        while (sum != 0) {
            e = (sum >>> 2) & 3;

            int p;
            // Words are restored from last to first, the exact reverse of the encryption order.
            for (p = n - 1; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) +
                        (k[p & 3 ^ e] ^ z);
            }
            z = v[n - 1];
            y = v[0] -= (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) +
                    (k[p & 3 ^ e] ^ z);

            sum -= DELTA;
        }
        return v;
    }


    private static int[] toIntArray(byte[] data, boolean includeLength) {
        // The word count is the byte count divided by 4 and rounded up; for example, 5 bytes need
        // 2 words.
        int n = (((data.length & 3) == 0) ?
                (data.length >>> 2) : ((data.length >>> 2) + 1));
        int[] result;

        if (includeLength) {
            result = new int[n + 1];
            result[n] = data.length;
        } else {
            result = new int[n];
        }
        n = data.length;

        for (int i = 0; i < n; i++) {
            // Byte i goes into word i/4 at bit offset 8*(i%4), so the first byte becomes the
            // lowest byte of word 0.
            result[i >>> 2] |= (0x000000ff & data[i]) << ((i & 3) << 3);
        }
        return result;
    }


    private static byte[] toByteArray(int[] data, boolean includeLength) {
        int n = data.length << 2;

        if (includeLength) {
            // With a trailing length word, output is cut to that length. A length greater than the
            // available bytes returns null.
            int m = data[data.length - 1];

            if (m > n) return null;
            else n = m;
        }

        byte[] result = new byte[n];

        for (int i = 0; i < n; i++) {
            // This unpacks in the same little-endian order that toIntArray packs.
            result[i] = (byte) ((data[i >>> 2] >>> ((i & 3) << 3)) & 0xff);
        }
        return result;
    }
}
