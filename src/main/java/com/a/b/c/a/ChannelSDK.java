/*
 * Base for a channel: the *SDK methods call the abstract channel hooks, and the *Succ and *Fail
 * methods report fixed codes through TWSDK.onResult, which reaches the listener only when one is
 * set.
 */
package com.a.b.c.a;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TWSDKParams;

/**
 * Channel base: subclasses do the channel calls; results are reported through TWSDK.onResult.
 */
public abstract class ChannelSDK {

    public abstract void getParams(TWSDKParams params);

    public abstract void init();

    public abstract void login();

    public abstract void pay(TWPayParams params);

    public abstract void logout();

    public abstract void exit();

    /**
     * Params go to the subclass before init, so init can use them.
     */
    public void initSDK(TWSDKParams params) {
        getParams(params);
        init();
    }

    public void loginSDK() {
        login();
    }

    public void logoutSDK() {
        logout();
    }

    public void paySDK(TWPayParams params) {
        pay(params);
    }

    /**
     * Codes used here: 1 init success, 2 init fail, 4 login, 8 logout, 10 pay success, 11 pay
     * fail.
     */
    public void initSucc() {
        TWSDK.getInstance().onResult(1, "init success");
    }

    public void initFail() {
        TWSDK.getInstance().onResult(2, "init fail");
    }

    public void loginSucc() {
        TWSDK.getInstance().onResult(4, "login success");
    }

    public void logoutSucc() {
        TWSDK.getInstance().onResult(8, "logout success");
    }

    public void paySucc() {
        TWSDK.getInstance().onResult(10, "pay success");
    }

    public void payFail() {
        TWSDK.getInstance().onResult(11, "pay fail");
    }
}
