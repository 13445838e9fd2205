// Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelmsg.SendAuth), which can't be had here: only the newer
// com.tencent.mm.opensdk is served. A WeChat sign-in request: the scope asked for and the caller's state token.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
