/*
 * Returns the application held by the TWSDK singleton, typed as a Context.
 */
package com.eltator.gamesdk.utils;

import android.content.Context;

import com.eltator.game.sdk.TWSDK;

public class ContextHolder {

    public static Context getContext() {
        return TWSDK.getInstance().getApplication();
    }
}
