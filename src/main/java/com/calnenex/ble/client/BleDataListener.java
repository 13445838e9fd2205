package com.calnenex.ble.client;

/**
 * Samples and motion values of a BLE collector.
 */
public interface BleDataListener {
	void onSamples(short[] samples);

	void onAxisData(short x, short y, short z);
}
