/*
 * Base class for one-tap login helpers in which every method has an empty body, so subclasses
 * override only what they support: init with an app id, setting a listener, pre-fetching a token
 * and requesting it.
 */
package com.eltator.gamesdk.onelogin;

import android.app.Activity;
import android.content.Context;

public abstract class AbstractOneLoginHelper {

    public void init(Context context, String appid) {
    }

    public void setAbstractTwOneLoginListener(AbstractTwOneLoginListener twOneLoginListener) {
    }

    public void preGetToken() {
    }

    public void preGetToken(boolean isSendOneLoginPreLoginEvent) {
    }


    public void requestToken(Activity topActivityOrApp, boolean isStartLoginActivity) {
    }

    public void requestToken(Activity activity, String userInfo, boolean isStartLoginActivity) {
    }

}
