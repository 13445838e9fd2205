// Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelpay.PayReq), which can't be had here: only the newer
// com.tencent.mm.opensdk is served. A WeChat Pay request built from the server's prepay order.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
