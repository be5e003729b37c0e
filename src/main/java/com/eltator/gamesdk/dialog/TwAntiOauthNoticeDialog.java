/*
 * Builds a new one-button common dialog each time, so shown notices never share settings. The
 * extra message goes on its own line only when it is non-empty.
 */
package com.eltator.gamesdk.dialog;

import android.app.Activity;
import android.text.TextUtils;

/**
 * 下单时服务器要求的防沉迷提示
 */
public class TwAntiOauthNoticeDialog {

    public static void show(Activity activity, String antiOauthContent, String msge) {
        String content = TextUtils.isEmpty(msge) ? antiOauthContent : antiOauthContent + "\n" + msge;
        new TwCommomDialog().setTitle("防沉迷提示").setContent(content).setShowOneBtn(true)
                .setLeftBtnText("我知道了").show(activity.getFragmentManager(), "TwAntiOauthNoticeDialog");
    }
}
