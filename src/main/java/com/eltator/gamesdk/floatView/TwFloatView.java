/*
 * Keeps at most one floating "我的" button, built in code and attached to the SDK's current
 * activity. resumePop shows it, rebuilding it when that activity has changed. ondismiss only hides
 * it, onDestroyFloatView detaches and drops it, and floatViewToGo recomputes its position. The
 * button's own context is used to find its activity.
 */
package com.eltator.gamesdk.floatView;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.eltator.game.sdk.TWSDK;
import com.eltator.gamesdk.TwAPI;
import com.eltator.gamesdk.utils.TwUtils;

/**
 * 悬浮按钮：加在游戏 Activity 的 content view 左侧边缘，点击打开用户中心
 */
public class TwFloatView {
    private static TwFloatView mInstance;
    private Button mFloatButton;

    public static TwFloatView getInstance() {
        if (mInstance == null) {
            mInstance = new TwFloatView();
        }
        return mInstance;
    }

    private TwFloatView() {
    }

    public void resumePop() {
        final Activity activity = TWSDK.getInstance().getContext();
        // Without an SDK activity nothing is built or shown.
        if (activity == null) return;
        // A button made for another activity is detached and replaced, so the button always lives
        // on the activity it is shown in.
        if (mFloatButton == null || mFloatButton.getContext() != activity) {
            onDestroyFloatView();
            mFloatButton = new Button(activity);
            mFloatButton.setText("我的");
            mFloatButton.setTextColor(Color.WHITE);
            mFloatButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mFloatButton.setPadding(0, 0, 0, 0);
            mFloatButton.setBackgroundResource(TwUtils.addRInfo("drawable", "eltator_float_bg"));
            mFloatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the activity captured when this button was built, which is the button's
                    // own activity.
                    TwAPI.getInstance().accountCenter(activity);
                }
            });
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(mFloatButton, edgeParams(activity));
        }
        mFloatButton.setVisibility(View.VISIBLE);
    }

    public void ondismiss() {
        if (mFloatButton != null) mFloatButton.setVisibility(View.GONE);
    }

    public void onDestroyFloatView() {
        if (mFloatButton != null && mFloatButton.getParent() != null) {
            ((ViewGroup) mFloatButton.getParent()).removeView(mFloatButton);
        }
        mFloatButton = null;
    }

    public void floatViewToGo() {
        // Reapplies the edge params, picking up the current screen height; does nothing when no
        // button exists.
        if (mFloatButton != null) mFloatButton.setLayoutParams(edgeParams((Activity) mFloatButton.getContext()));
    }

    /** 左侧边缘，距顶部 1/4 屏高 */
    private static FrameLayout.LayoutParams edgeParams(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        // 44 dp converted to pixels: density 3.0 gives a 132 px square.
        int size = (int) (44 * density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.TOP);
        // Integer quarter of the screen height: 1920 px gives a top margin of 480.
        params.topMargin = activity.getResources().getDisplayMetrics().heightPixels / 4;
        return params;
    }
}
