package com.eltator.game.sdk;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK params of the app, read from the assets file eltator_sdk_params.properties
 * (a missing file gives empty params).
 */
public class TWSDKParams {
    private Properties properties = new Properties();

    /**
     * Any failure to open or parse the file leaves the properties empty, and getString then
     * returns null for every key.
     */
    public TWSDKParams(Context context) {
        try {
            InputStream in = context.getAssets().open("eltator_sdk_params.properties");
            properties.load(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the key is absent.
     */
    public String getString(String key) {
        return properties.getProperty(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = properties.getProperty(key);
        // The value is trimmed and only "true" in any case counts: " TRUE " gives true, "yes"
        // gives false.
        return value == null ? defValue : Boolean.parseBoolean(value.trim());
    }
}
