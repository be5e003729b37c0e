/*
 * Sends one built TwHttpRequest through OkHttpManger's asynchronous post, using the request's URL,
 * method and form parameter string. The response text goes to the CommomCallBack's onAfter, and
 * coded failures go to onFailure and onFailShowOnUi.
 */
package com.eltator.gamesdk.net.http;

import com.eltator.gamesdk.okhttp3.EltatorCallBack;
import com.eltator.gamesdk.okhttp3.OkHttpManger;
import com.eltator.gamesdk.widget.TwLoadingDialog;

public class RequestCall {
    private final TwHttpRequest twHttpRequest;

    public RequestCall(TwHttpRequest twHttpRequest) {
        this.twHttpRequest = twHttpRequest;
    }

    /**
     * 请求的表单参数串（如上报队列保存后再发）
     */
    public String getmParameters() {
        return twHttpRequest.mParameters;
    }

    /**
     * 发送请求，不处理返回结果
     */
    public void execute() {
        // Sends without reporting failures back; the empty callback discards them.
        execute(new CommomCallBack() {
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onSucceed(String data, String url, TwHttpRequest twHttpRequest) {
            }
        });
    }

    public void execute(final CommomCallBack callBack) {
        if (twHttpRequest instanceof PostFormRequest) {
            // Only a PostFormRequest carries a ParamsBean, so other request types never show the
            // loading dialog.
            ParamsBean paramsBean = ((PostFormRequest) twHttpRequest).paramsBean;
            if (paramsBean.isShowprogressDia()) {
                TwLoadingDialog.showDialogForLoading(paramsBean.getmActivity(), paramsBean.getDiaMsg(), true);
            }
        }
        OkHttpManger.getInstance().postAsynBackString(twHttpRequest.url, twHttpRequest.method, twHttpRequest.mParameters, new EltatorCallBack() {
            @Override
            public void onResponse(String response) {
                callBack.onAfter(response, twHttpRequest.url, twHttpRequest);
            }

            @Override
            public void onFail(Exception e) {
            }

            @Override
            public void onFail(Exception e, int code) {
                callBack.onFailure(code, e.getMessage());
            }

            @Override
            protected void onFailShowOnUi(Exception e, int code) {
                callBack.onFailShowOnUi(code, e.getMessage());
            }
        });
    }
}
