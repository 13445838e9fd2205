package com.dallatec.view;

import com.dallatec.core.Collector;
import com.dallatec.core.ScreenInfo;

/**
 * Paper scale of an ECG view: speed in mm/s and gain in mm/mV, turned into pixels with the
 * screen's pixels per millimetre.
 */
public final class EcgLayout {

	static final float[] SPEEDS = { 6.25f, 12.5f, 25f, 50f };
	static final float[] GAINS = { 2.5f, 5f, 10f, 20f };

	public final ScreenInfo metrics;
	public final Collector config;
	public final WavePainter painter;
	public float speed = 25f;
	public float gain = 10f;
	public float onePixelPackageNum;
	public float msPerPixel;
	public float rowHeight;

	public EcgLayout(ScreenInfo metrics, Collector config, WavePainter painter) {
		this.metrics = metrics;
		this.config = config;
		this.painter = painter;
		update();
	}

	public final float getPixelsPerSecond() {
		return speed * metrics.getXDPMM();
	}

	/** the paper's speed on the screen, in pixels per second: playback moves by it */
	public final float getSpeed() {
		return getPixelsPerSecond();
	}

	final void update() {
		float pps = getPixelsPerSecond();
		onePixelPackageNum = config.sampleRate / pps;
		msPerPixel = 1000f / pps;
		// one mV high, in pixels
		rowHeight = gain * metrics.getYDPMM();
		if (painter != null) {
			painter.scale = config.resolution / 1000f * rowHeight;
		}
	}

	private static float step(float[] values, float current, int direction) {
		int index = 0;
		for (int i = 0; i < values.length; i++) {
			if (values[i] <= current) {
				index = i;
			}
		}
		index = Math.max(0, Math.min(values.length - 1, index + direction));
		return values[index];
	}

	public final void increaseSpeed() {
		speed = step(SPEEDS, speed, 1);
		update();
	}

	public final void decreaseSpeed() {
		speed = step(SPEEDS, speed, -1);
		update();
	}

	public final void increaseGain() {
		gain = step(GAINS, gain, 1);
		update();
	}

	public final void decreaseGain() {
		gain = step(GAINS, gain, -1);
		update();
	}
}
