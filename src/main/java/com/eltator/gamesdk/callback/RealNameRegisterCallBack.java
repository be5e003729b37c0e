/*
 * Callers implement it to receive the dialog's code and message.
 */
package com.eltator.gamesdk.callback;

/**
 * 实名认证弹窗的结果，code 1 = 认证成功
 */
public interface RealNameRegisterCallBack {
    void onRealNameResult(int code, String msg);
}
