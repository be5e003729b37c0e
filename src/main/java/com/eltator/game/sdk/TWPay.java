package com.eltator.game.sdk;

/**
 * Pay plugin of a channel.
 */
public interface TWPay {
    /**
     * Tells whether this plugin handles the named method.
     */
    boolean isSupportMethod(String methodName);

    void pay(TWPayParams params);
}
