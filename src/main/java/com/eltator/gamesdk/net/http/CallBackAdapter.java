package com.eltator.gamesdk.net.http;

import com.eltator.gamesdk.net.model.BaseData;

import java.lang.reflect.Type;

/**
 * Callback whose onError may be left out by subclasses.
 */
public abstract class CallBackAdapter<T extends BaseData> extends Callback<T> {

    public CallBackAdapter(Type type) {
        super(type);
    }

    /**
     * Empty by default, so failures are dropped unless a subclass overrides it.
     */
    @Override
    protected void onError(int code, String msg) {
    }
}
