/*
 * OkHttp interceptor that retries a request once on another host when the first attempt throws an
 * IOException. The backup address comes from SPUtils under BACKUPDOMAIN. It is read through
 * TwBaseInfo.gContext or, when that is null, the SDK's application.
 */
package com.eltator.gamesdk.okhttp3;

import android.content.Context;

import com.eltator.game.sdk.TWSDK;
import com.eltator.gamesdk.net.status.TwBaseInfo;
import com.eltator.gamesdk.utils.LogUtil;
import com.eltator.gamesdk.utils.SPUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When a request fails, sends it once more to the backup domain saved under SPUtils.BACKUPDOMAIN
 * (scheme, host and port from there; path and query kept).
 */
public class DomainInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            return chain.proceed(request);
        } catch (IOException e) {
            // Only an IOException triggers the retry; HTTP error statuses come back as normal
            // responses and pass straight through.
            HttpUrl backup = getBackupDomain();
            if (backup == null) {
                // The original error is rethrown when there is no context or the stored value does
                // not parse as a URL.
                throw e;
            }
            HttpUrl url = request.url().newBuilder()
                    .scheme(backup.scheme())
                    .host(backup.host())
                    .port(backup.port())
                    .build();
            LogUtil.e("backup domain: " + url);
            // This second proceed is not caught, so a failure on the backup host goes to the
            // caller.
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }

    private HttpUrl getBackupDomain() {
        Context context = TwBaseInfo.gContext;
        if (context == null) {
            context = TWSDK.getInstance().getApplication();
        }
        if (context == null) {
            return null;
        }
        return HttpUrl.parse((String) SPUtils.get(context, SPUtils.BACKUPDOMAIN, ""));
    }
}
