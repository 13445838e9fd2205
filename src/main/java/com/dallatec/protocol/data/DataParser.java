package com.dallatec.protocol.data;

import java.util.Arrays;

/**
 * Turns raw collector values into signed samples. The config frame is [baseline, resolution
 * (uV per count), sample rate, temperature offset, name characters...].
 */
public class DataParser {

	public volatile String deviceParams;
	public volatile String deviceName;
	private int baseline = 2048;
	private int tempOffset = 0;

	public void setConfig(short[] config) {
		if (config == null || config.length < 3) {
			return;
		}
		baseline = config[0];
		tempOffset = config.length > 3 ? config[3] : 0;
		if (config.length > 4) {
			StringBuilder name = new StringBuilder();
			for (int i = 4; i < config.length; i++) {
				name.append((char) config[i]);
			}
			deviceName = name.toString();
		}
		deviceParams = Arrays.toString(Arrays.copyOf(config, Math.min(config.length, 4)));
	}

	/** removes the baseline from every sample */
	public short[] decode(short[] raw) {
		short[] out = new short[raw.length];
		for (int i = 0; i < raw.length; i++) {
			out[i] = (short) (raw[i] - baseline);
		}
		return out;
	}

	/** a temperature / pulse value with its offset removed */
	public int convert(short value) {
		return value - tempOffset;
	}

	public void reset() {
		deviceParams = null;
	}
}
