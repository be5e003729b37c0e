/*
 * Builds POST form requests. Parameters collect in a map that is seeded once, on the first addDo,
 * addParams or addMapParams. The seed is either the full common set (app, signing, package
 * signatures, device details, user) or a smaller set without device details, and the smaller set
 * is chosen only through addDo(doUrl, true). build joins the map into a query string and packs
 * url, activity, tag, params, headers, that string, the dialog flag and the message into a
 * ParamsBean for PostFormRequest, along with the file list. Seeding reads global TwBaseInfo state
 * and the current SDK user at that moment, and it needs url to be set first for the signing check.
 */
package com.eltator.gamesdk.net.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.gamesdk.base.CommonFunctionUtils;
import com.eltator.gamesdk.net.status.TwBaseInfo;
import com.eltator.gamesdk.net.utilss.MD5;
import com.eltator.gamesdk.okhttp3.OkHttpManger;
import com.eltator.gamesdk.statistics.util.Util;
import com.eltator.gamesdk.utils.FromMateDataUtils;
import com.eltator.gamesdk.utils.GetSingInfoUtils;
import com.eltator.gamesdk.utils.MobileInfoUtil;
import com.eltator.gamesdk.utils.SPUtils;
import com.eltator.gamesdk.utils.SafeLibUtil;
import com.eltator.gamesdk.utils.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class PostFormBuilder extends TwHttpRequestBuilder {
    private List<FileInput> files = new ArrayList<FileInput>();
    /**
     * Query-string form of params, filled by build; it stays null when no parameters were ever
     * added.
     */
    private String mParameters;
    private ParamsBean paramsBean;
    /**
     * Dialog text handed to ParamsBean. The default loading text applies unless the three-argument
     * isShowprogressDia replaces it.
     */
    private String msg = "加载中...";


    public PostFormBuilder() {
    }

    public PostFormBuilder(String url) {
        this.url = url;
    }

    /**
     * Seeds the full common parameter set.
     */
    private void initParams() {
        // 初始化基础信息
        String appId = TwBaseInfo.gAppId;
        long time = System.currentTimeMillis();
        // The sign is MD5 of the app key plus the millisecond time; for example, key "k" and time
        // 1000 give MD5("k1000"). The state endpoint below uses app id + time + channel id
        // instead, and a null url throws here.
        String sign = MD5.getMD5String(TwBaseInfo.gAppKey + time + "");
        if (url.equals("https://apisdk.platform.example/state.php")) {
            sign = MD5.getMD5String(appId + time + TwBaseInfo.gChannelId);
        }
        Context packageContext = TwBaseInfo.gContext;
        // Falls back to the SDK application when no global context is set. If both are null, the
        // package name and agent type stay empty.
        if (packageContext == null) {
            packageContext = TWSDK.getInstance().getApplication();
        }
        String packageName = "";
        String agentTypeID = "";
        if (packageContext != null) {
            packageName = packageContext.getPackageName();
            // agentTypeID is taken from the AGENT_TYPE_ID metadata only when that value is
            // non-null.
            if (FromMateDataUtils.getObjectFromMateData(packageContext, "AGENT_TYPE_ID") != null) {
                agentTypeID = (FromMateDataUtils.getObjectFromMateData(packageContext, "AGENT_TYPE_ID") + "");
            }
        }
        params = new IdentityHashMap();
        params.put("placeid", CommonFunctionUtils.getSiteId( packageContext));
        params.put("agent_id", CommonFunctionUtils.getAgentId( packageContext));
        params.put("assets_placeid", CommonFunctionUtils.getAssetsSiteId( packageContext));
        params.put("assets_agent_id", CommonFunctionUtils.getAssetsAgentId( packageContext));
        params.put("sign", sign);
        params.put("time", time + "");
        params.put("appid", appId);
        params.put("os", "android");
        params.put("mtype", TwBaseInfo.gChannelId);
        // The key is left out entirely when the metadata is missing or converts to an empty
        // string.
        if (!TextUtils.isEmpty(agentTypeID)) {
            params.put("agentTypeID", agentTypeID);
        }
        params.put("uuid", Util.getDeviceParams(packageContext));
        params.put("oaid", TwBaseInfo.gOAId);
        params.put("json", "1");//返回JSON状态
        params.put("sdkversion", "4.7.9");
        params.put("sdkVersionCode", "479");
        params.put("appVersion", CommonFunctionUtils.getVersion( packageContext));
        params.put("appVersionCode", CommonFunctionUtils.getVersionCode( packageContext) + "");
        params.put("packageName", packageName);
        params.put("signatureMD5", GetSingInfoUtils.signatureMD5(packageContext));
        params.put("signatureSHA1", GetSingInfoUtils.signatureSHA1(packageContext));
        params.put("signatureSHA256", GetSingInfoUtils.signatureSHA256(packageContext));
        params.put("devicebrand", SystemUtil.getDeviceBrand());
        params.put("model", SystemUtil.getSystemModel());
        params.put("systemversion", SystemUtil.getSystemVersion());

        // The network type, memory, CPU, disk, resolution and MAC fields are added only when
        // TwConnectSDK.isEltator() returns true.
        if (TwConnectSDK.isEltator()) {
            params.put("mnos", SystemUtil.getNetwordType( packageContext) + "");
            params.put("memory", MobileInfoUtil.getRamTotalMemory());//内存大小
            params.put("remain_memory", MobileInfoUtil.getRamAvailableMemory( packageContext));//剩余内存大小
            params.put("cpu_name", MobileInfoUtil.getCpuHardWare());//CPU型号
            params.put("cpu_max_frequency", MobileInfoUtil.getCpuMaxFrep());//CPU频率
            params.put("cpu_count", MobileInfoUtil.getCpuCores() + "");//cpu核数
            params.put("disk_size", MobileInfoUtil.getRomTotalMemory());//磁盘总容量
            params.put("remain_disk_size", MobileInfoUtil.getRomAvailableMemory());//磁盘剩余容量
            params.put("resolution", MobileInfoUtil.getScreenResolution( packageContext));
            params.put("mac", SafeLibUtil.getMacAddress( packageContext));
        }
        // des_data and the user fields are sent only when present. The user fields reflect the
        // user at seeding time, so a user set later is missing from an already seeded builder.
        if (TwBaseInfo.gDes != null) {
            params.put("des_data", TwBaseInfo.gDes);
        }
        if (TWSDK.getInstance().getUser() != null) {//uid
            params.put("user_id", TWSDK.getInstance().getUser().getUserID() + "");
            params.put("user_name", TWSDK.getInstance().getUser().getUsername());
        }
        // media_site_id is always sent, as an empty string when nothing is stored.
        String mediaSiteID = (String) SPUtils.get(packageContext, SPUtils.MEDIA_SITE_ID, "");
        params.put("media_site_id", mediaSiteID);
    }

    /**
     * Same seeding as initParams, but without uuid, oaid, the json flag, device brand, model,
     * system version and the hardware block.
     */
    private void initParamsNoDeviceInfo() {
        // 初始化基础信息
        String appId = TwBaseInfo.gAppId;
        long time = System.currentTimeMillis();
        String sign = MD5.getMD5String(TwBaseInfo.gAppKey + time);
        if (url.equals("https://apisdk.platform.example/state.php")) {
            sign = MD5.getMD5String(appId + time + TwBaseInfo.gChannelId);
        }
        Context packageContext = TwBaseInfo.gContext;
        if (packageContext == null) {
            packageContext = TWSDK.getInstance().getApplication();
        }
        String packageName = "";
        String agentTypeID = "";
        if (packageContext != null) {
            packageName = packageContext.getPackageName();
            if (FromMateDataUtils.getObjectFromMateData(packageContext, "AGENT_TYPE_ID") != null) {
                agentTypeID = (FromMateDataUtils.getObjectFromMateData(packageContext, "AGENT_TYPE_ID") + "");
            }
        }
        params = new IdentityHashMap<>();
        params.put("placeid", CommonFunctionUtils.getSiteId( packageContext));
        params.put("agent_id", CommonFunctionUtils.getAgentId( packageContext));
        params.put("assets_placeid", CommonFunctionUtils.getAssetsSiteId( packageContext));
        params.put("assets_agent_id", CommonFunctionUtils.getAssetsAgentId( packageContext));
        params.put("sign", sign);
        params.put("time", time + "");
        params.put("appid", appId);
        params.put("os", "android");
        params.put("mtype", TwBaseInfo.gChannelId);
        if (!TextUtils.isEmpty(agentTypeID)) {
            params.put("agentTypeID", agentTypeID);
        }
        params.put("sdkversion", "4.7.9");
        params.put("sdkVersionCode", "479");
        params.put("appVersion", CommonFunctionUtils.getVersion( packageContext));
        params.put("appVersionCode", CommonFunctionUtils.getVersionCode( packageContext) + "");
        params.put("packageName", packageName);
        params.put("signatureMD5", GetSingInfoUtils.signatureMD5(packageContext));
        params.put("signatureSHA1", GetSingInfoUtils.signatureSHA1(packageContext));
        params.put("signatureSHA256", GetSingInfoUtils.signatureSHA256(packageContext));
        if (TwBaseInfo.gDes != null) {
            params.put("des_data", TwBaseInfo.gDes);
        }
        if (TWSDK.getInstance().getUser() != null) {//uid
            params.put("user_id", TWSDK.getInstance().getUser().getUserID() + "");
            params.put("user_name", TWSDK.getInstance().getUser().getUsername());
        }
        String mediaSiteID = (String) SPUtils.get(packageContext, SPUtils.MEDIA_SITE_ID, "");
        params.put("media_site_id", mediaSiteID);
    }

    /**
     * Joins entries as key=value pairs separated by '&', with values inserted verbatim, and drops
     * the trailing '&'. A null or empty map gives "".
     */
    private String appendParams(String url, Map<String, String> params) {
        StringBuilder urls = new StringBuilder();

        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                urls.append(key).append("=").append(params.get(key)).append("&");
            }
        }
        if (urls.length() > 0) {
            urls.deleteCharAt(urls.length() - 1);
        }
        return urls.toString();
    }


    @Override
    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        // Seeds the full set, never the reduced one; only addDo(doUrl, true) can choose that.
        if (this.params == null) {
            initParams();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public TwHttpRequestBuilder addMapParams(Map<String, String> params) {
        if (this.params == null) {
            initParams();
        }
        // Caller entries replace common fields only when the key is the same string instance,
        // because the map compares keys by identity.
        this.params.putAll(params);
        return this;
    }

    @Override
    public PostFormBuilder removeParams(String key) {
        // Removing before seeding does nothing, and a later add still seeds the common fields.
        if (this.params != null) {
            this.params.remove(key);
        }
        return this;
    }

    @Override
    public PostFormBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public PostFormBuilder addHeader(String key, String val) {
        if (this.headers == null) {
            headers = new IdentityHashMap<String, String>();
        }
        headers.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        // Without parameters, mParameters keeps its earlier value, which is null on a first build.
        if (params != null) {
            mParameters = appendParams(url, params);
        }

        // A new ParamsBean is filled on each build from the builder's current fields.
        paramsBean = new ParamsBean();
        paramsBean.setUrl(url);
        paramsBean.setmActivity(this.mActivity);
        paramsBean.setTag(tag);
        paramsBean.setParams(params);
        paramsBean.setHeaders(headers);
        paramsBean.setmParameters(mParameters);
        paramsBean.setShowprogressDia(this.isShowprogressDia);
        paramsBean.setDiaMsg(this.msg);
        return new PostFormRequest(paramsBean, files).setMethod(OkHttpManger.PostMethod).build();
    }

    @Override
    public TwHttpRequestBuilder isShowprogressDia(boolean isShowprogressDia, Activity mActivity) {
        this.isShowprogressDia = isShowprogressDia;
        this.mActivity = mActivity;
        return this;
    }

    @Override
    public TwHttpRequestBuilder isShowprogressDia(boolean isShowprogressDia, Activity mActivity, String msg) {
        this.isShowprogressDia = isShowprogressDia;
        this.mActivity = mActivity;
        this.msg = msg;
        return this;
    }

    @Override
    public TwHttpRequestBuilder addDo(String doUrl) {
        // The single-argument form always seeds the full parameter set.
        return addDo(doUrl, false);
    }

    public TwHttpRequestBuilder addDo(String doUrl, boolean isNoDeviceInfo) {
        // The seeding choice applies only to the first call on an empty map. If addParams ran
        // earlier, the full set is already in place and the flag has no effect.
        if (params == null) {
            if (isNoDeviceInfo) {
                initParamsNoDeviceInfo();
            } else {
                initParams();
            }
        }
        // A null or empty doUrl leaves the "do" key unset instead of sending an empty value.
        if (!TextUtils.isEmpty(doUrl)) {
            params.put("do", doUrl);
        }
        return this;
    }


    /**
     * Form file entry: key holds the constructor's name argument, and filename and file are stored
     * as given.
     */
    public static class FileInput {
        public String key;
        public String filename;
        public File file;

        public FileInput(String name, String filename, File file) {
            this.key = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
