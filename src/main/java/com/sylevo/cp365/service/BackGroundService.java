/*
 * Runs a sticky background service that counts steps from the accelerometer while a user is logged
 * in. Each detected step is posted on EventBus as a StepChangeEvent. On creation it asks the app
 * to schedule its check service. On destroy it unregisters the sensor listener and starts itself
 * again, so the service keeps coming back.
 */
package com.sylevo.cp365.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.events.StepChangeEvent;
import com.sylevo.cp365.service.step.StepDetector;
import com.sylevo.cp365.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 后台服务类
 */
public class BackGroundService extends Service {

    public static final String logTag = LogUtils.makeLogTag(BackGroundService.class);

    /** Counts the logged-in user's steps while the service runs; each step is told as StepChangeEvent. */
    private final StepDetector stepDetector = new StepDetector(new StepDetector.OnStepListener() {
        @Override
        public void onStep(int stepCount) {
            EventBus.getDefault().post(new StepChangeEvent(stepCount, StepDetector.stepAmount));
        }
    });
    /**
     * True once the detector is registered, so repeated start commands do not register it a second
     * time.
     */
    private boolean counting;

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
        if (!counting && CaiboApp.getInstance().isLoggedIn()) {
            SensorManager sensors = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // Stays false if there is no accelerometer or registration fails, so a later start
            // command retries.
            counting = accelerometer != null && sensors.registerListener(stepDetector, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again.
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
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(stepDetector);
        //说明：当前服务结束后，在重启一个当前服务
        Intent intent = new Intent(this, BackGroundService.class);
        startService(intent);
    }
}
