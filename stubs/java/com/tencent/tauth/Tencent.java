// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent): login is an activity started for
// result; its answer comes back through onActivityResultData.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    public static final String ACTION_LOGIN = "com.tencent.tauth.LOGIN";
    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN).putExtra("appid", mAppId).putExtra("scope", scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    /** Answers the listener for a login result: "error" extra, cancel, or the "response" JSON. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) return false;
        if (data != null && data.hasExtra("error")) {
            listener.onError(new UiError(-1, data.getStringExtra("error"), data.getStringExtra("error")));
        } else if (resultCode == Activity.RESULT_CANCELED || data == null) {
            listener.onCancel();
        } else {
            try {
                listener.onComplete(new JSONObject(data.getStringExtra("response")));
            } catch (JSONException | NullPointerException e) {
                listener.onError(new UiError(-4, "bad response", String.valueOf(e.getMessage())));
            }
        }
        return true;
    }
}
