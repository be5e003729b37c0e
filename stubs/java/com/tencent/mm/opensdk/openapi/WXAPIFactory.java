// Stand-in for the WeChat open SDK's factory (com.tencent.mm.opensdk.openapi.WXAPIFactory).
// WeChat itself is not here: sendReq only keeps the request, and handleIntent reads the answer
// from the extras "errCode", "code" and "state" of the intent WeChat would send.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {

    /**
     * This stub ignores appId and checkSignature. The WeChat SDK's handle keeps the app id, and
     * with checkSignature it checks WeChat's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api();
    }

    public static class Api implements IWXAPI {
        /** The last request sent. */
        public BaseReq sentReq;

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            sentReq = req;
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra("errCode", 0);
            resp.code = intent.getStringExtra("code");
            resp.state = intent.getStringExtra("state");
            handler.onResp(resp);
            return true;
        }
    }
}
