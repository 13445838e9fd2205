package com.sylevo.cp365;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bumptech.glide.request.target.ViewTarget;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.di.component.AppComponent;
import com.sylevo.cp365.di.component.DaggerAppComponent;
import com.sylevo.cp365.di.module.AppModule;
import com.sylevo.cp365.service.CheckLatestIntentService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.util.CaiboSetting;

import io.rong.app.RongCloudEvent;

/**
 * The application. The logged-in user is the account (kept by AccountManager through the content
 * provider) whose id is stored in the "userid" setting; the login token is the "token" setting.
 */
public class CaiboApp extends Application {

    /** Baidu's code of Beijing, the city used until a location or a choice gives another. */
    public static final String DEFAULT_CITY_CODE = "131";

    /** How often CheckLatestIntentService reports the location. */
    private static final long CHECK_INTERVAL_MS = 10 * 60 * 1000L;

    private static CaiboApp instance;

    private AppComponent appComponent;

    public static CaiboApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (instance == null) {
            // Glide keeps its requests under an id of their own (once a process, before its first
            // load), so the views' plain tags stay free for the screens' own setTag/getTag.
            ViewTarget.setTagId(R.id.glide_tag_id);
        }
        instance = this;
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        RongCloudEvent.init(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /** The logged-in user's account, or null when nobody is logged in. */
    public Account getAccount() {
        String userId = CaiboSetting.getStringOrNull(this, "userid");
        if (userId == null) {
            return null;
        }
        return appComponent.accountManager().getAccount(userId);
    }

    public Account getCurrentAccount() {
        return getAccount();
    }

    public boolean isLoggedIn() {
        return getAccount() != null;
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    /** Stores the login token (the login screens hand it over under this name). */
    public static void setUserPassword(String token) {
        CaiboSetting.putString(instance, "token", token);
    }

    public String getToken() {
        return CaiboSetting.getStringOrNull(this, "token");
    }

    /**
     * Logs the user out: drops the stored account, user id and token, and disconnects the push
     * client.
     */
    public void logoutDemo() {
        String userId = CaiboSetting.getStringOrNull(this, "userid");
        if (userId != null) {
            appComponent.accountManager().removeAccount(userId);
        }
        CaiboSetting.removeSetting(this, "userid");
        CaiboSetting.removeSetting(this, "token");
        new ServiceManager(this).stop();
    }

    /** Connects the push client and logs it in as the logged-in user. */
    public void startServices() {
        ServiceManager serviceManager = new ServiceManager(this);
        serviceManager.start();
        Account account = getAccount();
        if (account != null) {
            serviceManager.setAlias(account.userId, account.userId);
        }
    }

    /** Runs CheckLatestIntentService now and then every CHECK_INTERVAL_MS. */
    public void scheduleCheckService() {
        PendingIntent pendingIntent = PendingIntent.getService(this, 0,
                new Intent(this, CheckLatestIntentService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
                CHECK_INTERVAL_MS, pendingIntent);
    }

    /** The stored city code, or DEFAULT_CITY_CODE when none is stored. */
    public String getCityCodeOrDefault() {
        return CaiboSetting.getString2(this, "CITYCODE", DEFAULT_CITY_CODE);
    }

    /**
     * The app's code of the city with this Baidu city code. The server's city codes are Baidu's,
     * so only an empty code changes (to DEFAULT_CITY_CODE).
     */
    public String convertBaiduCityCode(String baiduCityCode) {
        if (TextUtils.isEmpty(baiduCityCode)) {
            return DEFAULT_CITY_CODE;
        }
        return baiduCityCode.trim();
    }

    /** The distribution channel (manifest meta-data UMENG_CHANNEL), or "" when not set. */
    public String getChannelId() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The Wi-Fi MAC address, or "" when it cannot be read. */
    public String getMacAddress() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getMacAddress() == null) {
            return "";
        }
        return wifiInfo.getMacAddress();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
