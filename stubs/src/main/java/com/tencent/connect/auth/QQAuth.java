// Stand-in for the QQ Connect SDK (com.tencent.connect.auth.QQAuth), which can't be had here: no registry serves it
// and there is no QQ app to sign in with. A sign-in stand-in: login() is granted, and the listener's onComplete gets
// on the main thread the JSON QQ answers with (ret 0, openid, access_token, expires_in), made from the app id; the
// session then stays valid until it expires or logout().
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sylevo.cp365.util.MD5Util;
import com.tencent.open.utils.Global;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class QQAuth {

    private static final long EXPIRES_IN_SECONDS = 7776000L;

    private final String appId;
    private long expiresAt;

    private QQAuth(String appId) {
        this.appId = appId;
    }

    public static QQAuth createInstance(String appId, Context context) {
        Global.setContext(context);
        return new QQAuth(appId);
    }

    public boolean isSessionValid() {
        return expiresAt > System.currentTimeMillis();
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject response = new JSONObject();
        try {
            String openId = MD5Util.md5("openid:" + appId).toUpperCase();
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", MD5Util.md5("token:" + appId + ":" + openId + ":" + scope).toUpperCase());
            response.put("expires_in", EXPIRES_IN_SECONDS);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        expiresAt = System.currentTimeMillis() + EXPIRES_IN_SECONDS * 1000L;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(response);
                }
            }
        });
        return 0;
    }

    public void logout(Context context) {
        expiresAt = 0;
    }
}
