package com.sylevo.cp365.ui.activity;

import android.content.Intent;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.util.CaiboSetting;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

class BoundPhoneActivity$6$1 implements Action1 {
    final BoundPhoneActivity$6 parent;

    BoundPhoneActivity$6$1(BoundPhoneActivity$6 parent) {
        this.parent = parent;
    }

    public void call(Object o) {
        LoginData loginData = (LoginData) o;
        this.parent.activity.closeDialog();
        if ("0000".equals(loginData.getCode())) {
            UserInfo userInfo = loginData.getData().getLoginUser();
            Account account = new Account();
            account.userId = ("" + userInfo.getUserId());
            account.userMobile = userInfo.getUserMobile();
            account.userHeadPicUrl = userInfo.getUserHeadPicUrl();
            CaiboApp.getInstance();
            CaiboApp.setUserPassword(loginData.getData().getToken());
            this.parent.activity.mAppClient.setSessionId(loginData.getSessionId());
            this.parent.activity.mAccountManager.saveAccount(account);
            CaiboSetting.putString(this.parent.activity, "userid", account.userId);
            CaiboSetting.putString(this.parent.activity, "lastAccout_loginname", account.userMobile);
            this.parent.activity.loginMessage = loginData.getMessage();
            String portraitUrl = account.userHeadPicUrl;
            String userName = account.userName;
            String userId = account.userId;
            this.parent.activity.bindObservable(this.parent.activity.mAppClient.getRongToken(userId, userName, portraitUrl), new BoundPhoneActivity$9(this.parent.activity, portraitUrl, userName, userId), new BoundPhoneActivity$10(this.parent.activity, this.parent.activity));
            ServiceManager serviceManager = new ServiceManager(this.parent.activity.getApplicationContext());
            serviceManager.start();
            serviceManager.bindUser(account.userId, account.userId);
            Intent intent = new Intent(CaiboApp.getInstance(), BackGroundService.class);
            this.parent.activity.startService(intent);
            EventBus.getDefault().post(new FreshHomeListEvent());
            return;
        }
        this.parent.activity.showToast(loginData.getMessage());
    }
}
