package com.eltator.gamesdk.worker;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.eltator.game.sdk.TWSDK;
import com.eltator.gamesdk.okhttp3.OkHttpManger;
import com.eltator.gamesdk.sql.MyDatabaseHelper;
import com.eltator.gamesdk.utils.LogUtil;

import org.json.JSONObject;

/**
 * Sends the pending reports of MyDatabaseHelper oldest first, deleting each one the server took.
 * It stops at the first failure and tries again when woken by the next queued report.
 */
public class TwWorker extends HandlerThread {
    private volatile Handler mHandler;
    private final Runnable mSendTask = new Runnable() {
        @Override
        public void run() {
            sendPending();
        }
    };

    public TwWorker(String name) {
        super(name);
    }

    public boolean isStarted() {
        return getState() != State.NEW;
    }

    @Override
    protected void onLooperPrepared() {
        mHandler = new Handler(getLooper());
        wakeUp();
    }

    /**
     * Asks the worker to send what is pending; before start() the reports just wait in the table.
     */
    public void wakeUp() {
        Handler handler = mHandler;
        if (handler != null) {
            handler.removeCallbacks(mSendTask);
            handler.post(mSendTask);
        }
    }

    private void sendPending() {
        Context context = TWSDK.getInstance().getApplication();
        if (context == null) {
            return;
        }
        MyDatabaseHelper db = MyDatabaseHelper.getInstance(context);
        String[] report;
        while ((report = db.getOldestReport()) != null) {
            try {
                String answer = OkHttpManger.getInstance().syncExecute(report[1], OkHttpManger.PostMethod, report[2]);
                if (new JSONObject(answer).optInt("ret") != 1) {
                    LogUtil.e("report refused: " + answer);
                    return;
                }
            } catch (Exception e) {
                LogUtil.e("report send fail: " + e.getMessage());
                return;
            }
            db.deleteReport(report[0]);
        }
    }
}
