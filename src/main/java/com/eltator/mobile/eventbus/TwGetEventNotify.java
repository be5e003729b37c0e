package com.eltator.mobile.eventbus;

/**
 * A notice from the SDK's web pages, e.g. "close".
 */
public class TwGetEventNotify {
    private final String msg;

    public TwGetEventNotify(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
