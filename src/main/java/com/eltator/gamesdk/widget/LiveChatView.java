package com.eltator.gamesdk.widget;

import android.content.Context;
import android.webkit.WebView;

/**
 * 客服页面用的 WebView
 */
public class LiveChatView extends WebView {

    public LiveChatView(Context context) {
        super(context);
    }

    public void onDestroy() {
        stopLoading();
        destroy();
    }
}
