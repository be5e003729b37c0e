/*
 * An exit confirmation on the common dialog. The left "退出" dismisses and passes the clicked
 * button's id to the listener. The right "取消" has no listener, so the base class just dismisses.
 */
package com.eltator.gamesdk.fragmentdialog;

import android.view.View;

import com.eltator.gamesdk.dialog.TwCommomDialog;

/**
 * 退出确认：左“退出”回调 exitSuccess（参数为所点按钮的 id），右“取消”关闭
 */
public class TwExitDiglogFragment extends TwCommomDialog {
    private TwExitListener mListener;

    public interface TwExitListener {
        void exitSuccess(int id);
    }

    /** 供系统重建 Fragment 使用 */
    public TwExitDiglogFragment() {
        setTitle("退出游戏").setContent("确定要退出游戏吗？").setLeftBtnText("退出").setRightBtnText("取消")
                .setLiftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (mListener != null) mListener.exitSuccess(v.getId());
                    }
                });
    }

    /**
     * Settings are made in the constructor and cleared by the base class on dismiss, so each
     * showing needs a new instance.
     */
    public TwExitDiglogFragment(TwExitListener listener) {
        this();
        mListener = listener;
    }
}
