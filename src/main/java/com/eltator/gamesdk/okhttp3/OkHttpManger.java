/*
 * Sets up one shared OkHttp client and the SDK's request helpers. The constructor builds the
 * client and a default header set. The client has fixed timeouts, a pool of up to 10 idle
 * connections kept 10 seconds, SSL settings from SSLSocketClient, a network interceptor that tags
 * each response with the server IP, and DomainInterceptor. Requests go through postAsynBackString
 * (asynchronous, with a callback) or syncExecute and execute (blocking). GET parameters are
 * appended to the URL, while POST sends them as a form body. addRequestId tags URLs using the app
 * key and role held in TwBaseInfo.
 */
package com.eltator.gamesdk.okhttp3;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.eltator.gamesdk.net.status.TwBaseInfo;
import com.eltator.gamesdk.net.utilss.MD5;
import com.eltator.gamesdk.utils.LogUtil;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class OkHttpManger {

    /**
     * The request methods compare against PostMethod only; any other value, including GetMethod,
     * is sent as GET.
     */
    public static int PostMethod = 1;
    public static int GetMethod = 2;

    /**
     * Static, and reassigned by every constructor call; because the constructor is public, each
     * new instance replaces the client used by all instances.
     */
    private static OkHttpClient okHttpClient;
    private String url = "";
    private String encode = "utf-8";
    private int readTimeout = 10000;
    private int connectTimeout = 8000;
    private int writeTimeout = 10000;
    private Headers.Builder headers;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile OkHttpManger instance = null;

    public static OkHttpManger getInstance() {
        if (instance == null) {
            synchronized (OkHttpManger.class) {
                if (instance == null) {
                    instance = new OkHttpManger();
                }
            }
        }
        return instance;
    }

    public OkHttpManger() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .connectionPool(new ConnectionPool(10, 10, TimeUnit.SECONDS))
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .addNetworkInterceptor(new Interceptor() {

                    // 在响应头中附加实际连接的服务器 IP
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        try {
                            // If any link in this chain is null or empty, the response passes
                            // through untouched; EltatorCallBack reads this header to name the
                            // server in error messages.
                            if (chain != null && chain.connection() != null && chain.connection().socket() != null
                                    && chain.connection().socket().getInetAddress() != null && !TextUtils.isEmpty(chain.connection().socket().getInetAddress().getHostAddress())) {
                                return originalResponse.newBuilder().addHeader("HostAddress", chain.connection().socket().getInetAddress().getHostAddress()).build();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return originalResponse;

                    }
                })
                .addInterceptor(new DomainInterceptor())
                .followRedirects(true) // 自动重定向
                .build();

        //设置请求头
        headers = new Headers.Builder()
                .add("Accept-Charset", encode).add("Accept-Encoding", encode)
                .add("Accept", encode)
                .add("Content-Type", "application/x-www-form-urlencoded")
                .add("Cache-Control", "no-cache")
                .add("Pragma", "no-cache");
        if (Build.VERSION.SDK_INT >= 17) {//WebView和系统浏览器的userAgent一致
            // Both branches end the User-Agent with "; JXTW"; the context comes from
            // TwBaseInfo.gContext.
            headers.add("User-Agent", WebSettings.getDefaultUserAgent(TwBaseInfo.gContext)+"; JXTW");
        }else{//模拟HTC手机的userAgent
            headers.add("User-Agent", "Mozilla/5.0 (Linux; U; Android 2.1-update1; de-de; HTC Desire 1.19.161.5 Build/ERE27) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17; JXTW");
        }
    }

    /**
     * 在 URL 中添加 requestid 和 requestrole
     */
    public String addRequestId(String url){
        // A null or empty url is returned unchanged.
        if (!TextUtils.isEmpty(url)) {
            long timeStamp = System.currentTimeMillis();
            StringBuilder builder = new StringBuilder(url);
            // MD5 of the app key, the current milliseconds and a random number from 0 to 65534, so
            // ids differ between calls.
            String requestId = MD5.getMD5String(TwBaseInfo.gAppKey + timeStamp + new Random().nextInt(65535));
            if(!url.contains("requestid")){
                if(url.contains("?")){
                    builder.append("&requestid=");
                    builder.append(requestId);
                    builder.append("&requestrole=");
                    builder.append(TwBaseInfo.requestrole);
                }else{
                    builder.append("?requestid=");
                    builder.append(requestId);
                    builder.append("&requestrole=");
                    builder.append(TwBaseInfo.requestrole);
                }
            }
            return builder.toString();
        }
        return url;
    }

    /**
     * 异步执行
     */
    public String postAsynBackString(String url, int requestMode, String param, Callback callBack) {
        String method;
        if (PostMethod == requestMode) {
            method = "POST";
        } else {
            method = "GET";
            // For GET the parameters are appended before the id, so url "h/p" with param "a=1"
            // becomes "h/p?a=1&requestid=…".
            if (!TextUtils.isEmpty(param)) url += (url.contains("?") ? "&" : "?") + param;
        }
        String urlGet = addRequestId(url);
        LogUtil.e("addRequestId:"+urlGet);
        Request.Builder builder = new Request.Builder().url(urlGet);//已经添加的requestId
        builder.headers(headers.build());
        // For GET no method is set, leaving Request.Builder's default of GET.
        RequestBody body = "GET".equals(method) ? null : RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), param);
        if (body != null) {
            builder.method(method, body);
        }
        okHttpClient.newCall(builder.build()).enqueue(callBack);
        // The result arrives only through callBack; this method always returns null.
        return null;
    }

    /**
     * 同步执行
     */

    public String syncExecute(String url, int requestMode, String param) throws IOException {
        // syncExecute tags the URL itself, but execute does not, so direct callers of execute send
        // untagged URLs; for GET here the parameters land after requestrole.
        Response response = execute(addRequestId(url), requestMode, param);
        // Blocks until the whole body has been read as text.
        return response.body().string();
    }

    /**
     * 执行方法
     */
    public Response execute(String url, int requestMode, String param) throws IOException {
        String method;
        if (PostMethod == requestMode) {
            method = "POST";
        } else {
            method = "GET";
            if (!TextUtils.isEmpty(param)) url += (url.contains("?") ? "&" : "?") + param;
        }
        Request.Builder builder = new Request.Builder().url(url);//未添加的requestId

        builder.headers(headers.build());
        RequestBody body = "GET".equals(method) ? null : RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), param);
        // A null body is valid only for GET, which is the only case where body is null.
        builder.method(method, body);
        return okHttpClient.newCall(builder.build()).execute();
    }

}
