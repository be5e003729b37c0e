/*
 * Turns raw response text into a typed result model and routes it: a ret of 1 goes to onNext, any
 * other ret goes to onError and then both onErrorData hooks, and a parse failure or an exception
 * thrown by a handler is reported with code -306. An error value of -7 also starts a background
 * re-login that uses the account and password stored in shared preferences. That re-login then
 * requests a token, and the token result replaces the SDK's current user. Subclasses pass the
 * response Type to the constructor, and onSucceed uses it for JSON parsing.
 */
package com.eltator.gamesdk.net.http;

import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.utils.TWEncryptUtils;
import com.eltator.game.sdk.verify.GetTokenResult;
import com.eltator.gamesdk.base.CommonFunctionUtils;
import com.eltator.gamesdk.net.model.BaseData;
import com.eltator.gamesdk.net.model.LoginReturn;
import com.eltator.gamesdk.net.status.TwBaseInfo;
import com.eltator.gamesdk.statistics.util.ToastUtils;
import com.eltator.gamesdk.statistics.util.Util;
import com.eltator.gamesdk.utils.JsonUtils;
import com.eltator.gamesdk.utils.SPUtils;
import com.eltator.gamesdk.widget.TwLoadingDialog;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 统一处理tanwan 的数据结构
 * 和特殊的错误码提示
 * 特殊的错误码需要进行的UI或者逻辑处理
 */


public abstract class Callback<T extends BaseData> extends CommomCallBack {

    /**
     * Called only when the parsed response has ret equal to 1; the argument is the parsed model
     * cast to T.
     */
    protected abstract void onNext(T t);

    /**
     * Receives a non-1 server ret with its message, -306 when parsing or handling fails, or any
     * code passed through onFailure.
     */
    protected abstract void onError(int code, String msg);

    /**
     * Target type for JsonUtils.fromJson; it must describe a BaseData subclass, because onSucceed
     * casts the parse result to BaseData.
     */
    private Type mType;

    public Type getmType() {
        return mType;
    }

    public Callback(Type type) {
        mType = type;
    }

    /**
     * Builds the JSON "extension" string that onLoginResult signs, with platflag fixed to "1". A
     * failing put is only printed, so the returned string can lack the keys after the failure.
     */
    public static String getEltatorLoginParam(String openId, String sessionId, String uuid, String agentId, String siteId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("openid", openId);
            obj.put("sessionid", sessionId);
            obj.put("uuid", uuid);
            obj.put("agent_id", agentId);
            obj.put("site_id", siteId);
            obj.put("platflag", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    private void loginBack() {
        String name = (String) SPUtils.get(TwBaseInfo.gContext, "eltator_account", "");
        String password = (String) SPUtils.get(TwBaseInfo.gContext, "eltator_password", "");
        // A stored password of exactly 32 characters is sent as type 2, and any other length as
        // type 1. For example, an empty password (nothing saved) gives type 1.
        int type = password.length() == 32 ? 2 : 1;

        TwHttpUtils.getInstance().postBASE_URL().addDo("login")
                .addParams("uname", name)
                .addParams("pwd", password)
                .addParams("type", type + "").build().execute(
                new CallBackAdapter<LoginReturn>(LoginReturn.class) {

                    @Override
                    protected void onNext(LoginReturn loginReturn) {
                        ToastUtils.toastShow(TwBaseInfo.gContext, "已重新登录链接");
                        // The session must be stored before onLoginResult runs, because
                        // onLoginResult reads uname and sessionid from TwBaseInfo.gSessionObj, not
                        // from its argument.
                        TwBaseInfo.gSessionObj = loginReturn;
                        onLoginResult(loginReturn);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                    }
                });
    }

    private void onLoginResult(final LoginReturn loginReturn) {
        String agentId = CommonFunctionUtils.getAgentId(TwBaseInfo.gContext);
        String siteId = CommonFunctionUtils.getSiteId(TwBaseInfo.gContext);
        String uuid = Util.getDeviceParams(TwBaseInfo.gContext);

        String extension = getEltatorLoginParam(TwBaseInfo.gSessionObj.getUname(), TwBaseInfo.gSessionObj.getSessionid(), uuid, agentId, siteId);
        String channelID = TwBaseInfo.gChannelId;
        String appID = TwBaseInfo.gAppId + "";


        // Fields are joined with no separators and the app key goes last. For example, appID 10,
        // channelID 2 and extension E give "appID=10channelID=2extensionE" followed by the key.
        // The server must rebuild the same string, so keep the order and the lower-cased MD5.
        String stringSrc = "appID=" + appID + "channelID=" + channelID + "extension=" + extension + TwBaseInfo.gAppKey;
        String sign = TWEncryptUtils.md5(stringSrc).toLowerCase();
        TwHttpUtils.getInstance().postURL_GETTOKEN()
                .addParams("appID", TwBaseInfo.gAppId + "")
                .addParams("channelID", channelID)
                .addParams("extension", extension)
                .addParams("sign", sign)
                .build()
                .execute(new Callback<GetTokenResult>(GetTokenResult.class) {
                    @Override
                    protected void onError(int code, String msg) {

                    }

                    @Override
                    protected void onNext(GetTokenResult getTokenResult) {
                        // The token data becomes the SDK's current user; PostFormBuilder later
                        // reads this user for user_id and user_name.
                        TWSDK.getInstance().setUser(getTokenResult.getData());
                    }
                });
    }

    /**
     * Transport-level failures reach onError directly, without either onErrorData hook.
     */
    @Override
    public void onFailure(int code, String msg) {
        onError(code, msg);
    }


    @Override
    public void onSucceed(String data, String url, TwHttpRequest twHttpRequest) {
        try {
            // Any exception from here on is reported as -306 by the catch below, including a null
            // result or an exception thrown inside a subclass's onNext.
            BaseData result = (BaseData) JsonUtils.fromJson(data, mType);
            // Reached only after parsing succeeds, so the dialog closes before onNext or onError
            // runs.
            TwLoadingDialog.cancelDialogForLoading();
            if (result.getRet() == 1) {
                onNext((T) result);
            } else {
                // This checks getError, not getRet. The re-login runs asynchronously, and onError
                // still fires for the current request.
                if (result.getError() == -7) {//重新登录链接
                    loginBack();
                }
                onError(result.getRet(), result.getMsg());
                // Both hooks run after onError: first with the raw code, message, URL and query
                // string, then with the typed model.
                onErrorData(result.getRet(), result.getMsg(), url, twHttpRequest.mParameters);
                onErrorData((T) result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The "do" parameter, when present, is appended to show which action failed; the
            // onErrorData copy leaves it out.
            onError(-306, "请求数据失败:" + e.getMessage() + ";" + (twHttpRequest.params.containsKey("do") ? twHttpRequest.params.get("do") : ""));
            onErrorData(-306, "请求数据失败:" + e.getMessage(), url, twHttpRequest.mParameters);
        }
    }

    /**
     * No-op hook that subclasses may override to inspect a non-success model.
     */
    public void onErrorData(T t) {

    }

    /**
     * No-op hook that receives the code, message, URL and joined query string of a failed request.
     */
    public void onErrorData(int errorCode, String errorTxt, String url, String parms) {

    }

}
