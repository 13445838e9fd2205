package com.sylevo.cp365.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.util.LogUtils;

/**
 * 后台服务类
 */
public class BackGroundService extends Service {

    public static final String logTag = LogUtils.makeLogTag(BackGroundService.class);

    /**
     * 重写基类方法
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     *执行服务方法
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY ;
    }

    /**
     * 初始化服务方法
     */
    public void onCreate() {
        super.onCreate();
        CaiboApp.getInstance().scheduleCheckService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //说明：当前服务结束后，在重启一个当前服务
        Intent intent = new Intent(this, BackGroundService.class);
        startService(intent);
    }
}
