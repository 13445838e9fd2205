// Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelbase.BaseReq), which can't be had here: only the newer
// com.tencent.mm.opensdk is served. The base of every request the app hands to WeChat through IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
