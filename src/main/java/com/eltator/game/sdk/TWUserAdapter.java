/*
 * Default TWUser whose void methods do nothing, so a plugin overrides only the calls its channel
 * has.
 */
package com.eltator.game.sdk;

/**
 * Empty implementations of every TWUser method, so plugins override only the calls they need.
 */
public class TWUserAdapter implements TWUser {
    @Override
    public void login() {

    }

    @Override
    public void logout() {

    }

    @Override
    public void exit() {

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // False tells callers no optional method is supported unless a subclass says so.
        return false;
    }

    @Override
    public void submitExtraData(TWUserExtraData extraData) {

    }

    @Override
    public boolean showAccountCenter() {
        // False reports that no account center was shown.
        return false;
    }

    @Override
    public void postGiftCode(String code) {

    }

    @Override
    public void loginCustom(String customParams) {

    }

    @Override
    public void startGameCenter(String customParams) {

    }

    @Override
    public void switchLogin() {

    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public void queryAntiAddiction() {

    }
}
