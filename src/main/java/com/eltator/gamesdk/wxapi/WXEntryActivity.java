package com.eltator.gamesdk.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.a.b.c.a.TencentLoginControl;
import com.eltator.gamesdk.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Started by WeChat with its answer; the game maps its own wxapi.WXEntryActivity to this one.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TencentLoginControl.api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.i("wx onResp errCode : " + resp.errCode);
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            TencentLoginControl.getInstance().toGetWXOpenid(((SendAuth.Resp) resp).code);
        }
    }
}
