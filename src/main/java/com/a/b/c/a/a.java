/*
 * Serves as the TWUserAdapter for this channel. Login, logout, exit and role reporting are
 * delegated to the Tsdk singleton, and constructing the object starts Tsdk initialization with
 * TWSDK's params. isSupportMethod answers from a comma-separated control-type string.
 */
package com.a.b.c.a;

import android.app.Activity;
import android.util.Log;

import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TWUserAdapter;
import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.game.sdk.utils.TWArrays;
import com.eltator.gamesdk.base.CommonFunctionUtils;

import java.util.ArrayList;
import java.util.List;

public class a extends TWUserAdapter {

    public a(Activity act) {
        Log.d("eltator", "reflect b constronter u");
        Tsdk.getInstance().initSDK(TWSDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        Log.i("eltator", "f login sdk");
        Tsdk.getInstance().loginSDK();
    }

    @Override
    public void logout() {
        Log.i("eltator", "f logout sdk");
        Tsdk.getInstance().logoutSDK();
    }

    @Override
    public void exit() {
        Log.i("eltator", "f exit sdk");
        Tsdk.getInstance().exit();
    }

    @Override
    public void submitExtraData(TWUserExtraData extraData) {
        // The base class handles the data first, then the same data goes to Tsdk, which forwards
        // only role creation, entering the game and level-up.
        super.submitExtraData(extraData);
        Tsdk.getInstance().submitExtraData(extraData);
    }

    @Override
    public boolean isSupportMethod(String methodStr) {
        Log.d("eltator", "method : " + "isSupportMethod");
        // The supported methods come as one comma-separated string
        String methodsStr = CommonFunctionUtils.getControlType(TWSDK
                .getInstance().getContext());
        List<String> itemlist = new ArrayList<String>();
        // Splits by hand at each comma: "login,pay,exit" gives login, pay and exit. A string
        // without a comma gives one item, and an empty string gives one empty item.
        while (methodsStr.contains(",")) {
            String item = methodsStr.substring(0, methodsStr.indexOf(","));
            methodsStr = methodsStr.substring(methodsStr.indexOf(",") + 1,
                    methodsStr.length());
            itemlist.add(item);
        }
        itemlist.add(methodsStr);
        String[] methods = new String[itemlist.size()];
        for (int i = 0; i < itemlist.size(); i++) {
            methods[i] = itemlist.get(i);
            Log.d("eltator", "method : " + methods[i]);
        }

        return TWArrays.contain(methods, methodStr);
    }

    @Override
    public void startGameCenter(String gameid) {
    }
}
