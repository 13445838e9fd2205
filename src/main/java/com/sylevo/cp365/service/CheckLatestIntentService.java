/*
 * Fetches the device location and stores it in app settings, then reports it to the server as a
 * keep-online call for the current account. The constructor injects the AppClient through the
 * Dagger component and starts a location request. Each handled intent starts a new one. The
 * location client is set up on the main thread and delivers fixes to MyLocationListenner. The
 * listener stops the client after one good fix or two failures in a row, and saves longitude,
 * latitude, city, city codes and province before calling keepOnline.
 */
package com.sylevo.cp365.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.di.component.CheckLatestIntentServiceComponent;
import com.sylevo.cp365.di.component.DaggerCheckLatestIntentServiceComponent;
import com.sylevo.cp365.di.module.CheckNewIntentServiceModule;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 检查最新IntentService
 */
public class CheckLatestIntentService extends IntentService {

    public static final String logTag = LogUtils.makeLogTag(CheckLatestIntentService.class);

    @Inject
    AppClient appClient;

    LocationClient locationClient = null;

    MyLocationListenner locationListener = null;

    String province = "";

    CheckLatestIntentServiceComponent component;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    public CheckLatestIntentService() {
        super(logTag);
        // appClient is only usable after inject runs, and the listener needs it for keepOnline.
        component = DaggerCheckLatestIntentServiceComponent.builder()
                .appComponent(CaiboApp.getInstance().getAppComponent()).checkNewIntentServiceModule(new CheckNewIntentServiceModule(this)).build();
        this.component.inject(this);
        requestLocation();
    }

    /**
     * 请求定位信息
     */
    private void requestLocation() {

        // Emits once on the main thread so the location client is created and started there,
        // whichever thread called requestLocation.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            public void call(Object o) {
                // Stops and detaches any earlier client, so repeated requests never leave two
                // clients running.
                if (locationClient != null) {
                    locationClient.unRegisterLocationListener(locationListener);
                    locationClient.stop();
                }
                locationListener = new MyLocationListenner();
                locationClient = new LocationClient(CaiboApp.getInstance());
                locationClient.registerLocationListener(locationListener); // 注册监听函数
                LocationClientOption option = new LocationClientOption();
                option.setOpenGps(true);
                option.setIsNeedAddress(true);
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
                option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
                // Asks for a fix every 1000 ms until the listener calls stop.
                option.setScanSpan(1000);
                locationClient.setLocOption(option);
                locationClient.start();
            }
        });
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Each intent starts a fresh request with a new listener, so its failure count starts
        // again at zero.
        requestLocation();
    }

    public class MyLocationListenner implements BDLocationListener {

        /**
         * Counts consecutive bad fixes; two in a row stop the client, and one good fix resets it.
         */
        private int failureCount = 0;

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix, or a coordinate equal to Double.MIN_VALUE, counts as a failure. After
            // the first failure the client keeps running and delivers another fix about one second
            // later.
            if (location == null || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                failureCount++;
                if (failureCount >= 2) {
                    locationClient.stop();
                }
                return;
            } else {
                failureCount = 0;
                // Stops after the first good fix, so this path runs once per request.
                locationClient.stop();
            }
            String.format("纬度：%f 经度：%f", location.getLatitude(), location.getLongitude());
            if (!TextUtils.isEmpty(String.valueOf(location.getLongitude()))) {
                CaiboSetting.putString(CaiboApp.getInstance(), "LONGTITUDE", String.valueOf(location.getLongitude()));
            }
            if (!TextUtils.isEmpty(String.valueOf(location.getLatitude()))) {
                CaiboSetting.putString(CaiboApp.getInstance(), "LATITUDE", String.valueOf(location.getLatitude()));
            }

            String city = location.getCity();
            String cittyCode = location.getCityCode();
            if (!TextUtils.isEmpty(city)) {
                CaiboSetting.putString(CaiboApp.getInstance(), "CITY", city);
            }
            if (!TextUtils.isEmpty(cittyCode)) {
                CaiboSetting.putString(CaiboApp.getInstance(), "BDCITYCODE", cittyCode);
                // The raw city code is kept under BDCITYCODE, and the app's converted code under
                // CITYCODE.
                String converteredCode = CaiboApp.getInstance().convertBaiduCityCode(cittyCode);
                CaiboSetting.putString(CaiboApp.getInstance(), "CITYCODE", converteredCode);
            }
            // Kept in a field and sent as the last keepOnline argument below.
            province = location.getProvince();

            Account currentAccount = CaiboApp.getInstance().getAccount();
            if (currentAccount != null) {
                String cacheLongitude = CaiboSetting.getStringOrNull(CaiboApp.getInstance(), "LONGTITUDE");
                String cacheLatitude = CaiboSetting.getStringOrNull(CaiboApp.getInstance(), "LATITUDE");
                // The report needs cached coordinates, a city and city code from this fix,
                // userStatus equal to "2" and a non-empty userId. If any is missing, only the
                // settings are updated.
                if (!TextUtils.isEmpty(cacheLongitude) && !TextUtils.isEmpty(cacheLatitude) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(cittyCode)
                        && !TextUtils.isEmpty(currentAccount.userStatus) && currentAccount.userStatus.equals("2") && currentAccount != null && currentAccount.userId.length() > 0) {
                    // Runs on a new thread; the result and any error are received but not acted
                    // on.
                    appClient.keepOnline(currentAccount.userId, cacheLongitude, cacheLatitude, "", "", "", "", cittyCode, city, province)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(Schedulers.newThread())
                            .subscribe(new Action1() {
                                        @Override
                                        public void call(Object o) {
                                            // 上报成功，无需处理
                                        }
                                    },
                                    new Action1() {
                                        @Override
                                        public void call(Object o) {
                                            Throwable throwable = (Throwable) o;
                                            throwable.toString();
                                        }
                                    }
                            );
                }
            }
        }
    }
}
