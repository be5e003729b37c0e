/*
 * A single callback that receives the authentication code and message.
 */
package com.eltator.gamesdk.callback;

/**
 * 实名认证结果，游戏通过 TwAPI.setAuthenticationCallBack 设置
 */
public interface AuthenticationCallBack {
    void realNameAuthenticatSucc(int code, String msg);
}
