package com.eltator.gamesdk.widget;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 全局唯一的加载框
 */
public class TwLoadingDialog {
    private static ProgressDialog mLoadingDialog;

    public static void showDialogForLoading(Activity context) {
        showDialogForLoading(context, "加载中...", true);
    }

    public static void showDialogForLoading(Activity context, String msg, boolean cancelable) {
        if (context == null || context.isFinishing()) return;
        cancelDialogForLoading();
        mLoadingDialog = new ProgressDialog(context);
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }
}
