package com.dallatec.usb;

/**
 * Receives the bytes read from the USB collector.
 */
public interface DataReceiver {
	void onData(byte[] data, int length);
}
