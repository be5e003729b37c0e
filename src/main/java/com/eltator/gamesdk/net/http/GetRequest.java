/*
 * A TwHttpRequest that passes URL, tag, params, parameter string and headers to the base
 * constructor unchanged.
 */
package com.eltator.gamesdk.net.http;

import java.util.Map;

public class GetRequest extends TwHttpRequest {

    public GetRequest(String url, Object tag, Map<String, String> params, String mParameters, Map<String, String> headers) {
        super(url, tag, params, mParameters, headers);
    }
}
