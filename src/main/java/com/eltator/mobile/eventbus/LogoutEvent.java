package com.eltator.mobile.eventbus;

/**
 * Posted when the player logs out; open SDK screens close on it.
 */
public class LogoutEvent {

    public LogoutEvent() {
    }
}
