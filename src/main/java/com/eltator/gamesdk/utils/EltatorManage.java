/*
 * Lazily created shared helper that sends two reports to BASE_URL. activateGame posts once per
 * install, guarded by the ISFIRSTSTART flag in SPUtils. seekSimulator posts 1 or 0 based on string
 * checks on the Build fields.
 */
package com.eltator.gamesdk.utils;

import android.content.Context;
import android.os.Build;

import com.eltator.gamesdk.net.http.CallBackAdapter;
import com.eltator.gamesdk.net.http.TwHttpUtils;
import com.eltator.gamesdk.net.model.BaseData;

/**
 * Install activation and emulator reports.
 */
public class EltatorManage {
    private static EltatorManage instance;

    public static EltatorManage getInstance() {
        if (instance == null) {
            instance = new EltatorManage();
        }
        return instance;
    }

    /**
     * Reports the activation once per install; the flag is kept only after the server took it.
     */
    public void activateGame(final Context context) {
        // The default of true makes a fresh install send the report; the cast expects the stored
        // value to be a Boolean.
        if (!(Boolean) SPUtils.get(context, SPUtils.ISFIRSTSTART, true)) {
            return;
        }
        TwHttpUtils.getInstance().postBASE_URL()
                .addDo("activate")
                .build()
                .execute(new CallBackAdapter<BaseData>(BaseData.class) {
                    @Override
                    protected void onNext(BaseData data) {
                        // The flag is cleared only in onNext, so a failed request leaves it true
                        // and the next call sends again.
                        SPUtils.put(context, SPUtils.ISFIRSTSTART, false);
                    }
                });
    }

    public void seekSimulator(Context context) {
        TwHttpUtils.getInstance().postBASE_URL()
                .addDo("simulator")
                .addParams("is_simulator", isSimulator() ? "1" : "0")
                .build()
                .execute();
    }

    private boolean isSimulator() {
        // Any single match counts as an emulator; for example, a hardware name containing goldfish
        // or ranchu gives 1.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }
}
