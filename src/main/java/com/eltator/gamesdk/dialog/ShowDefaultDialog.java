/*
 * The overridden setters only call the parent and return this typed as ShowDefaultDialog, so
 * chained calls keep the subclass type.
 */
package com.eltator.gamesdk.dialog;

import android.view.View;

/**
 * 与 TwCommomDialog 相同，另有一个自己的共享实例（缺少权限提示用）
 */
public class ShowDefaultDialog extends TwCommomDialog {
    /**
     * Created on the first getDefault call and kept for the life of the process.
     */
    private static ShowDefaultDialog mDefault;

    /**
     * One shared instance: values set by earlier callers remain until they are overwritten.
     */
    public static ShowDefaultDialog getDefault() {
        if (mDefault == null) {
            mDefault = new ShowDefaultDialog();
        }
        return mDefault;
    }

    @Override
    public ShowDefaultDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public ShowDefaultDialog setContent(String content) {
        super.setContent(content);
        return this;
    }

    @Override
    public ShowDefaultDialog setShowOneBtn(boolean showOneBtn) {
        super.setShowOneBtn(showOneBtn);
        return this;
    }

    @Override
    public ShowDefaultDialog setDiaCancelable(boolean cancelable) {
        super.setDiaCancelable(cancelable);
        return this;
    }

    @Override
    public ShowDefaultDialog setLiftClickListener(View.OnClickListener listener) {
        super.setLiftClickListener(listener);
        return this;
    }
}
