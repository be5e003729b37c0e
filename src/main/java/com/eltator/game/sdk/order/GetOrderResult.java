/*
 * Server answer to an order request: the order in data and a playero string beside it.
 */
package com.eltator.game.sdk.order;

import com.eltator.gamesdk.net.model.BaseData;

public class GetOrderResult extends BaseData {
    private TWOrder data;
    private String playero;

    public TWOrder getData() {
        return data;
    }

    public String getPlayero() {
        return playero;
    }
}
