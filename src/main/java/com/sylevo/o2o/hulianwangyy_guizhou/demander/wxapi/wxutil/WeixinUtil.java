package com.sylevo.o2o.hulianwangyy_guizhou.demander.wxapi.wxutil;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat helper of the login screen: holds the screen's WeChat handle, and tells whether WeChat is there to
 * sign in with.
 */
public class WeixinUtil {

    private final Context context;
    private final IWXAPI api;

    public WeixinUtil(Context context, IWXAPI api) {
        this.context = context;
        this.api = api;
    }

    public static boolean isWeixinInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, null).a();
    }
}
