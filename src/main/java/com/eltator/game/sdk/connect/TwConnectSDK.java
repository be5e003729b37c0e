/*
 * Runs a game SDK's startup, login, payment, logout, exit and account-deletion flows from one
 * lazily created singleton, which keeps the game's Activity, its callback and the server's init
 * data. Startup is a chain of asynchronous steps: initSDK and init, then initBackupDomain,
 * initPermissionData, online or local permission handling, initOaid, initConfig, initLoginData and
 * loginTypeResult, which can post init code 1 through TWSDK.onResult. The mSDKListener registered
 * with TWSDK turns numeric result codes into TwSDKCallBack calls. isEltator reads channel metadata
 * and chooses between the own-platform screens in TwControlCenter and TwLoginControl and the
 * EltatorUser and EltatorPay plugins. The lifecycle methods forward to TWSDK and to log reporting.
 */
package com.eltator.game.sdk.connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TWSDKListener;
import com.eltator.game.sdk.TwSDKCallBack;
import com.eltator.game.sdk.order.GetOrderResult;
import com.eltator.game.sdk.order.TWOrder;
import com.eltator.game.sdk.order.TWOrderUtils;
import com.eltator.game.sdk.plugin.EltatorPay;
import com.eltator.game.sdk.plugin.EltatorUser;
import com.eltator.game.sdk.utils.TWHttpUtils;
import com.eltator.game.sdk.utils.TWRSAUtils;
import com.eltator.game.sdk.verify.TwUser;
import com.eltator.gamesdk.TwAPI;
import com.eltator.gamesdk.TwControlCenter;
import com.eltator.gamesdk.TwLoginControl;
import com.eltator.gamesdk.base.CommonFunctionUtils;
import com.eltator.gamesdk.base.TwAppInfo;
import com.eltator.gamesdk.bindphone.BindPhoneSwitchManager;
import com.eltator.gamesdk.callback.AuthenticationCallBack;
import com.eltator.gamesdk.callback.BackupDomainCallBack;
import com.eltator.gamesdk.callback.RealNameRegisterCallBack;
import com.eltator.gamesdk.dialog.ShowDefaultDialog;
import com.eltator.gamesdk.dialog.TwActivityDialog;
import com.eltator.gamesdk.dialog.TwAgreementDialog;
import com.eltator.gamesdk.dialog.TwAntiOauthNoticeDialog;
import com.eltator.gamesdk.dialog.TwAuthenticationDialog;
import com.eltator.gamesdk.dialog.TwAuthenticationNoticeDialog;
import com.eltator.gamesdk.dialog.TwCommomDialog;
import com.eltator.gamesdk.dialog.TwNoticeBeforeLoginDialog;
import com.eltator.gamesdk.dialog.TwTemporaryAgreementDialog;
import com.eltator.gamesdk.floatView.TwFloatView;
import com.eltator.gamesdk.fragmentdialog.TwExitDiglogFragment;
import com.eltator.gamesdk.manager.ChannelControlManager;
import com.eltator.gamesdk.manager.PermissionDataManager;
import com.eltator.gamesdk.net.http.CallBackAdapter;
import com.eltator.gamesdk.net.http.Callback;
import com.eltator.gamesdk.net.http.TwHttpUtils;
import com.eltator.gamesdk.net.model.AuthenticationBean;
import com.eltator.gamesdk.net.model.BackupDomainBean;
import com.eltator.gamesdk.net.model.BaseData;
import com.eltator.gamesdk.net.model.ChackAccountUpgradeBean;
import com.eltator.gamesdk.net.model.ExtensionBean;
import com.eltator.gamesdk.net.model.InitBean;
import com.eltator.gamesdk.net.model.InitBeforeBean;
import com.eltator.gamesdk.net.model.LoginReturn;
import com.eltator.gamesdk.net.model.RetPayTypeBean;
import com.eltator.gamesdk.net.model.ShowPopImgData;
import com.eltator.gamesdk.net.model.WxPlatform;
import com.eltator.gamesdk.net.service.BaseService;
import com.eltator.gamesdk.net.status.TwBaseInfo;
import com.eltator.gamesdk.onelogin.TwOneLoginManager;
import com.eltator.gamesdk.sql.MyDatabaseHelper;
import com.eltator.gamesdk.statistics.util.ToastUtils;
import com.eltator.gamesdk.statistics.util.Util;
import com.eltator.gamesdk.twpermissions.Permission;
import com.eltator.gamesdk.twpermissions.Permissions;
import com.eltator.gamesdk.twpermissions.PermissionsObserver;
import com.eltator.gamesdk.utils.CheckNeedPermissionStateUtils;
import com.eltator.gamesdk.utils.Constants;
import com.eltator.gamesdk.utils.FileManagerUtils;
import com.eltator.gamesdk.utils.FromMateDataUtils;
import com.eltator.gamesdk.utils.IsFastClickUtils;
import com.eltator.gamesdk.utils.JsonUtils;
import com.eltator.gamesdk.utils.LogUtil;
import com.eltator.gamesdk.utils.ProviderUtils;
import com.eltator.gamesdk.utils.SPUtils;
import com.eltator.gamesdk.utils.SafeLibUtil;
import com.eltator.gamesdk.utils.SystemUtil;
import com.eltator.gamesdk.utils.EltatorManage;
import com.eltator.gamesdk.versionupdates.VersionUpdateManager;
import com.eltator.gamesdk.widget.LiveChatView;
import com.eltator.gamesdk.widget.TwLoadingDialog;
import com.eltator.gamesdk.worker.TwWorker;
import com.eltator.logreport.LogReportUtils;
import com.eltator.mobile.eventbus.LogoutEvent;
import com.eltator.mobile.eventbus.PayResultEvent;
import org.greenrobot.eventbus.EventBus;
import com.u2020.sdk.env.Tattoo;
import com.zeda.crash.CrashConfig;
import com.zeda.crash.HandleExceptionCallback;
import com.zeda.crash.ZDCrash;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.URLEncoder;

public class TwConnectSDK {
    /**
     * Created on the first getInstance call and never replaced, so every caller shares the
     * instance state below.
     */
    private static TwConnectSDK mInstance;
    /**
     * Set only in init. The listener, the dialogs, crash-reporter setup and the account flows all
     * read it, so anything that runs before initSDK finds it null.
     */
    private Activity mAcivity; //本次游戏启动的Activity
    private Bundle mSavedInstanceState;
    /**
     * Checked in doPay against params.getPrice(), in the same units the game passes. A price of
     * 12000 is refused with a toast there, but only after getOrder has already created the server
     * order, which sends money as price times 100.
     */
    private final int mMaxPrice = 10000; // 产品最大价格
    /**
     * Platform flag values compared against mLoginPlatformFlag: "0" sends logout and exit to the
     * plugin, and "1" makes loginTypeResult report init success at once and sends third-party
     * builds to qudaoLogin.
     */
    private final String THIRDPLATFORM = "0";
    private final String TWPLATFORM = "1";
    /**
     * Empty until loginTypeResult runs. While it is empty, sdkLogin only shows an "initializing"
     * toast and the code 1 handler does not replay a login.
     */
    private String mLoginPlatformFlag = "";
    /**
     * Guard against placing two orders at once. sdkPay and sdkPayV2 set it, and the getOrder
     * callbacks or setOrderInfo with a null order clear it.
     */
    private boolean isGetOrder = false;
    /**
     * Set on every sdkLogin call, even one that its own checks then stop, so a login tapped during
     * startup is replayed later by the code 1 handler or by loginTypeResult.
     */
    private static boolean clickFromLogin = false;
    /**
     * Becomes true when code 1 reaches the listener. loginTypeResult uses it to run a deferred
     * login for third-party builds whose channel init finished before the platform flag arrived.
     */
    private static boolean mIsChannelInitSuccess = false;
    /**
     * Created only by initWebview and destroyed by the code 8 logout handler and by onDestroy,
     * which also drops the reference.
     */
    public LiveChatView liveChatView;
    /**
     * Read from the SDK params key "isAdvanceInitChannel" in init. When it is true, init does not
     * start the backup-domain and permission chain, third-party builds initialise their channel in
     * init, local permission requests are skipped, and loginTypeResult reports init success
     * directly.
     */
    private boolean mIsAdvanceInitChannel;
    private TwWorker mTwWorker;
    /**
     * Filled by getPayType during initConfig and null until that request succeeds.
     * getRetPayTypeBean returns it as is.
     */
    private RetPayTypeBean mRetPayTypeBean;
    /**
     * When false, showErrorAuthResult still removes the float view and shows the toast, but skips
     * the error dialog.
     */
    private boolean isShowDialogForLoginResultError = true;
    private String mUserExtraDataString;
    /**
     * The winSwitch of the init_before user-once detail. When it is 1, sdkLogin refuses to log in
     * until the "agreement" preference holds a value.
     */
    private int mUseOneSwitch;
    /**
     * The init_before response, null until initPermissionData succeeds. The agreement getters
     * check for null and return "" or 0 in that case.
     */
    private InitBeforeBean mInitBeforeBean;
    /**
     * The treaty switch from the init response. When it is 1 and the INSTALL_TREATY preference is
     * empty, sdkLogin stops.
     */
    private int mTreatySwitch;

    /**
     * Static, and assigned in init before the listener is registered with TWSDK, because every
     * branch of the listener calls it.
     */
    private static TwSDKCallBack mSDKCallBack;
    /**
     * Exists only after initOnLinePermissionConfig has run, which is why onActivityResult
     * null-checks it before forwarding the settings-screen result.
     */
    private PermissionDataManager permissionDataManager;
    private AuthenticationCallBack authenticationCallBack;

    /**
     * Maps the numeric result codes delivered to the listener onto the game's TwSDKCallBack, and
     * runs side effects such as clearing the login state or showing bind-phone prompts.
     */
    private final TWSDKListener mSDKListener = new TWSDKListener() {
        @Override
        public void onAuthResult(TwUser user, boolean suc) {
            // A null user is reported as login error 101. A non-null user with suc false skips the
            // game's login callback, but own-platform builds still run the bind-phone and upgrade
            // checks.
            if (user != null) {   //说明成功获取Token ，登录成功
                if (suc) {
                    mSDKCallBack.onLoginResult(user);
                }
                if (isEltator()) {
                    // Own-platform only: the bind-phone switch with type 1 after login, then the
                    // account-upgrade query that stores its state in
                    // TwBaseInfo.isHaveAccountUpgrade.
                    BindPhoneSwitchManager.getDefault().initBindPhoneSwitch(mAcivity, 1);
                    chackAccountUpgrade();
                }
            } else {
                LogReportUtils.getDefault().onLoginErrorReport(101, 0, "onAuthResult(final TWUToken authResult) get Token fail !", "", "");
            }
        }

        @Override
        public void onResult(int code, String desc) {
            LogUtil.i("code : " + code + ",message : " + desc);
            // Own-platform builds drop pay codes 10, 11 and 33 while ISPAYCALLBACK is set.
            // getOrder's onError clears the flag just before it posts code 11, so an order failure
            // still reaches the game.
            if (isEltatorPayCallBack(code)) {
                LogUtil.e("pay not callback,return");
                return;
            }
            switch (code) {
                case 1:// 初始化成功

                    // Example: the player taps login before init ends, which sets clickFromLogin;
                    // loginTypeResult then stores flag "1" and posts code 1; this branch marks
                    // channel init done and replays sdkLogin on the current Activity.
                    mSDKCallBack.onInitResult(code);
                    mIsChannelInitSuccess = true;
                    LogUtil.e("clickFromLogin = " + clickFromLogin);
                    if (clickFromLogin && !TextUtils.isEmpty(mLoginPlatformFlag)) {
                        sdkLogin(getActivity());
                    }
                    break;
                case 2:
                    // Code 2 goes to the game as is but does not set mIsChannelInitSuccess, so no
                    // deferred login is replayed.
                    mSDKCallBack.onInitResult(code);
                    break;

                case 8: // 注销登录结果

                    // Turns off auto-login when a global context exists, so the next start does
                    // not sign the player back in.
                    if (TwBaseInfo.gContext != null) {
                        SPUtils.put(TwBaseInfo.gContext, "isautologin", false);
                    }
                    // The float view is removed and the user record blanked before the game hears
                    // of the logout, so a game that reads the user in onLogoutResult sees the
                    // cleared values.
                    TwFloatView.getInstance().onDestroyFloatView();
                    setUserInfoNull();
                    mSDKCallBack.onLogoutResult(code);
                    LogReportUtils.getDefault().onLogoutResult();
                    if (liveChatView != null) liveChatView.onDestroy();
                    break;

                case 10: // 支付成功
                case 11: // 支付失败
                case 33: // 支付取消

                    // Setting the flag first means a second pay code arriving through onResult is
                    // dropped by isEltatorPayCallBack on the own-platform build.
                    Constants.ISPAYCALLBACK = true;
                    // The game callback runs on the stored Activity's UI thread. If that Activity
                    // is null, the exception is caught and logged and the game gets no pay result.
                    try {
                        mAcivity.runOnUiThread(new Runnable() {
                            public void run() {
                                mSDKCallBack.onPayResult(code);
                                // Only a successful payment (code 10) triggers the bind-phone
                                // switch, with type 3.
                                if (code == 10) {
                                    BindPhoneSwitchManager.getDefault().initBindPhoneSwitch(mAcivity, 3);
                                }

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 36: // 扩展回调
                    // Passes the channel-specific text through unchanged, paired with the current
                    // channel id.
                    mSDKCallBack.onExtension(new ExtensionBean(TwBaseInfo.gChannelId, desc));
                    break;

                case 34: // 退出
                    // A game callback that throws is caught here, so the exception does not leave
                    // the listener.
                    try {
                        mSDKCallBack.onExitResult(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("退出异常");
                    }
                    break;

                case 37:
                    // Code 37 is reported as a logout result with its own code, without the
                    // session cleanup that code 8 does.
                    mSDKCallBack.onLogoutResult(code);
                    break;
                case 38:
                    // Posted by showDeleteAccountSuccessDialog when the player confirms, just
                    // before logoutAccount starts.
                    mSDKCallBack.onDeleteAccountResult(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Submits the account-cancel request ("cancel_submit") with the user id, plus the stored
     * session id on own-platform builds or the user token on others. The loading spinner is closed
     * on both the error and the success path, and the success dialog carrying desc appears only
     * when ret is 1. Any other ret closes the spinner and shows nothing.
     */
    private void deleteAccount(final String desc) {
        TwLoadingDialog.showDialogForLoading(mAcivity);
        TwHttpUtils.getInstance().postBASE_URL()
                .addParams("uid", TWSDK.getInstance().getUser().getUserID() + "")
                .addParams("phpsessid", isEltator() ? TwBaseInfo.gSessionObj.getSessionid() : TWSDK.getInstance().getUser().getToken())
                .addDo("cancel_submit")
                .build()
                .execute(new CallBackAdapter<BaseData>(BaseData.class) {
                    @Override
                    protected void onError(int code, String msg) {
                        super.onError(code, msg);
                        TwLoadingDialog.cancelDialogForLoading();
                        ToastUtils.toastLongShow(mAcivity, msg);
                    }

                    @Override
                    protected void onNext(BaseData data) {
                        TwLoadingDialog.cancelDialogForLoading();
                        if (data.getRet() == 1) {
                            showDeleteAccountSuccessDialog(desc);
                        }
                    }
                });
    }

    /**
     * Created eagerly and returned by getAuthenticationBean. Nothing in this class replaces it.
     */
    private AuthenticationBean mAuthenticationBean = new AuthenticationBean();

    /**
     * 实名注册后的接口回调
     */
    public void setAuthenticationSucc(int errorCode, String msg) {
        // Does nothing unless a callback was set through setAuthenticationCallBack.
        if (authenticationCallBack != null)
            authenticationCallBack.realNameAuthenticatSucc(errorCode, msg);
    }

    public static TwConnectSDK getInstance() {
        // No locking here; the first caller creates the instance and later calls return it.
        if (mInstance == null) {
            mInstance = new TwConnectSDK();
        }
        return mInstance;
    }

    private TwConnectSDK() {
    }

    public String getUserExtraDataString() {
        return mUserExtraDataString;
    }

    public void setUserExtraDataString(String userExtraDataString) {
        this.mUserExtraDataString = userExtraDataString;
    }

    public void initBackupDomain() {
        // Startup continues into initPermissionData whether the backup domain loads or fails,
        // using the Activity and Bundle that init saved.
        BaseService.getDefault().initBackupDomain(mAcivity, new BackupDomainCallBack() {
            @Override
            public void initBackupDomainSucc(BackupDomainBean backupDomainUrlBean) {
                initPermissionData(mAcivity, mSavedInstanceState);
            }

            @Override
            public void initBackupDomainError(int ret, String msg) {
                initPermissionData(mAcivity, mSavedInstanceState);
            }
        });
    }

    /**
     * 我们的初始化在这里
     */
    private void init(Activity mActivty, Bundle savedInstanceState, TwSDKCallBack sdkCallBack) {
        // These must be stored first, because initBackupDomain and the later chain read mAcivity
        // and mSavedInstanceState rather than taking parameters.
        mAcivity = mActivty;
        mSavedInstanceState = savedInstanceState;
        mIsAdvanceInitChannel = TWSDK.getInstance().getSDKParams().getBoolean("isAdvanceInitChannel", false);

        LogUtil.e("eltator", "mIsAdvanceInitChannel = " + mIsAdvanceInitChannel);

        // A game id of 0 or an empty key means the metadata is missing. The dialog's only button
        // finishes the Activity, but init still goes on below while the dialog is showing.
        int appid = TWHttpUtils.getIntFromMateData(mActivty, "ELTATOR_GAME_ID");
        String appkey = TWHttpUtils.getStringFromMateData(mActivty, "ELTATOR_APP_KEY");
        if (appid != 0 && !TextUtils.isEmpty(appkey)) {
            LogUtil.i("appid : " + appid);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivty);
            builder.setTitle("ERROR : " + "参数不全");
            builder.setMessage("appid : " + appid + "\n" + "appkey : " + appkey);
            builder.setCancelable(false);
            builder.setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    mActivty.finish();
                }
            });
            builder.show();
        }

        // The app info is registered with TwControlCenter, and the callback is stored before the
        // listener is registered, so no listener event can find mSDKCallBack unset.
        setAppInfo(mActivty);
        mSDKCallBack = sdkCallBack;
        TWSDK.getInstance().setSDKListener(mSDKListener);

        // On the normal path, initBackupDomain starts the permission chain and initConfig later
        // initialises third-party channels. With advance init, third-party channels are
        // initialised here and the chain is not started from init.
        if (!mIsAdvanceInitChannel) {
            initBackupDomain();
        } else {
            if (!isEltator()) {
                LogUtil.e("init thrid");
                TWSDK.getInstance().init(mActivty);
            }
        }
    }

    /**
     * The main startup step, reached from initOaid or from the retry button of the init-failure
     * dialog. It sets up crash reporting, environment detection, third-party channel init, game
     * activation, reporting, version check, pay-type fetch, provider registration, one-login token
     * pre-fetch and the database, then requests the login init data.
     */
    private void initConfig(Activity mActvity, Bundle bundle) {
        CrashConfig crashConfig = new CrashConfig.Builder()
                .showLog(true)
                .setExceptionCallback(new HandleExceptionCallback() {
                    @Override
                    public void onHandleException(Throwable throwable) {

                    }
                })
                .setSleepSecond(3)
                .setPlatform(1)
                .setSdkVersion("4.7.9")
                .build();
        // Uses the stored Activity rather than the parameter, and passes the OAID that initOaid
        // may have put into TwBaseInfo.gOAId before this point.
        ZDCrash.getInstance().init(getActivity(), crashConfig);
        ZDCrash.getInstance().setOaid(TwBaseInfo.gOAId);
        ZDCrash.getInstance().reportCrash();
        CommonFunctionUtils.cleanAgentIdAndSiteId();

        // Starts the asynchronous environment check whose onComplete callback fills
        // TwBaseInfo.gDes. The synchronous fallback below runs only if gDes is still empty at that
        // point.
        initSafeManager(mActvity);

        // Third-party channel init happens here only on the normal path; with advance init, init
        // has already done it.
        if (!isEltator() && !mIsAdvanceInitChannel) {
            LogUtil.e("init thrid");
            TWSDK.getInstance().init(mActvity);
        }

        EltatorManage.getInstance().activateGame(mActvity);
        LogReportUtils.getDefault().onCreateReport(mActvity, bundle);
        VersionUpdateManager.getDefault().checkVersion(mActvity);

        getPayType();
        ProviderUtils.getProviderReg(mActvity);
        // getTwWorker is called through the singleton in initDb, so the worker belongs to the
        // shared instance.
        TwOneLoginManager.getInstance().getHelper().preGetToken();
        initDb(mActvity);

        // The environment text is encrypted with TWRSAUtils' default key and URL-encoded as UTF-8.
        // If any step throws, the error is logged and gDes stays empty until the asynchronous
        // callback sets it.
        if (TextUtils.isEmpty(TwBaseInfo.gDes)) {
            try {
                String env = SafeLibUtil.env(mActvity).toString();
                LogUtil.e("当前运行环境 = " + env);
                TwBaseInfo.gDes = URLEncoder.encode(TWRSAUtils.encryptWithDefault(env), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The last network step of startup. Its response leads to loginTypeResult and the init
        // success report.
        initLoginData(mActvity);
        // Reports the permissions as granted (three PERMISSION_GRANTED entries) to the plugin and
        // log hooks once init is done; the array has three entries whatever the length of
        // PERMISSIONS.
        onRequestPermissionsResult(1, Constants.PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    }

    /**
     * Opens the writable database, which also creates it, and starts the worker only if it is not
     * yet running, so a retried initConfig does not start it twice.
     */
    private void initDb(Activity mActvity) {
        MyDatabaseHelper.getInstance(mActvity).getWritableDatabase();
        if (!TwConnectSDK.getInstance().getTwWorker().isStarted()) {
            TwConnectSDK.getInstance().getTwWorker().start();
        }
    }

    /**
     * On API 23 and above, unless advance init is set, asks for Constants.PERMISSIONS. Both the
     * granted and the denied outcome continue to initOaid, so a refusal does not stop startup.
     * Older APIs and advance init go straight to initOaid.
     */
    private void initLocalPermission(Activity mActvity, Bundle savedInstanceState) {
        LogUtil.e("发起全部权限请求");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !mIsAdvanceInitChannel) {
            new Permissions(mActvity).ensureEach(new PermissionsObserver() {
                @Override
                public void onNext(Permission permission) {
                }

                @Override
                public void onComplete(String message) {
                }

                @Override
                public void onGranted() {
                    LogUtil.e("获取所有权限");
                    initOaid(mActvity, savedInstanceState);
                }

                @Override
                public void onDenied() {
                    initOaid(mActvity, savedInstanceState);
                }
            }, Constants.PERMISSIONS);
        } else {
            initOaid(mActvity, savedInstanceState);
        }
    }

    /**
     * Fetches the pay-type settings once per initConfig run. Only success stores a result; errors
     * are left to the adapter's default handling.
     */
    private void getPayType() {
        TwHttpUtils.getInstance().postBASE_URL()
                .addDo("retPayType")
                .build()
                .execute(new CallBackAdapter<RetPayTypeBean>(RetPayTypeBean.class) {
                    @Override
                    protected void onNext(RetPayTypeBean bean) {
                        mRetPayTypeBean = bean;
                    }
                });
    }

    /**
     * Caches the raw init response as JSON under INITLOGINDATA, where isNeedVerification and
     * isCheck read it later. The user privacy URL replaces BaseService.XIEYIHTML only when it is
     * present.
     */
    private void initLoginData(Activity mContext) {
        TwHttpUtils.getInstance().postBASE_URL()
                .addDo("init")
                .build()
                .execute(new Callback<InitBean>(InitBean.class) {
                    @Override
                    protected void onNext(InitBean data) {
                        SPUtils.put(mContext, "INITLOGINDATA", JsonUtils.toJson(data));
                        mTreatySwitch = data.getTreatySwitch();
                        if (data != null && !TextUtils.isEmpty(data.getUser_privacy_url())) {
                            BaseService.XIEYIHTML = data.getUser_privacy_url();
                        }
                        // With the treaty switch at 1, an empty INSTALL_TREATY preference is set
                        // to "install" here, so the treaty check in sdkLogin passes once this
                        // response has been handled.
                        if (mTreatySwitch == 1) {
                            if (TextUtils.isEmpty((String) SPUtils.get(mContext, "INSTALL_TREATY", ""))) {
                                SPUtils.put(mContext, "INSTALL_TREATY", "install");
                            }
                        }

                        // Own-platform builds skip the login-platform lookup and pass "0".
                        // loginTypeResult still reports init success for them, because its check
                        // includes isEltator.
                        if (isEltator()) {
                            loginTypeResult(THIRDPLATFORM, mContext);
                        } else {
                            getLoginType(mContext);
                        }
                    }

                    @Override
                    protected void onError(int ret, String msg) {
                        LogUtil.e("initLoginData:" + msg);
                        // false means the retry button reruns initConfig instead of the
                        // init_before request.
                        showInitFailTipsDialog(mContext, ret, msg, false);
                    }
                });
    }

    /**
     * Below API 28, initConfig runs at once. Otherwise Tattoo.o is called, and startup goes on
     * only when its valid callback fires: the value is stored in TwBaseInfo.gOAId and initConfig
     * runs on the UI thread. If the call throws, initConfig runs directly without that value.
     */
    private void initOaid(final Activity mActvity, final Bundle bundle) {
        try {
            if (Build.VERSION.SDK_INT < 28) {
                initConfig(mActvity, bundle);
            } else {

                Tattoo.DEBUG = true;
                Tattoo.o(mActvity, new Tattoo.O() {
                    @Override
                    public void valid(String o) {
                        TwBaseInfo.gOAId = o;
                        mActvity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initConfig(mActvity, bundle);
                            }
                        });
                    }
                });
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtil.e("oaid 异常 = " + throwable.getMessage());
            initConfig(mActvity, bundle);
        }
    }

    /**
     * Builds the permission manager from the init_before data and starts its agreement dialog. A
     * rejection shows the missing-permission dialog. Success codes 200 and 201 continue to
     * initOaid, and any other success code leaves startup where it is.
     */
    private void initOnLinePermissionConfig(final Activity mActvity, final InitBeforeBean initBeforeBean, final Bundle savedInstanceState) {
        permissionDataManager = new PermissionDataManager(initBeforeBean.getData());
        permissionDataManager.setPermissionListern(new PermissionDataManager.PermissionListern() {
            @Override
            public void onPermissionReject(int code, String msg) {
                showPermissionRequestDialog(mActvity, savedInstanceState);
            }

            @Override
            public void onPermissionSucc(int code, String msg) {
                switch (code) {
                    case 200:
                    case 201:
                        initOaid(mActvity, savedInstanceState);
                        break;
                    default:
                        break;
                }
            }
        });
        permissionDataManager.initShowAgreementDialog();
    }

    /**
     * Copies the game id, key, channel, social app ids and logo flag from manifest metadata into
     * TwAppInfo and registers it with TwControlCenter. A game id of 0 is sent as the text "0".
     */
    private void setAppInfo(Activity mContext) {
        TwAppInfo twAppInfo = new TwAppInfo();
        twAppInfo.setCtx(mContext);
        twAppInfo.setAppId(TWHttpUtils.getIntFromMateData(mContext, "ELTATOR_GAME_ID") + "");
        twAppInfo.setAppKey(TWHttpUtils.getStringFromMateData(mContext, "ELTATOR_APP_KEY"));
        int channelId = TWHttpUtils.getIntFromMateData(mContext, "ELTATOR_CHANNELID");
        // Channel id 0, a missing metadata key, defaults to 67, matching isEltator.
        twAppInfo.setChannelId(channelId == 0 ? 67 + "" : channelId + "");
        twAppInfo.setQqAppId(TWHttpUtils.getStringFromMateData(mContext, "ELTATOR_QQAPPID"));
        twAppInfo.setWxAppId(TWHttpUtils.getStringFromMateData(mContext, "ELTATOR_WXAPPID"));
        twAppInfo.setEltatorLogo(TWHttpUtils.getStringFromMateData(mContext, "ELTATOR_LOGO"));
        TwControlCenter.getInstance().inital(twAppInfo);
    }

    /**
     * Asks the state endpoint which login platform the current channel uses and passes the answer
     * to loginTypeResult. On error it only reports and shows a toast, so mLoginPlatformFlag stays
     * empty and sdkLogin keeps answering that the SDK is initializing.
     */
    private void getLoginType(final Activity context) {
        TwHttpUtils.getInstance().post()
                .url("https://gamesdk.example/state.php")
                .addDo("login")
                .addParams("json", "1")
                .addParams("platform", TwBaseInfo.gChannelId)
                .build()
                .execute(new CallBackAdapter<WxPlatform>(WxPlatform.class) {
                    @Override
                    protected void onError(int code, String message) {
                        LogReportUtils.getDefault().onLoginErrorReport(101, 0, "onAuthResult(final TWUToken authResult) get Token fail !", "", "");
                        ToastUtils.toastShow(context, message);
                    }

                    @Override
                    protected void onNext(WxPlatform wxPlatform) {
                        loginTypeResult(wxPlatform.getPlatform(), context);
                    }
                });
    }

    /**
     * Stores the platform flag and requests the announcement. For own-platform builds, flag "1" or
     * advance init, it posts init code 1 at once. For a third-party flag, init success comes from
     * the channel, and if that has already happened and the player tapped login, the login runs
     * here.
     */
    private void loginTypeResult(String loginPlatform, Activity context) {
        mLoginPlatformFlag = loginPlatform;
        startAnnouncementDia();
        LogUtil.i("mLoginPlatformFlag is " + mLoginPlatformFlag);

        if (mLoginPlatformFlag.equals(TWPLATFORM) || isEltator() || mIsAdvanceInitChannel) {
            TWSDK.getInstance().onResult(1, "init success");
            LogUtil.i("mLoginPlatformFlag is TW_PLATFORM");
        } else {
            // Example: flag "0", the channel already reported code 1 and the player tapped login
            // earlier, so sdkLogin runs now. Without that earlier tap, nothing happens until the
            // next tap.
            if (mIsChannelInitSuccess && clickFromLogin && !TextUtils.isEmpty(mLoginPlatformFlag)) {
                sdkLogin(getActivity());
            }
        }
    }

    /**
     * Copies the server's order id and extension into params and starts doPay on the UI thread. A
     * null order only clears isGetOrder, and no payment starts.
     */
    private void setOrderInfo(final Activity mContext, final TWPayParams params, TWOrder order) {
        if (order != null) {
            params.setOrderID(order.getOrderID());
            params.setExtension(order.getExtension());

            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doPay(mContext, params);
                }
            });
        } else {
            isGetOrder = false;
        }

    }

    /**
     * Asks the state endpoint which pay platform to use for this user and channel, then checks the
     * price and sends own-platform builds, or platform "1", to eltatorPay. All other cases use the
     * EltatorPay plugin.
     */
    private void doPay(final Activity mContext, final TWPayParams params) {
        TwLoadingDialog.showDialogForLoading(mContext, "下单成功，正在启动支付", true);
        TwHttpUtils.getInstance().post()
                .url("https://gamesdk.example/state.php")
                .addDo("pay")
                .addParams("json", "1")
                .addParams("uname", TWSDK.getInstance().getUser().getUsername())
                .addParams("platform", TwBaseInfo.gChannelId)
                .build()
                .execute(new CallBackAdapter<WxPlatform>(WxPlatform.class) {
                    @Override
                    public void onErrorData(int ret, String msg, String channelName, String channelCode) {
                        LogReportUtils.getDefault().doPayErrorReport(msg, channelName, channelCode);
                    }

                    @Override
                    protected void onNext(WxPlatform wxPlatform) {
                        LogUtil.e("do pay result: " + wxPlatform.getPlatform());
                        // Compared in the game's price units, not the ×100 money value sent in
                        // getOrder. A price of 10000 passes and 10001 is refused.
                        if (params.getPrice() > mMaxPrice) {
                            ToastUtils.toastShow(mContext, "充值金额过大，请重新选择");
                            return;
                        }
                        // 调用自有支付
                        if (isEltator() || wxPlatform.getPlatform().equals("1")) {
                            eltatorPay(mContext, wxPlatform, params);
                        } else {
                            // 调用三方支付
                            if (!isEltator()) {
                                EltatorPay.getInstance().pay(params);
                            } else {
                                EltatorPay.getInstance().pay(params);
                            }
                        }
                    }

                    @Override
                    protected void onError(int ret, String msg) {
                        ToastUtils.toastShow(mContext, msg);
                    }
                });
    }

    private void eltatorPay(Activity context, WxPlatform mWxpayPlatformMessage, TWPayParams params) {
        // The pay screen opens only when the authentication check before payment returns false.
        // Platform "1" uses newPay, any other platform the older pay. The bind-phone dialog with
        // type 2 is requested in every case.
        if (!TwAuthenticationNoticeDialog.checkAuthenticationBeforePay(context)) {
            if (mWxpayPlatformMessage.getPlatform().equals("1")) {
                TwControlCenter.getInstance().newPay(context, params);
            } else {
                TwControlCenter.getInstance().pay(context, params);
            }
        }
        BindPhoneSwitchManager.getDefault().showdialog(context, 2);
    }


    private void eltatorLogin(Activity activity, String channelId) {
        TwLoginControl.getInstance().login(activity, channelId);
    }

    private void qudaoLogin(Activity activity) {
        TwLoginControl.getInstance().qudao_login(activity, TwBaseInfo.gChannelId);
    }

    private void twTencentLogin(Activity activity, String channelId) {
        TwLoginControl.getInstance().twTencentLogin(activity, channelId);
    }

    public void extraChanged(int type, String data, Bundle extra) {
        TWSDK.getInstance().extraChanged(type, data, extra);
    }

    /**
     * Builds and sends a signed order request. userID is 0 when no user is set. namecheck comes
     * from the preference "<userId>_FCM" and defaults to 0. The extension is URL-encoded as UTF-8.
     * Example: price 6 is sent as money "600".
     */
    public void getOrder(final Activity mContext, final TWPayParams params) {
        // 生成 sign
        try {
            // The sign is computed from the user and the params before the request is built, so
            // later changes to params are not covered by it.
            String sign = TWOrderUtils.generateSign(mContext, TWSDK.getInstance().getUser(), params);
            int userId = TWSDK.getInstance().getUser() != null ? TWSDK.getInstance().getUser().getUserID() : 0;
            int namecheck = (int) SPUtils.get(mContext, userId + "_FCM", 0);
            TwHttpUtils.getInstance().postURL_ORDER_URL()
                    .addParams("userID", String.valueOf(userId))    // 用户 ID
                    .addParams("payInfo", params.getPayInfo())    //
                    .addParams("productID", params.getProductId())    // 产品ID
                    .addParams("productName", params.getProductName())// 产品名字
                    .addParams("productDesc", params.getProductDesc())// 产品描述
                    .addParams("money", (params.getPrice() * 100) + "")    // 金额 ×100
                    .addParams("roleID", "" + params.getRoleId())    // 用户角色 id
                    .addParams("roleLevel", "" + params.getRoleLevel())    // 用户角色等级
                    .addParams("sdkversion", "4.7.9")
                    .addParams("roleName", params.getRoleName())    // 用户角色名字
                    .addParams("serverID", params.getServerId())    // 游戏服务器 ID
                    .addParams("serverName", params.getServerName())    // 游戏服务器名字
                    .addParams("extension", URLEncoder.encode(params.getExtension(), "utf-8"))    // 透传参数
                    .addParams("devicebrand", SystemUtil.getDeviceBrand())
                    .addParams("model", SystemUtil.getSystemModel())
                    .addParams("mnos", SystemUtil.getNetwordType(TwBaseInfo.gContext) + "")
                    .addParams("systemversion", SystemUtil.getSystemVersion())
                    .addParams("ratio", TWHttpUtils.getIntFromMateData(mContext, "ELTATOR_RATIO") + "")
                    .addParams("systemversion", SystemUtil.getSystemVersion())
                    .addParams("sign", sign)
                    .addParams("namecheck", String.valueOf(namecheck))
                    .build()
                    .execute(new com.eltator.gamesdk.net.http.Callback<GetOrderResult>(GetOrderResult.class) {
                        @Override
                        public void onErrorData(GetOrderResult getOrderResult) {
                            if (getOrderResult.getData() != null) {
                                if (!TextUtils.isEmpty(getOrderResult.getPlayero()) && getOrderResult.getPlayero().equals("dialog")) {// 防沉迷
                                    TwAntiOauthNoticeDialog.show(mContext, getOrderResult.getData().getAntiOauthContent(), getOrderResult.getData().getMsge());
                                } else if (!TextUtils.isEmpty(getOrderResult.getPlayero()) && (getOrderResult.getPlayero().equals("user_logout") || getOrderResult.getPlayero().equals("app_logout"))) {// 账号异常
                                    ToastUtils.toastLongShow(mContext, "亲爱的玩家，您好！账号异常，如有需要请联系客服");
                                    TwAPI.getInstance().logout(mContext);
                                }
                            }
                        }

                        @Override
                        protected void onError(int code, String message) {
                            // Clears the order guard so a new purchase can start. It also resets
                            // ISPAYCALLBACK before posting code 11, so the own-platform pay filter
                            // in the listener lets this failure through.
                            isGetOrder = false;
                            ToastUtils.toastShow(mContext, "下单失败，" + message);
                            LogReportUtils.getDefault().doPayErrorReport("下单失败", "", message);
                            Constants.ISPAYCALLBACK = false;
                            TWSDK.getInstance().onResult(11, "pay fail");
                        }

                        @Override
                        protected void onNext(GetOrderResult twOrderResult) {
                            // The guard is cleared before setOrderInfo, so a second purchase may
                            // be requested while doPay's request is still in flight.
                            isGetOrder = false;
                            TWOrder twOrder = twOrderResult.getData();
                            setOrderInfo(mContext, params, twOrder);
                        }

                        @Override
                        public void onFailShowOnUi(int errorCode, String errorMessage) {
                            super.onFailShowOnUi(errorCode, errorMessage);

                            // The dialog is shown only if the Activity is still alive, which
                            // avoids showing a fragment on a finishing Activity. It has one button
                            // and can be cancelled.
                            if (mContext != null && !mContext.isFinishing()) {
                                String errorMsg = "亲爱的玩家，您好！下单异常，如有需要请联系客服" + "\n" + "错误码：" + errorCode + "\n" + errorMessage;
                                TwCommomDialog.getDefault().setContent(errorMsg).setDiaCancelable(true).setShowOneBtn(true).setLiftClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            TwCommomDialog.getDefault().dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).show(mContext.getFragmentManager(), "onAuthResult");
                            }
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtil.e("getOrder::" + e.getMessage());
        }
    }

    /**
     * True only on own-platform builds, for pay codes 10, 11 and 33, once ISPAYCALLBACK is set.
     * Example: own platform, code 10, flag true means the listener ignores the code.
     */
    private boolean isEltatorPayCallBack(int code) {
        return TwConnectSDK.isEltator() && (code == 10 || code == 33 || code == 11) && Constants.ISPAYCALLBACK;
    }

    /**
     * Handles pay results returned to the Activity only while the own pay dialog is showing, and
     * only for channel "1", channel "68" or a configured channel. It reads "resultCode" and falls
     * back to "pay_result". It posts the matching code and always posts a PayResultEvent, which
     * carries 10033 and an empty message when the value matches no branch.
     */
    private void payActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e("requestCode : " + requestCode);
        LogUtil.e("resultCode : " + resultCode);

        if (!Constants.TWPAYDIALOGSHOWING) return;
        if (!TwBaseInfo.gChannelId.equals("1") && !TwBaseInfo.gChannelId.equals("68") && ChannelControlManager.getChannleConfigured() != 1)
            return;
        if (data == null) {
            LogUtil.i("data == null");
            return;
        }
        String resultMsg = "";
        int resultCode_s = 10033;
        String respCode = data.getExtras().getString("resultCode");
        LogUtil.i("requestCode : " + requestCode);
        LogUtil.i("resultCode : " + resultCode);
        LogUtil.i("respCode : " + respCode);
        if (TextUtils.isEmpty(respCode)) {
            respCode = data.getExtras().getString("pay_result");
        }
        // Example: "SUCCESS" matches without regard to case, so code 10 is posted and the event
        // carries 10.
        if (!TextUtils.isEmpty(respCode) && respCode.equalsIgnoreCase("success")) {
            resultMsg = "支付成功";
            TWSDK.getInstance().onResult(10, "pay success");
            resultCode_s = 10;
        } else if (!TextUtils.isEmpty(respCode) && respCode.equalsIgnoreCase("cancel")
                || TextUtils.isEmpty(respCode)
                || respCode.equals("NOTPAY")) {
            TWSDK.getInstance().onResult(33, "pay cancel");
            resultMsg = "支付取消";
            resultCode_s = 33;
        } else if (!TextUtils.isEmpty(respCode) && respCode.equalsIgnoreCase("fail")) {
            TWSDK.getInstance().onResult(11, "pay fail");
            resultMsg = "支付失败";
            resultCode_s = 11;
        }
        EventBus.getDefault().post(new PayResultEvent(resultCode_s, resultMsg));
    }

    public void setShowDialogForLoginResultError(boolean showDialogForLoginResultError) {
        this.isShowDialogForLoginResultError = showDialogForLoginResultError;
    }

    /**
     * Removes the float view and shows a toast unless the code is 70. The shared TwCommomDialog is
     * shown only when it is not already added, visible or being removed, so the same fragment is
     * not shown twice.
     */
    public void showErrorAuthResult(int code, String msg) {
        TwFloatView.getInstance().onDestroyFloatView();
        if (code != 70) ToastUtils.toastLongShow(mAcivity, msg);
        if (!isShowDialogForLoginResultError) return;
        if (!TwCommomDialog.getDefault().isAdded() && !TwCommomDialog.getDefault().isVisible() && !TwCommomDialog.getDefault().isRemoving()) {
            TwCommomDialog.getDefault()
                    .setContent("亲爱的玩家，您好！登录异常[" + code + ":" + msg + "]，请尽快联系客服协助解决。")
                    .setShowOneBtn(true)
                    .setDiaCancelable(false)
                    .setClickTitleListern(new View.OnClickListener() {
                        // Per-dialog tap counter on the title. A tap within 600 ms of the previous
                        // one counts; a slower tap resets the count to zero and is itself not
                        // counted.
                        long startClickTime = 0L;
                        int clickCount = 0;

                        @Override
                        public void onClick(View v) {
                            long currentTimeMillis = System.currentTimeMillis();
                            // Example: taps at 0, 200, 400, 600, 800 and 1000 ms give counts 1 to
                            // 6. The fourth tap shows the warning toast, and the sixth deletes the
                            // local agent and site ids and closes the dialog.
                            if (startClickTime <= 0) {
                                startClickTime = System.currentTimeMillis();
                                clickCount++;
                                return;
                            } else if (currentTimeMillis - startClickTime < 600) {
                                startClickTime = System.currentTimeMillis();
                                clickCount++;
                                if (clickCount == 6) {
                                    FileManagerUtils.delLocalAgentId(mAcivity);
                                    FileManagerUtils.delLocalSiteId(mAcivity);
                                    Toast.makeText(mAcivity, "您已删除本地广告位和渠道位", Toast.LENGTH_SHORT).show();
                                    TwCommomDialog.getDefault().dismiss();
                                } else if (clickCount == 4) {
                                    Toast.makeText(mAcivity, "您即将删除本地广告位和渠道位", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                startClickTime = 0;
                                clickCount = 0;
                            }

                        }
                    })
                    .show(mAcivity.getFragmentManager(), "onAuthResult");
        }
    }

    public Activity getActivity() {
        return mAcivity;
    }

    /**
     * 游戏启动之前去检查初始化权限
     */
    public void initPermissionData(Activity mActvity, Bundle savedInstanceState) {
        TwHttpUtils.getInstance()
                .postBASE_URL()
                .addDo("init_before", true)
                .build()
                .execute(new Callback<InitBeforeBean>(InitBeforeBean.class) {
                    @Override
                    protected void onNext(InitBeforeBean bean) {
                        mInitBeforeBean = bean;
                        if (bean.getData() != null && bean.getData().getUserOnceDetail() != null && !mIsAdvanceInitChannel) {
                            mUseOneSwitch = bean.getData().getUserOnceDetail().getWinSwitch();
                            initOnLinePermissionConfig(mActvity, bean, savedInstanceState);
                        } else {
                            initLocalPermission(mActvity, savedInstanceState);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        LogUtil.e("init_before---" + msg);
                        showInitFailTipsDialog(mActvity, code, msg, true);
                    }
                });
    }

    /**
     * 协议开关打开时，以 JSON 返回协议信息，否则返回空串
     */
    public String getAgreement() {
        // Serialization errors are logged and give "", the same value as a missing or disabled
        // agreement.
        if (mInitBeforeBean != null && mInitBeforeBean.getData() != null && mInitBeforeBean.getData().getUserOnceDetail() != null) {
            if (mInitBeforeBean.getData().getUserOnceDetail().getWinSwitch() == 1) {
                try {
                    return JsonUtils.toJson(mInitBeforeBean.getData().getUserOnceDetail());
                } catch (Exception e) {
                    LogUtil.e("getAgreementText Exception = " + e.toString());
                    return "";
                }
            }
            return "";
        } else {
            return "";
        }
    }

    public int getAgreementSwitch() {
        // 0 when init_before has not loaded or lacks the user-once details.
        if (mInitBeforeBean != null && mInitBeforeBean.getData() != null && mInitBeforeBean.getData().getUserOnceDetail() != null) {
            return mInitBeforeBean.getData().getUserOnceDetail().getWinSwitch();
        } else {
            return 0;
        }
    }

    public int getPolicyPermissionSwitch() {
        // Reads the save-detail switch, not the user-once switch that getAgreementSwitch reads; 0
        // when either is absent.
        if (mInitBeforeBean != null && mInitBeforeBean.getData() != null && mInitBeforeBean.getData().getSaveDetail() != null) {
            return mInitBeforeBean.getData().getSaveDetail().getWinSwitch();
        } else {
            return 0;
        }
    }

    public AuthenticationBean getAuthenticationBean() {
        return mAuthenticationBean;
    }

    public boolean isNeedVerification() {
        // Reads the init response cached by initLoginData, so the result is false until that
        // request has succeeded once.
        String json = (String) SPUtils.get(TWSDK.getInstance().getApplication(), "INITLOGINDATA", "");
        if (!TextUtils.isEmpty(json)) {
            InitBean initResult = JsonUtils.fromJson(json, InitBean.class);
            if (initResult != null && initResult.getPassportCheck() == 1)
                return true;
        }
        return false;
    }

    /**
     * Static. It fills TwBaseInfo.gChannelId from metadata if it is empty. A non-empty
     * AGENT_TYPE_ID other than "1" gives false whatever the channel. Otherwise it is true for
     * channels "1", "67" or "68", or when the channel is configured (value 1). Example: no channel
     * metadata gives "67", which is true unless AGENT_TYPE_ID is, for instance, "2".
     */
    public static boolean isEltator() {
        if (TextUtils.isEmpty(TwBaseInfo.gChannelId)) {
            int id = TWHttpUtils.getIntFromMateData(TWSDK.getInstance().getApplication(), "ELTATOR_CHANNELID");
            // A missing or zero ELTATOR_CHANNELID falls back to 67, the same default setAppInfo
            // applies.
            TwBaseInfo.gChannelId = Integer.toString(id == 0 ? 67 : id);
        }
        LogUtil.i("----isEltator");
        // The metadata object is turned into text, so a numeric value 1 becomes "1" before the
        // comparison.
        if (FromMateDataUtils.getObjectFromMateData(TWSDK.getInstance().getApplication(), "AGENT_TYPE_ID") != null) {
            String agent_type_id = FromMateDataUtils.getObjectFromMateData(TWSDK.getInstance().getApplication(), "AGENT_TYPE_ID") + "";
            LogUtil.i("agentTypeID=" + agent_type_id);
            if (!TextUtils.isEmpty(agent_type_id)) {
                if (!agent_type_id.equals("1")) return false;
            }
        }
        return TwBaseInfo.gChannelId.equals("1") || TwBaseInfo.gChannelId.equals("67") || TwBaseInfo.gChannelId.equals("68") || ChannelControlManager.getChannleConfigured() == 1;
    }

    public boolean isCheck() {
        // Like isNeedVerification, but it tests the check flag of the cached init response.
        String json = (String) SPUtils.get(TWSDK.getInstance().getApplication(), "INITLOGINDATA", "");
        if (!TextUtils.isEmpty(json)) {
            InitBean initResult = JsonUtils.fromJson(json, InitBean.class);
            if (initResult != null && initResult.getCheck() == 1) return true;
        }
        return false;
    }

    /**
     * 展示实名制注册的界面
     */
    public void showRealNameVerificationDialog(Activity mContext, RealNameRegisterCallBack callBack) {
        // Needs an Activity and a logged-in user with a token; otherwise it logs or shows a toast
        // and returns without showing the dialog.
        if (mContext == null) {
            LogUtil.e("pay：submitExtendData; activity is null");
            return;
        }
        if (TWSDK.getInstance().getUser() == null || TextUtils.isEmpty(TWSDK.getInstance().getUser().getToken())) {
            ToastUtils.toastShow(mContext, "用户未登录");
            return;
        }
        TwAuthenticationDialog twAuthenticationDialog = new TwAuthenticationDialog();
        twAuthenticationDialog.setRealNameRegisterCallBack(callBack);
        twAuthenticationDialog.show(mContext.getFragmentManager(), "twAuthenticationDialog");
    }

    public InitBeforeBean getInitBeforeBean() {
        return mInitBeforeBean;
    }

    public void setAuthenticationCallBack(AuthenticationCallBack authenticationCallBack) {
        this.authenticationCallBack = authenticationCallBack;
    }

    /**
     * Public start of the whole init chain. The Activity and callback given here stay in use until
     * the next call.
     */
    public void initSDK(Activity activity, Bundle savedInstanceState, TwSDKCallBack sdkCallBack) {
        LogUtil.e("initSDK");
        init(activity, savedInstanceState, sdkCallBack);
    }

    public void showAgreementDialog() {
        // Shown only when init_before has loaded and its user-once switch is 1. It cannot be
        // cancelled and is attached to the Activity stored by initSDK, not to a caller's Activity.
        if (mInitBeforeBean != null && mInitBeforeBean.getData() != null
                && mInitBeforeBean.getData().getUserOnceDetail() != null
                && mInitBeforeBean.getData().getUserOnceDetail().getWinSwitch() == 1) {
            TwTemporaryAgreementDialog twTemporaryAgreementDialog = new TwTemporaryAgreementDialog();
            twTemporaryAgreementDialog.setData(mInitBeforeBean.getData());
            twTemporaryAgreementDialog.setOnButtonClickListener(new TwTemporaryAgreementDialog.OnButtonClickListener() {
                @Override
                public void onLeftButtonClick() {
                }

                @Override
                public void onRightButtonClick() {

                }
            });
            twTemporaryAgreementDialog.setCancelable(false);
            twTemporaryAgreementDialog.show(getInstance().getActivity().getFragmentManager(), "TwTemporaryAgreementDialog2");
        } else {
            LogUtil.e("协议数据为 null 或没开启");
        }
    }

    public void sdkLogin(Activity activity) {
        LogUtil.e("sdkLogin");
        // Set before any check, so a call stopped by the agreement or init checks is remembered
        // for the deferred login.
        clickFromLogin = true;

        // Agreement checks come first. The treaty check needs INSTALL_TREATY, which initLoginData
        // fills, and the one-time window check needs the "agreement" preference.
        if (mTreatySwitch == 1 && TextUtils.isEmpty((String) SPUtils.get(activity, "INSTALL_TREATY", ""))) {
            LogUtil.e("协议没同意，不允许显示登录弹窗(旧)");
            return;
        } else if (mUseOneSwitch == 1 && TextUtils.isEmpty((String) SPUtils.get(activity, "agreement", ""))) {
            LogUtil.e("协议没同意，不允许显示登录弹窗");
            return;
        }

        if (TextUtils.isEmpty(mLoginPlatformFlag)) {
            ToastUtils.toastShow(activity, "正在初始化，请稍后");
            return;
        }

        // 300 ms fast-tap guard. It sits after the init checks, so only taps that could really log
        // in are limited.
        if (IsFastClickUtils.isFastClick(300)) {
            LogUtil.e("多次点击，返回...................");
            return;
        }
        LogUtil.e("TwBaseInfo.gEltatorLogo:" + TwBaseInfo.gEltatorLogo);
        // Channel "67" always takes qudaoLogin, even though isEltator counts it as own platform.
        // Third-party builds with flag "1" also take it.
        if (TwBaseInfo.gChannelId.equals("67") || (!isEltator() && mLoginPlatformFlag.equals("1"))) {
            qudaoLogin(activity);
        } else {
            // 调用 TW 登录
            if (isEltator()) {
                LogUtil.i("is tencent : " + TWHttpUtils.getBooleanFromMateData(activity, "ELTATOR_ISTENCENT"));
                // Own-platform routing: the ELTATOR_ISTENCENT metadata picks the Tencent login
                // with channel "1"; otherwise a logo flag of "1" picks qudaoLogin; otherwise the
                // own login runs with the channel metadata.
                if (TWHttpUtils.getBooleanFromMateData(activity, "ELTATOR_ISTENCENT")) {
                    twTencentLogin(activity, "1");
                } else if (TwBaseInfo.gEltatorLogo.equals("1")) {
                    qudaoLogin(activity);
                } else {
                    // The raw ELTATOR_CHANNELID metadata is passed as text here, so a missing key
                    // gives the string "null" rather than the default channel.
                    eltatorLogin(activity, FromMateDataUtils.getObjectFromMateData(TWSDK.getInstance().getApplication(), "ELTATOR_CHANNELID") + "");
                }
            } else {
                // Third-party builds with any flag other than "1" use the plugin's login.
                EltatorUser.getInstance().login();
            }
        }

    }

    public void startGameCenter() {
        LogUtil.i("startGameCenter");
        // Only third-party builds open a game center; own-platform builds do nothing.
        if (!TwConnectSDK.isEltator()) {
            EltatorUser.getInstance().startGameCenter(TwBaseInfo.gChannelId);
        }
    }

    public void sdkLogout(Activity context) {
        LogUtil.i("logout");
        // Only third-party builds with flag "0" use the plugin logout. Every other case sends the
        // server "unlogin" request.
        if (!isEltator() && mLoginPlatformFlag.equals(THIRDPLATFORM)) {
            // 调用三方注销
            EltatorUser.getInstance().logout();
        } else {
            // 游戏内部注销
            LogUtil.i("logout game inner");

            TwLoadingDialog.showDialogForLoading(context, "正在注销", true);
            TwHttpUtils.getInstance()
                    .postBASE_URL()
                    .addDo("unlogin")
                    .build()
                    .execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
                        @Override
                        protected void onError(int errorCode, String msg) {
                            super.onError(errorCode, msg);
                            TwLoadingDialog.cancelDialogForLoading();

                        }

                        @Override
                        protected void onNext(LoginReturn loginResponseMessage) {
                            // Code 8 makes the listener clear auto-login, the float view and the
                            // user data; the user data is then cleared again here before
                            // LogoutEvent goes out on EventBus.
                            TWSDK.getInstance().onResult(8, "logout success");
                            setUserInfoNull();
                            EventBus.getDefault().post(new LogoutEvent());
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            super.onFailure(errorCode, msg);
                            TwLoadingDialog.cancelDialogForLoading();
                        }
                    });
        }

    }

    /**
     * Replaces the session object and blanks the fields of the existing user instead of dropping
     * it. getUser() stays non-null, but the pay checks fail afterwards because the token is empty
     * and the user id is 0.
     */
    private void setUserInfoNull() {
        TwBaseInfo.gSessionObj = new LoginReturn();
        if (TWSDK.getInstance().getUser() != null) {
            TWSDK.getInstance().getUser().setExtension("");
            TWSDK.getInstance().getUser().setSdkUserID("");
            TWSDK.getInstance().getUser().setSdkUserName("");
            TWSDK.getInstance().getUser().setToken("");
            TWSDK.getInstance().getUser().setUserID(0);
            TWSDK.getInstance().getUser().setUsername("");
            TWSDK.getInstance().getUser().setSuc(false);
        }
    }

    public void sdkExit(Activity context) {
        LogUtil.i("exit");
        // isSupportExit returns false for own-platform builds, so this condition comes down to a
        // third-party build with flag "0", which uses the plugin exit.
        if ((!isEltator() || isSupportExit()) && mLoginPlatformFlag.equals("0")) {
            LogUtil.i("isSupportExit");
            EltatorUser.getInstance().exit();
        } else {
            LogUtil.i("onResultExit");
            // The ELTATOR_SHOW_EXIT_DIALOG metadata decides whether code 34 waits for the exit
            // dialog's confirmation or is posted at once.
            if (TWHttpUtils.getBooleanFromMateData(context, "ELTATOR_SHOW_EXIT_DIALOG")) {
                LogReportUtils.getDefault().onIntervalReport("630");
                TwAPI.getInstance().exit(context, new TwExitDiglogFragment.TwExitListener() {
                    @Override
                    public void exitSuccess(int id) {
                        TWSDK.getInstance().onResult(34, "exit success");
                    }
                });
            } else {
                TWSDK.getInstance().onResult(34, "exit success");
            }
        }
    }

    private boolean isSupportExit() {
        if (isEltator()) {
            return false;
        } else {
            return EltatorUser.getInstance().isSupport("exit");
        }
    }

    /**
     * SDK 支付接口
     */
    @Deprecated
    public void sdkPay(Activity mContext, TWPayParams params) {
        // Same as sdkPayV2 but without checking that params belong to the logged-in user.
        if (params == null)
            return;
        if (TWSDK.getInstance().getUser() == null || TextUtils.isEmpty(TWSDK.getInstance().getUser().getToken()) || TWSDK.getInstance().getUser().getUserID() == 0) {
            ToastUtils.toastShow(mContext, "用户未登录");
            return;
        }

        if (IsFastClickUtils.isFastClick(300)) {
            LogUtil.e("多次点击，返回...................");
            return;
        }
        // Only one order request at a time; the flag is cleared by getOrder's callbacks.
        if (!isGetOrder) {
            isGetOrder = true;
            getOrder(mContext, params);
        } else {
            ToastUtils.toastShow(mContext, "订单获取中，请勿重复下单");
        }
    }

    public void sdkPayV2(Activity mContext, TWPayParams params) {
        if (params == null)
            return;
        if (TWSDK.getInstance().getUser() == null || TextUtils.isEmpty(TWSDK.getInstance().getUser().getToken()) || TWSDK.getInstance().getUser().getUserID() == 0) {
            ToastUtils.toastShow(mContext, "用户未登录");
            return;
        }
        // The logged-in numeric id must match params.getUserId() as text: user 1234 needs "1234",
        // and "01234" is refused.
        if (!String.valueOf(TWSDK.getInstance().getUser().getUserID()).equals(params.getUserId())) {
            ToastUtils.toastShow(mContext, "账户信息异常，请重新登录");
            return;
        }

        if (IsFastClickUtils.isFastClick(300)) {
            LogUtil.e("多次点击，返回...................");
            return;
        }
        if (!isGetOrder) {
            isGetOrder = true;
            getOrder(mContext, params);
        } else {
            ToastUtils.toastShow(mContext, "订单获取中，请勿重复下单");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Own pay results are handled before TWSDK sees them. The permission manager then gets the
        // return from the settings screen opened with SETTINGS_REQUEST_CODE.
        payActivityResult(requestCode, resultCode, data);
        TWSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        if (permissionDataManager != null) {
            permissionDataManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.i("sdk onConfigurationChanged");
        TWSDK.getInstance().onConfigurationChanged(newConfig);
        // Own-platform builds reposition the float view after a configuration change such as
        // rotation.
        if (TwConnectSDK.isEltator()) {
            TwFloatView.getInstance().floatViewToGo();
        }
        LogReportUtils.getDefault().onConfigurationChangedReport(newConfig);
    }

    public void onCreate(Bundle bundle) {
        TWSDK.getInstance().onCreate(bundle);
    }

    public void onDestroy() {
        LogUtil.i("sdk onDestroy");
        TWSDK.getInstance().onDestroy();
        LogReportUtils.getDefault().onDestroyReport();
        if (liveChatView != null) {
            liveChatView.onDestroy();
        }
        // The reference is cleared even when it was already null, so a later initWebview call
        // creates a fresh view.
        liveChatView = null;
    }

    /**
     * Sends the username when one is set, or "" otherwise. show 1 with type 1 opens the notice
     * dialog, and type 2 opens a non-cancelable activity dialog sized by aspect_ratio. Both cast
     * TwBaseInfo.gContext to Activity and use the URL as the fragment tag.
     */
    public void startAnnouncementDia() {
        String userName = "";
        if (TWSDK.getInstance().getUser() != null && !TextUtils.isEmpty(TWSDK.getInstance().getUser().getUsername())) {
            userName = TWSDK.getInstance().getUser().getUsername();
        }
        TwHttpUtils.getInstance().postDATAS_URL().addDo("news")
                .addParams("device_id", Util.getDeviceParams(mAcivity))
                .addParams("uname", userName)
                .build()
                .execute(new CallBackAdapter<ShowPopImgData>(ShowPopImgData.class) {

                    @Override
                    protected void onError(int ret, String msg) {
                        LogUtil.e("no news");
                    }

                    @Override
                    protected void onNext(ShowPopImgData data) {
                        LogUtil.e("公告结果已获取");
                        if (data.getShow() == 1) {
                            if (data.getShow_type() == 1) {
                                TwNoticeBeforeLoginDialog twNoticeBeforeLoginDialog = new TwNoticeBeforeLoginDialog();
                                twNoticeBeforeLoginDialog.show(((Activity) TwBaseInfo.gContext).getFragmentManager(), data.getUrl());
                            } else if (data.getShow_type() == 2) {
                                TwActivityDialog twActivityDialog = new TwActivityDialog();
                                Bundle arguments = new Bundle();
                                arguments.putFloat("aspect_ratio", data.getAspect_ratio());
                                twActivityDialog.setArguments(arguments);
                                twActivityDialog.setCancelable(false);
                                twActivityDialog.show(((Activity) TwBaseInfo.gContext).getFragmentManager(), data.getUrl());
                            }
                        } else {
                            LogUtil.e("no news");
                        }
                    }
                });
    }

    public void onNewIntent(Intent intent) {
        LogUtil.i("sdk onNewIntent");
        TWSDK.getInstance().onNewIntent(intent);
        LogReportUtils.getDefault().onNewIntentReport(intent);
    }

    public void onPause() {
        LogUtil.i("sdk onPause");
        TWSDK.getInstance().onPause();
        LogReportUtils.getDefault().onPauseReport();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.i("sdk onRequestPermissionsResult");
        // Also called by initConfig with synthetic grant results, so TWSDK and the reports see the
        // permission list once startup reaches that point.
        TWSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogReportUtils.getDefault().onRequestPermissionsResultReport(requestCode, permissions, grantResults);
    }

    public void onRestart() {
        LogUtil.i("sdk onRestart");
        TWSDK.getInstance().onRestart();
        LogReportUtils.getDefault().onRestartReport();
    }

    public void onResume() {
        LogUtil.i("sdk onResume");
        TWSDK.getInstance().onResume();
        LogReportUtils.getDefault().onResumeReport();
    }

    public void onSaveInstanceState(Bundle outState) {
        LogUtil.i("sdk onSaveInstanceState");
        TWSDK.getInstance().onSaveInstanceState(outState);
        LogReportUtils.getDefault().onSaveInstanceStateReport(outState);
    }

    public void onStart() {
        LogUtil.i("sdk onStart");
        TWSDK.getInstance().onStart();
    }

    public void onStop() {
        LogUtil.i("sdk onStop");
        TWSDK.getInstance().onStop();
        LogReportUtils.getDefault().onStopReport();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        LogUtil.i("sdk onWindowFocusChanged");
        TWSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

    public TwWorker getTwWorker() {
        // Created on first use; initDb starts it once through isStarted.
        if (mTwWorker == null)
            mTwWorker = new TwWorker("TwWorker");
        return mTwWorker;
    }

    public RetPayTypeBean getRetPayTypeBean() {
        return mRetPayTypeBean;
    }

    /**
     * The proxy handler reacts only to a method named "onComplete" with arguments. It encrypts and
     * URL-encodes the first argument's text into TwBaseInfo.gDes, then runs the simulator check.
     * Every call returns null.
     */
    private void initSafeManager(Context mActivity) {
        SafeLibUtil.env(mActivity, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("onComplete") && args != null) {
                    try {
                        TwBaseInfo.gDes = URLEncoder.encode(TWRSAUtils.encryptWithDefault(args[0].toString()), "utf-8");
                        EltatorManage.getInstance().seekSimulator(mActivity);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }, this.getClass().getClassLoader());
    }

    private void initWebview() {
        if (liveChatView == null)
            liveChatView = new LiveChatView(TwBaseInfo.gContext);
    }

    private void showAgreementDialog(Activity mActvity, InitBean Bean) {
        // Shows the treaty dialog only when the init data carries treaty details; with none,
        // nothing is shown.
        TwAgreementDialog twAgreementDialog = new TwAgreementDialog();
        InitBean.TreatySwitchDetail treatyDetail = Bean.getTreatySwitchDetail();
        if (treatyDetail != null) {
            String gametitle = treatyDetail.getGametitle();
            String gametext = treatyDetail.getGametext();
            String gametextment1 = treatyDetail.getGametextment();
            String gameage1 = treatyDetail.getGameage();
            twAgreementDialog.setAgreement(gametitle, gametext, gametextment1, gameage1);
            twAgreementDialog.show(mActvity.getFragmentManager(), "TwAgreementDialog");
        }
    }

    public void sdkDeleteAccount(final Activity mAcivity) {
        // Needs a user with an SDK user id. The default title and text are replaced by the
        // server's log-out details when init_before supplied them.
        if (TWSDK.getInstance().getUser() == null || TextUtils.isEmpty(TWSDK.getInstance().getUser().getSdkUserID())) {
            return;
        }
        String title = "特别提示";
        String text = "\t\t\t\t账号注销为不可撤销操作，请谨慎操作;如您确定注销账号的，请登录示例手游官网点击【账号-注销账号】，如有任何疑问请咨询在线客服;请您知悉并理解，根据相关法律法规规定相关日志记录将保留不少于6个月的时间。";
        if (mInitBeforeBean.getData() != null && mInitBeforeBean.getData().getLogOutDetail() != null) {
            title = mInitBeforeBean.getData().getLogOutDetail().getGameTitle();
            text = mInitBeforeBean.getData().getLogOutDetail().getGameText();
        }
        final TwCommomDialog twCommomDialog = new TwCommomDialog();
        twCommomDialog.setTitle(title)
                .setContent(text)
                .setLeftBtnText("取消")
                .setRightBtnText("确定")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        twCommomDialog.dismiss();
                        // Confirming starts the deletion request only when the log-out detail's
                        // type is 2; otherwise the dialog just closes. The detail's commit text
                        // becomes the success message.
                        if (mInitBeforeBean.getData() != null && mInitBeforeBean.getData().getLogOutDetail() != null && mInitBeforeBean.getData().getLogOutDetail().getType() == 2) {
                            deleteAccount(mInitBeforeBean.getData().getLogOutDetail().getCommitText());
                        }
                    }
                });
        twCommomDialog.show(mAcivity.getFragmentManager(), "deleteAccountDialog1");
    }


    private void showDeleteAccountSuccessDialog(String content) {
        final TwCommomDialog twCommomDialog = new TwCommomDialog();
        twCommomDialog.setTitle("账号注销申请提交成功")
                .setContent(content)
                .setShowOneBtn(true)
                .setLiftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Code 38 reaches the game before logoutAccount starts, so the game learns
                        // of the deletion before the logout result (code 8).
                        TWSDK.getInstance().onResult(38, "delete account success");
                        logoutAccount();
                        twCommomDialog.dismiss();
                    }
                })
                .show(getActivity().getFragmentManager(), "delete_account_success_dialog");
    }

    /**
     * 账号注销成功后退出登录
     */
    private void logoutAccount() {

        // The error and success callbacks both post code 8 and turn off auto-login, so after a
        // deletion the client logs out locally even when the unlogin request fails.
        TwLoadingDialog.showDialogForLoading(getActivity(), "正在注销", true);
        TwHttpUtils.getInstance()
                .postBASE_URL()
                .addDo("unlogin")
                .build()
                .execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
                    @Override
                    protected void onError(int errorCode, String msg) {
                        super.onError(errorCode, msg);
                        TwLoadingDialog.cancelDialogForLoading();
                        TWSDK.getInstance().onResult(8, "logout success");
                        SPUtils.put(mAcivity, "isautologin", false);
                    }

                    @Override
                    protected void onNext(LoginReturn loginResponseMessage) {
                        TwLoadingDialog.cancelDialogForLoading();
                        TWSDK.getInstance().onResult(8, "logout success");
                        SPUtils.put(mAcivity, "isautologin", false);

                    }
                });

    }

    /**
     * Shows the shared non-cancelable failure dialog with the error code and message. Its retry
     * button first checks the network, then reruns initPermissionData or initConfig, depending on
     * isDoInitBefore, with a new empty Bundle, and only then dismisses.
     */
    private void showInitFailTipsDialog(final Activity mActivity, int errorCode, String msg, final boolean isDoInitBefore) {

        String initFailMsg = "亲爱的玩家，您好！初始化异常，请检查网络，如有需要请联系客服" + "\n" + "错误码：" + errorCode + "\n" + msg;
        // For the device brand compared here at system version 12 or higher, a longer message is
        // used and a second button opens this app's system settings page.
        if (SystemUtil.getDeviceBrand().equals("Xiaomi") && Integer.parseInt(SystemUtil.getSystemVersion()) >= 12) {
            initFailMsg = "亲爱的玩家，您好！初始化异常，请检查网络并重启应用，如使用MIUI13系统，请确实应用是否已允许联网权限，如有需要请联系客服" + "\n" + "错误码：" + errorCode + "\n" + msg;
        }
        TwCommomDialog initFailDialog = TwCommomDialog.getDefault().setContent(initFailMsg).setDiaCancelable(false).setShowOneBtn(true).setLeftBtnText("点击重试").setLiftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!CommonFunctionUtils.isNetWorkAvailable(mActivity)) {
                        ToastUtils.toastShow(mActivity, "网络不可用");
                        return;
                    }
                    if (isDoInitBefore) {
                        initPermissionData(mActivity, new Bundle());
                    } else {
                        initConfig(mActivity, new Bundle());
                    }
                    TwCommomDialog.getDefault().dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (SystemUtil.getDeviceBrand().equals("Xiaomi") && Integer.parseInt(SystemUtil.getSystemVersion()) >= 12) {
            initFailDialog.setRightBtnText("应用设置");
            initFailDialog.setShowOneBtn(false);
            initFailDialog.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.parse("package:" + mActivity.getPackageName());
                    intent.setData(uri);
                    mActivity.startActivity(intent);
                }
            });
        }
        // Not shown if the Activity is finishing, because a fragment shown then has no window to
        // attach to.
        if (!mActivity.isFinishing()) {
            initFailDialog.show(mActivity.getFragmentManager(), "initFailDialog");
        }

    }

    private void showPermissionRequestDialog(final Activity mActvity, Bundle savedInstanceState) {
        ShowDefaultDialog.getDefault().setContent(CheckNeedPermissionStateUtils.getNeedPermissionMsg(mActvity)).setDiaCancelable(false).setLiftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If some permission is denied but can still be asked for, the dialog closes
                    // and the local request runs again.
                    for (int i = 0; i < Constants.PERMISSIONS.length; i++) {
                        if (ActivityCompat.checkSelfPermission(mActvity, Constants.PERMISSIONS[i]) == PackageManager.PERMISSION_DENIED && ActivityCompat.shouldShowRequestPermissionRationale(mActvity, Constants.PERMISSIONS[i])) {
                            ShowDefaultDialog.getDefault().dismiss();
                            initLocalPermission(mActvity, savedInstanceState);
                            return;
                        }
                    }
                    // Reached when nothing is left to ask for in the app: every permission is
                    // granted or refused for good. The app settings open with
                    // SETTINGS_REQUEST_CODE, and onActivityResult passes the return to
                    // permissionDataManager.
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", mActvity.getPackageName(), null);
                    intent.setData(uri);
                    mActvity.startActivityForResult(intent, PermissionDataManager.SETTINGS_REQUEST_CODE);
                    ShowDefaultDialog.getDefault().dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setTitle("缺少权限").setShowOneBtn(true).show(mActvity.getFragmentManager(), "onAuthResult");
    }

    /**
     * 渠道账号升级检测，保存返回的状态
     */
    protected void chackAccountUpgrade() {
        String uid = "";
        String sessionid = "";
        // uid and sessionid stay "" when no user is logged in or the id is 0, and the request is
        // still sent.
        if (TWSDK.getInstance().getUser() != null && TWSDK.getInstance().getUser().getUserID() != 0) {
            uid = TWSDK.getInstance().getUser().getUserID() + "";
        }
        if (TWSDK.getInstance().getUser() != null && !TextUtils.isEmpty(TWSDK.getInstance().getUser().getToken())) {
            sessionid = TWSDK.getInstance().getUser().getToken();
        }
        TwHttpUtils.getInstance().postBASE_URL()
                .addDo("accountUp")
                .addParams("type", "1")
                .addParams("phpsessid", sessionid)
                .addParams("uid", uid)
                .build()
                .execute(new Callback<ChackAccountUpgradeBean>(ChackAccountUpgradeBean.class) {
                    @Override
                    protected void onError(int code, String msg) {
                    }

                    @Override
                    protected void onNext(ChackAccountUpgradeBean chackAccountUpgradeBean) {
                        // Only a successful response updates the stored upgrade state; errors
                        // leave the previous value.
                        TwBaseInfo.isHaveAccountUpgrade = chackAccountUpgradeBean.getState();
                    }
                });

    }
}
