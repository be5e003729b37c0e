/*
 * Shows a web page in a square dialog. The URL is the fragment tag given to show(), loaded into a
 * WebView with JavaScript and DOM storage enabled.
 */
package com.eltator.gamesdk.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltator.gamesdk.utils.TwUtils;

/**
 * 公告：WebView 打开 show(fm, tag) 时作为 tag 传入的网址
 */
public class TwNoticeBeforeLoginDialog extends DialogFragment {
    private WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(TwUtils.addRInfo("layout", "eltator_dialog_notice"), container, false);
        mWebView = view.findViewById(TwUtils.addRInfo("id", "eltator_webview"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // The plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        mWebView.loadUrl(getTag());
        view.findViewById(TwUtils.addRInfo("id", "eltator_iv_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The side is 85% of the shorter screen edge: 1080x1920 gives (int)(1080*0.85) = 918 px
        // for both width and height. It is set in onStart, when the dialog window exists.
        int size = (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.85f);
        getDialog().getWindow().setLayout(size, size);
    }

    @Override
    public void onDestroyView() {
        // Destroyed together with the view so the loaded page does not outlive the dialog.
        mWebView.destroy();
        super.onDestroyView();
    }
}
