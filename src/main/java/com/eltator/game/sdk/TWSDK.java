/*
 * Keeps the state the channel layer shares in one lazily made instance: the game activity, the
 * params read from assets, the verified user and the listeners. Channels report numbered results
 * through onResult; a login goes to onLoginResult, which signs the login data, posts it for a
 * token and sets the user before telling the listener. Lifecycle calls pass straight to the one
 * registered activity callback, and each forward does nothing when no callback or listener is set.
 */
package com.eltator.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.game.sdk.plugin.EltatorPay;
import com.eltator.game.sdk.plugin.EltatorUser;
import com.eltator.game.sdk.utils.TWEncryptUtils;
import com.eltator.game.sdk.verify.GetTokenResult;
import com.eltator.game.sdk.verify.TwUser;
import com.eltator.gamesdk.callback.LoginForResultListern;
import com.eltator.gamesdk.net.http.Callback;
import com.eltator.gamesdk.net.http.TwHttpUtils;
import com.eltator.gamesdk.net.status.TwBaseInfo;

/**
 * Framework core: holds the game activity, the SDK params, the logged-in user and the listeners,
 * and hands results and lifecycle calls on.
 */
public class TWSDK {
    private static TWSDK instance;
    /**
     * Null until init(Activity); getContext falls back to TwConnectSDK's activity meanwhile.
     */
    private Activity context;
    /**
     * Built on the first getSDKParams call and then reused, even if the activity changes later.
     */
    private TWSDKParams sdkParams;
    /**
     * onLoginResult sets it only on a successful token answer; a failed one leaves the previous
     * user in place.
     */
    private TwUser user;
    private TWSDKListener listener;
    /**
     * Only one callback is held; setActivityCallback replaces any earlier one.
     */
    private TWActivityCallbackAdapter activityCallback;
    private LoginForResultListern loginForResultListern;

    public static TWSDK getInstance() {
        if (instance == null) {
            instance = new TWSDK();
        }
        return instance;
    }

    private TWSDK() {
    }

    /**
     * Channel init: keeps the activity and loads the user and pay plugins.
     */
    public void init(Activity activity) {
        // Set before the plugin inits, so anything they read through getContext sees this
        // activity.
        context = activity;
        EltatorUser.getInstance().init();
        EltatorPay.getInstance().init();
    }

    /**
     * The activity given to init(Activity), else the one TwConnectSDK holds.
     */
    public Activity getContext() {
        return context != null ? context : TwConnectSDK.getInstance().getActivity();
    }

    public Application getApplication() {
        Activity activity = getContext();
        return activity == null ? null : activity.getApplication();
    }

    public TWSDKParams getSDKParams() {
        if (sdkParams == null) {
            // If getContext gives null, the TWSDKParams constructor's catch swallows the failure
            // and the empty params are kept for good.
            sdkParams = new TWSDKParams(getContext());
        }
        return sdkParams;
    }

    public TwUser getUser() {
        return user;
    }

    public void setUser(TwUser user) {
        this.user = user;
    }

    public void setSDKListener(TWSDKListener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(TWActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void setLoginForResultListern(LoginForResultListern loginForResultListern) {
        this.loginForResultListern = loginForResultListern;
    }

    public LoginForResultListern getLoginForResultListern() {
        return loginForResultListern;
    }

    /**
     * Results reported while no listener is set are dropped, not queued.
     */
    public void onResult(int code, String desc) {
        if (listener != null) {
            listener.onResult(code, desc);
        }
    }

    /**
     * A channel or Tencent login: the server verifies it and answers the SDK user.
     */
    public void onLoginResult(String data, String mtype) {
        String appID = TwBaseInfo.gAppId + "";
        // A non-empty mtype overrides the configured channel id; null or empty falls back to it.
        String channelID = TextUtils.isEmpty(mtype) ? TwBaseInfo.gChannelId : mtype;
        // The pairs are run together in a fixed order with the app key last, then hashed and
        // lowercased: appID 7, channelID 3 and data x hash appID=7channelID=3extension=x followed
        // by the key.
        String sign = TWEncryptUtils.md5("appID=" + appID + "channelID=" + channelID + "extension=" + data + TwBaseInfo.gAppKey).toLowerCase();
        TwHttpUtils.getInstance().postURL_GETTOKEN()
                .addParams("appID", appID)
                .addParams("channelID", channelID)
                .addParams("extension", data)
                .addParams("sign", sign)
                .build()
                .execute(new Callback<GetTokenResult>(GetTokenResult.class) {
                    @Override
                    protected void onNext(GetTokenResult getTokenResult) {
                        // The user is stored before the listener runs, so getUser inside
                        // onAuthResult already returns it.
                        setUser(getTokenResult.getData());
                        if (listener != null) {
                            listener.onAuthResult(user, true);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        // The listener hears of the failure first, then the error is shown with
                        // the server's code and message.
                        if (listener != null) {
                            listener.onAuthResult(null, false);
                        }
                        TwConnectSDK.getInstance().showErrorAuthResult(code, msg);
                    }
                });
    }

    public void onWXQQLoginResult(String data, String mtype) {
        onLoginResult(data, mtype);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each lifecycle forward below is a no-op until setActivityCallback has been given an
        // adapter.
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null) {
            activityCallback.onConfigurationChanged(newConfig);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (activityCallback != null) {
            activityCallback.onCreate(savedInstanceState);
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) {
            activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityCallback != null) {
            activityCallback.onSaveInstanceState(outState);
        }
    }

    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (activityCallback != null) {
            activityCallback.onWindowFocusChanged(hasFocus);
        }
    }

    public void extraChanged(int type, String data, Bundle extra) {
        if (activityCallback != null) {
            activityCallback.extraChanged(type, data, extra);
        }
    }
}
