/*
 * A DialogFragment configured through chained setters before show(). onCreateView copies only the
 * non-null texts onto the shared common layout, so unset texts keep the layout's own. Listeners
 * are wired at that point as well. onDismiss clears every setting, so a configuration lasts for
 * one showing and must be set again before the next.
 */
package com.eltator.gamesdk.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.eltator.gamesdk.utils.TwUtils;

/**
 * 通用提示框：标题、内容、左右两个按钮；没有设置监听的按钮点击后关闭弹窗
 */
public class TwCommomDialog extends DialogFragment {
    /**
     * Created lazily on the first getDefault call and then handed to every caller, who all share
     * its settings.
     */
    private static TwCommomDialog mDefault;
    private String mTitle;
    private String mContent;
    private String mLeftText;
    private String mRightText;
    private boolean mShowOneBtn;
    private View.OnClickListener mLeftListener;
    private View.OnClickListener mRightListener;
    private View.OnClickListener mTitleListener;

    public static TwCommomDialog getDefault() {
        if (mDefault == null) {
            mDefault = new TwCommomDialog();
        }
        return mDefault;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(TwUtils.addRInfo("layout", "eltator_dialog_common"), container, false);
        TextView title = view.findViewById(TwUtils.addRInfo("id", "eltator_tv_title"));
        TextView content = view.findViewById(TwUtils.addRInfo("id", "eltator_tv_content"));
        Button left = view.findViewById(TwUtils.addRInfo("id", "eltator_btn_left"));
        Button right = view.findViewById(TwUtils.addRInfo("id", "eltator_btn_right"));
        if (mTitle != null) title.setText(mTitle);
        if (mContent != null) content.setText(mContent);
        if (mLeftText != null) left.setText(mLeftText);
        if (mRightText != null) right.setText(mRightText);
        // One-button mode hides only the right button; the left one is always shown, so
        // single-button dialogs put their action on the left.
        right.setVisibility(mShowOneBtn ? View.GONE : View.VISIBLE);
        // With no title listener set, null is passed and the title gets no click action.
        title.setOnClickListener(mTitleListener);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftListener != null) mLeftListener.onClick(v);
                else dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightListener != null) mRightListener.onClick(v);
                else dismiss();
            }
        });
        return view;
    }

    /** getDefault() is shared: what one user set must not stay for the next one (e.g. a retry button). */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mTitle = mContent = mLeftText = mRightText = null;
        mShowOneBtn = false;
        mLeftListener = mRightListener = mTitleListener = null;
    }

    public TwCommomDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public TwCommomDialog setContent(String content) {
        mContent = content;
        return this;
    }

    public TwCommomDialog setLeftBtnText(String text) {
        mLeftText = text;
        return this;
    }

    public TwCommomDialog setRightBtnText(String text) {
        mRightText = text;
        return this;
    }

    public TwCommomDialog setShowOneBtn(boolean showOneBtn) {
        mShowOneBtn = showOneBtn;
        return this;
    }

    /**
     * Wraps DialogFragment.setCancelable so it can be chained; unlike the other settings, it is
     * not reset in onDismiss.
     */
    public TwCommomDialog setDiaCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * A left listener replaces the default dismiss, so it must call dismiss itself if the dialog
     * should close, as the exit and real-name notices do.
     */
    public TwCommomDialog setLiftClickListener(View.OnClickListener listener) {
        mLeftListener = listener;
        return this;
    }

    public TwCommomDialog setRightClickListener(View.OnClickListener listener) {
        mRightListener = listener;
        return this;
    }

    public TwCommomDialog setClickTitleListern(View.OnClickListener listener) {
        mTitleListener = listener;
        return this;
    }
}
