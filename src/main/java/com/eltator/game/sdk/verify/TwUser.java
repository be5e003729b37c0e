/*
 * Plain holder filled through setters; only userID, username, token and sdkUserID can be read
 * back.
 */
package com.eltator.game.sdk.verify;

/**
 * The SDK user answered by the server's getToken.
 */
public class TwUser {
    /**
     * Zero stands for no user: TwControlCenter.getUserID then answers an empty string, and order
     * signs use zero when there is no user object.
     */
    private int userID;
    private String username;
    private String token;
    private String sdkUserID;
    private String sdkUserName;
    private String extension;
    private boolean suc;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public void setSdkUserName(String sdkUserName) {
        this.sdkUserName = sdkUserName;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }
}
