package com.eltator.game.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.eltator.gamesdk.utils.LogUtil;

/**
 * Loads the channel plugins named in the SDK params (user_plugin, pay_plugin).
 */
public class TWPluginFactory {
    private static TWPluginFactory instance;

    /**
     * The factory is created lazily on the first call and shared afterwards.
     */
    public static TWPluginFactory getInstance() {
        if (instance == null) {
            instance = new TWPluginFactory();
        }
        return instance;
    }

    private TWPluginFactory() {
    }

    /**
     * type 1 = user plugin, 2 = pay plugin. Returns null when none is configured or it cannot be built.
     */
    public Object initPlugin(int type) {
        // Any type other than 1 reads pay_plugin.
        String className = TWSDK.getInstance().getSDKParams().getString(type == 1 ? "user_plugin" : "pay_plugin");
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            // The plugin class needs a public constructor taking one Activity, and it receives
            // TWSDK.getContext().
            return Class.forName(className).getConstructor(Activity.class).newInstance(TWSDK.getInstance().getContext());
        } catch (Exception e) {
            LogUtil.e("initPlugin " + className + " fail: " + e);
            e.printStackTrace();
            return null;
        }
    }
}
