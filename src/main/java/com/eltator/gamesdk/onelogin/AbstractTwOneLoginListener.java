/*
 * Callbacks for the one-login flow, all with empty default bodies, so listeners override only the
 * events they need. The events are moves to other login screens, creation of the auth screen, and
 * success or failure of the token pre-fetch and request.
 */
package com.eltator.gamesdk.onelogin;

public abstract class AbstractTwOneLoginListener {

    public void gotoOrderPhoneLogin() {
    }

    public void gotoAccountLogin() {
    }

    public void gotoRegister() {
    }

    public void onAuthActivityCreate() {
    }

    public void onRequestTokenSuccess(String phoneNum, String accesstoken, String oautoken) {

    }

    public void onPreGetTokenFail(int reqCode, String errorCode) {

    }

    public void onRequestTokenFail(int reqCode, String errorCode) {

    }

    public void onPreGetTokenSuccess(String accesstoken, boolean showLoading) {

    }
}
