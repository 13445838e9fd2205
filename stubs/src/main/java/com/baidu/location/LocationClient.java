// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient), which can't be had here: no registry
// serves it and there is no location service to ask. It reports, to its registered listeners, on start() and then
// every scan span (once if no span of 1000 ms or more is set) until stop(), a BDLocation taken from the Java system
// properties cp365.location.latitude, cp365.location.longitude, cp365.location.city, cp365.location.cityCode and
// cp365.location.province, read at each report (one not set gives 0 or "").
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private static BDLocation currentLocation() {
        return new BDLocation(number("cp365.location.latitude"), number("cp365.location.longitude"),
                System.getProperty("cp365.location.city", ""), System.getProperty("cp365.location.cityCode", ""),
                System.getProperty("cp365.location.province", ""));
    }

    private static double number(String key) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
