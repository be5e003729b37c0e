/*
 * Acts as the facade the game calls. Most methods first check the Activity for null, logging and
 * returning if it is missing, and then hand the call to TwConnectSDK; session, user-id and
 * orientation calls go to TwControlCenter instead, and the login-result listener goes to TWSDK.
 * Launcher lifecycle methods add YSDKApi handling only when the ELTATOR_CHANNELID metadata matches
 * one of the two channel ids they test, and they remember the first launcher Activity in
 * mFirstActivity. submitExtendData validates a role report, posts it as a form, then hands it to
 * log reporting and stores it on TwConnectSDK as JSON.
 */
package com.eltator.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.a.b.c.a.TencentLoginControl;
import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.game.sdk.TwSDKCallBack;
import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.game.sdk.plugin.EltatorUser;
import com.eltator.game.sdk.utils.TWHttpUtils;
import com.eltator.gamesdk.base.CommonFunctionUtils;
import com.eltator.gamesdk.callback.AuthenticationCallBack;
import com.eltator.gamesdk.callback.LoginForResultListern;
import com.eltator.gamesdk.callback.RealNameRegisterCallBack;
import com.eltator.gamesdk.dialog.TwUserCenterDialog;
import com.eltator.gamesdk.floatView.TwFloatView;
import com.eltator.gamesdk.fragmentdialog.TwExitDiglogFragment;
import com.eltator.gamesdk.net.http.PostFormBuilder;
import com.eltator.gamesdk.net.http.TwHttpUtils;
import com.eltator.gamesdk.net.model.AuthenticationBean;
import com.eltator.gamesdk.net.status.TwBaseInfo;
import com.eltator.gamesdk.utils.ContextHolder;
import com.eltator.gamesdk.utils.JsonUtils;
import com.eltator.logreport.LogReportUtils;
import com.tencent.ysdk.api.YSDKApi;

import org.json.JSONException;
import org.json.JSONObject;

public class TwAPI {

    /**
     * Values for setScreenOrientation, which passes them on to TwControlCenter without checking.
     */
    public static final int SCREEN_ORIENTATION_PORTRAIT = 0;//竖屏常量
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;//横屏常量
    public static final int SCREEN_ORIENTATION_AUTO = 2;//自适应屏幕方向常量

    private static TwAPI mInstance;
    /**
     * The first launcher Activity accepted by onLauncherCreate on the two tested channels. It is
     * static, so it outlives that Activity, and nothing in this class clears it.
     */
    public static Activity mFirstActivity;

    private TwAPI() {

    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static TwAPI getInstance() {
        if (mInstance == null) {
            mInstance = new TwAPI();
        }
        return mInstance;
    }

    /**
     * 开启用户中心，未登录时转为登录
     */
    public void accountCenter(Activity activity) {
        if (activity == null) {
            Log.e("gamesdk", "accountCenter：submitExtendData; activity is null");
            return;
        }
        Log.i("gamesdk", "unity accountCenter");


        // Three checks in turn send the user to login instead of the center: no current user, a
        // user id of 0, or an empty token. Only a user who passes all three gets
        // TwUserCenterDialog.
        if (TWSDK.getInstance().getUser() == null) {
            getInstance().login(activity);
            return;
        }
        if (TWSDK.getInstance().getUser().getUserID() == 0){
            getInstance().login(activity);
            return;
        }
        if (TextUtils.isEmpty(TWSDK.getInstance().getUser().getToken())) {
            getInstance().login(activity);
            return;
        }
        new TwUserCenterDialog().show(activity.getFragmentManager(), "twUserCenterDialog");
    }

    /**
     * 注销账号
     *
     * @param activity
     */
    public void deleteAccount(Activity activity) {
        if (activity == null) {
            Log.e("gamesdk", "exit: activity is null");
            return;
        }
        TwConnectSDK.getInstance().sdkDeleteAccount(activity);
    }


    /**
     * 退出游戏
     *
     * @param activity
     */
    public void exit(Activity activity) {
        if (activity == null) {
            Log.e("gamesdk", "exit: activity is null");
            return;
        }
        TwConnectSDK.getInstance().sdkExit(activity);
    }

    /**
     * Unlike exit(Activity), this shows a TwExitDiglogFragment that reports to the given listener,
     * without going through TwConnectSDK.
     */
    public void exit(Activity activity, TwExitDiglogFragment.TwExitListener twExitListener) {
        if (activity == null) {
            Log.e("gamesdk", "exit: activity is null");
            return;
        }
        TwExitDiglogFragment exitDiglogFragment = new TwExitDiglogFragment(twExitListener);
        exitDiglogFragment.show(activity.getFragmentManager(), "退出确认");

    }

    public void extraChanged(int requestCode, String permission, Bundle bundle) {
        TwConnectSDK.getInstance().extraChanged(requestCode, permission, bundle);
    }

    public String getAgreement() {
        return TwConnectSDK.getInstance().getAgreement();
    }

    public AuthenticationBean getAuthenticationBean() {
        return TwConnectSDK.getInstance().getAuthenticationBean();
    }

    /**
     * 返回当前用户的sessionid
     * @param context
     * @return
     */
    public String getSessionId(Context context) {
        return TwControlCenter.getInstance().getSessionId(context);
    }

    /**
     * 获取用戶登录成功后的ID
     *
     * @return
     */
    public String getUid() {
        return TwControlCenter.getInstance().getUserID();
    }

    /**
     * 初始化SDK
     *
     * @param activity
     * @param bundle
     * @param sdkCallBack
     */
    public void initSDK(Activity activity, Bundle bundle, TwSDKCallBack sdkCallBack) {
        if (activity == null) {
            Log.e("gamesdk", "initSDK; activity is null");
            return;
        }
        // The bundle and callback are handed straight to TwConnectSDK; this class keeps neither.
        TwConnectSDK.getInstance().initSDK(activity, bundle, sdkCallBack);
    }

    /**
     * 登录
     *
     * @param activity
     */
    public void login(Activity activity) {
        if (activity == null) {
            Log.e("gamesdk", "login:activity is null");
            return;
        }
        // With no network the call returns silently: this method neither logs nor triggers a
        // callback.
        if (!CommonFunctionUtils.isNetWorkAvailable(activity)) {
            return;
        }
        TwConnectSDK.getInstance().sdkLogin(activity);
    }

    /**
     * 退出登录
     *
     * @param activity
     */
    public void logout(final Activity activity) {
        if (activity == null) {
            Log.e("gamesdk", "logout: activity is null");
            return;
        }
        // Called from a non-UI thread, the logout is queued and runs after this method returns;
        // called from the UI thread, it runs at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TwConnectSDK.getInstance().sdkLogout(activity);
            }
        });
    }

    public void onActivityResult(int requestcode, int resultcode, Intent data) {
        // The QQ result is forwarded only when both app ids are set and the ELTATOR_ISTENCENT
        // metadata flag is true. TwConnectSDK always receives the result afterwards.
        if (!TextUtils.isEmpty(TwBaseInfo.gQQAppId) && !TextUtils.isEmpty(TwBaseInfo.gWXAppId)) {
            boolean isTencent = TWHttpUtils.getBooleanFromMateData(TwBaseInfo.gContext,
                    "ELTATOR_ISTENCENT");
            if (isTencent) {
                TencentLoginControl.getInstance().onQQActivityResult(requestcode, resultcode, data);
            }
        }
        TwConnectSDK.getInstance().onActivityResult(requestcode, resultcode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        TwConnectSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void onDestroy() {
        TwConnectSDK.getInstance().onDestroy();
    }

    /**
     * create 相关生命周期调用
     *
     */
    public void onLauncherCreate(Activity activity) {
        if (activity == null) {
            Log.e("gamesdk", "onLauncherCreate：submitExtendData; activity is null");
            return;
        }
        LogReportUtils.getDefault().onLauncherCreateReport(activity);
        // The launch is reported to LogReportUtils before this check, so every channel gets the
        // report. Only the two ids tested below go on to YSDKApi handling.
        int channelId = TWHttpUtils.getIntFromMateData(activity, "ELTATOR_CHANNELID");
        if (channelId != 56 && channelId != 122) {
            return;
        }
        // A later launcher that differs from the remembered one still has its intent passed to
        // YSDKApi before it is finished, and YSDKApi.onCreate is not called for it. The same
        // Activity arriving again fails the equals test and runs the full setup once more.
        if (mFirstActivity != null && !mFirstActivity.equals(activity)) {
            // 已有首个启动页时，关闭后来的启动页
            Log.e("gamesdk", "splash finish");
            YSDKApi.handleIntent(activity.getIntent());
            if(!activity.isFinishing()){
                activity.finish();
            }
            return;
        }
        Log.i("gamesdk", "ysdkonCreate+handleIntent");
        YSDKApi.onCreate(activity);
        YSDKApi.handleIntent(activity.getIntent());
        // Set only after the YSDKApi setup, so later launcher activities are compared against this
        // one.
        mFirstActivity = activity;
    }

    /**
     * onNewIntent 相关生命周期调用
     *
     */
    public void onLauncherNewIntent(Intent intent) {
        Log.i("gamesdk", "ysdkOnLauncherNewIntent");
        // Reads the metadata through ContextHolder because only an Intent is given. The intent is
        // reported to LogReportUtils whatever the channel is.
        int channelId = TWHttpUtils.getIntFromMateData(ContextHolder.getContext(), "ELTATOR_CHANNELID");
        if (channelId == 56 || channelId == 122) {
            YSDKApi.handleIntent(intent);
        }
        LogReportUtils.getDefault().onLauncherNewIntentReport(intent);
    }

    /**
     * resume 相关生命周期调用
     *
     */
    public void onLauncherResume(Activity activity) {
        if (activity == null) {
            Log.e("gamesdk", "onLauncherResume：submitExtendData; activity is null");
            return;
        }
        Log.i("gamesdk", "ysdkOnLauncherResume");
        // Uses the same two-id test as onLauncherCreate; the resume report below runs for every
        // channel.
        int channelId = TWHttpUtils.getIntFromMateData(activity, "ELTATOR_CHANNELID");
        if (channelId == 56 || channelId == 122) {
            YSDKApi.onResume(activity);
        }
        LogReportUtils.getDefault().onLauncherResumeReport(activity);
    }

    public void onNewIntent(Intent intent) {
        TwConnectSDK.getInstance().onNewIntent(intent);
    }

    public void onPause() {
        // The floating view is dismissed before TwConnectSDK pauses; onResume shows it again only
        // when a user is present.
        TwFloatView.getInstance().ondismiss();
        TwConnectSDK.getInstance().onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        TwConnectSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onRestart() {
        TwConnectSDK.getInstance().onRestart();
    }

    public void onResume() {
        // While TWSDK holds no user the floating view stays hidden, but TwConnectSDK.onResume is
        // still called.
        if (TWSDK.getInstance().getUser() != null) {
            TwFloatView.getInstance().resumePop();
        }
        TwConnectSDK.getInstance().onResume();
    }

    public void onSaveInstanceState(Bundle outState) {
        TwConnectSDK.getInstance().onSaveInstanceState(outState);
    }

    public void onStart() {
        TwConnectSDK.getInstance().onStart();
    }

    public void onStop() {
        TwConnectSDK.getInstance().onStop();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        TwConnectSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     * 支付
     * @deprecated {@link TwAPI#payV2}接口替代
     */
    @Deprecated
    public void pay(Activity activity, TWPayParams params) {
        if (activity == null) {
            Log.e("gamesdk", "pay：submitExtendData; activity is null");
            return;
        }
        TwConnectSDK.getInstance().sdkPay(activity, params);
    }

    public void payV2(Activity activity, TWPayParams params) {
        if (activity == null) {
            Log.e("gamesdk", "pay：submitExtendData; activity is null");
            return;
        }
        TwConnectSDK.getInstance().sdkPayV2(activity, params);
    }

    public void setAuthenticationCallBack(AuthenticationCallBack authenticationCallBack) {
        TwConnectSDK.getInstance().setAuthenticationCallBack(authenticationCallBack);
    }

    /**
     * Unlike the other setters in this class, this listener goes to TWSDK rather than
     * TwConnectSDK.
     */
    public void setLoginForResultListern(LoginForResultListern loginForResultListern) {
        TWSDK.getInstance().setLoginForResultListern(loginForResultListern);
    }

    /**
     * 设置横竖屏
     * @param orientationTag
     * TwAPI.SCREEN_ORIENTATION_PORTRAIT竖屏，
     * TwAPI.SCREEN_ORIENTATION_LANDSCAPE,横屏，
     * TwAPI.SCREEN_ORIENTATION_AUTO，自适应屏幕方向
     */
    public void setScreenOrientation(int orientationTag) {
        // orientationTag is passed on unchecked, so a value other than the three constants reaches
        // TwControlCenter as given.
        TwControlCenter.getInstance().setScreenOrientation(orientationTag);
    }

    public void setShowDialogForLoginResultError(boolean result) {
        TwConnectSDK.getInstance().setShowDialogForLoginResultError(result);
    }

    public void showAgreementDialog() {
        TwConnectSDK.getInstance().showAgreementDialog();
    }

    /**
     * 进行实名认证
     */
    public void showRealNameVerificationDialog(Activity activity, RealNameRegisterCallBack realNameRegisterCallBack) {
        TwConnectSDK.getInstance().showRealNameVerificationDialog(activity, realNameRegisterCallBack);
    }

    public void startGameCenter() {
        TwConnectSDK.getInstance().startGameCenter();
    }

    /**
     * 上报角色信息到平台数据中心
     * 请依据游戏情况在选服、创建角色等环节上报
     * @param info 上报信息
     */
    public void submitExtendData(Activity activity, TWUserExtraData info) {
        if (activity == null) {
            Log.e("gamesdk", "submitExtendData; activity is null");
            return;
        }
        // Non-eltator builds hand the data to the user plugin first. This happens even when
        // dataType is out of range.
        if (!TwConnectSDK.isEltator()) {
            EltatorUser.getInstance().submitExtraData(info);
        }
        // Reports with dataType -1 or 7 log an error and stop here, so nothing is posted,
        // log-reported or stored; 0 through 6 pass.
        if (info.getDataType() < 0 || info.getDataType() > 6) {
            Log.e("gamesdk", "error datatype:" + info.getDataType() + "!上报数据datatype不能大于6也不能小于0");
            return;
        }
        // Concatenation turns the int into text so it can be compared with "0". For example,
        // userID 0 with a logged-in user whose id is 12345 posts "12345", and userID 0 with no
        // user posts "0".
        String userid = info.getUserID() + "";

        // 未传用户id时使用当前登录用户的id
        if (userid.equals("0") && TWSDK.getInstance().getUser() != null) {
            userid = "" + TWSDK.getInstance().getUser().getUserID();
        }
        //上报角色
        PostFormBuilder postFormBuilder = TwHttpUtils.getInstance().post()
                .url("https://api.gamesdk.example/user/getUserInfo/")
                .addParams("dataType", info.getDataType() + "")
                .addParams("serverID", info.getServerID())
                .addParams("serverName", info.getServerName())
                .addParams("roleID", info.getRoleID())
                .addParams("roleName", info.getRoleName())
                .addParams("role_career", info.getProfession())
                .addParams("role_sex", info.getRoleGender() + "")
                .addParams("roleLevel", info.getRoleLevel())
                .addParams("role_create_time", info.getRoleCreateTime() + "")
                .addParams("fight", info.getPower() + "")
                .addParams("vip_level", info.getVip() + "")
                .addParams("moneyNum", info.getMoneyNum())
                .addParams("userid", userid)
                .addParams("event_type", info.getEventType())
                .addParams("uname", TWSDK.getInstance().getUser() == null ? "nologin" : TWSDK.getInstance().getUser().getUsername() + "");
        // The text is parsed and re-serialized before posting, so only valid JSON object text is
        // sent as additional_parameters. A parse failure prints a stack trace, and the form is
        // still sent without that parameter.
        if (!TextUtils.isEmpty(info.getAdditionalParameters())) {
            try {
                JSONObject object = new JSONObject(info.getAdditionalParameters());
                postFormBuilder.addParams("additional_parameters", object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The request is built and executed here. Nothing in this method waits on or reads the
        // response before the log report and the JSON copy follow.
        postFormBuilder.build().execute();
        LogReportUtils.getDefault().submitExtendData(activity, info);
        // The whole report object, not only the posted form fields, is converted with JsonUtils
        // and handed to TwConnectSDK.
        TwConnectSDK.getInstance().setUserExtraDataString(JsonUtils.toJson(info));
    }
}
