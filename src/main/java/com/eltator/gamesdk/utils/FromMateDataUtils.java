package com.eltator.gamesdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class FromMateDataUtils {

    /**
     * The application's meta-data value for key, or null (no context, no meta-data or no key).
     */
    public static Object getObjectFromMateData(Context context, String key) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The raw value is returned. A numeric meta-data value comes back as a number, not a
            // String, so callers should use toString.
            return info.metaData == null ? null : info.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
