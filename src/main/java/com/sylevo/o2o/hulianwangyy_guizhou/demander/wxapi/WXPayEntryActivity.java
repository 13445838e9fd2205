package com.sylevo.o2o.hulianwangyy_guizhou.demander.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sylevo.cp365.events.CloseChargeActivityEvent;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat pay's entry: WeChat starts it with the answer to a pay request, and the answer goes on
 * to the payment screen as CloseChargeActivityEvent ("支付成功" when paid).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        String message = resp.errCode == 0 ? "支付成功" : resp.errCode == -2 ? "用户中途取消" : "订单支付失败";
        EventBus.getDefault().post(new CloseChargeActivityEvent(message));
        finish();
    }
}
