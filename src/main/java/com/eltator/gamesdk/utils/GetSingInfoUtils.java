/*
 * Hashes the app's first signing certificate with MD5, SHA-1 or SHA-256 and writes the result as
 * lowercase hex. Any failure, such as an unknown package or algorithm, also gives an empty string.
 */
package com.eltator.gamesdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Hex digests of the app's signing certificate ("" when there is none).
 */
public class GetSingInfoUtils {

    public static String signatureMD5(Context context) {
        return digest(context, "MD5");
    }

    public static String signatureSHA1(Context context) {
        return digest(context, "SHA-1");
    }

    public static String signatureSHA256(Context context) {
        return digest(context, "SHA-256");
    }

    private static String digest(Context context, String algorithm) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only signatures[0] is hashed; any further certificates are ignored.
            byte[] hash = MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Two hex digits per byte, so MD5 gives 32 characters, SHA-1 gives 40 and SHA-256
                // gives 64.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
