// Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelbase.BaseResp), which can't be had here: only the newer
// com.tencent.mm.opensdk is served. WeChat's answer to a request: errCode 0 is done, -2 cancelled by the user,
// anything else failed.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
}
