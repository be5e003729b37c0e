/*
 * Fallback TWUser that EltatorUser.init installs when the plugin factory yields no user plugin, so
 * forwarded calls still have a target. Each action method does nothing, and both boolean methods
 * return true, so isSupport answers true for any method name even though no work follows.
 */
package com.eltator.game.sdk.imp;

import com.eltator.game.sdk.TWUser;
import com.eltator.game.sdk.TWUserExtraData;

/**
 * 空白接口实现类
 */
public class TWSimpleDefaultUser implements TWUser {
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
        return true;
    }

    @Override
    public void submitExtraData(TWUserExtraData extraData) {

    }

    @Override
    public boolean showAccountCenter() {
        return true;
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
