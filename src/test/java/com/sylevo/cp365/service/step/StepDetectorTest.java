/*
 * Feeds a StepDetector accelerometer events built with Robolectric's SensorEventBuilder, then
 * checks the static stepCount and the counts passed to its listener. walk makes a
 * 50-samples-a-second z signal around 9.81 with a sine swing. A small swing must count nothing and
 * a large one one step per cycle.
 */
package com.sylevo.cp365.service.step;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StepDetectorTest {

    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    /** Feeds 50 samples a second for the given seconds: gravity on z plus a swing at stepHz. */
    private void walk(StepDetector detector, double seconds, double stepHz, double swing) {
        // seconds * 50 samples: 3 s gives 150, 5 s gives 250. Timestamps are t in nanoseconds and
        // start again at 0 on each call.
        for (int i = 0; i < seconds * 50; i++) {
            double t = i / 50.0;
            float z = (float) (9.81 + swing * Math.sin(2 * Math.PI * stepHz * t));
            detector.onSensorChanged(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer)
                    .setValues(new float[]{0.3f, 0.2f, z})
                    .setTimestamp((long) (t * 1e9))
                    .build());
        }
    }

    @Test
    public void countsOneStepPerSwingAndNoneStandingStill() {
        // stepCount is static, so it is reset before counting.
        StepDetector.stepCount = 0;
        final List<Integer> reported = new ArrayList<Integer>();
        StepDetector detector = new StepDetector(new StepDetector.OnStepListener() {
            @Override
            public void onStep(int stepCount) {
                reported.add(stepCount);
            }
        });

        // standing: small jitter around gravity
        walk(detector, 3, 2, 0.3);
        assertEquals(0, StepDetector.stepCount);

        // walking: two steps a second for five seconds
        walk(detector, 5, 2, 4.0);
        // Five seconds at 2 Hz is ten swings, so ten steps, each reported once.
        assertEquals(10, StepDetector.stepCount);
        assertEquals(10, reported.size());
        // The tenth report carries 10, so each report gives the running total.
        assertEquals(Integer.valueOf(10), reported.get(9));
    }
}
