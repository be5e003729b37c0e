/*
 * Turns on LogUtil debug output whenever any broadcast reaches it and logs the intent's action;
 * nothing here turns the flag off again.
 */
package com.eltator.gamesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import android.util.Log;
import com.eltator.gamesdk.utils.LogUtil;

public class LogPrintBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.DEBUG = true;
        Log.e("eltator", "intent 广播 = "+intent.getAction());
    }
}
