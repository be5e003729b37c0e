/*
 * Reads the channel_configured SDK parameter as an int: " 3 " trims to 3, while a non-numeric
 * value makes parseInt throw NumberFormatException.
 */
package com.eltator.gamesdk.manager;

import android.text.TextUtils;

import com.eltator.game.sdk.TWSDK;

public class ChannelControlManager {

    /**
     * The SDK param channel_configured as int; 0 when absent.
     */
    public static int getChannleConfigured() {
        String value = TWSDK.getInstance().getSDKParams().getString("channel_configured");
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
    }
}
