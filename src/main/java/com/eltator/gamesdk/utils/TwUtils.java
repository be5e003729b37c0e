package com.eltator.gamesdk.utils;

import android.content.Context;

import com.eltator.game.sdk.TWSDK;
import com.eltator.gamesdk.net.status.TwBaseInfo;

public class TwUtils {

    /**
     * The id of resource name of the given type ("layout", "id", ...) in the app's package.
     */
    public static int addRInfo(String type, String name) {
        Context context = TwBaseInfo.gContext != null ? TwBaseInfo.gContext : TWSDK.getInstance().getApplication();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getStringKeyForValue(Context context, String key) {
        return (String) SPUtils.get(context, key, "");
    }

    public static boolean getStringKeyForBoolValue(Context context, String key) {
        return (Boolean) SPUtils.get(context, key, false);
    }

    public static void setSharePreferences(Context context, String key, String value) {
        SPUtils.put(context, key, value);
    }

    public static void setSharePreferences(Context context, String key, boolean value) {
        SPUtils.put(context, key, value);
    }
}
