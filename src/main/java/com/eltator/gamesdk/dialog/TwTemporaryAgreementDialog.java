/*
 * Fills the common dialog layout from the server's user detail. The body is the leading text, then
 * the service and secret names as tappable spans, then the trailing text. setData and the listener
 * must be set before the view is created. "不同意" only dismisses and calls the left listener; "同意"
 * also stores the flag before calling the right one.
 */
package com.eltator.gamesdk.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.eltator.gamesdk.activity.TwCommonWebActivity;
import com.eltator.gamesdk.net.model.InitBeforeBean;
import com.eltator.gamesdk.utils.SPUtils;
import com.eltator.gamesdk.utils.TwUtils;

/**
 * 用户协议、隐私政策（InitBeforeBean 的 userOnceDetail）；同意后记录 SP "agreement"
 */
public class TwTemporaryAgreementDialog extends DialogFragment {
    private InitBeforeBean.DataDTO mData;
    private OnButtonClickListener mListener;

    public interface OnButtonClickListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }

    public void setData(InitBeforeBean.DataDTO data) {
        mData = data;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(TwUtils.addRInfo("layout", "eltator_dialog_common"), container, false);
        TextView title = view.findViewById(TwUtils.addRInfo("id", "eltator_tv_title"));
        TextView content = view.findViewById(TwUtils.addRInfo("id", "eltator_tv_content"));
        TextView left = view.findViewById(TwUtils.addRInfo("id", "eltator_btn_left"));
        TextView right = view.findViewById(TwUtils.addRInfo("id", "eltator_btn_right"));
        // With no data or no user detail, the title and body keep the layout text while both
        // buttons still work.
        InitBeforeBean.DataDTO.UserOnceDetailDTO detail = mData == null ? null : mData.getUserOnceDetail();
        if (detail != null) {
            title.setText(detail.getGameTitle());
            SpannableStringBuilder text = new SpannableStringBuilder(nonNull(detail.getGameText()));
            if (detail.getGameService() != null) {
                appendKeyword(text, detail.getGameService().getKeyWord(), detail.getGameService().getUrl());
            }
            if (detail.getGameSecret() != null) {
                // The joining word goes in only when both entries are non-null. For example, "请阅读"
                // + 《A》 + 《B》 + "后继续" gives "请阅读《A》和《B》后继续"; with one entry there is no joiner.
                if (detail.getGameService() != null) text.append("和");
                appendKeyword(text, detail.getGameSecret().getKeyWord(), detail.getGameSecret().getUrl());
            }
            text.append(nonNull(detail.getGameText2()));
            content.setText(text);
            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }
        left.setText("不同意");
        right.setText("同意");
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) mListener.onLeftButtonClick();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This saved value is what PermissionDataManager checks to skip the dialog on
                // later launches.
                SPUtils.put(getActivity(), "agreement", "agree");
                dismiss();
                if (mListener != null) mListener.onRightButtonClick();
            }
        });
        return view;
    }

    /**
     * Maps null to empty, so a missing text appends nothing.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** 协议名可点击，打开 TwCommonWebActivity 显示对应网址 */
    private void appendKeyword(SpannableStringBuilder text, String keyWord, final String url) {
        // A null or empty keyword adds neither text nor a span.
        if (TextUtils.isEmpty(keyWord)) return;
        int start = text.length();
        text.append(keyWord);
        // The span runs from the length before the append to the length after, covering exactly
        // the keyword. EXCLUSIVE_EXCLUSIVE keeps later appended text, such as "和", out of the
        // link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(widget.getContext(), TwCommonWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("directLoad", true);
                widget.getContext().startActivity(intent);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
