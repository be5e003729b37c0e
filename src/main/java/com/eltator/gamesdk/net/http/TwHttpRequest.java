/*
 * Holds one request's address, tag, form params, raw parameter string and headers, plus a method
 * code that is set afterwards; build passes the whole object to a new RequestCall.
 */
package com.eltator.gamesdk.net.http;

import java.util.Map;

public class TwHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected String mParameters;
    protected Map<String, String> headers;
    protected int method;

    public TwHttpRequest(String url, Object tag, Map<String, String> params, String mParameters, Map<String, String> headers) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.mParameters = mParameters;
        this.headers = headers;
    }

    /**
     * Returns this so the method can be set in the same chain that ends with build.
     */
    public TwHttpRequest setMethod(int method) {
        this.method = method;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }
}
