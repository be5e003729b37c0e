/*
 * Sizes the window after the parent's onStart, from the shorter screen side and a ratio.
 */
package com.eltator.gamesdk.dialog;

import android.util.DisplayMetrics;

/**
 * 活动弹窗：与公告相同，大小按参数 "aspect_ratio"（宽/高）
 */
public class TwActivityDialog extends TwNoticeBeforeLoginDialog {

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.85f);
        float ratio = getArguments().getFloat("aspect_ratio");
        // For example, a 1080x1920 screen gives a width of 918, and a ratio of 1.5 gives a height
        // of 612.
        getDialog().getWindow().setLayout(width, (int) (width / ratio));
    }
}
