/*
 * Builds GET requests. Parameters collect in a map that is seeded with common app, signing and
 * device fields the first time addDo, addParams or addMapParams runs. build then joins the map
 * into a key=value query string and passes url, tag, params, that string and headers to
 * GetRequest. The url must be set before that first call, because initParams compares it to pick
 * the signing formula.
 */
package com.eltator.gamesdk.net.http;

import android.app.Activity;

import com.eltator.gamesdk.base.CommonFunctionUtils;
import com.eltator.gamesdk.net.status.TwBaseInfo;
import com.eltator.gamesdk.net.utilss.MD5;
import com.eltator.gamesdk.okhttp3.OkHttpManger;
import com.eltator.gamesdk.statistics.util.Util;
import com.eltator.gamesdk.utils.SystemUtil;

import java.util.IdentityHashMap;
import java.util.Map;

public class GetBuilder extends TwHttpRequestBuilder {


    /**
     * The sign is MD5 of the app key followed by the millisecond time, which is also sent so the
     * server can recompute it. For example, key "k" and time 1000 give MD5("k1000").
     */
    private void initParams() {
        // 初始化基础信息
        String appId = TwBaseInfo.gAppId;
        long time = System.currentTimeMillis();
        String sign = MD5.getMD5String(TwBaseInfo.gAppKey + time + "");
        // A different formula applies for one state endpoint: MD5 of app id + time + channel id.
        // If url is still null, this call throws.
        if (url.equals("https://apisdk.platform.example/state.php")) {
            sign = MD5.getMD5String(appId + time + TwBaseInfo.gChannelId);
        }
        // IdentityHashMap compares keys by reference. Re-adding a key through a string literal
        // replaces its value, but an equal string built at runtime adds a second entry, and
        // removeParams with such a string removes nothing.
        params = new IdentityHashMap();
        params.put("sign", sign);
        params.put("time", time + "");
        params.put("appid", appId);
        params.put("os", "android");
        params.put("placeid", CommonFunctionUtils.getSiteId( TwBaseInfo.gContext));
        params.put("agent_id", CommonFunctionUtils.getAgentId( TwBaseInfo.gContext));
        params.put("sdkversion", "4.7.9");
        params.put("mtype", TwBaseInfo.gChannelId);
        params.put("devicebrand", SystemUtil.getDeviceBrand());
        params.put("model", SystemUtil.getSystemModel());
        params.put("systemversion", SystemUtil.getSystemVersion());
        params.put("mnos", SystemUtil.getNetwordType( TwBaseInfo.gContext) + "");
        params.put("uuid", Util.getDeviceParams(TwBaseInfo.gContext));
    }


    /**
     * Joins entries as key=value pairs separated by '&', in the map's iteration order, with values
     * inserted verbatim. A null or empty map gives "", and {a=1, b=2} gives "a=1&b=2" in some
     * order.
     */
    private String appendParams(Map<String, String> params) {
        StringBuilder url = new StringBuilder();
        if (params != null && !params.isEmpty()) {

            for (String key : params.keySet()) {
                url.append(key).append("=").append(params.get(key)).append("&");
            }

        }
        if (url.length() > 0) {
            url.deleteCharAt(url.length() - 1);
        }
        return url.toString();
    }


    @Override
    public RequestCall build() {
        // When nothing was ever added, params stays null and the query string is empty.
        String mParameters = "";
        if (params != null) {
            mParameters = appendParams(params);
        }
        return new GetRequest(url, tag, params, mParameters, headers).setMethod(OkHttpManger.GetMethod).build();
    }

    @Override
    public TwHttpRequestBuilder isShowprogressDia(boolean isShowprogressDia, Activity mActivity) {
        this.mActivity = mActivity;
        this.isShowprogressDia = isShowprogressDia;
        return this;
    }

    @Override
    public TwHttpRequestBuilder isShowprogressDia(boolean isShowprogressDia, Activity mActivity, String diaMsg) {
        this.mActivity = mActivity;
        this.isShowprogressDia = isShowprogressDia;
        this.diaMsg = diaMsg;
        return this;
    }

    @Override
    public TwHttpRequestBuilder addDo(String doUrl) {
        if (params == null) {
            initParams();
        }
        // The "do" key is a literal, so a second addDo replaces the earlier value instead of
        // adding another entry.
        params.put("do", doUrl);
        return this;
    }

    @Override
    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public GetBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public GetBuilder addHeader(String key, String val) {
        // Headers are also created lazily as an IdentityHashMap, so the same reference rule for
        // keys applies.
        if (this.headers == null) {
            headers = new IdentityHashMap<String, String>();
        }
        headers.put(key, val);
        return this;
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        if (this.params == null) {
            initParams();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public TwHttpRequestBuilder addMapParams(Map<String, String> params) {
        if (this.params == null) {
            // Caller entries are added after the common fields, and they replace a common field
            // only when the key is the same string instance.
            initParams();
        }this.params.putAll(params);
        return this;
    }

    @Override
    public TwHttpRequestBuilder removeParams(String key) {
        // Removing before anything was added does nothing; a later add still seeds the common
        // fields.
        if (this.params != null) {
            this.params.remove(key);
        }
        return this;
    }


}
