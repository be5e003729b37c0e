/*
 * Lazily created shared entry point that starts POST form builders. A builder either has no preset
 * address or is aimed at one of the four fixed BaseService addresses.
 */
package com.eltator.gamesdk.net.http;

import com.eltator.gamesdk.net.service.BaseService;

public class TwHttpUtils {
    private static TwHttpUtils mInstance;

    public static TwHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new TwHttpUtils();
        }
        return mInstance;
    }

    public PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * Each preset method makes a new builder on every call, aimed at its fixed address.
     */
    public PostFormBuilder postBASE_URL() {
        return new PostFormBuilder(BaseService.BASE_URL);
    }

    public PostFormBuilder postDATAS_URL() {
        return new PostFormBuilder(BaseService.DATAS_URL);
    }

    public PostFormBuilder postURL_GETTOKEN() {
        return new PostFormBuilder(BaseService.URL_GETTOKEN);
    }

    public PostFormBuilder postURL_ORDER_URL() {
        return new PostFormBuilder(BaseService.ORDER_URL);
    }
}
