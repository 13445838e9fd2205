/*
 * Carries the acquisition settings of a collector. getInstance lazily creates default settings,
 * and CollectorParser replaces them through setInstance after a device-info packet; both methods
 * synchronize on the class.
 */
package com.dallatec.core;

import com.dallatec.core.config.CollectorMode;
import com.dallatec.view.EcgProtocol;

/**
 * Acquisition settings of a collector: channel mode, sample rate, resolution (uV per count) and
 * the extra channels. getInstance() holds the settings of the device currently attached.
 */
public class Collector {

	private static Collector instance;

	public EcgProtocol.EcgMode ecgMode;
	public int sampleRate;
	public int resolution;
	public EcgProtocol.BatteryMode batteryMode;
	public int deviceType;
	public int version;
	public CollectorMode mode;
	/**
	 * Values not set by the constructor: ADC full scale 4096, gain 1, and battery -1 until a level
	 * is set.
	 */
	public int adcMaxValue = 4096;
	public int gain = 1;
	public int batteryLevel = -1;

	public Collector(EcgProtocol.EcgMode ecgMode, int sampleRate, int resolution,
			EcgProtocol.BatteryMode batteryMode, int deviceType, int version, CollectorMode mode) {
		this.ecgMode = ecgMode;
		this.sampleRate = sampleRate;
		this.resolution = resolution;
		this.batteryMode = batteryMode;
		this.deviceType = deviceType;
		this.version = version;
		this.mode = mode;
	}

	public static synchronized Collector getInstance() {
		if (instance == null) {
			// Defaults used until a device reports its own: ECG_1, 500 Hz, resolution 200, BAT and
			// A04.
			instance = new Collector(EcgProtocol.EcgMode.ECG_1, 500, 200, EcgProtocol.BatteryMode.BAT, 0, 0,
					CollectorMode.A04);
		}
		return instance;
	}

	/**
	 * Package-private, so only code in this package, such as CollectorParser, can replace the
	 * shared settings.
	 */
	static synchronized void setInstance(Collector collector) {
		instance = collector;
	}

	public final void setBatteryLevel(int level) {
		this.batteryLevel = level;
	}

	@Override
	public String toString() {
		return "Collector{ecgMode=" + ecgMode + ", sampleRate=" + sampleRate + ", resolution=" + resolution
				+ ", batteryMode=" + batteryMode + ", deviceType=" + deviceType + ", version=" + version
				+ ", mode=" + mode + ", battery=" + batteryLevel + "}";
	}
}
