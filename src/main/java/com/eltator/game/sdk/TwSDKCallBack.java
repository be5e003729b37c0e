package com.eltator.game.sdk;

import com.eltator.game.sdk.verify.TwUser;
import com.eltator.gamesdk.net.model.ExtensionBean;

/**
 * Game-side receiver for SDK results, passed in through TwAPI.initSDK.
 */
public interface TwSDKCallBack {
     void onInitResult(int result);//初始化回调
     void onLoginResult(TwUser user);//登陆回调
     void onLogoutResult(int logout);//登出回调
     void onPayResult(int pay);//充值回调

    /**
     * 退出结果回调
     * @param b
     */
     void onExitResult(boolean b);

     /**
      * 注销账号结果回调
      * @param b
      */
     void onDeleteAccountResult(boolean b);

     /**
      * Carries extension data that the other result callbacks do not cover.
      */
     void onExtension(ExtensionBean data);
}
