/*
 * Gives each of the four callback methods an empty body, so an anonymous subclass only has to
 * override the calls it cares about.
 */
package com.a.b.c.a;

import android.app.Activity;
import android.content.Intent;

public class TencentControlCallBackAdapter implements TencentControlCallBack {
    @Override
    public void doWXLogin(Activity activity) {

    }

    @Override
    public void toGetWXOpenid(String openid) {

    }

    @Override
    public void initQqAndQxLogin(Activity activity) {

    }

    @Override
    public void onQQActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
