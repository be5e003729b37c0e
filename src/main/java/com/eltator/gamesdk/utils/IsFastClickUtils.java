/*
 * Throttles repeated clicks by comparing the current time with the last recorded time. That time
 * is kept either in one shared field or per key in a lazily created map. Every check stores the
 * new time whether or not it reports a fast click. The reset methods clear that record so the next
 * check is not treated as fast.
 */
package com.eltator.gamesdk.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 防止快速点击 工具类
 */

public class IsFastClickUtils {
    /**
     * Starts at 0, so the first unkeyed check compares against the epoch and is not fast for any
     * realistic interval.
     */
    private static long lastClickTime;
    private static Map<String, Long> map;

    /**
     * @param time 限制 点击 间隔时间
     */
    public static boolean isFastClick(long time) {
        long nowTime = System.currentTimeMillis();
        boolean fastClick = (nowTime - lastClickTime) < time;
        lastClickTime = (nowTime);
        return fastClick;
    }


    /**
     * @param time 限制 点击 间隔时间
     * @param key  每个点击单独保存
     */
    public static boolean isFastClick(long time, String key) {
        if (TextUtils.isEmpty(key))
            return false;
        if (map == null)
            map = new HashMap<String, Long>();
        long nowTime = System.currentTimeMillis();
        long find = 0;
        if (map.containsKey(key)) {
            find = map.get(key);
        }

        // With no stored entry find stays 0. With time=500, a last press at 1000 and now at 1300,
        // 300 < 500 reports a fast click.
        boolean fastClick = (nowTime - find) < time;
        map.put(key, nowTime);
        return fastClick;
    }


    public static void setFastClickTrue() {
        IsFastClickUtils.lastClickTime = 0;
    }

    public static void setFastClickTrue(String key) {
        if (map == null)
            return;
        if (TextUtils.isEmpty(key))
            return;
        if (map.containsKey(key)) {
            map.remove(key);
        }
    }


}
