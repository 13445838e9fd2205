// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.IWXAPI), which can't be had here: only the newer
// com.tencent.mm.opensdk is served. The app's handle on WeChat; a() tells whether WeChat is there to take requests,
// handleIntent hands the answer WeChat started the app's entry activity with to that activity.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean sendReq(BaseReq req);

    boolean a();

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
