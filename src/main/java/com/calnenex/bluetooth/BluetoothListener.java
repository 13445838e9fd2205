/*
 * Callbacks for a link's connection changes, errors and received bytes, with each chunk's length.
 */
package com.calnenex.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Events of a Bluetooth link.
 */
public interface BluetoothListener {

	enum BluetoothError {
		BT_ERROR_DEVICE_UNKNOWN_TYPE
	}

	void onDisconnected();

	void onConnected(BluetoothDevice device);

	void onError(BluetoothError error);

	void onDataReceived(byte[] data, int length);
}
