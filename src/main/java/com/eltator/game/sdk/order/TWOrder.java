/*
 * Read-only record of a server-made order: its ID, the extension and two more strings, with
 * getters only and no setters.
 */
package com.eltator.game.sdk.order;

/**
 * The order the server made for a payment.
 */
public class TWOrder {
    private String orderID;
    private String extension;
    private String antiOauthContent;
    private String msge;

    public String getOrderID() {
        return orderID;
    }

    public String getExtension() {
        return extension;
    }

    public String getAntiOauthContent() {
        return antiOauthContent;
    }

    public String getMsge() {
        return msge;
    }
}
