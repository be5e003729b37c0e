/*
 * Caches agent and site ids in static fields on the first read until cleanAgentIdAndSiteId resets
 * them; the other getters read SDK params, package info or connectivity afresh on each call.
 */
package com.eltator.gamesdk.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.eltator.game.sdk.TWSDK;
import com.eltator.gamesdk.utils.FileManagerUtils;

/**
 * Agent/site ids (the local file wins over the assets params), control type, app version and
 * network state.
 */
public class CommonFunctionUtils {
    private static String sAgentId;
    private static String sSiteId;

    public static String getAgentId(Context context) {
        // Only null triggers a lookup, so a cached "" stays until the cache is cleared.
        if (sAgentId == null) {
            String local = FileManagerUtils.getLocalAgentId(context);
            sAgentId = TextUtils.isEmpty(local) ? getAssetsAgentId(context) : local;
        }
        return sAgentId;
    }

    public static String getSiteId(Context context) {
        if (sSiteId == null) {
            String local = FileManagerUtils.getLocalSiteId(context);
            sSiteId = TextUtils.isEmpty(local) ? getAssetsSiteId(context) : local;
        }
        return sSiteId;
    }

    /**
     * The next get reads the local file and params again and picks up a changed id.
     */
    public static void cleanAgentIdAndSiteId() {
        sAgentId = null;
        sSiteId = null;
    }

    public static String getAssetsAgentId(Context context) {
        return getParam("agent_id");
    }

    public static String getAssetsSiteId(Context context) {
        return getParam("site_id");
    }

    public static String getControlType(Context context) {
        return getParam("control_type");
    }

    private static String getParam(String key) {
        String value = TWSDK.getInstance().getSDKParams().getString(key);
        // A missing key gives "", so callers never receive null from the three param getters.
        return value == null ? "" : value;
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // False when there is no service, no active network, or a network that isn't connected.
        return info != null && info.isConnected();
    }
}
