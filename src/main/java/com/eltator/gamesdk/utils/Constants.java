package com.eltator.gamesdk.utils;

import android.Manifest;

/**
 * Process-wide static flags. Nothing here resets them, so whoever sets one must clear it.
 */
public class Constants {
    /** A pay result already reached the game through the SDK's own pay path. */
    public static boolean ISPAYCALLBACK = false;
    /** The SDK's pay dialog is showing. */
    public static boolean TWPAYDIALOGSHOWING = false;
    /** The runtime permissions the SDK asks for (three, as TwConnectSDK's {0,0,0} expects). */
    public static String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
}
