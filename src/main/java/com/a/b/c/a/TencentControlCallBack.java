package com.a.b.c.a;

import android.app.Activity;
import android.content.Intent;

/**
 * QQ and WeChat login calls of the Tencent build.
 */
public interface TencentControlCallBack {
    void doWXLogin(Activity activity);

    void toGetWXOpenid(String openid);

    void initQqAndQxLogin(Activity activity);

    /**
     * This takes the activity result belonging to a QQ login.
     */
    void onQQActivityResult(int requestCode, int resultCode, Intent data);
}
