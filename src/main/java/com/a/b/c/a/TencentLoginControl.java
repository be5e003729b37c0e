/*
 * Drives QQ and WeChat sign-in through the Tencent SDKs and passes the results to TWSDK.
 * initQqAndQxLogin registers the WeChat API and creates the QQ Tencent object, and doQQLogin and
 * doWXLogin create them on demand while they are still null. A QQ login finishes when the activity
 * result is fed to onQQActivityResult, which lets the Tencent SDK call the shared BaseUiListener.
 * On success that listener builds a JSON parameter string for onWXQQLoginResult. A WeChat openid
 * comes in through toGetWXOpenid and goes to onLoginResult.
 */
package com.a.b.c.a;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.utils.TWHttpUtils;
import com.eltator.gamesdk.base.CommonFunctionUtils;
import com.eltator.gamesdk.net.status.TwBaseInfo;
import com.eltator.gamesdk.statistics.util.ToastUtils;
import com.eltator.gamesdk.statistics.util.Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class TencentLoginControl implements TencentControlCallBack {
    public static IWXAPI api;
    public Tencent mTencent;
    private static TencentLoginControl mInstance;
    /**
     * One listener serves both mTencent.login and onActivityResultData, so the result delivered
     * later reaches the same handler the login call used.
     */
    private IUiListener mQQLoginListener = new BaseUiListener();

    public static TencentLoginControl getInstance() {
        if (mInstance == null) {
            mInstance = new TencentLoginControl();
        }
        return mInstance;
    }

    private void getQQInstance(Activity activity) {
        String qqappid = TwBaseInfo.gQQAppId;
        Log.i("qqlogin", "getQQInstance  qqappid : " + qqappid);
        mTencent = Tencent.createInstance(qqappid, activity);
    }

    private void regToWX(Activity activity) {
        // registerApp gets the id read by getStringFromMateData under the key ELTATOR_WXAPPID,
        // while the API object itself is created with TwBaseInfo.gWXAppId.
        String mAppId = TWHttpUtils.getStringFromMateData(activity, "ELTATOR_WXAPPID");
        api = WXAPIFactory.createWXAPI(activity, TwBaseInfo.gWXAppId, true);
        api.registerApp(mAppId);
    }

    public void doQQLogin(Activity activity) {
        if (mTencent == null) {
            getQQInstance(activity);
        }
        Log.i("qqlogin", "doQQLogin  mTencent : " + mTencent);
        // Asks for the "all" scope; the outcome arrives later through mQQLoginListener, once
        // onQQActivityResult passes the activity result to the Tencent SDK.
        mTencent.login(activity, "all", mQQLoginListener);
    }

    @Override
    public void doWXLogin(Activity activity) {

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        if (api == null) {
            regToWX(activity);

        }
        api.sendReq(req);
    }

    @Override
    public void toGetWXOpenid(String openid) {
        TWSDK.getInstance().onLoginResult(openid, TwBaseInfo.gTencentMtype);
    }

    @Override
    public void initQqAndQxLogin(Activity activity) {
        regToWX(activity);
        getQQInstance(activity);
    }

    @Override
    public void onQQActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("qqlogin", "onQQActivityResult  mTencent : " + mTencent);
        Tencent.onActivityResultData(requestCode, resultCode, data, mQQLoginListener);
    }

    private class BaseUiListener implements IUiListener {
        public void onComplete(Object response0) {
            if (response0 == null) {
                Log.e("qqlogin", "登录失败，返回值为空");
                return;
            }
            JSONObject response = (JSONObject) response0;
            if (null != response) {
                // An empty JSON object is handled like a null response: it is logged as a failed
                // login, and doComplete is not called.
                if (response.length() == 0) {
                    Log.e("qqlogin", "登录失败，返回值为空");
                    return;
                }
            }
            Log.i("qqlogin", "登录成功");
            doComplete(response);
        }

        protected void doComplete(JSONObject values) {
            Log.e("qqlogin", "doComplete: " + values.toString());

            // optInt returns 0 when "ret" is absent, so a response without a ret field counts as
            // success; any nonzero value shows the failure toast instead.
            if (values.optInt("ret") == 0) {

                final String param = getQqLoginParam(
                        values.optString("openid"),
                        values.optString("access_token"));
                TWSDK.getInstance().onWXQQLoginResult(param, TwBaseInfo.gTencentMtype);

            } else {
                ToastUtils.toastShow(TwBaseInfo.gContext, "QQ授权登录失败！");
            }
        }

        /**
         * Sets gTencentLoginType to 1 as a side effect, then returns a JSON string with openid,
         * access_token, device uuid, agent_id, site_id and tencent_type "QQ". If a put fails, the
         * exception is only printed and the partly filled object is still returned.
         */
        protected String getQqLoginParam(String openid, String access_token) {
            TwBaseInfo.gTencentLoginType = 1;
            JSONObject loginParam = new JSONObject();
            try {
                loginParam.put("openid", openid);
                loginParam.put("access_token", access_token);
                loginParam.put("uuid", Util
                        .getDeviceParams(TwBaseInfo.gContext));

                loginParam.put("agent_id", CommonFunctionUtils
                        .getAgentId(TwBaseInfo.gContext));
                loginParam
                        .put("site_id", CommonFunctionUtils.getSiteId(TwBaseInfo.gContext));
                loginParam.put("tencent_type", "QQ");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("qqlogin", "loginParam = " + loginParam.toString());
            return loginParam.toString();
        }

        public void onError(UiError e) {
            Log.e("qqlogin", "onError: " + e.errorDetail);
        }

        public void onCancel() {
            Log.i("qqlogin", "onCancel");
        }
    }
}
