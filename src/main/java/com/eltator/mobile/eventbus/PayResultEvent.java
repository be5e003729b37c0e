package com.eltator.mobile.eventbus;

/**
 * Posted with the pay result code (10 ok, 11 fail, 33 cancel, ...) when a payment ends.
 */
public class PayResultEvent {
    private final int code;
    private final String msg;

    public PayResultEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
