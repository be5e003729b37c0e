package com.eltator.gamesdk.statistics.util;

import android.content.Context;
import android.text.TextUtils;

import com.eltator.gamesdk.utils.SPUtils;

import java.util.UUID;

public class Util {
    private static final String DEVICE_UUID = "eltator_device_uuid";

    /**
     * The device id sent with every request: a UUID made once and kept in SPUtils.
     */
    public static synchronized String getDeviceParams(Context context) {
        String uuid = (String) SPUtils.get(context, DEVICE_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPUtils.put(context, DEVICE_UUID, uuid);
        }
        return uuid;
    }
}
