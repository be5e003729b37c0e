/*
 * Encrypts and decrypts strings with DES under a caller-supplied key, carrying the ciphertext as
 * Base64 text. The public String methods convert between text and bytes and hand off to private
 * byte-array methods. Those build a key from the key string's bytes and run a DES/ECB/PKCS5Padding
 * cipher, printing any failure and returning null. generateRandomKey produces alphanumeric keys of
 * 10 to 49 characters.
 */
package com.eltator.gamesdk.utils;

import com.eltator.gamesdk.net.utilss.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtils {
    private static String IV = "12345678";

    public DESUtils() {
    }

    /**
     * Reverses encrypt: the Base64 text is decoded and decrypted, then the bytes become a String
     * in the platform default charset. Any Throwable, including the NullPointerException from
     * wrapping a null byte array, yields an empty string.
     */
    public static String decrypt(String sourcStr, String key) {
        try {
            byte[] data = Base64.decode(sourcStr);
            return new String(decrypt(data, key));
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    private static byte[] decrypt(byte[] src, String key) {
        try {
            byte[] keyBytes = key.getBytes();
            IvParameterSpec iv = new IvParameterSpec(IV.getBytes());
            // DESKeySpec uses only the first 8 key bytes and throws if fewer are given. A
            // 20-character key from generateRandomKey therefore acts as its first 8 characters,
            // and a 5-character key makes this method return null.
            DESKeySpec dks = new DESKeySpec(keyBytes);
            SecretKey securekey = SecretKeyFactory.getInstance("DES").generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, securekey);
            return cipher.doFinal(src);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This method has no catch: a null sourcStr throws here, and a failure in the byte-level
     * encrypt reaches Base64.encode as null.
     */
    public static String encrypt(String sourcStr, String key) {
        byte[] src = sourcStr.getBytes(StandardCharsets.UTF_8);
        return Base64.encode(encrypt(src, key));
    }

    private static byte[] encrypt(byte[] src, String key) {
        try {
            byte[] keyBytes = key.getBytes();
            IvParameterSpec iv = new IvParameterSpec(IV.getBytes());
            DESKeySpec dks = new DESKeySpec(keyBytes);
            SecretKey securekey = SecretKeyFactory.getInstance("DES").generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, securekey);
            return cipher.doFinal(src);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    //产生随机10-49位的秘钥
    public static String generateRandomKey() {
        StringBuilder sb = new StringBuilder();
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // chars holds 62 symbols, so nextInt(chars.length()) picks each with equal chance.
        Random random = new SecureRandom();
        // 生成[10,49]个字符的随机密钥。
        int length = random.nextInt(40) + 10;
        for (int i = 0; i < length; i++) {
            // 从chars中随机取一个字符append
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
