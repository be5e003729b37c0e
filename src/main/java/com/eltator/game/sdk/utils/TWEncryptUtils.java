/*
 * Thin wrapper that hands strings to the shared MD5 helper.
 */
package com.eltator.game.sdk.utils;

import com.eltator.gamesdk.net.utilss.MD5;

public class TWEncryptUtils {

    public static String md5(String src) {
        return MD5.getMD5String(src);
    }
}
