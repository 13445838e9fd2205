package com.sylevo.cp365.ui.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.RongTokenData;

import io.rong.imkit.RongIM;

import retrofit.mime.TypedString;

import rx.functions.Action1;

class BoundPhoneActivity$9 implements Action1<TypedString> {
    final BoundPhoneActivity activity;
    final String portraitUrl;
    final String userName;
    final String userId;

    BoundPhoneActivity$9(BoundPhoneActivity activity, String portraitUrl, String userName, String userId) {
        this.activity = activity;
        this.portraitUrl = portraitUrl;
        this.userName = userName;
        this.userId = userId;
    }

    public void call(TypedString typedString) {
        String json = new String(typedString.getBytes());
        RongTokenData rongTokenData = new Gson().fromJson(json, RongTokenData.class);
        Log.i("RongIM RongTokenData :", "token received");
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getInstance().getApplicationContext()).edit();
        editor.putString("DEMO_TOKEN", rongTokenData.getToken());
        editor.putString("DEMO_USER_PORTRAIT", this.portraitUrl);
        editor.putString("DEMO_USER_NAME", this.userName);
        editor.apply();
        RongIM.connect(rongTokenData.getToken(), new BoundPhoneActivity$9$1(this));
    }
}
