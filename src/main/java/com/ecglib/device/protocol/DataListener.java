package com.ecglib.device.protocol;

/**
 * Receives what a measuring device sends: state, samples and motion values.
 */
public interface DataListener {
	void onStatusChanged(int status);

	void onSample(short sample);

	void onSensorData(short x, short y, short z);

	void onData(short[] samples);
}
