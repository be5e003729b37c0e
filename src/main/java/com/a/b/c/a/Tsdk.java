/*
 * Bridges the game's TWSDK layer to the UC game SDK for init, login, payment, logout, exit and
 * role reporting. getParams has to run before init, because init parses the stored game id and pay
 * sends the saved notify URL, agent id and site id. UC reports outcomes asynchronously to the
 * subscribed methods of eventReceiver, which turn them into result calls such as initSucc,
 * loginSucc and paySucc. A payment first posts the order to a signing server and starts the UC
 * payment only from that request's success callback.
 */
package com.a.b.c.a;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.eltator.game.sdk.TWActivityCallbackAdapter;
import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TWSDKParams;
import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.gamesdk.base.CommonFunctionUtils;
import com.eltator.gamesdk.net.http.CommomCallBack;
import com.eltator.gamesdk.net.http.TwHttpRequest;
import com.eltator.gamesdk.net.http.TwHttpUtils;
import com.eltator.gamesdk.net.status.TwBaseInfo;
import com.eltator.gamesdk.statistics.util.Util;

import org.json.JSONObject;

public class Tsdk extends ChannelSDK {

    private static Tsdk mInstance;
    private String gameid;
    private String orientation;
    private String notifyUrl;
    private String agentId;
    private String siteId;
    /**
     * Registered with the UC SDK in init and unregistered in the activity's onDestroy. UC calls
     * these private methods by their event numbers, so each number has to match what the SDK
     * emits.
     */
    private SDKEventReceiver eventReceiver = new SDKEventReceiver() {
        @Subscribe(event = 1)
        private void onInitSucc() {
            initSucc();
        }

        @Subscribe(event = 2)
        private void onInitFail() {
            initFail();
        }

        @Subscribe(event = 4)
        private void onLoginSucc(final String sid) {
            String data = getThirdLoginParam(sid);
            TWSDK.getInstance().onLoginResult(data, "");
            loginSucc();
        }

        @Subscribe(event = 5)
        private void onLoginFail(final String desc) {
            // A login failure is only logged; nothing is passed on from here.
            Log.e("eltator", "渠道登录失败 = " + desc);
        }

        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            if (orderInfo != null) {
                String purchaseInfo = "";
                purchaseInfo += String.format("'orderId':'%s'", orderInfo.getOrderId());
                purchaseInfo += String.format("'orderAmount':'%s'", orderInfo.getOrderAmount());
                purchaseInfo += String.format("'payWay':'%s'", orderInfo.getPayWay());
                purchaseInfo += String.format("'payWayName':'%s'", orderInfo.getPayWayName());
                paySucc();
            }
        }

        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            if (orderInfo != null) {
                String purchaseInfo = "";
                purchaseInfo += String.format("'orderId':'%s'", orderInfo.getOrderId());
                purchaseInfo += String.format("'orderAmount':'%s'", orderInfo.getOrderAmount());
                purchaseInfo += String.format("'payWay':'%s'", orderInfo.getPayWay());
                purchaseInfo += String.format("'payWayName':'%s'", orderInfo.getPayWayName());
            }
        }

        @Subscribe(event = 15)
        private void onExitSucc() {
            TWSDK.getInstance().getContext().finish();
            System.exit(0);
        }

        @Subscribe(event = 16)
        private void onExitCancel() {

        }
    };

    private Tsdk() {
    }

    public static Tsdk getInstance() {
        if (mInstance == null) {
            mInstance = new Tsdk();
        }
        return mInstance;
    }

    /**
     * Reads the UC_Orientation, UCGameId and NortifyUrl keys from TWSDKParams and caches the agent
     * and site ids from the current activity; the login JSON and the payment requests reuse these
     * cached values.
     */
    @Override
    public void getParams(TWSDKParams info) {
        orientation = info.getString("UC_Orientation");
        gameid = info.getString("UCGameId");
        notifyUrl = info.getString("NortifyUrl");
        agentId = CommonFunctionUtils.getAgentId(TWSDK.getInstance().getContext());
        siteId = CommonFunctionUtils.getSiteId(TWSDK.getInstance().getContext());
    }

    @Override
    public void init() {
        final Activity act = TWSDK.getInstance().getContext();
        Log.i("eltator", "s init sdk");

        // The receiver is registered before initSdk, so the init success or failure event has a
        // subscriber when it arrives.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);

        // This activity callback unregisters eventReceiver when the activity is destroyed, so UC
        // stops delivering events to it.
        TWSDK.getInstance().setActivityCallback(new TWActivityCallbackAdapter() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
            }

        });

        ParamInfo gameParamInfo = new ParamInfo();
        // Throws NumberFormatException if UCGameId was missing or not an integer, before the SDK
        // is called and outside the try block.
        gameParamInfo.setGameId(Integer.parseInt(gameid));
        // Orientation "0" selects landscape; any other value, including null, selects portrait.
        if ("0".equals(orientation)) {
            gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        } else {
            gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        }
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        try {
            UCGameSdk.defaultSdk().initSdk(act, sdkParams);
        } catch (Exception e) {

            e.printStackTrace();
            initFail();
        }
    }

    @Override
    public void login() {
        Log.i("eltator", "s login sdk");
        try {
            // Login results come back through eventReceiver. The catch blocks only log, so a
            // failed call reports no failure to the caller.
            UCGameSdk.defaultSdk().login(TWSDK.getInstance().getContext(), null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            Log.i("eltator", "init fail , not login");
        } catch (AliNotInitException e) {
            e.printStackTrace();
            Log.i("eltator", "TWSDK.getInstance().getContext() is null");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("eltator", "uc login error = " + e.toString());
        }
    }

    /**
     * Builds the login JSON with the UC sid used as both sid and openid, plus the device uuid and
     * the cached agent and site ids. For sid "s1" it holds "sid":"s1" and "openid":"s1"; if a put
     * fails, the exception is printed and the partly filled object is returned.
     */
    protected String getThirdLoginParam(String sid) {
        JSONObject loginParam = new JSONObject();
        try {
            loginParam.put("sid", sid);
            loginParam
                    .put("openid", sid);
            loginParam.put("uuid",
                    Util.getDeviceParams(TWSDK.getInstance().getContext()));
            loginParam.put("agent_id", agentId);
            loginParam
                    .put("site_id", siteId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginParam.toString();
    }

    @Override
    public void pay(final TWPayParams twparams) {
        // Logs the order fields, then posts them for signing with the order id as both
        // callbackInfo and cpOrderId and the price as its String.valueOf text. toPay then sends
        // these same values to UC alongside the returned sign.
        Log.i("eltator", "twparams" + twparams.getPayInfo());
        Log.i("eltator", "params.getServerId() = " + twparams.getServerId());
        Log.i("eltator", "params.getServerName() = " + twparams.getServerName());
        Log.i("eltator", "params.getRoleName() = " + twparams.getRoleName());
        Log.i("eltator", "params.getRoleId() = " + twparams.getRoleId());
        Log.i("eltator", "params.getRoleLevel() = " + twparams.getRoleLevel());
        Log.i("eltator", "params.getProductName() = " + twparams.getProductName());
        Log.i("eltator", "params.getProductId() = " + twparams.getProductId());
        Log.i("eltator", "params.getPrice() = " + twparams.getPrice());
        Log.i("eltator", "params.getOrderID() = " + twparams.getOrderID());

        // The server signs the order before the UC payment is started
        TwHttpUtils.getInstance().post().url("https://pay.sdk-server.example/api/sdk_v4/server/uc/get_sign.php")
                .addParams("accountId", TWSDK.getInstance().getUser().getSdkUserID())
                .addParams("amount", String.valueOf(twparams.getPrice()))
                .addParams("callbackInfo", twparams.getOrderID())
                .addParams("cpOrderId", twparams.getOrderID())
                .addParams("notifyUrl", notifyUrl)
                .addParams("appid", gameid)
                .addParams("channelID", TwBaseInfo.gChannelId)
                .addParams("game_id", TwBaseInfo.gAppId)
                .addParams("agent_id", agentId)
                .addParams("site_id", siteId)
                .build().execute(new CommomCallBack() {
            @Override
            public void onSucceed(String response, String url, TwHttpRequest request) {
                // The whole response body is used as the sign; it is not parsed.
                toPay(twparams, response);
            }

            @Override
            public void onFailure(int err_code, String err_msg) {
                // A signing failure is only logged; payFail is not called on this path.
                Log.e("eltator", "支付获取验签失败");
            }
        });
    }

    /**
     * Starts the UC payment with the order id, the price text, the user's SDK id and the MD5 sign.
     * The result arrives through eventReceiver, while argument, missing-activity or
     * not-initialized exceptions call payFail at once.
     */
    private void toPay(TWPayParams twparams, final String sign) {
        Log.e("eltator", "sign  = " + sign);
        Log.e("eltator", "是否UI线程  = " + Thread.currentThread().getId());
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("callbackInfo", twparams.getOrderID());
        sdkParams.put("notifyUrl", notifyUrl);
        sdkParams.put("amount",
                String.valueOf(twparams.getPrice()));
        sdkParams.put("cpOrderId",
                twparams.getOrderID());
        sdkParams.put("accountId",
                TWSDK.getInstance().getUser().getSdkUserID());
        sdkParams.put("signType", "MD5");
        sdkParams.put("sign", sign);

        try {

            Log.e("eltator", "发起支付");
            UCGameSdk.defaultSdk().pay(TWSDK.getInstance().getContext(), sdkParams);
        } catch (IllegalArgumentException e) {
            Log.e("eltator", "支付参数错误");
            payFail();
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            payFail();
            e.printStackTrace();
        } catch (AliNotInitException e) {
            payFail();
            e.printStackTrace();
        }
    }

    @Override
    public void logout() {
        Log.i("eltator", "s logout sdk");
        try {
            // logoutSucc is signalled as soon as the logout call returns without an exception, not
            // on a UC event; a thrown exception is only printed.
            UCGameSdk.defaultSdk().logout(TWSDK.getInstance().getContext(), null);
            logoutSucc();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exit() {
        Log.i("eltator", "exit sdk");
        try {
            // Only starts the UC exit flow; the process ends later, in the handler subscribed to
            // event 15.
            UCGameSdk.defaultSdk().exit(TWSDK.getInstance().getContext(), null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    public void submitExtraData(TWUserExtraData twData) {
        // A blank role name or the literal "0" stops the report. getRoleName is trimmed without a
        // null check, so it has to return a value.
        if (twData.getRoleName().trim().equals("")
                || twData.getRoleName().trim().equals("0")) {
            Log.e("eltator", "角色名返回为0");
            return;
        }
        SDKParams sdkParams;
        // Only role creation, entering the game and level-up are sent to UC; others are ignored.
        if (twData.getDataType() == TWUserExtraData.TYPE_CREATE_ROLE
                || twData.getDataType() == TWUserExtraData.TYPE_ENTER_GAME
                || twData.getDataType() == TWUserExtraData.TYPE_LEVEL_UP) {
            sdkParams = new SDKParams();
            sdkParams.put("roleId", twData.getRoleID());
            sdkParams.put("roleName", twData.getRoleName());
            // The role level text is parsed to a long, so a non-numeric level throws
            // NumberFormatException, which is not caught here.
            sdkParams.put("roleLevel", Long.parseLong(twData.getRoleLevel()));
            sdkParams.put("roleCTime", twData.getRoleCreateTime());
            sdkParams.put("zoneId", twData.getServerID());
            sdkParams.put("zoneName", twData.getServerName());
            try {
                UCGameSdk.defaultSdk().submitRoleData(TWSDK.getInstance().getContext(), sdkParams);
            } catch (AliNotInitException e) {
                e.printStackTrace();
            } catch (AliLackActivityException e) {
                e.printStackTrace();
            }
        }
    }
}
