package com.eltator.game.sdk;

import com.eltator.game.sdk.verify.TwUser;

/**
 * Receives the login verification and every result code reported through TWSDK.onResult.
 */
public interface TWSDKListener {
    /**
     * When suc is false, user is null.
     */
    void onAuthResult(TwUser user, boolean suc);

    void onResult(int code, String desc);
}
