/*
 * Turns a device-info packet into a Collector and makes it the shared instance.
 */
package com.dallatec.core;

import com.dallatec.core.config.CollectorMode;
import com.dallatec.view.EcgProtocol;

/**
 * Reads the device-info packet: [deviceType, ecgMode, sampleRate, resolution, batteryMode,
 * version, status, battery]. ecgMode 0/1/2 = ECG_1/ECG_3/ECG_8; batteryMode 0..3 =
 * BAT/BAT_TEMP/BAT_ACC/BAT_TEMP_ACC.
 */
public final class CollectorParser {

	private CollectorParser() {
	}

	public static Collector parse(short[] info) {
		// Packets shorter than six values give null and leave the shared instance unchanged.
		if (info == null || info.length < 6) {
			return null;
		}
		EcgProtocol.EcgMode[] modes = EcgProtocol.EcgMode.values();
		EcgProtocol.BatteryMode[] batteryModes = EcgProtocol.BatteryMode.values();
		// Mode and battery indexes must fall inside their enums and the sample rate must be
		// positive; otherwise null.
		if (info[1] < 0 || info[1] >= modes.length || info[4] < 0 || info[4] >= batteryModes.length
				|| info[2] <= 0) {
			return null;
		}
		Collector collector = new Collector(modes[info[1]], info[2], info[3], batteryModes[info[4]], info[0],
				info[5], CollectorMode.A04);
		// The battery level is taken only from packets of eight or more values; index 6 is not
		// read.
		if (info.length > 7) {
			collector.batteryLevel = info[7];
		}
		Collector.setInstance(collector);
		return collector;
	}
}
