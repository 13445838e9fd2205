package com.dallatec.link.fast;

/**
 * Events of a fast-start collector.
 */
public interface FastListener {
	void onStatusChanged(int status);

	void onSerialNumber(String serial);

	void onReadyChanged(boolean ready);

	void onData(short[] data);
}
