// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), which can't be had here: only the newer
// com.tencent.mm.opensdk is served, and there is no WeChat app to hand requests to. The IWXAPI it makes plays
// WeChat's part:
// - a sign-in request (SendAuth.Req) is granted: the auth result comes back on the main thread the way the app's
//   WeChat entry hands it on, as the broadcast WEIXIN_AUTH_ACTION with errorCode 0, the request's state and a
//   code made from the app id and the request;
// - a pay request (PayReq) is a billing stand-in: no payment is made, and the answer is handed, as WeChat hands
//   it, to the app's pay entry (wxapi.WXPayEntryActivity of the package the app is registered under) with
//   errCode -2 (cancelled), so the order stays unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    /** The package the app is registered under at WeChat; its wxapi package holds the app's WeChat entries. */
    static final String APP_PACKAGE = "com.sylevo.o2o.hulianwangyy_guizhou.demander";

    /** The broadcast the app's WeChat entry sends a sign-in result on (the first commit has no such entry). */
    static final String WEIXIN_AUTH_ACTION = APP_PACKAGE + ".weixinauth.RECEIVER_ACTION";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context, appId);
    }

    private static final class StandInWXAPI implements IWXAPI {
        private final Context context;
        private final String appId;

        StandInWXAPI(Context context, String appId) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.appId = appId;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req instanceof SendAuth.Req) {
                final SendAuth.Req auth = (SendAuth.Req) req;
                final Intent intent = new Intent(WEIXIN_AUTH_ACTION);
                intent.setPackage(context.getPackageName());
                intent.putExtra("errorCode", 0);
                intent.putExtra("state", auth.state);
                intent.putExtra("code", appId + "-" + Integer.toHexString((auth.scope + "|" + auth.state).hashCode()));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.sendBroadcast(intent);
                    }
                });
            } else if (req instanceof PayReq) {
                final Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), APP_PACKAGE + ".wxapi.WXPayEntryActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("errCode", -2);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(intent);
                    }
                });
            }
            return req != null;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("errCode")) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra("errCode", -1);
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean a() {
            return true;
        }
    }
}
