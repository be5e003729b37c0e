/*
 * Shows a full-screen payment page whose address comes from the "pay_url" extra.
 * SampleWebViewClient checks each navigation: addresses starting with the Alipay or WeChat app
 * scheme are handed to the system with ACTION_VIEW and the activity finishes, while other
 * addresses stay in the WebView. After each page load, openImage injects a script that makes the
 * first link call the "imagelistner" bridge, whose openImage closes the activity. Back finishes
 * the activity and posts a TwGetEventNotify "close" event on the default EventBus.
 */
package com.eltator.gamesdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.eltator.gamesdk.utils.TwUtils;
import com.eltator.mobile.eventbus.TwGetEventNotify;
import org.greenrobot.eventbus.EventBus;

public class TwWebReActivity extends Activity {

    private WebView mWeb_Recharge;
    private String mPath;
    private final String PAY_URL = "pay_url";
    private final String BACKGROUND = "bg";
    private final String BACKGROUND_ALIPAY = "alipay";
    private final String BACKGROUND_UPMP = "upmp";
    private final String PAY_WX = "weixin:";
    /**
     * Prefix that parseAlipayScheme tests to spot Alipay app payment links.
     */
    private final String PAY_AL = "alipays://";
    private RelativeLayout mRelativeLayout;
    private final String CLOSE = "close";

    /**
     * Binds only the first <a> element; if the page has no links, the script fails inside the page
     * and nothing is bound.
     */
    private void openImage() {

        mWeb_Recharge.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"a\");objs[0].onclick=function(){window.imagelistner.openImage(this.src);  }" +
                "})()");
    }

    /**
     * Clears the background, finishes and tells EventBus listeners that the payment page closed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mWeb_Recharge.setBackground(null);
        finish();
        EventBus.getDefault().post(new TwGetEventNotify(CLOSE));
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(TwUtils.addRInfo("layout", "eltator_web_recharge"));
        mPath = getIntent().getStringExtra(PAY_URL);

        mWeb_Recharge = findViewById(TwUtils.addRInfo("id", "eltator_web_recharge"));
        mRelativeLayout = findViewById(TwUtils.addRInfo("id", "eltator_web_recharge_layout"));
        // Color 0 is fully transparent, so whatever lies behind the WebView shows until the page
        // paints.
        mWeb_Recharge.setBackgroundColor(0);
        mWeb_Recharge.getSettings().setJavaScriptEnabled(true);
        mWeb_Recharge.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWeb_Recharge.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWeb_Recharge.getSettings().setDomStorageEnabled(true);
        mWeb_Recharge.addJavascriptInterface(new JavascriptInterfaces(this), "imagelistner");
        mWeb_Recharge.setWebViewClient(new SampleWebViewClient());
        mWeb_Recharge.loadUrl(mPath);
    }

    private class SampleWebViewClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            openImage();
        }

        /**
         * The same scheme checks run here, so an app-scheme address loaded directly through
         * loadUrl, which does not pass shouldOverrideUrlLoading, is also handed off.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                Log.i("eltator", "onPageStarted-url : " + url);
                if (parseAlipayScheme(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    finish();
                } else if (url.startsWith("weixin:")) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("eltator", "shouldOverrideUrlLoading-url : " + url);
            try {
                // App-scheme links are handed off and true is returned, so the WebView does not
                // try to load them; other addresses fall to the default and load in the view.
                if (parseAlipayScheme(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    finish();
                } else if (url.startsWith("weixin:")) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                    finish();
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        /**
         * 判断url是否以支付宝app支付的 alipays:// 协议开头
         *
         * @return 是否为支付宝app支付链接
         */
        private boolean parseAlipayScheme(String url) {
            if (url.startsWith(PAY_AL)) {
                return true;
            }
            Log.i("pay", "return fasle ");
            return false;
        }
    }

    /**
     * Exposed as "imagelistner"; the link script from openImage calls it, and it closes the
     * activity without posting the close event.
     */
    public class JavascriptInterfaces {
        public JavascriptInterfaces(Context c) {

        }

        @JavascriptInterface
        public void openImage(String img) {
            finish();
        }

    }

    /**
     * Every back key-down closes the page and posts "close"; it never walks the WebView history.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("eltator", "OnKeyDown:" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mWeb_Recharge.setBackground(null);
            finish();
            EventBus.getDefault().post(new TwGetEventNotify(CLOSE));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
