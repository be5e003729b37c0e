package com.eltator.gamesdk.net.utilss;

public class Base64 {

    /**
     * Standard alphabet, with padding and no line breaks.
     */
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /**
     * MIME decoder: line breaks inside keys are skipped.
     */
    public static byte[] decode(String str) {
        return java.util.Base64.getMimeDecoder().decode(str);
    }
}
