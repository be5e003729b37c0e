// Stand-in for the u2020 OAID device-id service: answers with the device's ANDROID_ID.
package com.u2020.sdk.env;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class Tattoo {
    public static boolean DEBUG;

    public interface O {
        void valid(String oaid);
    }

    /** Answers o.valid(id) on a background thread; id is "" when the device has none. */
    public static void o(Context ctx, final O o) {
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String oaid = id == null ? "" : id;
        if (DEBUG) {
            Log.d("Tattoo", "oaid = " + oaid);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                o.valid(oaid);
            }
        }, "Tattoo").start();
    }
}
