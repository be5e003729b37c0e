package com.eltator.gamesdk.statistics.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import com.eltator.gamesdk.utils.LogUtil;

import java.lang.reflect.Field;

/**
 * Android 7.x: a Toast shown after its window token is gone throws BadTokenException from the
 * Toast's own handler. The handler of the Toast's mTN is wrapped so that this exception is dropped.
 */
public class NougatCompat {

    public Toast makeText(Context context, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        // Uses hidden fields through reflection. If they are missing, the plain Toast is returned
        // unhooked.
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            handlerField.set(tn, new SafeHandler((Handler) handlerField.get(tn)));
        } catch (Exception e) {
            LogUtil.e("NougatCompat hook fail: " + e.getMessage());
        }
        return toast;
    }

    private static class SafeHandler extends Handler {
        private final Handler impl;

        SafeHandler(Handler impl) {
            // Uses the original handler's looper, so messages still run on the same thread.
            super(impl.getLooper());
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // super calls handleMessage below, so the original handler's work also runs inside
                // this try.
                super.dispatchMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                LogUtil.e("toast BadTokenException: " + e.getMessage());
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Only handleMessage is forwarded. A Message's own callback is run by super instead.
            impl.handleMessage(msg);
        }
    }
}
