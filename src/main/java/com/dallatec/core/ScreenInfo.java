package com.dallatec.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Physical size of the screen, used to draw the ECG at true millimetre scale.
 */
public final class ScreenInfo {

	private static ScreenInfo instance;

	public float inchSize;
	private final DisplayMetrics metrics;

	private ScreenInfo() {
		metrics = Resources.getSystem().getDisplayMetrics();
		float w = metrics.widthPixels / metrics.xdpi;
		float h = metrics.heightPixels / metrics.ydpi;
		inchSize = (float) Math.sqrt(w * w + h * h);
	}

	public static synchronized ScreenInfo getInstance() {
		if (instance == null) {
			instance = new ScreenInfo();
		}
		return instance;
	}

	public final float getPPI() {
		return metrics.densityDpi;
	}

	/** pixels per millimetre, horizontally */
	public final float getXDPMM() {
		return metrics.xdpi / 25.4f;
	}

	/** pixels per millimetre, vertically */
	public final float getYDPMM() {
		return metrics.ydpi / 25.4f;
	}

	public final float getScale() {
		return metrics.density;
	}
}
