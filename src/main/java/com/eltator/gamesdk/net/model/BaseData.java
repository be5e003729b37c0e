package com.eltator.gamesdk.net.model;

/**
 * Common answer fields: ret 1 = ok, otherwise msg holds the error; error -7 asks for a new login.
 */
public class BaseData {
    /**
     * Only getters are here, so unset fields read as 0 or null.
     */
    private int ret;
    private String msg;
    private int error;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public int getError() {
        return error;
    }
}
