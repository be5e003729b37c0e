/*
 * Decides before a payment whether the user must first verify their real name. If so, it shows a
 * one-button notice whose button opens the name and ID form, and returns true so the caller stops.
 */
package com.eltator.gamesdk.dialog;

import android.app.Activity;
import android.view.View;

import com.eltator.gamesdk.net.model.LoginReturn;
import com.eltator.gamesdk.net.status.TwBaseInfo;

/**
 * 支付前的实名认证提示
 */
public class TwAuthenticationNoticeDialog {

    /**
     * @return true 需要先实名（已弹出提示，不继续支付）
     */
    public static boolean checkAuthenticationBeforePay(final Activity activity) {
        LoginReturn session = TwBaseInfo.gSessionObj;
        // Only a session with is_account_up 1 and is_verify other than 1 is blocked; no session at
        // all lets the payment go on.
        if (session == null || session.getIs_account_up() != 1 || session.getIs_verify() == 1) {
            return false;
        }
        final TwCommomDialog notice = new TwCommomDialog();
        notice.setTitle("实名认证").setContent("根据国家相关规定，充值前需要先完成实名认证。")
                .setShowOneBtn(true).setLeftBtnText("去认证")
                .setLiftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The notice closes itself first because a left listener replaces the
                        // common dialog's default dismiss.
                        notice.dismiss();
                        new TwAuthenticationDialog().show(activity.getFragmentManager(), "twAuthenticationDialog");
                    }
                })
                .show(activity.getFragmentManager(), "TwAuthenticationNoticeDialog");
        return true;
    }
}
