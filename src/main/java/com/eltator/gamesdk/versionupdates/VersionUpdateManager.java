package com.eltator.gamesdk.versionupdates;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.eltator.gamesdk.dialog.TwCommomDialog;
import com.eltator.gamesdk.net.http.CommomCallBack;
import com.eltator.gamesdk.net.http.TwHttpRequest;
import com.eltator.gamesdk.net.http.TwHttpUtils;
import com.eltator.gamesdk.utils.LogUtil;

import org.json.JSONObject;

/**
 * Asks the server for a newer game version; a forced update leaves only the update button.
 */
public class VersionUpdateManager {
    private static VersionUpdateManager instance;

    public static VersionUpdateManager getDefault() {
        if (instance == null) {
            instance = new VersionUpdateManager();
        }
        return instance;
    }

    public void checkVersion(final Activity activity) {
        TwHttpUtils.getInstance().postBASE_URL()
                .addDo("checkVersion")
                .build()
                .execute(new CommomCallBack() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        LogUtil.e("checkVersion fail: " + msg);
                    }

                    @Override
                    public void onSucceed(String data, String url, TwHttpRequest twHttpRequest) {
                        try {
                            JSONObject json = new JSONObject(data);
                            JSONObject info = json.optJSONObject("data");
                            if (json.optInt("ret") == 1 && info != null && info.optInt("update") == 1) {
                                showUpdateDialog(activity, info.optString("url"), info.optString("content"), info.optInt("force") == 1);
                            }
                        } catch (Exception e) {
                            LogUtil.e("checkVersion: " + e.getMessage());
                        }
                    }
                });
    }

    private void showUpdateDialog(final Activity activity, final String downloadUrl, String content, final boolean force) {
        if (activity.isFinishing()) {
            return;
        }
        final TwCommomDialog dialog = new TwCommomDialog();
        dialog.setTitle("版本更新")
                .setContent(content)
                .setLeftBtnText("更新")
                .setRightBtnText("以后再说")
                .setShowOneBtn(force)
                .setDiaCancelable(!force)
                .setLiftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                        if (!force) {
                            dialog.dismiss();
                        }
                    }
                })
                .show(activity.getFragmentManager(), "VersionUpdateDialog");
    }
}
