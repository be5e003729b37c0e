package com.eltator.game.sdk.utils;

import android.content.Context;

import com.eltator.gamesdk.utils.FromMateDataUtils;

/**
 * Readers of the app's manifest meta-data; a missing key or a null context gives the default.
 */
public class TWHttpUtils {

    /**
     * Numbers come back as text; missing gives "".
     */
    public static String getStringFromMateData(Context context, String key) {
        if (context == null) {
            return "";
        }
        Object value = FromMateDataUtils.getObjectFromMateData(context, key);
        return value == null ? "" : String.valueOf(value);
    }

    public static int getIntFromMateData(Context context, String key) {
        if (context == null) {
            return 0;
        }
        Object value = FromMateDataUtils.getObjectFromMateData(context, key);
        // Only Number values count, so a string value such as "5" gives 0.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public static boolean getBooleanFromMateData(Context context, String key) {
        if (context == null) {
            return false;
        }
        Object value = FromMateDataUtils.getObjectFromMateData(context, key);
        // Anything but a case-insensitive "true" gives false, including "yes" and 1.
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }
}
