/*
 * Fills the account name and ID from the SDK user and hooks one shared listener onto four views.
 * That listener tells them apart by resource entry name and dismisses before acting. EventBus
 * registration spans onCreate to onDestroy, so a LogoutEvent delivered on the main thread closes
 * the dialog from outside.
 */
package com.eltator.gamesdk.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.verify.TwUser;
import com.eltator.gamesdk.TwAPI;
import com.eltator.gamesdk.activity.TwCommonWebActivity;
import com.eltator.gamesdk.utils.TwUtils;
import com.eltator.mobile.eventbus.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户中心：账号、ID，账号中心、联系客服、切换账号；注销时自行关闭
 */
public class TwUserCenterDialog extends DialogFragment {
    private static final String ACCOUNT_CENTER_URL = "http://www.sdkportal.example/user/index.html";
    private static final String LIVE_CHAT_URL = "http://livechat.sdkportal.example/chat.html";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Allows state loss so the close still runs if the event comes after the activity saved
        // its state.
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(TwUtils.addRInfo("layout", "eltator_dialog_user_center"), container, false);
        TwUser user = TWSDK.getInstance().getUser();
        // With no user, both fields keep the layout text.
        if (user != null) {
            ((TextView) view.findViewById(TwUtils.addRInfo("id", "eltator_tv_account"))).setText("账号：" + user.getUsername());
            ((TextView) view.findViewById(TwUtils.addRInfo("id", "eltator_tv_uid"))).setText("ID：" + user.getUserID());
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity and entry name are read before dismiss. The close button matches no
                // branch, so tapping it only dismisses.
                Activity activity = getActivity();
                // Names are compared rather than numeric ids because ids are only resolved at run
                // time through TwUtils.addRInfo.
                String name = getResources().getResourceEntryName(v.getId());
                dismiss();
                if (name.equals("eltator_btn_account_center")) {
                    openWeb(activity, ACCOUNT_CENTER_URL);
                } else if (name.equals("eltator_btn_service")) {
                    openWeb(activity, LIVE_CHAT_URL);
                } else if (name.equals("eltator_btn_switch")) {
                    // Switching account is done by logging out through TwAPI.
                    TwAPI.getInstance().logout(activity);
                }
            }
        };
        for (String id : new String[]{"eltator_btn_account_center", "eltator_btn_service", "eltator_btn_switch", "eltator_iv_close"}) {
            view.findViewById(TwUtils.addRInfo("id", id)).setOnClickListener(listener);
        }
        return view;
    }

    /**
     * Unlike the agreement links, this intent carries no directLoad extra.
     */
    private static void openWeb(Activity activity, String url) {
        Intent intent = new Intent(activity, TwCommonWebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
