package com.sylevo.cp365.service.step;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Counts steps from accelerometer events with a peak detector on the magnitude of acceleration:
 * a step is a peak of at least PEAK_THRESHOLD that rises at least MIN_SWING above the valley
 * before it and comes at least MIN_STEP_INTERVAL_NS after the previous step.
 */
public class StepDetector implements SensorEventListener {

    /** Today's steps; the step sync sets it from the server. */
    public static int stepCount;

    /** The amount the server sent with today's steps at the last sync. */
    public static int stepAmount;

    /** Today's steps as the server had them at the last sync. */
    public static int baseStepCount;

    /** m/s²; standing still reads about 9.81 (gravity). */
    static final float PEAK_THRESHOLD = 11.0f;

    static final float MIN_SWING = 2.0f;

    static final long MIN_STEP_INTERVAL_NS = 250000000L;

    public interface OnStepListener {
        void onStep(int stepCount);
    }

    private final OnStepListener listener;

    private boolean hasLast;
    private float lastMagnitude;
    private boolean rising;
    private float valley;
    private long lastStepTime = -MIN_STEP_INTERVAL_NS;

    public StepDetector(OnStepListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float magnitude = (float) Math.sqrt(x * x + y * y + z * z);

        if (!hasLast) {
            hasLast = true;
            valley = magnitude;
        } else if (magnitude > lastMagnitude) {
            rising = true;
        } else if (magnitude < lastMagnitude) {
            if (rising) {
                // lastMagnitude was a peak
                rising = false;
                if (lastMagnitude >= PEAK_THRESHOLD && lastMagnitude - valley >= MIN_SWING
                        && event.timestamp - lastStepTime >= MIN_STEP_INTERVAL_NS) {
                    lastStepTime = event.timestamp;
                    stepCount++;
                    listener.onStep(stepCount);
                }
                valley = magnitude;
            } else {
                valley = Math.min(valley, magnitude);
            }
        }
        lastMagnitude = magnitude;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
