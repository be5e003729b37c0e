package com.eltator.game.sdk;

/**
 * User plugin: login, logout and account calls of a channel.
 */
public interface TWUser {
    void login();

    void logout();

    void exit();

    /**
     * Tells whether this plugin handles the named method.
     */
    boolean isSupportMethod(String methodName);

    void submitExtraData(TWUserExtraData extraData);

    boolean showAccountCenter();

    void postGiftCode(String code);

    void loginCustom(String customParams);

    void startGameCenter(String customParams);

    void switchLogin();

    void realNameRegister();

    void queryAntiAddiction();
}
