/*
 * Server reply wrapper whose data field carries the TwUser.
 */
package com.eltator.game.sdk.verify;

import com.eltator.gamesdk.net.model.BaseData;

public class GetTokenResult extends BaseData {
    private TwUser data;

    public TwUser getData() {
        return data;
    }
}
