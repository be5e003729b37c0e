/*
 * Keeps one lazily created shared instance whose public tencentCallBack field holds a default QQ
 * and WeChat login callback that only logs each call under the "eltator" tag. Because the field is
 * public and not final, other code can replace it to route these calls elsewhere.
 */
package com.a.b.c.a;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class TencentControl {
    private static TencentControl instance;
    public TencentControlCallBack tencentCallBack = new TencentControlCallBackAdapter() {
        @Override
        public void doWXLogin(Activity activity) {
            Log.i("eltator", "doWXLogin");
        }

        @Override
        public void initQqAndQxLogin(Activity activity) {
            Log.i("eltator", "initQqAndQxLogin");
        }

        @Override
        public void onQQActivityResult(int requestCode, int resultCode, Intent data) {
            Log.i("eltator", "onQQActivityResult");
        }

        @Override
        public void toGetWXOpenid(String openid) {
            Log.i("eltator", "toGetWXOpenid");
        }
    };
    public TencentControl() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TencentControl getInstance() {
        if (instance == null) {
            instance = new TencentControl();
        }
        return instance;
    }
}
