/*
 * Base for response handlers. onAfter is the entry point: a null or empty body goes to onFailure
 * with code 10010, and any other body goes to onSucceed together with the URL and request.
 */
package com.eltator.gamesdk.net.http;

import android.text.TextUtils;

public abstract class CommomCallBack  {

    public abstract void onFailure(int errorCode, String msg);
    public abstract void onSucceed(String data,String url,TwHttpRequest twHttpRequest);

    public void onFailShowOnUi(int errorCode, String msg){

    }
    public void onErrorReportCode(int errorCode,String url){

    }

    public void onAfter(String data,String url,TwHttpRequest twHttpRequest) {
        if (data == null || TextUtils.isEmpty(data)) {
            onFailure(10010, "数据异常:json is null");
        } else {
            onSucceed(data,url,twHttpRequest);
        }
    }
}
