/*
 * Encrypts and decrypts text with an AES key given as a string, and decrypt undoes encrypt when
 * both get the same key. Any failure from either method comes back wrapped in an
 * IllegalStateException.
 */
package com.elnorio.baseinfo.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with the key's UTF-8 bytes (16 chars); cipher text as standard Base64 on one line.
 */
public class AESUtil {
    public static String encrypt(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // init rejects a key whose UTF-8 form is not 16, 24 or 32 bytes long, and that error
            // surfaces here as an IllegalStateException.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // Plain text is taken as UTF-8 and decrypted back as UTF-8, so non-ASCII text survives
            // a round trip.
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String cipherText, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // Malformed Base64 from decode and padding errors from doFinal are all caught and
            // rethrown as IllegalStateException.
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
