/*
 * Holds the single user plugin and forwards the SDK's account and role-data calls to it. The
 * instance is created on the first getInstance call and reused. init must run before forwarding
 * does anything: until then userPlugin is null, every forwarding call returns without effect, and
 * isSupport answers false.
 */
package com.eltator.game.sdk.plugin;

import android.util.Log;

import com.eltator.game.sdk.TWPluginFactory;
import com.eltator.game.sdk.TWUser;
import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.game.sdk.imp.TWSimpleDefaultUser;

public class EltatorUser {

    private TWUser userPlugin;
    private static EltatorUser instance;

    public static EltatorUser getInstance() {
        if (instance == null) {
            instance = new EltatorUser();
        }
        return instance;
    }

    private EltatorUser() {

    }

    public void exit() {
        if (userPlugin == null) {
            return;
        }
        userPlugin.exit();
    }

    public void init() {
        // Passes the value 1 to the plugin factory and casts the result to TWUser. A null result
        // is replaced by TWSimpleDefaultUser, so after init the forwarding calls reach an object.
        userPlugin = (TWUser) TWPluginFactory.getInstance().initPlugin(1);
        if (userPlugin == null) {
            userPlugin = new TWSimpleDefaultUser();
        }
    }

    public boolean isSupport(String methodName) {
        if (userPlugin == null) {
            return false;
        }
        return userPlugin.isSupportMethod(methodName);
    }

    public void login() {
        if (userPlugin == null) {
            return;
        }
        Log.i("gamesdk", "t login now");
        userPlugin.login();
    }

    public void login(String customParams) {
        if (userPlugin == null) {
            return;
        }
        userPlugin.loginCustom(customParams);
    }

    public void logout() {
        if (userPlugin == null) {
            return;
        }
        userPlugin.logout();
    }

    public void postGiftCode(String code) {
        if (userPlugin == null) {
            return;
        }
        userPlugin.postGiftCode(code);
    }

    public void showAccountCenter() {
        if (userPlugin == null) {
            return;
        }
        // The boolean returned by the plugin is discarded, so callers cannot tell whether a center
        // was shown.
        userPlugin.showAccountCenter();
    }

    public void startGameCenter(String customParams) {
        if (userPlugin == null) {
            return;
        }
        userPlugin.startGameCenter(customParams);
    }

    public void submitExtraData(TWUserExtraData extraData) {
        if (userPlugin == null) {
            return;
        }
        userPlugin.submitExtraData(extraData);

    }

    public void switchLogin() {
        if (userPlugin == null) {
            return;
        }
        userPlugin.switchLogin();
    }

}
