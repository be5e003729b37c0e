// Stand-in for the WeChat open SDK's answer base (com.tencent.mm.opensdk.modelbase.BaseResp).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
