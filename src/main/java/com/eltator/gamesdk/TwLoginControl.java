/*
 * Logs in to the platform's own account server and reports the outcome to the game. login silently
 * resends the saved account when auto login is on and both the saved name and password exist;
 * otherwise it shows a TwLoginDialog prefilled with the last account, and twTencentLogin always
 * shows that dialog with QQ and WeChat buttons. Both paths share doLogin: on success it stores the
 * session, turns auto login on, saves the account, reports the login to TWSDK, resumes the float
 * view and then tells the LoginForResultListern 1. The dialog reports 0 once through onDismiss
 * unless a login or a Tencent handoff came first.
 */
package com.eltator.gamesdk;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.a.b.c.a.TencentLoginControl;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.gamesdk.base.CommonFunctionUtils;
import com.eltator.gamesdk.callback.LoginForResultListern;
import com.eltator.gamesdk.floatView.TwFloatView;
import com.eltator.gamesdk.net.http.CallBackAdapter;
import com.eltator.gamesdk.net.http.Callback;
import com.eltator.gamesdk.net.http.TwHttpUtils;
import com.eltator.gamesdk.net.model.LoginInfo;
import com.eltator.gamesdk.net.model.LoginReturn;
import com.eltator.gamesdk.net.status.TwBaseInfo;
import com.eltator.gamesdk.statistics.util.ToastUtils;
import com.eltator.gamesdk.statistics.util.Util;
import com.eltator.gamesdk.utils.LogUtil;
import com.eltator.gamesdk.utils.LoginInfoUtils;
import com.eltator.gamesdk.utils.SPUtils;
import com.eltator.gamesdk.utils.TwUtils;

/**
 * Account login of the own platform: auto login with the saved account, else the login dialog
 * (with QQ and WeChat buttons for the Tencent build).
 */
public class TwLoginControl {
    private static TwLoginControl mInstance;

    public static TwLoginControl getInstance() {
        if (mInstance == null) {
            mInstance = new TwLoginControl();
        }
        return mInstance;
    }

    public void login(Activity activity, String channelId) {
        LoginInfo info = LoginInfoUtils.getLastLoginInfo(activity, LoginInfoUtils.getInnerLoginInfo());
        // Each successful doLogin sets ISAUTOLOGIN, so after one login with a stored password the
        // next call skips the dialog.
        if ((boolean) SPUtils.get(activity, SPUtils.ISAUTOLOGIN, false)
                && !TextUtils.isEmpty(info.getU()) && !TextUtils.isEmpty(info.getP())) {
            // No dialog is passed here, so a failed auto login only shows its error through
            // TwConnectSDK and no dialog follows.
            doLogin(activity, info.getU(), info.getP(), null);
        } else {
            // The saved account is prefilled and the Tencent buttons are hidden.
            showLoginDialog(activity, info.getU(), false);
        }
    }

    public void qudao_login(Activity activity, String channelId) {
        login(activity, channelId);
    }

    public void twTencentLogin(Activity activity, String channelId) {
        // Prepares TencentLoginControl before showing the dialog whose QQ and WeChat buttons use
        // it; this path never auto-logs in.
        TencentLoginControl.getInstance().initQqAndQxLogin(activity);
        LoginInfo info = LoginInfoUtils.getLastLoginInfo(activity, LoginInfoUtils.getInnerLoginInfo());
        showLoginDialog(activity, info.getU(), true);
    }

    private void showLoginDialog(Activity activity, String account, boolean showTencent) {
        TwLoginDialog dialog = new TwLoginDialog();
        dialog.mAccount = account;
        dialog.mShowTencent = showTencent;
        dialog.setCancelable(false);
        // The dialog can't be cancelled, so only a login, a Tencent button or close ends it, and
        // each of these passes through onDismiss.
        dialog.show(activity.getFragmentManager(), "TwLoginDialog");
    }

    private static void loginForResult(int code) {
        // With no listener set, the code is dropped.
        LoginForResultListern listern = TWSDK.getInstance().getLoginForResultListern();
        if (listern != null) {
            listern.loginForResult(code);
        }
    }

    /**
     * Posts do=login; the type is 2 for a 32-character (saved, hashed) password, else 1.
     */
    private void doLogin(final Activity activity, final String uname, final String pwd, final TwLoginDialog dialog) {
        // A typed six-character password is sent as type 1; any 32-character value, typed or
        // saved, is sent as type 2.
        TwHttpUtils.getInstance().postBASE_URL().addDo("login")
                .addParams("uname", uname)
                .addParams("pwd", pwd)
                .addParams("type", (pwd.length() == 32 ? 2 : 1) + "").build().execute(
                new CallBackAdapter<LoginReturn>(LoginReturn.class) {
                    @Override
                    protected void onNext(LoginReturn loginReturn) {
                        LogUtil.i("login success : " + loginReturn.getUid());
                        // The session is kept for the whole process, and BindPhoneSwitchManager
                        // reads the bound phone from here.
                        TwBaseInfo.gSessionObj = loginReturn;
                        // TwControlCenter.getSessionId later reads this for pay URLs.
                        SPUtils.put(activity, SPUtils.SESSIONID, loginReturn.getSessionid());
                        // Turns auto login on for the next login call.
                        SPUtils.put(activity, SPUtils.ISAUTOLOGIN, true);
                        String fcm = loginReturn.getFcm();
                        // Stored under the uid plus "_FCM": uid 42 with fcm "1" stores 1 under
                        // "42_FCM", and an empty fcm stores 0.
                        SPUtils.put(activity, loginReturn.getUid() + "_FCM", TextUtils.isEmpty(fcm) ? 0 : Integer.parseInt(fcm));
                        // This becomes the last login info that login and twTencentLogin prefill
                        // or reuse.
                        LoginInfoUtils.addLoginInfoToSDCard(activity, uname, pwd, true);
                        String extension = Callback.getEltatorLoginParam(loginReturn.getUname(), loginReturn.getSessionid(),
                                Util.getDeviceParams(activity), CommonFunctionUtils.getAgentId(activity), CommonFunctionUtils.getSiteId(activity));
                        // The extension string carries the name, session, device params, agent id
                        // and site id.
                        TWSDK.getInstance().onLoginResult(extension, "");
                        TwFloatView.getInstance().resumePop();
                        if (dialog != null) {
                            // Set before dismissing, so onDismiss does not also report 0.
                            dialog.mResultGiven = true;
                            dialog.dismissAllowingStateLoss();
                        }
                        // Reported after the dialog closes, on both the dialog path and the
                        // auto-login path.
                        loginForResult(1);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        // The dialog, if there is one, stays open so the player can retry.
                        TwConnectSDK.getInstance().showErrorAuthResult(code, msg);
                    }
                });
    }

    /**
     * Account, password, login and close; QQ and WeChat only for the Tencent build. Closed without
     * a login, it tells the LoginForResultListern 0.
     */
    public static class TwLoginDialog extends DialogFragment {
        private String mAccount;
        private boolean mShowTencent;
        /**
         * Guards onDismiss: once a login or a Tencent handoff has set it, no 0 is reported, and it
         * turns true on the first report, so 0 goes out at most once.
         */
        private boolean mResultGiven;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = inflater.inflate(TwUtils.addRInfo("layout", "eltator_dialog_login"), container, false);
            final EditText accountView = view.findViewById(TwUtils.addRInfo("id", "eltator_et_account"));
            final EditText passwordView = view.findViewById(TwUtils.addRInfo("id", "eltator_et_password"));
            accountView.setText(mAccount);
            view.findViewById(TwUtils.addRInfo("id", "eltator_btn_login")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both fields are trimmed; a blank account or password shows a toast and sends
                    // nothing.
                    String account = accountView.getText().toString().trim();
                    String password = passwordView.getText().toString().trim();
                    if (TextUtils.isEmpty(account)) {
                        ToastUtils.toastShow(getActivity(), "请输入账号");
                    } else if (TextUtils.isEmpty(password)) {
                        ToastUtils.toastShow(getActivity(), "请输入密码");
                    } else {
                        // Passes this dialog so a successful login can mark and dismiss it.
                        TwLoginControl.getInstance().doLogin(getActivity(), account, password, TwLoginDialog.this);
                    }
                }
            });
            View qqView = view.findViewById(TwUtils.addRInfo("id", "eltator_btn_qq"));
            View wxView = view.findViewById(TwUtils.addRInfo("id", "eltator_btn_wx"));
            // GONE rather than INVISIBLE, so the hidden buttons take no space.
            qqView.setVisibility(mShowTencent ? View.VISIBLE : View.GONE);
            wxView.setVisibility(mShowTencent ? View.VISIBLE : View.GONE);
            qqView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TencentLoginControl.getInstance().doQQLogin(getActivity());
                    handOver();
                }
            });
            wxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TencentLoginControl.getInstance().doWXLogin(getActivity());
                    handOver();
                }
            });
            view.findViewById(TwUtils.addRInfo("id", "eltator_iv_close")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing without a login reaches onDismiss with mResultGiven false, which
                    // reports 0.
                    dismissAllowingStateLoss();
                }
            });
            return view;
        }

        /** QQ and WeChat answer through TencentLoginControl and TWSDK; the dialog closes quietly. */
        private void handOver() {
            // Marked before dismissing; otherwise onDismiss would report 0 while the Tencent login
            // is still under way.
            mResultGiven = true;
            dismissAllowingStateLoss();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (!mResultGiven) {
                mResultGiven = true;
                loginForResult(0);
            }
        }
    }
}
