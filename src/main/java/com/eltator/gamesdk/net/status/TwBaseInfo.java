/*
 * Process-wide static state shared across the SDK: context, app, channel and login ids, keys, the
 * current login and two fixed strings. The fields are public and mutable, so any code can set or
 * read them at any time.
 */
package com.eltator.gamesdk.net.status;

import android.content.Context;

import com.eltator.gamesdk.net.model.LoginReturn;

/**
 * 全局状态
 */
public class TwBaseInfo {
    public static Context gContext;
    public static String gAppId;
    public static String gAppKey;
    public static String gChannelId;
    public static String gQQAppId;
    public static String gWXAppId;
    public static String gEltatorLogo;
    public static String gDes;
    public static String gOAId;
    //当前登录信息
    public static LoginReturn gSessionObj;
    public static int gTencentLoginType;
    public static int isHaveAccountUpgrade;
    public static final String gTencentMtype = "tencent";
    public static final String requestrole = "sdk";
}
