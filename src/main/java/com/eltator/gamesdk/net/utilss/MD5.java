/*
 * Turns a string's UTF-8 bytes into a 32-character lowercase hex MD5 digest.
 */
package com.eltator.gamesdk.net.utilss;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * 小写十六进制的MD5 (UTF-8)
     */
    public static String getMD5String(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff stops negative bytes from sign-extending, so each byte gives exactly
                // two digits; for example, byte -1 gives ff.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An empty string is returned when the MD5 algorithm is unavailable.
            return "";
        }
    }
}
