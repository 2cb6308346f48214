/*
 * Keeps one RSA key pair per instance, made on first use, and encrypts or decrypts with
 * RSA/ECB/PKCS1Padding. Both local getters read that same pair, so the public key handed out
 * always matches the private key used in decrypt. A peer's public key is rebuilt from its modulus
 * and exponent rather than from an encoded form.
 */
package com.solrinor.util;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * RSA key exchange with the camera cloud: the local pair is made once per instance, the server's
 * public key is rebuilt from its modulus and exponent.
 */
public class RSAUtil {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private KeyPair keyPair;

    /**
     * Synchronized so that two threads making the first call at the same time cannot each generate
     * a pair and hand out public and private keys that don't match.
     */
    private synchronized KeyPair keyPair() throws Exception {
        if (keyPair == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keyPair = generator.generateKeyPair();
        }
        return keyPair;
    }

    /**
     * 本地公钥
     */
    public RSAPublicKey getRSAPublicKey() throws Exception {
        return (RSAPublicKey) keyPair().getPublic();
    }

    /**
     * 本地私钥
     */
    public RSAPrivateKey getRSAPrivateKey() throws Exception {
        return (RSAPrivateKey) keyPair().getPrivate();
    }

    /**
     * 由模和指数生成公钥
     */
    public RSAPublicKey getRSAPublicKey(BigInteger modulus, BigInteger exponent) throws Exception {
        // Throws if the modulus and exponent don't make up a valid RSA public key.
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, exponent));
    }

    /**
     * 公钥加密
     */
    public byte[] encrypt(RSAPublicKey publicKey, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // With a 1024-bit key, such as the local one, PKCS#1 v1.5 padding allows at most 117 bytes
        // of data (128 minus 11); longer input makes doFinal throw.
        return cipher.doFinal(data);
    }

    /**
     * 私钥解密
     */
    public byte[] decrypt(RSAPrivateKey privateKey, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(data);
    }
}
