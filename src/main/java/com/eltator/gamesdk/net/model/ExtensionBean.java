/*
 * Immutable pair of a channel id and a data string, both fixed at construction.
 */
package com.eltator.gamesdk.net.model;

public class ExtensionBean {
    private String channelId;
    private String data;

    public ExtensionBean(String channelId, String data) {
        this.channelId = channelId;
        this.data = data;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getData() {
        return data;
    }
}
