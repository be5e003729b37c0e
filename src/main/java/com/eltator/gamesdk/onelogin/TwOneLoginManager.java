package com.eltator.gamesdk.onelogin;

/**
 * The carrier one-tap login is an outside service that is not part of this SDK: its helper keeps
 * AbstractOneLoginHelper's empty defaults.
 */
public class TwOneLoginManager {
    private static TwOneLoginManager instance;
    private final AbstractOneLoginHelper helper = new AbstractOneLoginHelper() {
    };

    /**
     * Lazy singleton. The helper is created with the manager, so getHelper always returns the same
     * instance.
     */
    public static TwOneLoginManager getInstance() {
        if (instance == null) {
            instance = new TwOneLoginManager();
        }
        return instance;
    }

    public AbstractOneLoginHelper getHelper() {
        return helper;
    }
}
