/*
 * Overrides getParams, init, login, pay, logout and exit with empty bodies, so this channel does
 * no work and reports no results.
 */
package com.a.b.c.a;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWSDKParams;

public class TwSDKAdapter extends ChannelSDK {

    @Override
    public void getParams(TWSDKParams info) {
    }

    @Override
    public void init() {
    }

    @Override
    public void login() {
    }

    @Override
    public void pay(final TWPayParams params) {
    }

    @Override
    public void logout() {
    }

    @Override
    public void exit() {
    }

}
