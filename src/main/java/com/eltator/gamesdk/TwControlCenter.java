/*
 * Copies app settings into the static TwBaseInfo fields, reads the saved session id and the
 * current user id, sets the game activity's orientation and runs the built-in checkout. pay clears
 * the pay-callback flag and shows a TwPayDialog that can't be cancelled, which lists pay types
 * from TwConnectSDK and opens the prepaid web page for the chosen one. The dialog is registered on
 * the EventBus from onCreate to onDestroy and keeps Constants.TWPAYDIALOGSHOWING true for that
 * span. It closes on any PayResultEvent and reports cancel code 33 to TWSDK from its close button
 * or a "close" notify. Pay URLs carry the session and user id left by the last login, empty if
 * there is none.
 */
package com.eltator.gamesdk;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.game.sdk.verify.TwUser;
import com.eltator.gamesdk.activity.TwWebReActivity;
import com.eltator.gamesdk.base.TwAppInfo;
import com.eltator.gamesdk.net.model.InitBean;
import com.eltator.gamesdk.net.model.RetPayTypeBean;
import com.eltator.gamesdk.net.status.TwBaseInfo;
import com.eltator.gamesdk.utils.Constants;
import com.eltator.gamesdk.utils.JsonUtils;
import com.eltator.gamesdk.utils.LogUtil;
import com.eltator.gamesdk.utils.SPUtils;
import com.eltator.gamesdk.utils.TwUtils;
import com.eltator.mobile.eventbus.PayResultEvent;
import com.eltator.mobile.eventbus.TwGetEventNotify;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * App info, session and user id, screen orientation and the built-in pay screen.
 */
public class TwControlCenter {
    /** Request code of TwWebReActivity; payActivityResult reads its result whatever the code. */
    private static final int PAY_REQUEST_CODE = 100;
    /**
     * There are no instance fields: all state lives in TwBaseInfo, SPUtils and Constants, so the
     * single instance is only a handle.
     */
    private static TwControlCenter mInstance;

    public static TwControlCenter getInstance() {
        if (mInstance == null) {
            mInstance = new TwControlCenter();
        }
        return mInstance;
    }

    /**
     * Order signs read TwBaseInfo.gAppKey, so this has to run before any TWOrderUtils.generateSign
     * call.
     */
    public void inital(TwAppInfo twAppInfo) {
        TwBaseInfo.gContext = twAppInfo.getCtx();
        TwBaseInfo.gAppId = twAppInfo.getAppId();
        TwBaseInfo.gAppKey = twAppInfo.getAppKey();
        TwBaseInfo.gChannelId = twAppInfo.getChannelId();
        TwBaseInfo.gQQAppId = twAppInfo.getQqAppId();
        TwBaseInfo.gWXAppId = twAppInfo.getWxAppId();
        TwBaseInfo.gEltatorLogo = twAppInfo.getEltatorLogo();
        LogUtil.init(twAppInfo.getCtx());
    }

    public String getSessionId(Context context) {
        // TwLoginControl.doLogin stores this value after each successful login; "" is passed as
        // the default.
        return (String) SPUtils.get(context, SPUtils.SESSIONID, "");
    }

    public String getUserID() {
        TwUser user = TWSDK.getInstance().getUser();
        // A missing user and a user id of 0 both give "", so the pay URL then has an empty uid
        // parameter.
        return user == null || user.getUserID() == 0 ? "" : user.getUserID() + "";
    }

    public void setScreenOrientation(int orientationTag) {
        Activity activity = TWSDK.getInstance().getContext();
        // The sensor variants let the device flip between the two portrait or the two landscape
        // directions; an unknown tag leaves the orientation unchanged.
        switch (orientationTag) {
            case TwAPI.SCREEN_ORIENTATION_PORTRAIT:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case TwAPI.SCREEN_ORIENTATION_LANDSCAPE:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case TwAPI.SCREEN_ORIENTATION_AUTO:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
            default:
                break;
        }
    }

    public void pay(Activity activity, TWPayParams params) {
        // A new order: its result must reach the game (isEltatorPayCallBack drops pay codes while set).
        Constants.ISPAYCALLBACK = false;
        TwPayDialog dialog = new TwPayDialog();
        dialog.mParams = params;
        // With cancel turned off, back and outside taps do nothing, so the dialog leaves only
        // through payCancel or a PayResultEvent.
        dialog.setCancelable(false);
        dialog.show(activity.getFragmentManager(), "TwPayDialog");
    }

    public void newPay(Activity activity, TWPayParams params) {
        // Runs the same flow as pay.
        pay(activity, params);
    }

    /**
     * Product, price, one button per pay type and close. A pay type opens TwWebReActivity for
     * result from the game activity, so the result reaches TwConnectSDK.payActivityResult.
     */
    public static class TwPayDialog extends DialogFragment {
        /**
         * Set by pay before show, then read when the view and the pay URL are built.
         */
        private TWPayParams mParams;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Raised here and lowered in onDestroy, so the flag covers the whole life of the
            // fragment.
            Constants.TWPAYDIALOGSHOWING = true;
            // Pairs with the unregister in onDestroy; without it neither @Subscribe method would
            // ever run.
            EventBus.getDefault().register(this);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = inflater.inflate(TwUtils.addRInfo("layout", "eltator_dialog_pay"), container, false);
            ((TextView) view.findViewById(TwUtils.addRInfo("id", "eltator_tv_product"))).setText(mParams.getProductName());
            ((TextView) view.findViewById(TwUtils.addRInfo("id", "eltator_tv_price"))).setText(mParams.getPrice() + "元");
            LinearLayout typeLayout = view.findViewById(TwUtils.addRInfo("id", "eltator_ll_paytypes"));
            // With no pay types only the close button remains, so the player can only cancel.
            RetPayTypeBean retPayTypeBean = TwConnectSDK.getInstance().getRetPayTypeBean();
            if (retPayTypeBean != null) {
                // payType is final for each iteration, so each button starts the type it shows.
                for (final RetPayTypeBean.PayType payType : retPayTypeBean.getData()) {
                    Button button = new Button(getActivity());
                    button.setText(payType.getName());
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startPay(payType.getType());
                        }
                    });
                    typeLayout.addView(button);
                }
            }
            view.findViewById(TwUtils.addRInfo("id", "eltator_iv_close")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payCancel();
                }
            });
            return view;
        }

        private void startPay(String type) {
            Activity activity = getActivity();
            // Rebuilds the init answer saved as JSON in order to find the prepaid page address.
            InitBean initBean = JsonUtils.fromJson((String) SPUtils.get(activity, SPUtils.INITLOGINDATA, ""), InitBean.class);
            // The query runs orderid, type, money, uid, sessionid; money is the price times 100,
            // so a price of 6 sends 600.
            String payUrl = initBean.getPrepaid_url() + "?orderid=" + mParams.getOrderID() + "&type=" + type
                    + "&money=" + (mParams.getPrice() * 100) + "&uid=" + TwControlCenter.getInstance().getUserID()
                    + "&sessionid=" + TwControlCenter.getInstance().getSessionId(activity);
            LogUtil.i("pay_url : " + payUrl);
            Intent intent = new Intent(activity, TwWebReActivity.class);
            intent.putExtra("pay_url", payUrl);
            // Launched from the host activity rather than the fragment, so the result arrives in
            // the activity's onActivityResult while the dialog stays open.
            activity.startActivityForResult(intent, PAY_REQUEST_CODE);
        }

        private void payCancel() {
            // Tells the game the order was cancelled before closing; dismissing with state loss
            // allowed still works after the activity has saved its state.
            TWSDK.getInstance().onResult(33, "支付取消");
            dismissAllowingStateLoss();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onPayResultEvent(PayResultEvent event) {
            // Only closes; this method reports no result to the game.
            dismissAllowingStateLoss();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onGetEventNotify(TwGetEventNotify event) {
            // Other messages are ignored.
            if ("close".equals(event.getMsg())) {
                payCancel();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            Constants.TWPAYDIALOGSHOWING = false;
            EventBus.getDefault().unregister(this);
        }
    }
}
