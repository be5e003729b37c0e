/*
 * Turns OkHttp's background-thread callbacks into string-level callbacks that run on the Android
 * main thread. Each result is packed into a Message whose arg1 is 1 for success, 0 for a transport
 * failure, 301 or 303 for a local body problem, or the HTTP status code. The handler then
 * dispatches on that code.
 */
package com.eltator.gamesdk.okhttp3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import okhttp3.Call;
import okhttp3.Response;
import com.eltator.gamesdk.utils.LogUtil;

import java.io.IOException;

public abstract class EltatorCallBack implements okhttp3.Callback {
    /**
     * Bound to the main looper, so the abstract callbacks run on the UI thread whichever OkHttp
     * thread produced the result.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                onResponse((String) msg.obj);
            } else {
                // On failure both onFail overloads run in this order; onFailShowOnUi is skipped
                // for 301 and 303, so only transport failures (0) and non-200 statuses reach it.
                onFail(new Exception((String) msg.obj));
                onFail(new Exception((String) msg.obj),msg.arg1);
                if (msg.arg1 != 301 && msg.arg1 != 303)
                    onFailShowOnUi(new Exception((String) msg.obj), msg.arg1);
            }
        }
    };


    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Message msg = Message.obtain();
        msg.obj = e.getMessage();
        msg.arg1 = 0;
        handler.sendMessage(msg);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        Message msg = Message.obtain();
        try {
            if (response.code() == 200) {
                if (response.body() != null && response.isSuccessful()) {
                    // The body is read here on the OkHttp thread; if string() throws, the catch
                    // below reports it with code 303.
                    msg.obj = response.body().string();
                    msg.arg1 = 1;
                } else {
                    msg.arg1 = 301;
                    msg.obj = "response.body 异常";
                }
            } else {
                String HostAddress = response.header("HostAddress","HostAddress is null");
                if (response == null || response.body() == null ) {
                    msg.obj = "网络异常";
                } else {
                    msg.obj = "HostAddress:"+HostAddress+"\nMessage:"+response.message();

                }
                msg.arg1 = response.code();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(e.getMessage());
            msg.obj = e.getMessage();
            msg.arg1 = 303;
        }
        // Closes the body to release the connection; on success it runs after string() has already
        // consumed the body.
        if (response.body() != null) response.body().close();
        handler.sendMessage(msg);
    }

    public abstract void onResponse(String response);

    public abstract void onFail(Exception e);

    protected abstract void onFailShowOnUi(Exception e, int code);

    public abstract void onFail(Exception e, int code);

}
