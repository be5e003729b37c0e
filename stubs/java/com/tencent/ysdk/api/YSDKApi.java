// Stand-in for Tencent YSDK's YSDKApi: the three launcher calls, kept as state for tests.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;

public class YSDKApi {
    public static Activity lastActivity;
    public static Intent lastIntent;
    public static int onCreateCount;
    public static int onResumeCount;
    public static int handleIntentCount;

    public static void onCreate(Activity activity) {
        lastActivity = activity;
        onCreateCount++;
    }

    public static void onResume(Activity activity) {
        lastActivity = activity;
        onResumeCount++;
    }

    public static void handleIntent(Intent intent) {
        lastIntent = intent;
        handleIntentCount++;
    }
}
