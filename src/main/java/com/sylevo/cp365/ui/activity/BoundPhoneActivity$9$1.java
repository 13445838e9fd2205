package com.sylevo.cp365.ui.activity;

import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.sylevo.cp365.CaiboApp;

import io.rong.app.DemoContext;
import io.rong.app.RongCloudEvent;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

class BoundPhoneActivity$9$1 extends RongIMClient.ConnectCallback {
    final BoundPhoneActivity$9 parent;

    BoundPhoneActivity$9$1(BoundPhoneActivity$9 parent) {
        this.parent = parent;
    }

    public void onTokenIncorrect() {
        Log.i("RongIM onToken :", "111");
        this.parent.activity.handler.sendEmptyMessage(0);
    }

    public void onSuccess(String s) {
        Log.i("RongIM onSuccess :", s);
        DemoContext.getInstance().deleteUserInfos();
        DemoContext.getInstance().loadAllUserInfos();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance().getApplicationContext()).edit();
        editor.putString("DEMO_USERID", this.parent.userId);
        editor.apply();
        Uri uri = Uri.parse(this.parent.portraitUrl);
        UserInfo userInfo = new UserInfo(this.parent.userId, this.parent.userName, uri);
        RongIM.getInstance().setCurrentUserInfo(userInfo);
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        RongCloudEvent.init(this.parent.activity.getApplicationContext());
        RongCloudEvent.getInstance().setOtherListener();
        this.parent.activity.handler.sendEmptyMessage(0);
    }

    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.i("RongIM onError :", String.valueOf(errorCode));
        this.parent.activity.handler.sendEmptyMessage(0);
    }
}
