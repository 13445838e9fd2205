package com.ecglib.core;

/**
 * Acquisition parameters of a recording: uV per sample count and samples per second.
 */
public final class CollectParams {
	public float bitUv = 1.0f;
	public int sampleRate = 500;

	public CollectParams() {
	}

	public CollectParams(float bitUv, int sampleRate) {
		this.bitUv = bitUv;
		this.sampleRate = sampleRate;
	}

	/** replaces values a device cannot have by the defaults */
	public static void normalize(CollectParams params) {
		if (!(params.bitUv > 0)) {
			params.bitUv = 1.0f;
		}
		if (params.sampleRate <= 0) {
			params.sampleRate = 500;
		}
	}
}
