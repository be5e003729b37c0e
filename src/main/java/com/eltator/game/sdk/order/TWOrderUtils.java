/*
 * Builds the lowercase MD5 sign of an order request from the user, the pay params and the app key.
 */
package com.eltator.game.sdk.order;

import android.content.Context;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.utils.TWEncryptUtils;
import com.eltator.game.sdk.verify.TwUser;
import com.eltator.gamesdk.net.status.TwBaseInfo;

public class TWOrderUtils {

    /**
     * Sign of an order request (user id 0 without a user); the server checks the same rule.
     */
    public static String generateSign(Context context, TwUser user, TWPayParams params) {
        int userID = user != null ? user.getUserID() : 0;
        // The fields are joined in this fixed order with no separators and the app key last, so
        // any change in order changes the hash; money is the price times 100.
        String src = "userID=" + userID
                + "productID=" + params.getProductId()
                + "money=" + (params.getPrice() * 100)
                + "roleID=" + params.getRoleId()
                + "serverID=" + params.getServerId()
                + "extension=" + params.getExtension()
                + TwBaseInfo.gAppKey;
        return TWEncryptUtils.md5(src).toLowerCase();
    }
}
