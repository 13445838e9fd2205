package com.sylevo.cp365.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts from start to end, one step every interval milliseconds, on the main thread: onTick gets
 * each count and the time left, onFinish follows the last tick.
 */
public abstract class MGTimeTask {

    private final int start;
    private final int end;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int count;

    public MGTimeTask(int start, int end, long interval) {
        this.start = start;
        this.end = end;
        this.interval = interval;
    }

    public abstract void onTick(int count, long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        count = start;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (count > end) {
                onFinish();
                return;
            }
            onTick(count, (end - count) * interval);
            count++;
            handler.postDelayed(this, interval);
        }
    };
}
