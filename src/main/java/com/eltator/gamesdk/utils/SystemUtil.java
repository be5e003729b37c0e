/*
 * Reads the device brand, model and OS version from Build, and classifies the active network.
 */
package com.eltator.gamesdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class SystemUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 0 no network, 1 wifi, 2 mobile (any other connection).
     */
    public static int getNetwordType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A null manager, no active network, or one that exists but is not connected all give 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
