// Stand-in for the zeda crash reporter: an uncaught-exception hook that calls the game's callback,
// then the handler that was there before; setOaid and reportCrash only keep state.
package com.zeda.crash;

import android.content.Context;

public class ZDCrash {
    private static ZDCrash sInstance;

    private CrashConfig mConfig;
    private Thread.UncaughtExceptionHandler mPrevious;
    private String mOaid;
    private int mReportCount;

    private final Thread.UncaughtExceptionHandler mHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            if (mConfig != null && mConfig.getExceptionCallback() != null) {
                mConfig.getExceptionCallback().onHandleException(e);
            }
            if (mPrevious != null) {
                mPrevious.uncaughtException(t, e);
            }
        }
    };

    public static synchronized ZDCrash getInstance() {
        if (sInstance == null) {
            sInstance = new ZDCrash();
        }
        return sInstance;
    }

    /** A second init only replaces the config; the hook is installed once. */
    public void init(Context context, CrashConfig config) {
        mConfig = config;
        if (Thread.getDefaultUncaughtExceptionHandler() != mHandler) {
            mPrevious = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(mHandler);
        }
    }

    public void setOaid(String oaid) {
        mOaid = oaid;
    }

    public void reportCrash() {
        mReportCount++;
    }
}
