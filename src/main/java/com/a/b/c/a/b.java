/*
 * Payment entry point for TWSDK: it reports every method name as supported and passes each pay
 * request to Tsdk through paySDK.
 */
package com.a.b.c.a;

import android.app.Activity;
import android.util.Log;

import com.eltator.game.sdk.TWPay;
import com.eltator.game.sdk.TWPayParams;

public class b implements TWPay {

    public b(Activity act) {
        Log.d("eltator", "reflect b constronter p");
    }

    @Override
    public boolean isSupportMethod(String methodStr) {
        return true;
    }

    @Override
    public void pay(TWPayParams params) {
        Log.i("eltator", "tool pay");

        Tsdk.getInstance().paySDK(params);
    }

}
