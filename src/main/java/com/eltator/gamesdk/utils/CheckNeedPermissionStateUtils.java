/*
 * Answers permission questions by checking each permission name against the current process id and
 * uid.
 */
package com.eltator.gamesdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class CheckNeedPermissionStateUtils {

    /**
     * True when the storage permissions are not granted (then nothing is kept on external storage).
     */
    public static boolean checkNeedStoragePermissionState(Context context) {
        // Either storage permission missing is enough to return true.
        return !isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || !isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Names the permissions of Constants.PERMISSIONS that are still missing.
     */
    public static String getNeedPermissionMsg(Context context) {
        StringBuilder names = new StringBuilder();
        for (String permission : Constants.PERMISSIONS) {
            if (isGranted(context, permission)) {
                continue;
            }
            // Every permission other than phone state is labelled storage, and indexOf keeps each
            // label once, so missing both write and read storage gives a single 存储.
            String name = Manifest.permission.READ_PHONE_STATE.equals(permission) ? "手机信息" : "存储";
            if (names.indexOf(name) < 0) {
                // The separator 、 goes only between labels; for example, everything missing gives
                // 手机信息、存储.
                names.append(names.length() > 0 ? "、" : "").append(name);
            }
        }
        return "为确保游戏正常运行，请开启以下权限：" + names + "权限";
    }

    private static boolean isGranted(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
