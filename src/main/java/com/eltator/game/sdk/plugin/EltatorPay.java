/*
 * Holds one lazily created instance whose pay plugin is set by init; pay forwards its params to
 * that plugin.
 */
package com.eltator.game.sdk.plugin;

import com.eltator.game.sdk.TWPay;
import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWPluginFactory;

/**
 * Process-wide facade over the loaded pay plugin. Without a plugin, pay does nothing.
 */
public class EltatorPay {

    private TWPay payPlugin;
    private static EltatorPay instance;

    public static EltatorPay getInstance() {
        if (instance == null) {
            instance = new EltatorPay();
        }
        return instance;
    }

    private EltatorPay() {

    }

    public void init() {
        // Each call replaces any plugin from an earlier call, and the factory result is cast to
        // TWPay.
        payPlugin = (TWPay) TWPluginFactory.getInstance().initPlugin(2);
    }

    public void pay(TWPayParams params) {
        if (payPlugin == null) {
            return;
        }
        payPlugin.pay(params);
    }
}
