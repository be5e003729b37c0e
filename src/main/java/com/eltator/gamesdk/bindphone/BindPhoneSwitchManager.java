/*
 * Asks the server which scenes should prompt for a phone binding, then prompts for one scene.
 * initBindPhoneSwitch posts bindPhoneSwitch; on a reply with ret 1 and a data object it replaces
 * the scene set and the bind URL, then calls showdialog for the given scene. showdialog prompts
 * only if the scene is listed, a session exists without a bound phone and the activity is still
 * alive; its confirm button opens the bind page in TwCommonWebActivity. The scene set and URL
 * persist in the single instance between calls.
 */
package com.eltator.gamesdk.bindphone;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.eltator.gamesdk.activity.TwCommonWebActivity;
import com.eltator.gamesdk.dialog.TwCommomDialog;
import com.eltator.gamesdk.net.http.CommomCallBack;
import com.eltator.gamesdk.net.http.TwHttpRequest;
import com.eltator.gamesdk.net.http.TwHttpUtils;
import com.eltator.gamesdk.net.status.TwBaseInfo;
import com.eltator.gamesdk.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Prompts the player to bind a phone in the scenes the server names (1 login, 2 pay, 3 after pay).
 */
public class BindPhoneSwitchManager {
    private static BindPhoneSwitchManager instance;
    /**
     * Empty until the first good reply, so showdialog never prompts before that.
     */
    private final Set<Integer> mScenes = new HashSet<>();
    private String mBindUrl;

    public static BindPhoneSwitchManager getDefault() {
        if (instance == null) {
            instance = new BindPhoneSwitchManager();
        }
        return instance;
    }

    public void initBindPhoneSwitch(final Activity activity, final int scene) {
        TwHttpUtils.getInstance().postBASE_URL()
                .addDo("bindPhoneSwitch")
                .build()
                .execute(new CommomCallBack() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        LogUtil.e("bindPhoneSwitch fail: " + msg);
                    }

                    @Override
                    public void onSucceed(String data, String url, TwHttpRequest twHttpRequest) {
                        try {
                            JSONObject json = new JSONObject(data);
                            JSONObject info = json.optJSONObject("data");
                            // Returns before clearing, so a refused or empty reply keeps the
                            // previous scenes and URL and shows nothing.
                            if (json.optInt("ret") != 1 || info == null) {
                                return;
                            }
                            // Cleared first so that scenes the server dropped stop prompting.
                            mScenes.clear();
                            JSONArray scenes = info.optJSONArray("scenes");
                            // A missing scenes array leaves the set empty, which turns all prompts
                            // off.
                            for (int i = 0; scenes != null && i < scenes.length(); i++) {
                                mScenes.add(scenes.getInt(i));
                            }
                            mBindUrl = info.optString("url");
                        } catch (Exception e) {
                            LogUtil.e("bindPhoneSwitch: " + e.getMessage());
                            // A bad element leaves the set partly filled and skips the dialog.
                            return;
                        }
                        showdialog(activity, scene);
                    }
                });
    }

    public void showdialog(final Activity activity, int scene) {
        // With scenes [1, 2], scene 3 returns here; so does any player whose session already has a
        // bound phone.
        if (!mScenes.contains(scene) || TwBaseInfo.gSessionObj == null
                || !TextUtils.isEmpty(TwBaseInfo.gSessionObj.getBindPhone()) || activity.isFinishing()) {
            return;
        }
        final TwCommomDialog dialog = new TwCommomDialog();
        dialog.setTitle("绑定手机")
                .setContent("为了您的账号安全，请绑定手机号")
                .setLeftBtnText("去绑定")
                .setRightBtnText("以后再说")
                .setLiftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, TwCommonWebActivity.class);
                        intent.putExtra("url", mBindUrl);
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .show(activity.getFragmentManager(), "BindPhoneDialog");
    }
}
